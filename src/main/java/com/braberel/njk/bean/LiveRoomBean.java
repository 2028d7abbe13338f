/*
 * Plain data holder for a paged list of live rooms: a status/message envelope wraps an
 * InformationBean with paging counts and a list of room rows. This top-level class is distinct
 * from the nested LiveRoomBean in LivePostListBean, which has a different shape.
 */
package com.braberel.njk.bean;

import java.util.List;

public class LiveRoomBean {
    public int status;
    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;
    public static class InformationBean {
        public List<ListBean> list;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int total;
        public static class ListBean {
            public String liveId;
            public String liveRoomId;
            public String userId;
            public String createTime;
            public String userName;
            public String userImg;
            public String img;
            public String crop;
            public String province;
            public String city;
            public String county;
            public String liveName;
            public String updateTime;
            public int topStatus;
            public int postNum;
            public int praiseNum;
            public int commentNum;
            /**
             * Typed Object, unlike the int field of the same name in the nested room class of
             * LivePostListBean, so a reader cannot assume a number.
             */
            public Object collectionStatus;
            public int collectionNum;

        }
    }
}
