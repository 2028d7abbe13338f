/*
 * Settings row that starts the feedback form.
 */
package app.common.core.ui.my;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.FeedbackActivity;
import com.braberel.njk.activity.my.SettingActivity;

/**
 * Settings row: opens the feedback form.
 */
public class SettingFeedbackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingFeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
