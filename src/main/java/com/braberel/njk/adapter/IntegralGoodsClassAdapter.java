/*
 * Lists goods grouped by category. Each row shows the category name and a nested two-column grid
 * whose IntegralGoodsAdapter is built from that group's goods, with cards sized by goodsSize. A
 * click on a goods card goes to a ClassItemClickListener, which receives this outer adapter and
 * the group bean.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.IntegralGoodsBean;
import com.braberel.njk.bean.IntegralGoodsListBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.listener.ClassItemClickListener;
import g.n.a.j0.GridSpacingDecoration;

import java.util.List;

public class IntegralGoodsClassAdapter extends BaseQuickAdapter<IntegralGoodsListBean, BaseViewHolder> {

    public Context context;
    public List<IntegralGoodsListBean> classList;

    public int goodsSize;

    public IntegralGoodsClassAdapter(Context context, List<IntegralGoodsListBean> classList, int goodsSize) {
        super(R.layout.item_integral_goods_class, classList);
        this.context = context;
        this.classList = classList;
        this.goodsSize = goodsSize;
    }

    @Override
    public int getItemCount() {
        // Group rows plus header and footer rows.
        return classList.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralGoodsListBean item) {
        // The row is marked non-recyclable, so its holder, with the nested grid and the decoration
        // attached below, is not reused for another group.
        helper.setIsRecyclable(false);
        TextView type = helper.getView(R.id.tv_integral_goods_class);
        type.setText(item.getIntegralTypeName());

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) type.getLayoutParams();
        // Layout position 0 gets no top margin above its category title; every later row gets 20
        // dp.
        lp.topMargin = helper.getLayoutPosition() == 0 ? 0 : ViewUtils.dp2px(context, 20);

        RecyclerView rv = helper.getView(R.id.rv_integral_goods);
        BaseQuickAdapter<IntegralGoodsBean, BaseViewHolder> adapter = new IntegralGoodsAdapter(context, item.getIntegralGoodsVOList(), goodsSize);
        adapter.setOnItemClickListener(new ClassItemClickListener(this, item));
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        // The spacing decoration is built from 10 dp and the column count 2, matching the
        // two-column layout manager set just above.
        rv.addItemDecoration(new GridSpacingDecoration(ViewUtils.dp2px(context, 10), 2));
        rv.setAdapter(adapter);
    }
}
