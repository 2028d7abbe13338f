/*
 * Check-box handler for a cart row that passes the row's layout position to the adapter's
 * listener.
 */
package shared.app.core.adapter;

import android.view.View;

import com.braberel.njk.adapter.GoodsCarAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The line's check box: the cart screen's listener gets the line.
 */
public class CarCheckClickListener implements View.OnClickListener {
    public final GoodsCarAdapter adapter;
    public final BaseViewHolder helper;

    public CarCheckClickListener(GoodsCarAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The raw layout position is passed; no header count is subtracted here.
        adapter.listener.onClick(helper.getLayoutPosition());
    }
}
