package app.main.core;

import com.braberel.njk.MainActivity;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Keeps the signed-in user's info as "user_info" JSON for the screens that show it before their own
 * request returns.
 */
public class UserInfoCallback implements ApiCallback.OnSuccess<String> {
    public final MainActivity activity;

    public UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        try {
            ViewUtils.saveString(activity, "user_info", ApiClient.readMap(data).toString());
        } catch (Exception e) {
            new UserErrorHandler().onError(e);
        }
    }
}
