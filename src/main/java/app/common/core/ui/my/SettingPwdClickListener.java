/*
 * Click handler for a settings row that starts the password change screen from the settings
 * activity it holds.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.login.ModifyPwdActivity;
import com.braberel.njk.activity.my.SettingActivity;

/**
 * Settings row: opens the password change.
 */
public class SettingPwdClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPwdClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Plain start with no extras or result request, so settings keeps no state about whether
        // the password changed.
        activity.startActivity(new Intent(activity, ModifyPwdActivity.class));
    }
}
