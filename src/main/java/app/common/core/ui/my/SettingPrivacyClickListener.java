package app.common.core.ui.my;

import android.view.View;

import com.braberel.njk.activity.my.SettingActivity;
import com.braberel.njk.activity.webview.WebViewActivity;

/**
 * Settings row: opens the privacy policy page, the one the login screen links to.
 */
public class SettingPrivacyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPrivacyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.start(activity, "隐私政策", "https://app.farmapp.example/profile/html/share_h5/agreement.html?code=YSZC");
    }
}
