/*
 * Settings row that starts the delivery-address screen.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.HarvestAddressActivity;
import com.braberel.njk.activity.my.SettingActivity;

/**
 * Settings row: opens the delivery addresses.
 */
public class SettingAddressClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingAddressClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HarvestAddressActivity.class));
    }
}
