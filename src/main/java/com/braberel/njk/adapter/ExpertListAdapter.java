/*
 * Fills an expert row from one list item: the avatar through Glide, plus four text fields. The
 * layout passed to the constructor must hold the ids that convert looks up.
 */
package com.braberel.njk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.ExpertListBean;

/**
 * The experts one can ask: picture, name, kind, crops and summary.
 */
public class ExpertListAdapter extends BaseQuickAdapter<ExpertListBean.InformationBean.ListBean, BaseViewHolder> {

    public ExpertListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertListBean.InformationBean.ListBean item) {
        // Crops the avatar to a circle and shows R.mipmap.moren in the image until the picture
        // arrives.
        Glide.with(mContext).load(item.userImg).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.moren))
                .into((ImageView) helper.getView(R.id.iv_expert_avatar));
        ((TextView) helper.getView(R.id.tv_expert_name)).setText(item.nickName);
        ((TextView) helper.getView(R.id.tv_expert_type)).setText(item.expertType);
        ((TextView) helper.getView(R.id.tv_expert_crop)).setText(item.crop);
        ((TextView) helper.getView(R.id.tv_expert_summary)).setText(item.summary);
    }
}
