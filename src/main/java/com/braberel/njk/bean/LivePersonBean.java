/*
 * Models a paged list response as public fields: an envelope of status, message, exceptions and
 * timestamp around an InformationBean whose list holds ListBean entries of String ids, names,
 * images and times plus two int status values.
 */
package com.braberel.njk.bean;

import java.util.List;

public class LivePersonBean {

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
            public String userId;
            public String cropImg;
            public String collectionUserImg;
            public String updateTime;
            /**
             * collectionStatus and clickStatus read 0 when never assigned.
             */
            public int collectionStatus;
            public String liveName;
            public int clickStatus;
            public String createTime;
            public String liveId;
            public String liveUserName;
            public String liveRoomId;
            public String collectionRoomId;


        }
    }
}
