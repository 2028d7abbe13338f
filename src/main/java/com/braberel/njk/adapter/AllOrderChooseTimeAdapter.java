/*
 * Renders selectable time options, each showing its tip text. Each option is styled as selected or
 * unselected from the bean's check flag. The adapter only reads that flag, so changing the
 * highlight means changing the bean and rebinding.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.AllOrderChooseTimeBean;

import java.util.List;

public class AllOrderChooseTimeAdapter extends BaseQuickAdapter{
    public Context context;

    public AllOrderChooseTimeAdapter(List<AllOrderChooseTimeBean> data, Context context) {
        super(R.layout.item_all_order_choose_time, data);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object item) {
        AllOrderChooseTimeBean allOrderChooseTimeBean = (AllOrderChooseTimeBean) item;
        TextView tvAllOrderChooseTime = helper.getView(R.id.tv_all_order_choose_time);
        tvAllOrderChooseTime.setText(allOrderChooseTimeBean.getTip());
        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous option's styling.
        if (allOrderChooseTimeBean.isCheck()){
            tvAllOrderChooseTime.setTextColor(context.getResources().getColor(R.color.base_color));
            tvAllOrderChooseTime.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_choose_time_90_1));
        }else {
            tvAllOrderChooseTime.setTextColor(context.getResources().getColor(R.color.textColor));
            tvAllOrderChooseTime.setBackground(context.getResources().getDrawable(R.drawable.shape_background_90));
        }
    }

}
