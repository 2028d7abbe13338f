/*
 * Handles the server's reply to the login-code request. It hides the loading dialog and checks the
 * reply. Only if the reply is accepted does it tell the user, lock the get-code view and signal
 * the screen's handler with message 1.
 */
package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.main.widget.LoadingHelper;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The login code is on its way: "获取验证码" counts down and can't be tapped until it ends.
 */
public class SendSmsSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final LoginActivity activity;

    public SendSmsSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LoadingHelper.getInstance().dismiss();
        try {
            // The parsed map is unused; the call only checks the reply. Any exception it throws
            // ends the method here: its message is shown and the get-code view stays clickable.
            ApiClient.readMap(data);
        } catch (Exception e) {
            ViewUtils.showToast(activity, e.getMessage());
            return;
        }
        ViewUtils.showToast(activity, "验证码已发送");
        activity.getCodeView.setClickable(false);
        activity.handler.sendEmptyMessage(1);
    }
}
