/*
 * Binds one pest entry per row of the layout given at construction: Glide loads the cover into the
 * image view, and the text views take the entry's fields as they are.
 */
package com.braberel.njk.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PestsGalleryBean;

/**
 * The pest gallery list: each pest's cover, crop, name, synopsis and views.
 */
public class PestsGalleryAdapter extends BaseQuickAdapter<PestsGalleryBean.InformationBean.ListBean, BaseViewHolder> {

    public PestsGalleryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PestsGalleryBean.InformationBean.ListBean item) {
        Glide.with(mContext).load(item.coverImg).into((ImageView) helper.getView(R.id.iv_article_item));
        ((TextView) helper.getView(R.id.tv_crop_name)).setText(item.cropName);
        ((TextView) helper.getView(R.id.tv_pests_name)).setText(item.name);
        ((TextView) helper.getView(R.id.tv_item_title)).setText(item.synopsis);
        ((TextView) helper.getView(R.id.iv_article_views)).setText(item.browseNum + "次浏览");
    }
}
