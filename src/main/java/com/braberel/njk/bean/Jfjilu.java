package com.braberel.njk.bean;

/**
 * One change of the user's points, as the points records list it.
 */
public class Jfjilu {

    /**
     * What earned or spent the points; 6 and 8 spend them.
     */
    private int communityType;
    /**
     * The points changed, or null when only num is sent.
     */
    private Integer integral;
    private String num;
    /**
     * What the change was for.
     */
    private String news;
    private String createTime;

    public int getCommunityType() {
        return communityType;
    }

    public Integer getIntegral() {
        return integral;
    }

    public String getNum() {
        return num;
    }

    public String getNews() {
        return news;
    }

    public String getCreateTime() {
        return createTime;
    }
}
