package com.braberel.njk.bean;

/**
 * One banner of the home or community page, or one popup of the home page, and what a tap on it opens.
 */
public class Shouyelunbo {

    /**
     * The research detail's mode, handed on when the banner opens a research post.
     */
    public int researchStatus;
    /**
     * What a tap opens: 0 goods, 1 and 4 a research post, 2 a web page, 3 a question, 5 an activity page,
     * 6 a research topic, 7 points goods.
     */
    private int bannerType;
    /**
     * The id of what a tap opens.
     */
    private String researchBannerId;
    private String bannerName;
    private String bannerExplain;
    private String imgUrl;
    private String popImgUrl;
    private String url;
    private AskActivityBean askActivity;

    public int getBannerType() {
        return bannerType;
    }

    public String getResearchBannerId() {
        return researchBannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerExplain() {
        return bannerExplain;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPopImgUrl() {
        return popImgUrl;
    }

    public String getUrl() {
        return url;
    }

    public AskActivityBean getAskActivity() {
        return askActivity;
    }

    /**
     * The question contest the community banner announces.
     */
    public static class AskActivityBean {

        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
