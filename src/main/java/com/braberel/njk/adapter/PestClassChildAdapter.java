/*
 * Renders child category names as chips in the nested grid of a parent class row. Each chip's look
 * follows the bean's isSelector flag, and taps go to a ChildSelectListener that receives this
 * adapter, the tapped view and its holder. parentPosition records which parent row this grid
 * belongs to.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PestChildClassBean;

import common.support.util.helper.GlideUtils;
import common.app.base.adapter.ChildSelectListener;
import common.app.base.listener.PestClickListener;

import java.util.List;

public class PestClassChildAdapter extends BaseQuickAdapter {
    public Context context;
    public PestClickListener listener;
    /**
     * Layout position of the owning parent row, as passed in by the parent adapter.
     */
    public int parentPosition;
    public List<PestChildClassBean> childList;

    public PestClassChildAdapter(Context context, List<PestChildClassBean> childList, PestClickListener listener, int parentPosition) {
        super(R.layout.item_pest_class_child, childList);
        this.context = context;
        this.childList = childList;
        this.listener = listener;
        this.parentPosition = parentPosition;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be PestChildClassBean for this cast to succeed.
        PestChildClassBean pestChildClassBean = (PestChildClassBean) item;
        TextView tv_pest_class_child_name = helper.getView(R.id.tv_pest_class_child_name);
        // A new listener is attached on every bind so it always holds the holder now showing this
        // chip.
        tv_pest_class_child_name.setOnClickListener(new ChildSelectListener(this, tv_pest_class_child_name, helper));

        tv_pest_class_child_name.setText(pestChildClassBean.getNodeName());
        // Both branches set text color and background, so a recycled chip never keeps the selected
        // look from an earlier item.
        if (pestChildClassBean.isSelector()){
            GlideUtils.setTextColorRes(context, R.color.base_color, tv_pest_class_child_name);
            tv_pest_class_child_name.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_base_e9fffa_5_1));
        }else {
            // Unselected chips use a fixed gray text color and the bbb outline drawable.
            tv_pest_class_child_name.setTextColor(Color.parseColor("#666666"));
            tv_pest_class_child_name.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_bbb_5_1));
        }
    }

    @Override
    public int getItemCount() {
        // The count is the child list alone; this adapter adds no header or footer views.
        return childList.size();
    }
}
