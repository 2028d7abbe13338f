/*
 * Wraps a single QuestionBean reference, which stays null until setAppAskVO is called.
 */
package com.braberel.njk.bean;

public class LookBean {

    private QuestionBean appAskVO;

    public QuestionBean getAppAskVO() {
        return appAskVO;
    }

    public void setAppAskVO(QuestionBean appAskVO) {
        this.appAskVO = appAskVO;
    }
}
