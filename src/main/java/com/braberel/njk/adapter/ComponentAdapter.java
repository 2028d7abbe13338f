/*
 * Shows a two-column table of components and their content, one ComponentBean per row. Position 0
 * works as the table's header row: it gets a grey background and no divider line, and every other
 * row is white.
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
import com.braberel.njk.bean.ComponentBean;

import java.util.List;

/**
 * 成分列表
 */
public class ComponentAdapter extends BaseQuickAdapter {
    public List<ComponentBean> components;

    public ComponentAdapter(Context context, List<ComponentBean> components) {
        super(R.layout.item_component, components);
        this.components = components;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final ComponentBean bean = (ComponentBean) item;
        LinearLayout bg = helper.getView(R.id.ll_component_bg);
        TextView componentName = helper.getView(R.id.tv_component_component);
        TextView componentData = helper.getView(R.id.tv_component_component_content);
        View line = helper.getView(R.id.v_component_line);

        componentName.setText(bean.getComponent());
        componentData.setText(bean.getContent());

        bg.setBackgroundColor(helper.getLayoutPosition() == 0 ? Color.parseColor("#F5F5F5") : Color.WHITE);
        // The divider is hidden on the first row and on the last row (size minus one). With three
        // rows only the middle row shows a line, and with a single row the only row has none.
        line.setVisibility(helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == components.size() - 1 ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // Only the component list is counted; header and footer views are not.
        return components.size();
    }
}
