/*
 * Binds each cart SKU into the item_goods_car row: a check mark driven by selectFlag, a rounded
 * image, the goods name with the SKU name in parentheses, remarks, the current price with its
 * integer part enlarged and bold, a struck-through original price shown only when it differs, and
 * the cart quantity. Taps on minus, number, plus and the check mark go to the Car*ClickListener
 * classes, each given this adapter and the row's holder. It keeps no list field of its own and
 * leaves item counting to the base adapter.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.GoodsSkuBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.app.core.adapter.CarAddClickListener;
import shared.app.core.adapter.CarCheckClickListener;
import shared.app.core.adapter.CarMinusClickListener;
import shared.app.core.adapter.CarNumClickListener;
import shared.app.core.listener.GoodsSkuListener;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class GoodsCarAdapter extends BaseQuickAdapter {
    public Context context;
    public GoodsSkuListener listener;

    public GoodsCarAdapter( Context context, List<GoodsSkuBean> skuList, GoodsSkuListener listener) {
        super(R.layout.item_goods_car, skuList);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GoodsSkuBean sku= (GoodsSkuBean) item;
        // 是否选中
        ImageView isCheck = helper.getView(R.id.iv_goods_car_is_check);
        // Only a flag of exactly 1 counts as selected; any other value shows the unchecked icon.
        if(sku.getSelectFlag()==1){
            isCheck.setImageDrawable(context.getDrawable(R.drawable.check_red));
        }else {
            isCheck.setImageDrawable(context.getDrawable(R.drawable.uncheck));
        }
        //图片
        ImageView pic = helper.getView(R.id.iv_goods_car_pic);
        ImageLoader.loadRoundImage(context,sku.getSkuImg(),pic,5,R.drawable.def_1_1);
        //name
        TextView goodsName = helper.getView(R.id.tv_goods_car_goods_name);
        goodsName.setText(sku.getGoodsName()+"("+sku.getGoodsSkuName()+")");
        TextView isMinus = helper.getView(R.id.tv_goods_car_is_minus);
        // The tag is shown only when the SKU has more than one price entry; one entry or an empty
        // list hides it.
        if(sku.getPriceList().size()>1){
            isMinus.setVisibility(View.VISIBLE);
        }else {
            isMinus.setVisibility(View.GONE);
        }
        //备注
        TextView remark = helper.getView(R.id.tv_goods_car_remark);
        remark.setText(sku.getGoodsRemarks());
        //活动备注
        TextView active = helper.getView(R.id.tv_goods_car_active);
        active.setText(sku.getActiveRemarks());
        //现在价格
        TextView nowPrice = helper.getView(R.id.tv_goods_car_goods_price);
        ViewUtils.setNumberFont(context,nowPrice);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("¥");
        // The price reaches the text through append, so its string form decides the split below.
        StringBuilder priceText=new StringBuilder("");
        priceText.append(sku.getPrice());
        SpannableString content1 = new SpannableString(priceText.toString());
        // Only the part before the first dot gets the large bold style; e.g. a price text of 12.50
        // splits into 12 and 50, so both spans cover indices 0 to 2, while the ¥ (added to the
        // builder, not to content1) and .50 keep the view's own size. With no dot, the whole price
        // is styled.
        String[] priceSplit = priceText.toString().split("\\.");
        //设置绝对大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 18f));
        content1.setSpan(absoluteSizeSpan, 0, priceSplit[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体加粗
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        content1.setSpan(styleSpan, 0, priceSplit[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(content1);
        nowPrice.setText(spannableStringBuilder);
        //减一个
        ImageView minus = helper.getView(R.id.iv_goods_car_sku_minus);
        //购买数量
        TextView num = helper.getView(R.id.tv_goods_car_sku_num);
        //设置数字
        ViewUtils.setNumberFont(context,num);
        // Turned into text so that setText does not read the int as a resource id.
        num.setText(""+sku.getCartBuyNum());
        ImageView add = helper.getView(R.id.iv_goods_car_sku_add);
        TextView skuPrice = helper.getView(R.id.tv_goods_car_sku_price);
        ViewUtils.setNumberFont(context,skuPrice);
        skuPrice.setText(""+sku.getSkuPrice());
        // setFlags replaces the paint's flags with exactly strike-through plus anti-alias.
        skuPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //划线
        if(sku.getSkuPrice().equals(sku.getPrice())){
            skuPrice.setVisibility(View.GONE);
        }else {
            skuPrice.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        minus.setOnClickListener(new CarMinusClickListener(this, helper));
        num.setOnClickListener(new CarNumClickListener(this,helper));
        add.setOnClickListener(new CarAddClickListener(this,helper));
        isCheck.setOnClickListener(new CarCheckClickListener(this,helper));
    }


}
