/*
 * Holds the settings of a pop-up frame: an integer type, an image URL and a source id, each with a
 * plain getter and setter and no checks; popFrameType is 0 until set.
 */
package com.braberel.njk.bean;

public class ActiveDialogBean {

    private int popFrameType;
    private String popFrameImgUrl;
    private String sourceId;

    public String getPopFrameImgUrl() {
        return popFrameImgUrl;
    }

    public int getPopFrameType() {
        return popFrameType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setPopFrameImgUrl(String popFrameImgUrl) {
        this.popFrameImgUrl = popFrameImgUrl;
    }

    public void setPopFrameType(int popFrameType) {
        this.popFrameType = popFrameType;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
