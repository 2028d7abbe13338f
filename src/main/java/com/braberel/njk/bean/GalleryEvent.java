/*
 * Pairs a cropId with a type string, both set by the constructor and left public.
 */
package com.braberel.njk.bean;

public class GalleryEvent {
    public String cropId;
    public String type;

    public GalleryEvent(String cropId, String type) {
        this.cropId = cropId;
        this.type = type;
    }
}
