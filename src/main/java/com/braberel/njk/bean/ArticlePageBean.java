package com.braberel.njk.bean;

import java.util.List;

/**
 * One page of research articles as the old service sends it (status 200 on success).
 */
public class ArticlePageBean {

    public int status;
    public String message;
    public InformationBean information;

    public static class InformationBean {

        public int pages;
        public List<ListBean> list;

        public static class ListBean {

            public int researchId;
            public String subject;
            public String shareImg;
            public String coverImg;
            public String recoverDate;
            public long clickViews;
        }
    }
}
