/*
 * Settings row that starts the profile screen.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.MySelfInfoActivity;
import com.braberel.njk.activity.my.SettingActivity;

/**
 * Settings row: opens the profile.
 */
public class SettingInfoClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingInfoClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MySelfInfoActivity.class));
    }
}
