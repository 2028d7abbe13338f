/*
 * Shows a dosage table with one DosageBean per row and four columns: crop and place, prevention
 * target, dosage and application method. Row 0 is drawn as a grey header row. The divider is
 * hidden on the first and last rows, as in the component table.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.DosageBean;

import java.util.List;

/**
 * 用量列表
 */
public class DosageAdapter extends BaseQuickAdapter {
    public List<DosageBean> dosages;

    public DosageAdapter(Context context, List<DosageBean> list) {
        super(R.layout.item_dosage, list);
        this.dosages = list;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final DosageBean bean = (DosageBean) item;
        LinearLayout bg = helper.getView(R.id.ll_dosage_bg);
        TextView cropPlace = helper.getView(R.id.tv_dosage_crop_place);
        TextView prevention = helper.getView(R.id.tv_dosage_dosage_prevention);
        TextView dosage = helper.getView(R.id.tv_dosage_dosage_dosage);
        TextView method = helper.getView(R.id.tv_dosage_dosage_application_method);
        View line = helper.getView(R.id.v_dosage_line);

        cropPlace.setText(bean.getCropPlace());
        prevention.setText(bean.getPrevention());
        dosage.setText(bean.getDosage());
        method.setText(bean.getApplicationMethod());

        bg.setBackgroundColor(helper.getLayoutPosition() == 0 ? Color.parseColor("#F5F5F5") : Color.WHITE);
        // Rows 0 and size minus one hide the divider. With three rows, only row 1 shows a line.
        line.setVisibility(helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == dosages.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Header and footer views are not included in the count.
        return dosages.size();
    }
}
