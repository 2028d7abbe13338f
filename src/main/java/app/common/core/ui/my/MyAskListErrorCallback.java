package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyAskListActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading 我的提问 failed: stops the refresh, steps back from a page that did not come, shows the
 * error state when nothing is on screen yet, and tells why.
 */
public class MyAskListErrorCallback implements ApiCallback.OnError {
    public final MyAskListActivity activity;

    public MyAskListErrorCallback(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        if (activity.items.isEmpty()) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
