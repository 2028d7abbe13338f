/*
 * Plain data holder for the details of one live post: a status/message envelope wraps a single
 * InformationBean with the post's text, author, counters and an ordered list of images, with no
 * behaviour of its own.
 */
package com.braberel.njk.bean;

import java.util.List;

public class LivePostDetailsBean {
    public int status;
    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;

    public static class InformationBean {
        public int commentNum;
        public String liveId;
        public String liveRoomId;
        public String livePostId;
        public String userId;
        public String msg;
        public String createTime;
        public String userName;
        public String userImg;
        public String labelName;
        public int expertStatus;
        public String month;
        public int praiseNum;
        public int browseNum;
        public Object subject;
        public String liveName;
        public String cropImg;
        public int praiseStatus;
        public List<LivePostImgsBean> livePostImgs;

        /**
         * Distinct from the identically shaped image class in LivePostListBean, so values do not
         * pass between them without copying field by field.
         */
        public static class LivePostImgsBean {
            public String livePostImgId;
            public String livePostId;
            public String img;
            public int sort;
            public int status;
            public String createTime;
            /**
             * height and width are typed Object, so their numeric or string form is left to
             * whatever fills them.
             */
            public Object height;
            public Object width;
            public String videoUrl;
            public String videoImg;
        }
    }
}
