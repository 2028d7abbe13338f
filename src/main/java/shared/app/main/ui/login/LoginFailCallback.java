package shared.app.main.ui.login;

import com.braberel.njk.activity.login.LoginActivity;

import g.n.a.g0.ApiCallback;
import shared.app.main.widget.LoadingHelper;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * A login screen request that got no answer: the loading dialog goes and the user is told.
 */
public class LoginFailCallback implements ApiCallback.OnError {
    public final LoginActivity activity;

    public LoginFailCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        LoadingHelper.getInstance().dismiss();
        ViewUtils.showToast(activity, "网络异常，请稍后重试");
    }
}
