/*
 * Holds a ranking response in which InformationBean pairs a paged list of AskRankingBean.ListBean
 * rows with one separate UserRankingBean entry. All fields are public and unchecked. The two row
 * types share the same user and count fields, but only ListBean also carries expertStatus.
 */
package com.braberel.njk.bean;

import java.util.List;

public class AskRankBean {

    public int status;
    public String message;
    public String timestamp;
    public InformationBean information;
    public Object exceptions;

    public static class InformationBean {

        public AskRankingBean askRanking;
        public UserRankingBean userRanking;

        public static class AskRankingBean {

            public int pageNum;
            public int pageSize;
            public int total;
            public int pages;
            public List<ListBean> list;

            public static class ListBean {

                public String userId;
                public String img;
                public String nickName;
                public String labelName;
                /**
                 * These Integer counts are null when unset, so unboxing them into an int throws
                 * NullPointerException.
                 */
                public Integer countNum;
                public Integer askNum;
                public Integer commentNum;
                public Integer rownum;
                /**
                 * Primitive, unlike the Integer counts beside it, so a missing value reads 0
                 * rather than null.
                 */
                public int expertStatus;
            }
        }

        /**
         * Separate class from ListBean even though the shared fields match, so a row cannot be
         * assigned to the other type without copying its fields.
         */
        public static class UserRankingBean {

            public String userId;
            public String img;
            public String nickName;
            public String labelName;
            public Integer countNum;
            public Integer askNum;
            public Integer commentNum;
            public Integer rownum;
        }
    }
}
