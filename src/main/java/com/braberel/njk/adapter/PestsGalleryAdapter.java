/*
 * Each item is a picture address, which convert loads into iv_pests_img with Glide.
 */
package com.braberel.njk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;

/**
 * A pest's pictures (its banner and harm images) in a row.
 */
public class PestsGalleryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PestsGalleryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // R.mipmap.img_load_failure shows in the image until Glide has the picture.
        Glide.with(mContext).load(item).placeholder(R.mipmap.img_load_failure).into((ImageView) helper.getView(R.id.iv_pests_img));
    }
}
