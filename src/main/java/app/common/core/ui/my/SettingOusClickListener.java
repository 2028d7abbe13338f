/*
 * Click handler for a settings row that starts the about-us screen, using the settings activity it
 * holds as both the intent's context and its starter.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.AboutUsActivity;
import com.braberel.njk.activity.my.SettingActivity;

/**
 * Settings row: opens about us.
 */
public class SettingOusClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingOusClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
