/*
 * Plain data holder for a paged list of comments on a live post: a status/message envelope wraps
 * an InformationBean that holds paging counts and a list of comments. Each comment can carry its
 * own images and a nested list of replies. There is no behaviour and no constructor, so every
 * field is written and read directly, and unset references stay null.
 */
package com.braberel.njk.bean;

import java.util.List;

public class LivePostCommentListBean {
    public int status;
    public String message;
    public InformationBean information;
    public String timestamp;
    /**
     * Typed Object, so any value can be stored here and a reader has to check its runtime type
     * before using it.
     */
    public Object exceptions;

    public static class InformationBean {
        public int pages;
        public int total;
        public int pageSize;
        public int pageNum;
        public List<ListBean> list;

        /**
         * One top-level comment; its replies in commentLives use the separate CommentLivesBean
         * type, so a reply cannot be handled as a ListBean.
         */
        public static class ListBean {
            public String liveId;
            public String liveRoomId;
            public String livePostId;
            public String commentLiveId;
            public String userId;
            public Object pid;
            public String msg;
            public int status;
            public Object phone;
            public String replyId;
            public String replyName;
            public String createTime;
            public String userName;
            public String userImg;
            public int topStatus;
            public int expertStatus;
            public String labelName;
            public int praiseNum;
            public int praiseStatus;
            public int delStatus;
            public int clickStatus;
            public int commentNum;
            public String month;
            /**
             * Either list stays null when nothing assigns it, so check for null as well as for an
             * empty list before iterating.
             */
            public List<CommentLiveImgBean> commentLiveImgs;
            public List<CommentLivesBean> commentLives;

            public static class CommentLiveImgBean {
                public String commentLiveImgId;
                public String commentLiveId;
                public String img;
                public int sort;
            }

            /**
             * Differs from ListBean: pid and phone are String rather than Object, praiseStatus is
             * a String rather than an int, and there are no praiseNum, commentNum or image fields.
             */
            public static class CommentLivesBean {
                public String liveId;
                public String liveRoomId;
                public String livePostId;
                public String commentLiveId;
                public String userId;
                public String pid;
                public String msg;
                public int status;
                public String phone;
                public String replyId;
                public String replyName;
                public String createTime;
                public String userName;
                public String userImg;
                public int topStatus;
                public int expertStatus;
                public String labelName;
                public String praiseStatus;
                public int delStatus;
                public int clickStatus;
                public String month;
            }
        }
    }
}
