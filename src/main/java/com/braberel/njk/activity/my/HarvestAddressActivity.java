/*
 * Lists the user's shipping addresses in an embedded fragment and optionally lets the caller pick
 * one. The "needAddress" extra switches the fragment into pick mode. A result with request code 10
 * and RESULT_OK is handled in one of two ways. In pick mode the returned addressBean is forwarded
 * to this activity's caller and the screen finishes. Otherwise the fragment's list is reloaded.
 */
package com.braberel.njk.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;
import com.braberel.njk.bean.HarvestAddressBean;
import com.braberel.njk.fragment.HarvestAddressFragment;

import app.common.core.ui.handler.AddNewAddressClickListener;

public class HarvestAddressActivity extends BaseActivity {

    public HarvestAddressFragment addressFragment;
    public TextView addNewButton;
    public LinearLayout addNewLayout;
    public boolean needAddress;
    @Override
    public void initView() {
        topLine.setVisibility(View.GONE);
        topBarView.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        titleView.setText("收货地址");
        needAddress = getIntent().getBooleanExtra("needAddress", false);
        View view = View.inflate(context, R.layout.activity_harvest_address, null);
        contentView.addView(view);
        // The fragment is declared in the inflated layout, so it can only be found after the view
        // has been added to contentView above.
        addressFragment = (HarvestAddressFragment) getSupportFragmentManager().findFragmentById(R.id.f_harvest_address);
        // Must be set here, before any result arrives, so the fragment and onActivityResult agree
        // on the mode.
        addressFragment.pickMode = needAddress;
        addNewButton = findViewById(R.id.tv_harvest_address_new);
        addNewLayout = findViewById(R.id.ll_harvest_address_new);
        addNewButton.setOnClickListener(new AddNewAddressClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (needAddress) {
                // In pick mode a null data leaves the screen open with no result set.
                if (data != null) {
                    // The bean is passed through unchanged under the same "addressBean" key that
                    // this activity read it from.
                    HarvestAddressBean addressBean = (HarvestAddressBean) data.getSerializableExtra("addressBean");
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            } else {
                // Outside pick mode, the list is refreshed so the changed or added address
                // appears.
                addressFragment.reload();
            }
        }
    }
}
