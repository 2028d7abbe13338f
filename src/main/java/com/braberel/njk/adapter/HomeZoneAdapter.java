/*
 * Binds each goods zone into the item_home_zone cell with a fixed width, a title and an image. It
 * also registers the cell root with the base adapter's child click handling, so taps reach
 * whatever item-child click listener the owner sets.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.HomeZoneBean;

import shared.njk.app.image.ImageLoader;

import java.util.List;

public class HomeZoneAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * Width in pixels forced onto every cell root.
     */
    public int width;


    public HomeZoneAdapter(Context context, List<HomeZoneBean> data,int width) {
        super(R.layout.item_home_zone, data);
        this.width = width;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        HomeZoneBean homeZoneBean = (HomeZoneBean) item;
        LinearLayout zoneLayout=helper.getView(R.id.ll_item_home_zone);
        // The existing params are cast to LinearLayout's, so the cell root must carry params of
        // that type or the cast fails. Only the width is changed; the rest of the inflated params
        // are kept.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)zoneLayout.getLayoutParams();
        layoutParams.width = width;
        zoneLayout.setLayoutParams(layoutParams);

        TextView title=helper.getView(R.id.tv_home_zone_title);
        ImageView imageView=helper.getView(R.id.iv_home_zone);;
        helper.addOnClickListener(R.id.ll_item_home_zone);
        title.setText(homeZoneBean.getGoodsZoneName());
        ImageLoader.loadImage(context, homeZoneBean.getGoodsZoneImg(),imageView, R.drawable.goods_zone_1);
    }
}
