package com.braberel.njk.bean;

/**
 * A goods post that stands for an activity of the goods: its picture and the post it opens.
 */
public class Huodong {
    private String researchId;
    private String activeImg;

    public String getResearchId() {
        return researchId;
    }

    public String getActiveImg() {
        return activeImg;
    }
}
