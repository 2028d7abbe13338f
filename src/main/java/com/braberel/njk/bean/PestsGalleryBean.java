/*
 * Holds a paged result as public fields: message, timestamp and status at the top, paging counters
 * and a list in InformationBean, and per-entry data in ListBean.
 */
package com.braberel.njk.bean;

import java.io.Serializable;
import java.util.List;

public class PestsGalleryBean {

    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;
    /**
     * Numbers use boxed Integer and Long, so unset values are null rather than 0, and unboxing one
     * into an int or long throws NullPointerException.
     */
    public Integer status;

    public static class InformationBean {

        public Integer total;
        public Integer pages;
        public Integer pageSize;
        public Integer pageNum;
        public List<ListBean> list;

        /**
         * Only ListBean implements Serializable, so single entries can be written with Java
         * serialization but the two outer classes cannot.
         */
        public static class ListBean implements Serializable {

            public Long galleryId;
            public String name;
            public String coverImg;
            public String showTime;
            public String chemistryControl;
            public String discern;
            public String onsetCause;
            public String onsetSymptom;
            public String onsetTime;
            public String harmImg;
            public String bannerImg;
            public String shareImg;
            public String geoponicsControl;
            public String synopsis;
            public String userName;
            public String cropName;
            public Integer gallerySort;
            public Integer shareNum;
            public Integer galleryType;
            public Integer browseNum;
            public String createTime;
            public Long cropId;
            public Integer topStatus;
            public Integer testStatus;
            public Object delStatus;
        }
    }
}
