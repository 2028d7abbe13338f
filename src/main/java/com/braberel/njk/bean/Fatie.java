package com.braberel.njk.bean;

/**
 * A new goods post (subject, content, pictures) as it is sent, as JSON, to the research service.
 */
public class Fatie {

    private String userId;
    private String productId;
    private String showSmallStatus;
    private String subject;
    private String content;
    /**
     * The pictures' addresses, comma-separated.
     */
    private String img;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShowSmallStatus(String showSmallStatus) {
        this.showSmallStatus = showSmallStatus;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
