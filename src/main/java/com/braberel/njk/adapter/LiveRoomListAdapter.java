/*
 * Binds one live room per row: its name with a label icon, crop, address, last post time, three
 * counts and a picture. The Activity given to the constructor is the context for both the label
 * drawable and the image load.
 */
package com.braberel.njk.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.LiveRoomListBean;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.GlideLoadUtils;

/**
 * The rooms of a live topic: who shows which crop where, when they last posted, and the room's
 * posts, likes and comments.
 */
public class LiveRoomListAdapter extends BaseQuickAdapter<LiveRoomListBean.InformationBean.LiveRoomsBean.ListBean, BaseViewHolder> {
    private Activity mActivity;

    public LiveRoomListAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomListBean.InformationBean.LiveRoomsBean.ListBean item) {
        TextView name = helper.getView(R.id.tv_living_room_name);
        name.setText(item.userName + "的示范圈");
        // The icon shown to the right of the name is looked up from labelName by
        // CommonUtils.getImageResId.
        CommonUtils.setTextDrawableRight(mActivity, name, CommonUtils.getImageResId(0, item.labelName));
        ((TextView) helper.getView(R.id.tv_living_room_crop)).setText("示范作物：" + item.crop);
        ((TextView) helper.getView(R.id.tv_living_room_address)).setText("示范地址：" + item.province + item.city + item.county);
        ((TextView) helper.getView(R.id.tv_living_room_date)).setText("最新发帖：" + CommonUtils.getTimeStr1(item.updateTime));
        ((TextView) helper.getView(R.id.tv_living_room_post_num)).setText(item.postNum + "");
        ((TextView) helper.getView(R.id.tv_living_room_praise_num)).setText(item.praiseNum + "");
        ((TextView) helper.getView(R.id.tv_living_room_comment_num)).setText(item.commentNum + "");
        GlideLoadUtils.getInstance().glideLoad(mActivity, item.img, (ImageView) helper.getView(R.id.iv_living_room_icon), false);
    }
}
