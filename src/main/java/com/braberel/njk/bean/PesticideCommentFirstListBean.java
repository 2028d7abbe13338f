/*
 * One page of top-level pesticide comments: rows holds the comments and total holds a count kept
 * apart from the list. Each row is a PesticideCommentFirstBean that carries its own replies as a
 * list of PesticideCommentBean, so the data is two levels deep and replies hold no further list.
 * Fields are only stored and returned; total is not derived from rows.size(), and rows stays null
 * until set.
 */
package com.braberel.njk.bean;

import java.util.List;

public class PesticideCommentFirstListBean {

    private List<PesticideCommentFirstBean> rows;
    /**
     * Set independently of rows, so it can differ from the number of rows held; an unset total
     * reads as 0.
     */
    private int                             total;

    public List<PesticideCommentFirstBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<PesticideCommentFirstBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared as a non-static inner class, so each instance is created through an enclosing
     * PesticideCommentFirstListBean and keeps a hidden reference to it. Its constructor takes that
     * outer object as an implicit parameter.
     */
    public class PesticideCommentFirstBean{

        /**
         * Replies are typed as PesticideCommentBean, not as this class, so they have no
         * userAvatar, createTime or likeStatus field and no further children list.
         */
        private List<PesticideCommentBean> childrenCommentList;
        private String                     commentContent;//": "评论内容",
        private String                     createTime;
        private Long                       likeNum;
        /**
         * Boxed Long, so a missing status is null rather than 0; unboxing a null throws
         * NullPointerException.
         */
        private Long                       likeStatus;//": "点赞状态（0：未点赞；1：已点赞）",
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int                        page;//": "页数",
        private String                     parentId;//": "父级id",
        private String                     pesticideCommentId;//": "农药百科评论id",
        private String                     replyId;//": "回复人Id",
        private String                     replyName;//": "回复人昵称",
        /**
         * Stored as given and not derived from childrenCommentList.size(), so it can exceed the
         * number of replies held here.
         */
        private Long                       replyNum;
        private Long                       researchId;//": "农药百科id",
        private String                     userAvatar;//": "头像",
        private String                     userId;//": "评论人userId",
        private String                     userNickName;//": "评论人昵称"

        public List<PesticideCommentBean> getChildrenCommentList() {
            return childrenCommentList;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Long getLikeNum() {
            return likeNum;
        }

        public Long getLikeStatus() {
            return likeStatus;
        }

        public int getPage() {
            return page;
        }

        public String getParentId() {
            return parentId;
        }

        public String getPesticideCommentId() {
            return pesticideCommentId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public Long getReplyNum() {
            return replyNum;
        }

        public Long getResearchId() {
            return researchId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setChildrenCommentList(List<PesticideCommentBean> childrenCommentList) {
            this.childrenCommentList = childrenCommentList;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLikeNum(Long likeNum) {
            this.likeNum = likeNum;
        }

        public void setLikeStatus(Long likeStatus) {
            this.likeStatus = likeStatus;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setPesticideCommentId(String pesticideCommentId) {
            this.pesticideCommentId = pesticideCommentId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public void setReplyNum(Long replyNum) {
            this.replyNum = replyNum;
        }

        public void setResearchId(Long researchId) {
            this.researchId = researchId;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }
    }

}
