package com.braberel.njk.bean;

import java.util.List;

/**
 * An answer to a question (FindCommentList), with its pictures and the replies in its thread.
 */
public class Tiwenpllist {

    /**
     * 1 when the answer's author is an expert.
     */
    public int expertStatus;
    /**
     * 1 when the asker adopted this answer.
     */
    public int adoptionStatus;
    public String labelName;
    private String commentAskId;
    private String askId;
    private String userId;
    private String nickName;
    private String img;
    private String createDate;
    private String message;
    /**
     * The number of likes.
     */
    private int views;
    /**
     * "1" when the user liked the answer.
     */
    private String zan;
    private List<CommentAskImgBean> commentAskImg;
    private List<CommentBean> comment;

    public String getCommentAskId() {
        return commentAskId;
    }

    public String getAskId() {
        return askId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMessage() {
        return message;
    }

    public int getViews() {
        return views;
    }

    public String getZan() {
        return zan;
    }

    public List<CommentAskImgBean> getCommentAskImg() {
        return commentAskImg;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentAskImgBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * A reply in the answer's thread: pid is the answer's id, replyId the user it answers ("" when
     * it answers the answer itself).
     */
    public static class CommentBean {

        private String userId;
        private String name;
        private String replyId;
        private String replyName;
        private String message;
        private String pid;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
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

        public String getPid() {
            return pid;
        }
    }
}
