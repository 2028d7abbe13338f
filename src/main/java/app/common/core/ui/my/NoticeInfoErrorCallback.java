package app.common.core.ui.my;

import com.braberel.njk.activity.my.SystemMessageDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The notice could not be loaded: the error state (with its retry) and the reason.
 */
public class NoticeInfoErrorCallback implements ApiCallback.OnError {
    public final SystemMessageDetailActivity activity;

    public NoticeInfoErrorCallback(SystemMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
