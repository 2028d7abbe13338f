/*
 * Holds one page of search results. status and message wrap InformationBean, whose Integer page
 * counters sit beside a list of ListBean rows, and each row may carry its own list of
 * AskImgEntitiesBean images. Every level is a static nested class with public fields and no logic,
 * so readers must guard against null lists and unset Integers.
 */
package com.braberel.njk.bean;

import java.util.List;

public class AskSearchBean {

    public String message;
    public String timestamp;
    public Object exceptions;
    public Integer status;
    public InformationBean information;

    public static class InformationBean {

        /**
         * Boxed Integers, so page arithmetic such as pageNum + 1 throws NullPointerException if
         * the value was never set.
         */
        public Integer pageNum;
        public Integer pageSize;
        public Integer total;
        public Integer pages;
        public List<ListBean> list;

        public static class ListBean {

            public Object askType;
            public Integer topStatus;
            public Object topTime;
            public Object expertUserId;
            public String askId;
            public String userId;
            public Integer appStatus;
            /**
             * A String here while appStatus and expertStatus are Integers, so each status field
             * needs its own kind of comparison.
             */
            public String status;
            public Integer expertStatus;
            public String userName;
            public String userImg;
            public String createDate;
            public Integer timeOut;
            public String examine;
            public Object expertUserName;
            public Object phone;
            public String month;
            public String message;
            public String labelName;
            public String crop;
            public String address;
            public String views;
            public Integer shareViews;
            public Integer clickViews;
            public String reply;
            public String replyTime;
            public String shareTime;
            /**
             * Typed Object, while askImgEntities below is a typed list, so this value must be cast
             * before use.
             */
            public Object commentAskEntities;
            public List<AskImgEntitiesBean> askImgEntities;

            public static class AskImgEntitiesBean {

                public String askId;
                public String img;
                /**
                 * Held as a String, so comparing values as text puts "10" before "9"; numeric
                 * order needs parsing.
                 */
                public String sort;
                public Object shareImg;
                public Object coverImg;
            }
        }
    }
}
