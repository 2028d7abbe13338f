/*
 * Binds the goods entries of a bill to item_bill_detail_goods rows: a rounded image with the
 * def_1_1 placeholder, the goods name and its remarks.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsOrderBean;

import shared.njk.app.image.ImageLoader;

import java.util.List;

public class BillDetailGoodsAdapter extends BaseQuickAdapter {

    public Context context;
    public List<GoodsOrderBean> goods;

    public BillDetailGoodsAdapter(Context context, List<GoodsOrderBean> goods) {
        super(R.layout.item_bill_detail_goods, goods);
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        GoodsOrderBean goodsOrderBean = (GoodsOrderBean) item;
        ImageView ivBillDetailGoodsImg=helper.getView(R.id.iv_bill_detail_goods_img);
        TextView tvBillDetailGoodsName=helper.getView(R.id.tv_bill_detail_goods_name);
        TextView tvBillDetailGoodsRemark=helper.getView(R.id.tv_bill_detail_goods_remark);
        // Every row passes corner radius 5 and the def_1_1 placeholder to the shared ImageLoader,
        // whatever the URL is.
        ImageLoader.loadRoundImage(context,goodsOrderBean.getImgUrl(),ivBillDetailGoodsImg,5,R.drawable.def_1_1);
        tvBillDetailGoodsName.setText(goodsOrderBean.getGoodsName());
        tvBillDetailGoodsRemark.setText(goodsOrderBean.getGoodsRemarks());
    }

    @Override
    public int getItemCount() {
        // Header and footer layouts are added to the goods count, matching the rows the base
        // adapter lays out.
        return goods.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }
}
