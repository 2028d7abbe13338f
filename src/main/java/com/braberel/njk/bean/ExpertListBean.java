/*
 * Models a paged list of experts as plain public fields: an envelope with status, message,
 * exceptions and timestamp wraps an InformationBean of paging counters and a list of ListBean
 * entries. With no accessors or checks, callers read and assign the fields directly and must
 * handle a null information or list themselves.
 */
package com.braberel.njk.bean;

import java.util.List;

public class ExpertListBean {

    public InformationBean information;
    public int status;
    public String message;
    public Object exceptions;
    public String timestamp;

    public static class InformationBean {

        public int total;
        public int pageNum;
        public int pageSize;
        /**
         * pages is stored as given, not computed from total and pageSize.
         */
        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public String positiveImg;
            public String negativeImg;
            public String createTime;
            public int expertId;
            public String nickName;
            public String city;
            public int age;
            public String district;
            public String employer;
            public String crop;
            public String address;
            public int expertStatus;
            public String njkUserId;
            public String summary;
            public String job;
            public String userName;
            public String phone;
            public Object reviewTime;
            public String province;
            public String expertType;
            public String userImg;

        }
    }
}
