/*
 * Shows each SKU in the item_goods_buy row: its name, a ¥-prefixed price, the currently chosen
 * quantity and a nested non-scrolling list of its activities. Taps on minus, number and plus go to
 * the Sku*ClickListener classes, each built with this adapter and the row's holder, so the public
 * skuList and listener fields can be reached through the adapter. getItemCount reads skuList
 * alone, so header or footer views are not counted.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsSkuBean;
import com.braberel.njk.view.NoScrollListView;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.adapter.SkuActiveAdapter;
import shared.app.core.adapter.SkuAddClickListener;
import shared.app.core.adapter.SkuMinusClickListener;
import shared.app.core.adapter.SkuNumClickListener;
import shared.app.core.listener.GoodsSkuListener;
import g.n.a.h0.GoodsBuyHost;

import java.util.List;

public class GoodsBuyAdapter extends BaseQuickAdapter {
    public Context context;
    public List<GoodsSkuBean> skuList ;
    /**
     * Public, so code holding this adapter, such as the click listeners built in convert, can
     * reach it.
     */
    public GoodsSkuListener listener;

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    public GoodsBuyAdapter(GoodsBuyHost host, Context context, List<GoodsSkuBean> skuList, GoodsSkuListener listener) {
        super(R.layout.item_goods_buy, skuList);
        this.context = context;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GoodsSkuBean sku= (GoodsSkuBean) item;
        TextView skuName = helper.getView(R.id.tv_goods_buy_sku_name);
        TextView skuPrice = helper.getView(R.id.tv_goods_buy_sku_price);
        ImageView minus = helper.getView(R.id.iv_goods_buy_sku_minus);
        TextView num = helper.getView(R.id.tv_goods_buy_sku_num);
        // Concatenating with an empty string turns the count into text; passing a bare int to
        // setText would be taken as a string resource id.
        num.setText(""+sku.getCurrectNum());
        ImageView add = helper.getView(R.id.iv_goods_buy_sku_add);

        NoScrollListView activeList = helper.getView(R.id.ll_goods_buy_sku_active);
        // A new activity adapter is built on every bind, so a recycled row never shows the
        // previous SKU's activities.
        SkuActiveAdapter adapter = new SkuActiveAdapter(context, sku.getActiveList());
        activeList.setAdapter(adapter);
        skuName.setText(sku.getSkuName());
        skuPrice.setText("¥"+sku.getPrice());
        ViewUtils.setNumberFont(context,skuPrice);
        ViewUtils.setNumberFont(context,num);
        // Listeners are attached again on each bind so they act on the holder that now shows this
        // SKU.
        minus.setOnClickListener(new SkuMinusClickListener(this,helper));
        num.setOnClickListener(new SkuNumClickListener(this,helper));
        add.setOnClickListener(new SkuAddClickListener(this,helper));
    }


}
