/*
 * Shows a two-level picker: each PestClassBean row has a title and a five-column grid of its child
 * nodes. Every bind builds a fresh PestClassChildAdapter for that row's children and hands it the
 * shared click listener plus the row's layout position, so child taps can be traced back to their
 * parent row.
 */
package com.braberel.njk.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;
import com.braberel.njk.bean.PestClassBean;

import common.app.base.listener.PestClickListener;

import java.util.List;

public class PestClassAdapter extends BaseQuickAdapter {
    public Context context;
    /**
     * Not called here; it is passed to every child adapter created in convert.
     */
    public PestClickListener listener;
    public List<PestClassBean> classList;

    public PestClassAdapter(Context context, List<PestClassBean> classList, PestClickListener listener) {
        super(R.layout.item_pest_class, classList);
        this.context = context;
        this.classList = classList;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PestClassBean pestClassBean = (PestClassBean) item;
        TextView tv_pest_class_name = helper.getView(R.id.tv_pest_class_name);
        tv_pest_class_name.setText(pestClassBean.getNodeName());

        RecyclerView rv_pest_class_child = helper.getView(R.id.rv_pest_class_child);
        // A new five-column GridLayoutManager is set on each bind, so recycled rows never keep
        // another row's layout.
        rv_pest_class_child.setLayoutManager(new GridLayoutManager(context, 5));
        // The layout position is captured at bind time; if rows move without being rebound, the
        // child adapter keeps the old index.
        PestClassChildAdapter pestClassChildAdapter = new PestClassChildAdapter(context, pestClassBean.getChildrenList(), listener, helper.getLayoutPosition());
        rv_pest_class_child.setAdapter(pestClassChildAdapter);
    }

    @Override
    public int getItemCount() {
        // Unlike PestAdapter, header and footer views are not added, e.g. 3 classes give exactly 3
        // rows.
        return classList.size();
    }
}
