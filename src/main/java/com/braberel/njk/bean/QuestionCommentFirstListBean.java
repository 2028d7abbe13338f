/*
 * One page of question comments: rows holds top-level comments and total holds a count set on its
 * own. Each row is a QuestionCommentFirstBean whose childrenCommentList uses the same type, so
 * replies carry the same fields as their parent and can nest as deep as the data goes. parentId
 * and rootParentId tie a reply to its direct parent and to the top of its thread.
 * QuestionCommentSecondListBean reuses the same row type.
 */
package com.braberel.njk.bean;

import java.util.List;

public class QuestionCommentFirstListBean {

    private List<QuestionCommentFirstBean> rows;
    /**
     * Not derived from rows.size(); if unset, it reads 0.
     */
    private int                            total;

    public List<QuestionCommentFirstBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<QuestionCommentFirstBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, unlike the inner comment type in PesticideCommentFirstListBean, so it can be
     * created without an enclosing list object and holds no reference to one.
     */
    public static class QuestionCommentFirstBean {

        private String                         askCommentId;//": "评论id",
        /**
         * Typed as this same class, so the tree is recursive; code walking it must stop on a null
         * or empty list.
         */
        private List<QuestionCommentFirstBean> childrenCommentList;
        private String                         commentContent;
        private List<String>                   commentImgList;
        private String                         createTime;
        /**
         * A primitive int defaulting to 0; nothing in the class ties it to childrenCommentList or
         * replyNum.
         */
        private int                            isMore;
        /**
         * Likes and replyNum are boxed Long and may be null, while isMore and page are primitive
         * ints that default to 0.
         */
        private Long                           likeNum;
        private Long                           likeStatus;//": "点赞状态（0：未点赞；1：已点赞）",
        private int                            page;//": "页数",
        private String                         parentId;//": "父级Id",
        private String                         replyId;//": "被回复人Id",
        private String                         replyName;//": "被回复人昵称",
        /**
         * Kept separate from childrenCommentList, so it can count more replies than the list
         * holds.
         */
        private Long                           replyNum;
        /**
         * Stored independently of parentId; the class does not check that the two agree.
         */
        private String                         rootParentId;//": "根父级id",
        private String                         userAvatar;//": "评论人头像",
        private String                         userNickName;//": "评论人昵称"

        public String getAskCommentId() {
            return askCommentId;
        }

        public List<QuestionCommentFirstBean> getChildrenCommentList() {
            return childrenCommentList;
        }

        public String getCommentContent() {
            return commentContent;
        }

        /**
         * Returns the stored list as is, so callers that modify it change this bean.
         */
        public List<String> getCommentImgList() {
            return commentImgList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsMore() {
            return isMore;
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

        public String getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public Long getReplyNum() {
            return replyNum;
        }

        public String getRootParentId() {
            return rootParentId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setAskCommentId(String askCommentId) {
            this.askCommentId = askCommentId;
        }

        public void setChildrenCommentList(List<QuestionCommentFirstBean> childrenCommentList) {
            this.childrenCommentList = childrenCommentList;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentImgList(List<String> commentImgList) {
            this.commentImgList = commentImgList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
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

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public void setReplyNum(Long replyNum) {
            this.replyNum = replyNum;
        }

        public void setRootParentId(String rootParentId) {
            this.rootParentId = rootParentId;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }
    }
}
