/*
 * Opens the in-app web view titled 用户协议. It loads the shared agreement page with this document's
 * code query parameter.
 */
package shared.app.main.ui.login;

import android.view.View;

import com.braberel.njk.activity.login.RegisterActivity;
import com.braberel.njk.activity.webview.WebViewActivity;

public class RegisterUserAgreementListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterUserAgreementListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the code parameter differs from the privacy link.
        WebViewActivity.start(activity, "用户协议", "https://app.farmapp.example/profile/html/share_h5/agreement.html?code=YHXY");
    }
}
