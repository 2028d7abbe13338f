/*
 * Shows goods on the sign-in view as item_integral_sign_goods cards with a rounded image, name and
 * points cost. The card at the last list position also shows a "more" entry and uses a different
 * background drawable; all other cards hide the entry. A tap on that entry goes to a
 * SignGoodsMoreClickListener that is given this adapter.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.IntegralGoodsBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;
import shared.njk.app.listener.SignGoodsMoreClickListener;

import java.util.List;

public class IntegralSignGoodsAdapter extends BaseQuickAdapter<IntegralGoodsBean, BaseViewHolder> {

    public Context context;
    public List<IntegralGoodsBean> goods;

    public IntegralSignGoodsAdapter(Context context, List<IntegralGoodsBean> goods) {
        super(R.layout.item_integral_sign_goods, goods);
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // Only goods are counted; header and footer rows from the base adapter are not included.
        return goods.size();
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralGoodsBean item) {
        ImageView img = helper.getView(R.id.iv_integral_goods_sign_img);
        ImageLoader.loadRoundImage(context, item.getIntegralMainImg(), img, 5, R.drawable.def_1_1);

        TextView name = helper.getView(R.id.iv_integral_goods_sign_name);
        name.setText(item.getIntegralGoodsName());

        TextView num = helper.getView(R.id.iv_integral_goods_sign_num);
        num.setText("" + item.getExchangeIntegralNum());
        ViewUtils.setNumberFont(context, num);


        LinearLayout llMore = helper.getView(R.id.ll_integral_goods_sign_more);
        LinearLayout llIntegralSign = helper.getView(R.id.ll_integral_sign);
        // Example with 4 goods: positions 0 to 2 hide the more entry and use shape_white_10, while
        // position 3 shows it on shape_white_10_0_10_0.
        if (helper.getLayoutPosition() == goods.size() - 1) {
            llMore.setVisibility(View.VISIBLE);
            llIntegralSign.setBackground(context.getResources().getDrawable(R.drawable.shape_white_10_0_10_0));
        } else {
            llMore.setVisibility(View.GONE);
            llIntegralSign.setBackground(context.getResources().getDrawable(R.drawable.shape_white_10));
        }
        // The listener is set on every bind, including rows where the entry is GONE and cannot be
        // tapped.
        llMore.setOnClickListener(new SignGoodsMoreClickListener(this));
    }
}
