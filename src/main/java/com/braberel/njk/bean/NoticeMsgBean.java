/*
 * Holds a paged result as public fields with no accessors: a top-level message, timestamp and
 * status, an InformationBean with paging counters, and a list of ListBean entries.
 */
package com.braberel.njk.bean;

import java.util.List;

public class NoticeMsgBean {

    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;
    /**
     * A primitive int, so an unset status reads as 0, whereas ListBean.status is a String.
     */
    public int status;

    public static class InformationBean {

        public int total;
        public int pages;
        public int pageSize;
        public int pageNum;
        /**
         * Null until assigned, so check before iterating.
         */
        public List<ListBean> list;

        public static class ListBean {

            /**
             * A primitive long, so an unset newsId reads as 0.
             */
            public long newsId;
            public String njkUserId;
            public String researchId;
            public String askId;
            public String liveId;
            public String status;
            public String msg;
            public String title;
            public String num;
            public String clickStatus;
            public String createTime;
            public String bannerImg;
            public String nickName;
            public String userName;
            public String commentMes;
            public String endTime;
            public String province;
            public String city;
            public String county;
            public String address;
            public String phone;
            public String detailedAddress;
            public String liveRoomId;
            public String livePostId;
        }
    }
}
