package app.main.core;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.GuideActivity;
import com.braberel.njk.MainActivity;
import com.braberel.njk.activity.login.LoginActivity;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * "跳过" on the guide: leaves it for the next screen, the login screen while no access_token is
 * saved, else the main screen.
 */
public class SkipListener implements View.OnClickListener {
    public final GuideActivity activity;

    public SkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(ViewUtils.getSavedString(activity, "access_token", ""))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            MainActivity.start(activity);
        }
        activity.finish();
    }
}
