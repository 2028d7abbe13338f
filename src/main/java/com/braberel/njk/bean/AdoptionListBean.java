/*
 * Mirrors a nested response as public fields. A top-level status, message and timestamp wrap
 * InformationBean, which holds one page of ListBean records inside AdoptionsBean alongside
 * standalone scalar fields. Every nested class is static, so each level can be built on its own.
 */
package com.braberel.njk.bean;

import java.util.List;

public class AdoptionListBean {

    public int status;
    public String message;
    public String timestamp;
    public InformationBean information;
    public Object exceptions;

    public static class InformationBean {

        public AdoptionsBean adoptions;
        public String njkExpertType;
        public int njkExpertAge;
        public String njkExpertCrop;
        public String njkExpertAddress;
        public String njkExpertSummary;

        public static class AdoptionsBean {

            public int pageNum;
            public int pageSize;
            public int total;
            public int pages;
            /**
             * Null until assigned, so iteration needs a null check; nothing here ties its size to
             * pageSize or total.
             */
            public List<ListBean> list;

            public static class ListBean {

                public int adoptionId;
                public String askId;
                public String commentId;
                public String commentUserId;
                public String askUserId;
                public String askUserName;
                public String askMsg;
                public String commentMsg;
                public String createTime;
                public String askUserImg;
            }
        }
    }
}
