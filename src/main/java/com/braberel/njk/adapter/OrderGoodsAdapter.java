/*
 * Binds each GoodsOrderBean of an order to one item_order_goods row: a rounded product image,
 * "name(sku)", the remarks, a styled price and the bought quantity. The price is a "¥" prefix
 * followed by the price text, and the part of that text before its first dot is drawn larger and
 * bold.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsOrderBean;

import common.support.util.helper.GlideUtils;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

/**
 * <p>描述：订单商品列表</p>
 */
public class OrderGoodsAdapter extends BaseQuickAdapter {

    /**
     * Context for image loading, sp-to-px conversion and the number font; set once in the
     * constructor.
     */
    public Context context;

    public OrderGoodsAdapter(Context context, List<GoodsOrderBean> goodsCarBeen) {
        super(R.layout.item_order_goods, goodsCarBeen);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw, so every item in the list must be a GoodsOrderBean or this cast
        // throws.
        GoodsOrderBean goods = (GoodsOrderBean) item;
        ImageView iv_confirm_order_goods_img = helper.getView(R.id.iv_confirm_order_goods_img);
        TextView iv_confirm_order_goods_name = helper.getView(R.id.iv_confirm_order_goods_name);
        TextView iv_confirm_order_goods_remark = helper.getView(R.id.iv_confirm_order_goods_remark);
        TextView iv_confirm_order_goods_price = helper.getView(R.id.iv_confirm_order_goods_price);
        TextView iv_confirm_order_goods_num = helper.getView(R.id.iv_confirm_order_goods_num);
        ImageLoader.loadRoundImage(context, goods.getImgUrl(), iv_confirm_order_goods_img, 5, R.drawable.def_1_1);
        iv_confirm_order_goods_name.setText(goods.getGoodsName() + "(" + goods.getSkuName() + ")");
        iv_confirm_order_goods_remark.setText(goods.getGoodsRemarks());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("¥");
        // The span offsets below depend on how getSkuPrice prints when appended to this builder.
        String s = GlideUtils.newStringBuilder("").append(goods.getSkuPrice()).toString();
        SpannableString sp = new SpannableString(s);
        // Example: for the text 12.5, split[0] is "12", so characters 0 to 2 get 18sp and bold
        // while ".5" keeps the view's size; text with no dot is enlarged whole.
        String[] split = s.split("\\.");
        sp.setSpan(new AbsoluteSizeSpan(ViewUtils.sp2px(context, 18f)), 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, split[0].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 粗体
        // The spans were set on sp before appending, so their offsets count from the price text,
        // not from the leading "¥".
        builder.append(sp);
        iv_confirm_order_goods_price.setText(builder);
        ViewUtils.setNumberFont(context, iv_confirm_order_goods_price);
        // Prefixing "x" turns the count into text, e.g. 3 shows as x3.
        iv_confirm_order_goods_num.setText("x" + goods.getBuyNum());
        ViewUtils.setNumberFont(context, iv_confirm_order_goods_num);
    }
}
