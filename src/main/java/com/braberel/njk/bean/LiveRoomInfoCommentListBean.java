/*
 * Plain data holder for the comments of a live room. The envelope's InformationBean holds a page
 * object with paging counts and comment rows, plus a separate commentNum. Each comment row can
 * carry images and a nested list of replies, and nothing here has behaviour.
 */
package com.braberel.njk.bean;

import java.util.List;

public class LiveRoomInfoCommentListBean {

    public int status;
    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;

    public static class InformationBean {
        public CommentLivePageInfoBean commentLivePageInfo;
        /**
         * commentNum sits beside the page object rather than inside it, so it is read from
         * information directly, not from commentLivePageInfo.
         */
        public int commentNum;

        public static class CommentLivePageInfoBean {
            public int pages;
            public int total;
            public int pageSize;
            public int pageNum;
            public List<ListBean> list;

            public static class ListBean {
                public String liveId;
                /**
                 * livePostId, liveRoomId, pid and replyId are Object at this level but String in
                 * the nested CommentLivesBean, so values cannot be moved between them without a
                 * conversion.
                 */
                public Object livePostId;
                public Object liveRoomId;
                public String commentLiveId;
                public String userId;
                public Object pid;
                public String msg;
                public int status;
                public Object replyId;
                public String replyName;
                public String createTime;
                public String userName;
                public String userImg;
                public int topStatus;
                public int expertStatus;
                public String labelName;
                public String phone;
                /**
                 * Of the comment classes in these beans, only this one has realityName.
                 */
                public String realityName;
                public int praiseNum;
                public int praiseStatus;
                public int delStatus;
                public int clickStatus;
                public String month;
                public List<CommentLiveImgBean> commentLiveImgs;
                public List<CommentLivesBean> commentLives;

                public static class CommentLiveImgBean {
                    public String commentLiveImgId;
                    public String commentLiveId;
                    public String img;
                    public int sort;
                }

                /**
                 * This reply class has neither expertStatus nor praiseNum, and praiseStatus is a
                 * String rather than the int used by its parent ListBean.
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
                    public String labelName;
                    public String praiseStatus;
                    public int delStatus;
                    public int clickStatus;
                    public String month;
                }
            }
        }
    }
}
