/*
 * Holds one community search hit: a question, pest or article payload plus an int source type, all
 * with plain getters and setters and no logic.
 */
package com.braberel.njk.bean;

public class CommunitySearchResultBean {

    private QuestionBean appAskVO;
    private PestBean appGalleryVO;
    private ArticleBean appResearchVO;
    /**
     * Reads as 0 until setSourceType is called, and nothing here ties its value to which payload
     * field is non-null.
     */
    private int sourceType;

    public QuestionBean getAppAskVO() {
        return appAskVO;
    }

    public PestBean getAppGalleryVO() {
        return appGalleryVO;
    }

    public ArticleBean getAppResearchVO() {
        return appResearchVO;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setAppAskVO(QuestionBean appAskVO) {
        this.appAskVO = appAskVO;
    }

    public void setAppGalleryVO(PestBean appGalleryVO) {
        this.appGalleryVO = appGalleryVO;
    }

    public void setAppResearchVO(ArticleBean appResearchVO) {
        this.appResearchVO = appResearchVO;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

}
