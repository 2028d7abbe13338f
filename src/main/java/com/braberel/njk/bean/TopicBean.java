/*
 * Mirrors a response envelope of message, status, timestamp and exceptions around one paged
 * result. In that result, total, pages, pageNum and pageSize describe the page and list holds its
 * rows, all as public fields.
 */
package com.braberel.njk.bean;

import java.util.List;

public class TopicBean {

    public String message;
    public int status;
    public String timestamp;
    public InformationBean information;
    public Object exceptions;

    public static class InformationBean {

        public int total;
        public int pages;
        public int pageNum;
        public int pageSize;
        public List<ListBean> list;

        /**
         * endTime is typed Object, unlike the String createTime, so it needs a type check before
         * it is used as text.
         */
        public static class ListBean {

            public int del;
            public String subject;
            public String createTime;
            public String id;
            public Object endTime;
            public String img;
            public int clickViews;
            public String message;
            public String htmlContent;
            public String zr;
            public int partakeCount;
        }
    }
}
