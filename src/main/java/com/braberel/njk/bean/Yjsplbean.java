/*
 * Holds one goods-post comment with its nested reply and picture holders, and computes nothing.
 * Most fields are read-only through getters, while views and zan can be set so that a held comment
 * can show a changed like state. The public expertStatus and labelName, together with userId and
 * nickName, have the names CommonUtils.startActivity reads. A Yjsplbean passed there therefore
 * fills those profile extras; it has no userImg field, so that extra is null.
 */
package com.braberel.njk.bean;

import java.util.List;

/**
 * A comment on a goods post with its pictures, its likes (views; zan "1" when the caller likes it),
 * its rank among the post's comments (prizeNum) and the replies under it (comment).
 */
public class Yjsplbean {
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int commentResearchId;
    private String userId;
    private String nickName;
    private String img;
    private String message;
    private String createDate;
    /**
     * An Integer, so it is null when no count was set, and unboxing it to an int would then throw.
     */
    private Integer views;
    private String zan;
    private String prizeNum;
    private String topStatus;
    /**
     * Public and without getters, so both are read straight from the field;
     * CommonUtils.getImageResId shows the expert badge only for 1, and the user badge for any
     * non-empty labelName.
     */
    public Integer expertStatus;
    public String labelName;
    /**
     * Either list stays null when nothing fills it; it is not defaulted to an empty list.
     */
    private List<CommentBean> comment;
    private List<CommentResearchImgEntitiesBean> commentResearchImgEntities;

    public int getCommentResearchId() {
        return commentResearchId;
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

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getPrizeNum() {
        return prizeNum;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<CommentResearchImgEntitiesBean> getCommentResearchImgEntities() {
        return commentResearchImgEntities;
    }

    /**
     * A reply under a comment: its writer, and the writer it answers (replyId, pname) when it
     * answers a reply; pid is the comment it stands under.
     */
    public static class CommentBean {
        /**
         * These Integer ids are null when unset; pid has a getter but no setter, so a reply built
         * here through the setters keeps pid null.
         */
        private Integer commentResearchId;
        private Integer researchId;
        private String userId;
        private String nickName;
        private String message;
        private String replyId;
        private String pname;
        private String pid;

        public Integer getCommentResearchId() {
            return commentResearchId;
        }

        public void setCommentResearchId(Integer commentResearchId) {
            this.commentResearchId = commentResearchId;
        }

        public void setResearchId(Integer researchId) {
            this.researchId = researchId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPid() {
            return pid;
        }
    }

    /**
     * One picture of a comment.
     */
    public static class CommentResearchImgEntitiesBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
