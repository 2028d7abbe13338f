package app.common.core.ui.my;

import com.braberel.njk.activity.my.MySelfInfoActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The profile could not be loaded: the error state (with its retry) and the reason.
 */
public class UserInfoErrorCallback implements ApiCallback.OnError {
    public final MySelfInfoActivity activity;

    public UserInfoErrorCallback(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
