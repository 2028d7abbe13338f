/*
 * Holds a response envelope whose information list contains parent entries, and each parent owns a
 * list of child entries. Every field is public and is assigned directly, with no accessors or
 * checks. The child entries implement MultiItemEntity, so a multi-type list adapter reads their
 * itemType to choose a layout.
 */
package com.braberel.njk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PestsGalleryTypeBean {

    public Object exceptions;
    public String message;
    public Integer status;
    public String timestamp;
    public List<InformationBean> information;

    public static class InformationBean {

        public Long clickViews;
        public String createTime;
        public Long cropId;
        public String cropImg;
        public String cropName;
        public Integer cropSort;
        public Long pid;
        public List<ChildrenBean> children;

        public static class ChildrenBean implements MultiItemEntity {

            public Long clickViews;
            public String createTime;
            public Long cropId;
            public String cropImg;
            public String cropName;
            public Integer cropSort;
            /**
             * This pid is an Integer while the parent's pid is a Long, so comparing the two needs
             * a conversion first.
             */
            public Integer pid;
            public int isSelect;
            public List<?> children;
            /**
             * This defaults to 0 unless it is assigned, and getItemType returns it unchanged.
             */
            public int itemType;

            @Override
            public int getItemType() {
                return itemType;
            }


        }

    }

}
