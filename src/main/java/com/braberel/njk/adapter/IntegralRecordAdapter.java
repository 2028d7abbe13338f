/*
 * Shows the points change history as item_integral_detail rows: the type name, the time in number
 * font, and the signed change amount. A change type of 1 is shown as a gain, with a plus sign in
 * the theme text color. Any other value is shown with a minus sign in a fixed color.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.IntegralRecordBean;

import shared.kit.base.ui.view.util.ViewUtils;

import java.util.List;

public class IntegralRecordAdapter extends BaseQuickAdapter<IntegralRecordBean, BaseViewHolder> {

    public Context context;
    public List<IntegralRecordBean> records;

    public IntegralRecordAdapter(Context context, List<IntegralRecordBean> records) {
        super(R.layout.item_integral_detail, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // Data rows plus header and footer rows.
        return records.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralRecordBean item) {
        TextView type = helper.getView(R.id.tv_integral_type);
        TextView time = helper.getView(R.id.tv_integral_time);
        TextView change = helper.getView(R.id.tv_integral_change);

        type.setText(item.getCommunityTypeName());
        time.setText(item.getCreateTime());
        ViewUtils.setNumberFont(context, time);

        String num = "";
        int color = 0;
        // Example: type 1 with amount 20 gives "+20" in textColor; type 2 with amount 20 gives
        // "-20" in #EF0C00.
        if (1 == item.getChangeType()) {
            num = "+";
            num += item.getChangeNum();
            color = context.getResources().getColor(R.color.textColor);
        } else {
            num = "-";
            num += item.getChangeNum();
            color = Color.parseColor("#EF0C00");
        }
        change.setTextColor(color);
        change.setText(num);
        ViewUtils.setNumberFont(context, change);
    }

}
