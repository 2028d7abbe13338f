package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyCollectListActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading 我的收藏 failed: stops the refresh, steps back from a page that did not come, shows the
 * error state when nothing is on screen yet, and tells why.
 */
public class MyCollectListErrorCallback implements ApiCallback.OnError {
    public final MyCollectListActivity activity;

    public MyCollectListErrorCallback(MyCollectListActivity activity) {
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
