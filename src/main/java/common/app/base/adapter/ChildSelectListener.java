package common.app.base.adapter;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.adapter.PestClassChildAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a crop cell goes to the grid's PestClickListener with the cell's group and place.
 */
public class ChildSelectListener implements View.OnClickListener {
    public final PestClassChildAdapter adapter;
    public final BaseViewHolder helper;

    public ChildSelectListener(PestClassChildAdapter adapter, TextView textView, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onClick(adapter.parentPosition, helper.getLayoutPosition());
    }
}
