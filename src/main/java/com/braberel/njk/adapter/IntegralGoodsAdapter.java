/*
 * Renders exchangeable goods as item_integral_goods cards, each with a square image of itemSize
 * pixels, the goods name and the points needed. Every bind replaces the card root's layout params
 * with wrap-content RecyclerView params and the image's with fixed square LinearLayout params. It
 * then loads the main image with only the top two corners rounded.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.IntegralGoodsBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;
import shared.njk.app.widget.RoundCornerTransform;

import java.util.List;

public class IntegralGoodsAdapter extends BaseQuickAdapter<IntegralGoodsBean, BaseViewHolder> {

    public Context context;
    public List<IntegralGoodsBean> goods;
    /**
     * Side length in pixels of each card's square image.
     */
    public int itemSize;

    public IntegralGoodsAdapter(Context context, List<IntegralGoodsBean> goods, int itemSize) {
        super(R.layout.item_integral_goods, goods);
        this.context = context;
        this.goods = goods;
        this.itemSize = itemSize;
    }

    @Override
    public int getItemCount() {
        // Only the goods list is counted, so header or footer views added through the base adapter
        // are not included.
        return goods.size();
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralGoodsBean item) {
        ImageView img = helper.getView(R.id.iv_item_integral_goods_img);
        View view = helper.getView(R.id.ll_item_integral_goods);
        // Wrap-content on both axes lets the card take the size of its square image and text
        // rather than stretching to fill the grid cell.
        RecyclerView.LayoutParams cParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(cParams);
        img.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));

        ImageLoader.loadCornerImage(context, item.getIntegralMainImg(), img, 5, R.drawable.def_1_1, RoundCornerTransform.CornerType.TOP_LEFT_TOP_RIGHT);
        TextView name = helper.getView(R.id.tv_item_integral_goods_name);
        TextView num = helper.getView(R.id.tv_item_integral_goods_num);

        name.setText(item.getIntegralGoodsName());
        num.setText("" + item.getExchangeIntegralNum());

        ViewUtils.setNumberFont(context, num);
    }
}
