/*
 * Holds one page of top-level comments as a total count and a list of rows. Each row is the nested
 * FertCommentFirstBean, which carries its own comment fields and a list of child FertCommentBean
 * replies, forming a two-level tree. Nothing here links a child's parentId to its row. All members
 * are plain getters and setters, so no paging or counting is computed.
 */
package com.braberel.njk.bean;

import java.util.List;

public class FertCommentFirstListBean {

    /**
     * Set apart from rows and not derived from rows.size(), so a page of 10 rows can report a
     * total of, say, 57.
     */
    private int total;
    private List<FertCommentFirstBean> rows;

    public List<FertCommentFirstBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<FertCommentFirstBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to an enclosing
     * FertCommentFirstListBean and must be created through one, as outer.new
     * FertCommentFirstBean().
     */
    public class FertCommentFirstBean {

        /**
         * The child list is stored and returned by reference without copying, so appending to the
         * returned list changes this row's replies.
         */
        private List<FertCommentBean> childrenCommentList;
        private String commentContent;
        private String createTime;
        private Long likeNum;
        /**
         * likeStatus and the other Long fields stay null until set, and unboxing a null one into a
         * long throws NullPointerException.
         */
        private Long likeStatus;
        private String manureCommentId;
        /**
         * A primitive int for each row that reads as 0 when unset; nothing here updates it.
         */
        private int page;
        private String parentId;
        private String replyId;
        private String replyName;
        /**
         * Held apart from childrenCommentList, so the two can differ, for example replyNum of 12
         * with only 3 children loaded.
         */
        private Long replyNum;
        private Long researchId;
        private String userAvatar;
        private String userId;
        private String userNickName;

        public List<FertCommentBean> getChildrenCommentList() {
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

        public String getManureCommentId() {
            return manureCommentId;
        }

        public int getPage() {
            return page;
        }

        public String getParentId() {
            return parentId;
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

        public void setChildrenCommentList(List<FertCommentBean> childrenCommentList) {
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

        public void setManureCommentId(String manureCommentId) {
            this.manureCommentId = manureCommentId;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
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
