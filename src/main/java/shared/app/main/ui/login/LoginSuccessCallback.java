package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.app.main.widget.LoadingHelper;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * A login the server took: its token is saved and the main screen opens; a refusal shows the
 * server's message.
 */
public class LoginSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        LoadingHelper.getInstance().dismiss();
        try {
            activity.saveTokenAndFinish(ApiClient.readMap(data).get("token").getAsString());
        } catch (Exception e) {
            ViewUtils.showToast(activity, e.getMessage());
        }
    }
}
