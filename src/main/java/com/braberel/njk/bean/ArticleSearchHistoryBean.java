/*
 * Public-field holder for a status envelope whose information is a list of InformationBean
 * entries; its Integer fields stay null when unset, and unboxing a null into int throws
 * NullPointerException.
 */
package com.braberel.njk.bean;

import java.util.List;

public class ArticleSearchHistoryBean {

    public String message;
    public String timestamp;
    public Object exceptions;
    public Integer status;
    public List<InformationBean> information;

    public static class InformationBean {

        public Integer searchHistoryId;
        public String createTime;
        public String objId;
        public Integer searchStatus;
        public String userId;
        public String searchMsg;
        public Integer searchNum;
    }
}
