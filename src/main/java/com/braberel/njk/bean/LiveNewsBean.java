/*
 * Models a paged list response as public fields: an envelope with status, message, exceptions and
 * timestamp wraps an InformationBean with paging counters and a list of ListBean entries. Nothing
 * here checks or fills values, so information or list may be null when read.
 */
package com.braberel.njk.bean;

import java.util.List;

public class LiveNewsBean {

    public InformationBean information;
    public int status;
    public String message;
    public Object exceptions;
    public String timestamp;


    public static class InformationBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<ListBean> list;


        public static class ListBean {

            public String crop;
            public String commentNewsId;
            public String time;
            public String livePostId;
            public String userId;
            public int newsStatus;
            public String subject;
            public String userImg;
            public int delStatus;
            /**
             * pid and researchId are Object, unlike the String ids around them, so callers must
             * check their runtime type before use.
             */
            public Object pid;
            public String replyId;
            public String msg;
            public int commentStatus;
            public String replyName;
            public Object researchId;
            public int clickStatus;
            public String createTime;
            public String liveId;
            public String liveName;
            public String commentId;
            public String liveRoomId;

        }
    }
}
