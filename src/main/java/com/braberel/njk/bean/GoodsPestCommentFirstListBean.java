/*
 * Holds one page of first-level comments: a total and a list of GoodsPestCommentFirstBean rows.
 * Each row carries its own fields plus a list of GoodsPestCommentBean children and a list of image
 * strings, so a row and its children form a two-level tree. The field layout follows the samples
 * in the doc comments. All accessors just read or assign fields, and total is not kept in step
 * with rows.size().
 */
package com.braberel.njk.bean;

import java.util.List;

public class GoodsPestCommentFirstListBean {

    /**
     * rows : [{"childrenCommentList":[{"commentContent":"string","commentResearchId":0,"creamStatus":"string","delFlag":"string","examineStatus":0,"likeNum":0,"parentId":"string","recoverNum":0,"replyId":"string","replyName":"string","researchId":0,"topStatus":0,"userId":"string","userNickName":"string"}],"commentContent":"string","commentImgList":["string"],"commentResearchId":0,"createTime":"string","likeNum":0,"likeStatus":0,"page":0,"parentId":"string","recoverNum":0,"replyId":"string","replyName":"string","researchId":0,"userAvatar":"string","userId":"string","userNickName":"string"}]
     * total : 0
     */

    private int total;
    /**
     * Null until set, and handed back by reference from getRows.
     */
    private List<GoodsPestCommentFirstBean> rows;

    public List<GoodsPestCommentFirstBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<GoodsPestCommentFirstBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so instances need no enclosing object and can be built with new
     * GoodsPestCommentFirstListBean.GoodsPestCommentFirstBean(). Compared with
     * GoodsPestCommentBean, it adds createTime, likeStatus, page, userAvatar and the two lists. It
     * lacks creamStatus, delFlag, examineStatus, topStatus and isMore.
     */
    public static class GoodsPestCommentFirstBean {

        /**
         * childrenCommentList : [{"commentContent":"string","commentResearchId":0,"creamStatus":"string","delFlag":"string","examineStatus":0,"likeNum":0,"parentId":"string","recoverNum":0,"replyId":"string","replyName":"string","researchId":0,"topStatus":0,"userId":"string","userNickName":"string"}]
         * commentContent : string
         * commentImgList : ["string"]
         * commentResearchId : 0
         * createTime : string
         * likeNum : 0
         * likeStatus : 0
         * page : 0
         * parentId : string
         * recoverNum : 0
         * replyId : string
         * replyName : string
         * researchId : 0
         * userAvatar : string
         * userId : string
         * userNickName : string
         */

        private String commentContent;
        private Long commentResearchId;
        /**
         * createTime is kept as the String given; nothing here parses it.
         */
        private String createTime;
        private Long likeNum;
        /**
         * likeStatus is a boxed Long, so unset reads as null, while page is a primitive int that
         * reads 0.
         */
        private Long likeStatus;
        private int page;
        private String parentId;
        private Long recoverNum;
        private String replyId;
        private String replyName;
        private Long researchId;
        private String userAvatar;
        private String userId;
        private String userNickName;
        /**
         * Children are GoodsPestCommentBean objects, the same type used as rows of
         * GoodsPestCommentSecondListBean. Both lists are null until set and are shared by
         * reference with whoever set them.
         */
        private List<GoodsPestCommentBean> childrenCommentList;
        private List<String> commentImgList;

        public List<GoodsPestCommentBean> getChildrenCommentList() {
            return childrenCommentList;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<String> getCommentImgList() {
            return commentImgList;
        }

        public Long getCommentResearchId() {
            return commentResearchId;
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

        /**
         * Returns the stored page as set; no method here computes it from rows or total.
         */
        public int getPage() {
            return page;
        }

        public String getParentId() {
            return parentId;
        }

        public Long getRecoverNum() {
            return recoverNum;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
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

        /**
         * Stores the caller's list itself, so later edits to that list show up through
         * getChildrenCommentList.
         */
        public void setChildrenCommentList(List<GoodsPestCommentBean> childrenCommentList) {
            this.childrenCommentList = childrenCommentList;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentImgList(List<String> commentImgList) {
            this.commentImgList = commentImgList;
        }

        public void setCommentResearchId(Long commentResearchId) {
            this.commentResearchId = commentResearchId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLikeNum(Long likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Takes a Long, so passing null is allowed and clears the value.
         */
        public void setLikeStatus(Long likeStatus) {
            this.likeStatus = likeStatus;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setRecoverNum(Long recoverNum) {
            this.recoverNum = recoverNum;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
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
