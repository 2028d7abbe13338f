package app.common.core.ui.handler;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.AddHarvestAddressActivity;
import com.braberel.njk.activity.my.HarvestAddressActivity;

/**
 * 新建收货地址: opens the empty address form (request 10); in picker mode the saved address is used
 * at once.
 */
public class AddNewAddressClickListener implements View.OnClickListener {
    public final HarvestAddressActivity activity;

    public AddNewAddressClickListener(HarvestAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, AddHarvestAddressActivity.class)
                .putExtra("needAddress", activity.needAddress), 10);
    }
}
