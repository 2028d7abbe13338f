package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralTaskActivity;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The user's info arrived: it is kept as "user_info" and the usable and this year's points show.
 */
public class IntegralTaskUserSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralTaskActivity activity;

    public IntegralTaskUserSuccessCallback(IntegralTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            ViewUtils.saveString(activity, "user_info", ApiClient.readMap(body).toString());
        } catch (IOException e) {
            IntegralTaskUserErrorCallback.INSTANCE.onError(e);
            return;
        }
        activity.showUserIntegral();
    }
}
