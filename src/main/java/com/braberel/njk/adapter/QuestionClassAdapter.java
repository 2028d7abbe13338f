/*
 * Shows question categories as rows, each with an optional title and a five-column grid of child
 * nodes drawn by PestClassChildAdapter. It reuses the pest class layout, passes the shared click
 * listener and the row's layout position to each child adapter, and hides the title when a
 * category has no name.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PestClassBean;

import common.app.base.listener.PestClickListener;

import java.util.List;

public class QuestionClassAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * Not used here directly; every child adapter receives it.
     */
    public PestClickListener listener;
    public List<PestClassBean> classList;

    public QuestionClassAdapter(Context context, List<PestClassBean> classList, PestClickListener listener) {
        super(R.layout.item_pest_class, classList);
        this.context = context;
        this.classList = classList;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PestClassBean pestClassBean = (PestClassBean) item;
        TextView tv_pest_class_name = helper.getView(R.id.tv_pest_class_name);
        // GONE removes the empty title's space; both branches are set so recycled rows get their
        // title back.
        tv_pest_class_name.setVisibility(TextUtils.isEmpty(pestClassBean.getNodeName()) ? View.GONE : View.VISIBLE);
        tv_pest_class_name.setText(pestClassBean.getNodeName());

        RecyclerView rv_pest_class_child = helper.getView(R.id.rv_pest_class_child);
        // Each bind sets a new five-column layout manager and a new child adapter for this row's
        // children.
        rv_pest_class_child.setLayoutManager(new GridLayoutManager(context, 5));
        // The position is captured at bind time and becomes the child adapter's parentPosition.
        PestClassChildAdapter pestClassChildAdapter = new PestClassChildAdapter(context, pestClassBean.getChildrenList(), listener, helper.getLayoutPosition());
        rv_pest_class_child.setAdapter(pestClassChildAdapter);
    }

    @Override
    public int getItemCount() {
        // Only the categories are counted, with no header or footer views, e.g. 2 categories give
        // 2 rows.
        return classList.size();
    }
}
