/*
 * Plain data holder for one live and a page of its rooms. The envelope's InformationBean pairs a
 * LiveBean, which describes the live itself, with a LiveRoomsBean that holds paging counts and
 * room rows. Only LiveBean is Serializable, so only that part can be passed through Java
 * serialization without extra work.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

public class LiveRoomListBean {

    public int status;
    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;

    public static class InformationBean {
        public LiveBean live;
        public LiveRoomsBean liveRooms;

        /**
         * Serializable lets this object go through Java serialization on its own, but endTime is
         * typed Object. If it holds a non-serializable value at runtime, serialization fails with
         * NotSerializableException.
         */
        public static class LiveBean implements Serializable {
            public String liveId;
            public String userId;
            public String createName;
            public String userImg;
            public String createTime;
            public String liveName;
            public String coverImg;
            public String labelName;
            public int endStatus;
            public int postNum;
            public String content;
            public String msg;
            public String msgTitle;
            public int msgBrowseNum;
            public String shareImg;
            public Object endTime;
            public int browseNum;
            public int expertStatus;
            public int liveStatus;
            public String modifyTime;
            public int messageStatus;
        }

        /**
         * Neither this class nor its rows implement Serializable, unlike LiveBean, so a room page
         * cannot be serialized the way the live can.
         */
        public static class LiveRoomsBean {
            public int total;
            public int pageNum;
            public int pageSize;
            public int pages;
            public List<ListBean> list;

            public static class ListBean {
                public int topStatus;
                public String liveId;
                public String liveRoomId;
                public String userId;
                public Object nickName;
                public Object phone;
                public Object job;
                public String province;
                public String city;
                public String county;
                public String img;
                public String crop;
                public Object liveName;
                public String labelName;
                public String createTime;
                public String updateTime;
                public String userName;
                public Object userImg;
                public int postNum;
                public int praiseNum;
                public int commentNum;
                /**
                 * endStatus, collectionStatus and vip are Object here, while the nested room class
                 * in LivePostListBean types them as int or String.
                 */
                public Object endStatus;
                public Object collectionStatus;
                public Object vip;
                public int collectionNum;
            }
        }
    }
}
