/*
 * Edit-button handler for an address row that reports the row's data index to the listener held by
 * the adapter.
 */
package shared.app.core.adapter;

import android.view.View;

import com.braberel.njk.adapter.HarvestAddressAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row's edit button: hands the row's address index to the adapter's listener.
 */
public class AddressEditClickListener implements View.OnClickListener {
    public final HarvestAddressAdapter adapter;
    public final BaseViewHolder helper;

    public AddressEditClickListener(HarvestAddressAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // The layout position counts header views, so the header count is subtracted. With one
        // header, the row at layout position 3 reports index 2.
        adapter.listener.onClick(helper.getLayoutPosition() - adapter.getHeaderLayoutCount());
    }
}
