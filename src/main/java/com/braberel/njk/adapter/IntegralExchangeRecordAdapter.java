/*
 * Shows points exchange records as item_integral_exchange_record rows. Each row takes the goods
 * image, name, creation time, total points and quantity from one IntegralExchangeRecordBean, and
 * switches the three numeric fields to the number font. The list passed in is kept in records and
 * drives the item count below.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.IntegralExchangeRecordBean;

import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

import java.util.List;

public class IntegralExchangeRecordAdapter extends BaseQuickAdapter<IntegralExchangeRecordBean, BaseViewHolder> {

    public Context context;
    public List<IntegralExchangeRecordBean> records;

    public IntegralExchangeRecordAdapter(Context context, List<IntegralExchangeRecordBean> records) {
        super(R.layout.item_integral_exchange_record, records);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // Data rows plus header and footer rows; for example, 3 records with 1 header and no
        // footer give 4.
        return records.size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralExchangeRecordBean item) {
        ImageView img = helper.getView(R.id.iv_integral_exchange_record_img);
        TextView name = helper.getView(R.id.tv_integral_exchange_record_name);
        TextView time = helper.getView(R.id.tv_integral_exchange_record_time);
        TextView integral = helper.getView(R.id.tv_integral_exchange_record_integral);
        TextView num = helper.getView(R.id.tv_integral_exchange_record_num);

        ImageLoader.loadRoundImage(context, item.getIntegralGoodsMainImg(), img, 5, R.drawable.def_1_1);
        name.setText(item.getIntegralGoodsName());
        time.setText(item.getCreateTime());
        // String concatenation turns the total into text for setText; the quantity gets an x
        // prefix, so 2 shows as x2.
        integral.setText("" + item.getIntegralTotal());
        num.setText("x" + item.getIntegralGoodsNum());

        ViewUtils.setNumberFont(context, time);
        ViewUtils.setNumberFont(context, integral);
        ViewUtils.setNumberFont(context, num);
    }
}
