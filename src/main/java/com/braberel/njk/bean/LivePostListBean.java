/*
 * Plain data holder for a page of posts in a live room together with that room's details. The
 * envelope's InformationBean holds two independent parts: a paged list of post items and one
 * LiveRoomBean describing the room. Post items implement MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter can ask each item for its view
 * type. Each item can also carry post images, comment images and nested comments.
 */
package com.braberel.njk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LivePostListBean {

    public int status;
    public String message;
    public InformationBean information;
    public String timestamp;
    public Object exceptions;

    public static class InformationBean {
        /**
         * livePost and liveRoom are filled independently; either can be null while the other is
         * set.
         */
        public LivePostBean livePost;
        public LiveRoomBean liveRoom;

        public static class LivePostBean {
            /**
             * total, pageNum, pageSize and pages are copied in as given; nothing here checks that
             * they agree with the size of list.
             */
            public int total;
            public int pageNum;
            public int pageSize;
            public int pages;

            public List<ListBean> list;

            /**
             * Serves as the row model for a multi-type list. The adapter calls getItemType to
             * choose a layout, so each row's layout depends only on the itemType field.
             */
            public static class ListBean implements MultiItemEntity {
                public String month;
                public String liveRoomId;
                public String liveId;
                public String livePostId;
                public int commentNum;
                public Object subject;
                public String userId;
                public String msg;
                public String labelName;
                public int expertStatus;
                public int praiseNum;
                public String userName;
                public String commentLiveId;
                public int browseNum;
                /**
                 * liveName, cropImg, userImg and praiseStatus are Object here, while the same
                 * names are String or int in the sibling post beans.
                 */
                public Object liveName;
                public String replyId;
                public String createTime;
                public Object cropImg;
                public Object userImg;
                public Object praiseStatus;
                /**
                 * Defaults to 0 when nothing sets it, so every unset item reports view type 0 and
                 * gets whatever layout is registered for 0.
                 */
                public int itemType;
                public List<LivePostImgsBean> livePostImgs;
                public List<CommentLiveImgBean> commentLiveImgs;
                public List<CommentLivesBean> commentLives;

                @Override
                public int getItemType() {
                    return itemType;
                }

                /**
                 * The same fields as the image class in LivePostDetailsBean, but a separate type.
                 */
                public static class LivePostImgsBean {
                    public String livePostImgId;
                    public String livePostId;
                    public String img;
                    public int sort;
                    public int status;
                    public String createTime;
                    public Object height;
                    public Object width;
                    public String videoUrl;
                    public String videoImg;
                }

                public static class CommentLiveImgBean {
                    public String commentLiveImgId;
                    public String commentLiveId;
                    public String img;
                    public int sort;
                }

                /**
                 * Unlike the reply class in LivePostCommentListBean, this one includes praiseNum
                 * as an int.
                 */
                public static class CommentLivesBean {
                    public String liveId;
                    public String liveRoomId;
                    public String livePostId;
                    public String commentLiveId;
                    public String userId;
                    public String pid;
                    public String msg;
                    public int status;
                    public String phone;
                    public String replyId;
                    public String replyName;
                    public String createTime;
                    public String userName;
                    public String userImg;
                    public int topStatus;
                    public int expertStatus;
                    public String labelName;
                    public int praiseNum;
                    public String praiseStatus;
                    public int delStatus;
                    public int clickStatus;
                    public String month;
                }
            }
        }

        /**
         * Inside this file this nested class shadows the top-level
         * com.braberel.njk.bean.LiveRoomBean, which has a different shape. Use the fully qualified
         * name to reach the other one here.
         */
        public static class LiveRoomBean {
            public String liveId;
            public String liveRoomId;
            public String userId;
            public String phone;
            public String job;
            public String createTime;
            public String userName;
            public String userImg;
            public String nickName;
            public String vip;
            public String img;
            public String crop;
            public String province;
            public String city;
            public String county;
            public String liveName;
            public String labelName;
            public String updateTime;
            public int topStatus;
            public int endStatus;
            public int postNum;
            public int praiseNum;
            public int commentNum;
            /**
             * collectionStatus is a primitive int here, so a missing value reads as 0, whereas the
             * room list beans type it as Object.
             */
            public int collectionStatus;
            public int collectionNum;
        }
    }
}
