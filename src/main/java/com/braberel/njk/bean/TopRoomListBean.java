/*
 * Mirrors a response envelope of message, int status, timestamp and exceptions around a list of
 * room entries, all held as public fields with no accessors. Fields typed Object take whatever
 * value is assigned, so callers must check or cast them before use.
 */
package com.braberel.njk.bean;

import java.util.List;

public class TopRoomListBean {

    public String message;
    public int status;
    public String timestamp;
    public Object exceptions;
    public List<InformationBean> information;

    /**
     * The int counters and topStatus default to 0 when never assigned, while the Object and String
     * fields default to null.
     */
    public static class InformationBean {

        public Object county;
        public Object createTime;
        public Object img;
        public Object collectionStatus;
        public Object updateTime;
        public String userName;
        public String userId;
        public Object province;
        public int topStatus;
        public int commentNum;
        public int postNum;
        public Object userImg;
        public Object crop;
        public int collectionNum;
        public int praiseNum;
        public String liveRoomId;
        public String liveId;
        public Object city;
    }
}
