/*
 * Binds a list of image URLs to item_image cells, forcing each image view to a square of imageSize
 * pixels before loading the URL with rounded corners and a default placeholder.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;

import shared.njk.app.image.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    /**
     * Edge length in pixels, applied to both the width and the height of every cell image.
     */
    public int imageSize;

    public ImageAdapter(List<String> data, Context context, int imageSize) {
        super(R.layout.item_image, data);
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.iv_item);
        img.getLayoutParams().width = imageSize;
        img.getLayoutParams().height = imageSize;
        ImageLoader.loadRoundImage(context, item, img, 5, R.drawable.def_1_1);
    }
}
