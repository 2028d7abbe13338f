/*
 * Binds one topic row in a BaseQuickAdapter list: convert fills the texts, view count, date and
 * banner from one ListBean, picks a status icon from the item's zr and del fields, and sets a row
 * click listener that starts one of two activities. The Activity given to the constructor is the
 * Intent context on click and the Glide context for the banner.
 */
package com.braberel.njk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.TopicBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.DateUtil;
import com.braberel.njk.util.GlideLoadUtils;
import com.braberel.njk.view.activity.live.LiveRoomListActivity;
import com.braberel.njk.view.shopxiangguan.Shopyjsxiangqing;

public class TopicListAdapter extends BaseQuickAdapter<TopicBean.InformationBean.ListBean, BaseViewHolder> {
    /**
     * Held for the adapter's whole lifetime and dereferenced on every row click, so it must not be
     * null.
     */
    private Activity mActivity;

    public TopicListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean.InformationBean.ListBean item) {
        ImageView topicIcon = helper.getView(R.id.iv_topic_title_icon);
        TextView topicTitle = helper.getView(R.id.tv_topic_title);
        ImageView topicBanner = helper.getView(R.id.iv_topic_banner);
        TextView topicContent = helper.getView(R.id.tv_topic_content);
        TextView topicDate = helper.getView(R.id.tv_topic_date);
        TextView topicViews = helper.getView(R.id.tv_topic_views);
        TextView topicLiuYan = helper.getView(R.id.tv_topic_count);
        topicContent.setText(item.htmlContent);
        topicLiuYan.setText(item.partakeCount + "人留言");
        long views = item.clickViews;
        // Counts below 10000 are printed whole, so 9999 shows as 9999 with the views suffix. From
        // 10000 up, the count goes through CommonUtils.div with 10000.0 and gets a w+ suffix, so
        // 25000 shows as that quotient followed by w+.
        if (views < 10000) {
            topicViews.setText(views + "次浏览");
        } else {
            topicViews.setText(CommonUtils.div(views, 10000.0) + "w+次浏览");
        }
        // Any nonzero del shows the end icon, whatever zr holds. With del 0, a zr of "z" gets the
        // live icon and every other zr value, null included, gets the started icon.
        if (TextUtils.equals(item.zr, "z")) {
            if (item.del == 0) {
                topicIcon.setBackgroundResource(R.mipmap.iv_topic_is_live);
            } else {
                topicIcon.setBackgroundResource(R.mipmap.iv_topic_is_end);
            }
        } else {
            if (item.del == 0) {
                topicIcon.setBackgroundResource(R.mipmap.iv_topic_is_started);
            } else {
                topicIcon.setBackgroundResource(R.mipmap.iv_topic_is_end);
            }
        }
        // A new listener replaces the old one on each bind, so a recycled row opens the item it
        // now shows. It repeats the zr test: "z" items open LiveRoomListActivity with del, the id
        // as a string and the subject, and all others open Shopyjsxiangqing with only the id.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(item.zr, "z")) {
                    mActivity.startActivity(new Intent(mActivity, LiveRoomListActivity.class).putExtra("del", item.del).putExtra("liveId", item.id + "").putExtra("title", item.subject));
                } else {
                    mActivity.startActivity(new Intent(mActivity, Shopyjsxiangqing.class).putExtra("ResearchId", item.id + ""));
                }
            }
        });
        topicDate.setText(CommonUtils.getDateFormat("yyyy-MM-dd", DateUtil.fomatDate(item.createTime)));
        GlideLoadUtils.getInstance().glideLoad(mActivity, item.img, topicBanner, true);
        topicTitle.setText(item.subject);
    }
}
