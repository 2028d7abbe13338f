/*
 * Lists customer-contact names as plain strings, one per row, with a divider under every row
 * except the last.
 */
package com.braberel.njk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.njk.R;

import java.util.List;

/**
 * 联系客服
 */
public class ContactCustomerAdapter extends BaseQuickAdapter {
    public List<String> contactNames;

    public ContactCustomerAdapter(List names) {
        super(R.layout.item_contact_customer, names);
        this.contactNames = names;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        final String name = (String) item;
        TextView contactName = helper.getView(R.id.rv_contact_customer_name);
        View line = helper.getView(R.id.v_contact_customer);
        contactName.setText(name);
        // The last row is found by comparing the layout position with the list size minus one.
        // With a single name, row 0 has no divider.
        line.setVisibility(helper.getLayoutPosition() == contactNames.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return contactNames.size();
    }
}
