/*
 * Binds the goods lines of an order confirmation screen. Each GoodsOrderBean supplies an image, a
 * name with its SKU in brackets, remarks, a styled price and a buy count. The price is built as
 * spannable text so the whole-number part stands out from the decimals.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsOrderBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * 订单确认商品列表
 */

public class ConfirmOrderGoodsAdapter extends BaseQuickAdapter {
    public Context context;

    public ConfirmOrderGoodsAdapter(Context context, List<GoodsOrderBean> beans) {
        super(R.layout.item_confirm_order_goods, beans);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final GoodsOrderBean bean = (GoodsOrderBean) item;
        ImageView goodsImg = helper.getView(R.id.iv_confirm_order_goods_img);     //商品图片
        TextView goodsName = helper.getView(R.id.iv_confirm_order_goods_name);       //商品名称
        TextView goodsRemark = helper.getView(R.id.iv_confirm_order_goods_remark);//商品备注
        TextView goodsPrice = helper.getView(R.id.iv_confirm_order_goods_price);    //商品价格
        ViewUtils.setNumberFont(context, goodsPrice);
        TextView goodsNum = helper.getView(R.id.iv_confirm_order_goods_num);     //商品数量
        ViewUtils.setNumberFont(context, goodsNum);

        ImageLoader.loadRoundImage(context, bean.getImgUrl(), goodsImg, 5, R.drawable.def_1_1);
        // String concatenation writes a null goods name or SKU name as the word null.
        goodsName.setText(bean.getGoodsName() + "(" + bean.getSkuName() + ")");
        goodsRemark.setText(bean.getGoodsRemarks());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("¥");
        SpannableString span;
        // The price becomes text through string concatenation and is then split at the dot. Only
        // the part before the first dot gets the 18sp size and bold spans. For example, 12.5 gives
        // "12.5" and splits into ["12","5"], so "12" is large and bold while ".5" keeps the view's
        // size.
        String s = "" + bean.getSkuPrice();
        List<String> rmbList = Arrays.asList(s.split("\\."));
        span = new SpannableString(s);
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 18));
        span.setSpan(ab, 0, rmbList.get(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan style = new StyleSpan(android.graphics.Typeface.BOLD);
        span.setSpan(style, 0, rmbList.get(0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans were set on the number alone before it is appended, so the leading ¥ sign is
        // never enlarged or bolded.
        builder.append(span);
        goodsPrice.setText(builder);

        // The buy count is shown as x followed by the number, for example x2.
        goodsNum.setText("x" + bean.getBuyNum());
    }
}
