/*
 * Plain data holder for a question list response: an envelope wraps an InformationBean with a
 * count and a list of question entries, each with its own image list. The entry and image classes
 * are Serializable so an entry can travel whole through Java serialization. Several fields are
 * boxed or Object, so nulls and mixed types reach the reader unchanged.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

public class MainQuestionBean {

    public Object exceptions;
    public InformationBean information;
    public String message;
    /**
     * status is a boxed Integer, so it can be null. Unboxing it into an int, for example by
     * comparing it with ==, throws NullPointerException when it is null.
     */
    public Integer status;
    public String timestamp;


    public static class InformationBean {
        /**
         * count comes from the envelope as given; nothing ties it to the size of info.
         */
        public Integer count;
        public List<ListBean> info;

        public static class ListBean implements Serializable {

            public Long galleryId;
            public String address;
            public String arp;
            public String askId;
            public String bannerImg;
            public Integer browseNum;
            public String chemistryControl;
            public String geoponicsControl;
            /**
             * A primitive long, so it reads 0 when unset, while browseNum and topStatus are boxed
             * and read null.
             */
            public long clickViews;
            public String coverImg;
            public String createDate;
            public String createTime;
            public String crop;
            public String discern;
            public String harmImg;
            public String message;
            public String month;
            public String name;
            public String onsetCause;
            public String onsetSymptom;
            public String onsetTime;
            public String recoverDate;
            public Integer researchId;
            /**
             * status, userId and views are Object. Serializing an entry only succeeds if the
             * values they hold at runtime are themselves serializable.
             */
            public Object status;
            public String subject;
            public String synopsis;
            public Integer topStatus;
            public Object userId;
            public String userImg;
            public String userName;
            public Object views;

            public String labelName;//标签
            public String shareImg;//分享图片
            public String cropName;//作物名称
            public int expertStatus;//专家标志

            public List<AskImgEntitiesBean> askImgEntities;

            /**
             * Must stay Serializable because serializing a ListBean also serializes the elements
             * of askImgEntities. Here sort is a String, whereas the other image beans use an int.
             */
            public static class AskImgEntitiesBean implements Serializable {
                public String sort;

                public String askId;
                public String img;
            }
        }
    }
}
