package app.common.core.ui.my;

import com.braberel.njk.activity.my.MySelfInfoActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The profile was not saved: the reason; the form stays as typed.
 */
public class UserInfoUpdateErrorCallback implements ApiCallback.OnError {
    public final MySelfInfoActivity activity;

    public UserInfoUpdateErrorCallback(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
