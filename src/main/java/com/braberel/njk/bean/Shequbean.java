package com.braberel.njk.bean;

import java.util.List;

/**
 * One entry of the community feed or of a user's page: a question (tor "t") or a research post (tor "r"),
 * with its author, counts, pictures and first comments.
 */
public class Shequbean {

    /**
     * 1 when pinned to the top.
     */
    public int topStatus;
    /**
     * 1 when the author is an expert.
     */
    public int expertStatus;
    public String labelName;
    /**
     * The research detail's mode (2: a research topic).
     */
    public int researchStatus;
    public int clickViews;
    /**
     * The question's or post's id.
     */
    private String id;
    private String tor;
    /**
     * The author, as the profile screen takes it (CommonUtils.startActivity).
     */
    private String userId;
    private String userName;
    private String userImg;
    private String subject;
    private String message;
    private String address;
    private String createDate;
    /**
     * "1" when the user collected it, "0" when not.
     */
    private String collection;
    private int huiFu;
    private int shareViews;
    private int zanViews;
    private int revert;
    private int views;
    private List<CommentAskModelsBean> commentAskModels;
    private List<AskImgEntityListBean> askImgEntityList;
    private List<ResearchImgBean> researchImg;

    public String getId() {
        return id;
    }

    public String getTor() {
        return tor;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCollection() {
        return collection;
    }

    public int getHuiFu() {
        return huiFu;
    }

    public int getShareViews() {
        return shareViews;
    }

    public int getZanViews() {
        return zanViews;
    }

    public int getRevert() {
        return revert;
    }

    public int getViews() {
        return views;
    }

    public List<CommentAskModelsBean> getCommentAskModels() {
        return commentAskModels;
    }

    public List<AskImgEntityListBean> getAskImgEntityList() {
        return askImgEntityList;
    }

    public List<ResearchImgBean> getResearchImg() {
        return researchImg;
    }

    /**
     * A comment on a question; replyId is "" when it answers the question itself.
     */
    public static class CommentAskModelsBean {

        private String nickName;
        private String replyId;
        private String replyName;
        private String message;

        public String getNickName() {
            return nickName;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class AskImgEntityListBean {

        private String askId;
        private String img;

        public String getAskId() {
            return askId;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * A picture of a research post: coverImg is the video's cover, empty for a plain picture.
     */
    public static class ResearchImgBean {

        private String researchId;
        private String img;
        private String coverImg;

        public String getResearchId() {
            return researchId;
        }

        public String getImg() {
            return img;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
