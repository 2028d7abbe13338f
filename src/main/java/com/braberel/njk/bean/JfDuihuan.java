package com.braberel.njk.bean;

/**
 * One exchange of points for goods, as the exchange records list it.
 */
public class JfDuihuan {

    private String integralImg;
    /**
     * The goods' name.
     */
    private String news;
    private String num;
    /**
     * The points the exchange cost.
     */
    private String countIntegral;
    private String createTime;

    public String getIntegralImg() {
        return integralImg;
    }

    public String getNews() {
        return news;
    }

    public String getNum() {
        return num;
    }

    public String getCountIntegral() {
        return countIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
