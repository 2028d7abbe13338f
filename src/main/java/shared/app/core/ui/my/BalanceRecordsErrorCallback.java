package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceDetailListActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading 余额明细 failed: stops the refresh, steps back from a page that did not come, shows the
 * error state when nothing is on screen yet, and tells why.
 */
public class BalanceRecordsErrorCallback implements ApiCallback.OnError {
    public final BalanceDetailListActivity activity;

    public BalanceRecordsErrorCallback(BalanceDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        if (activity.records.isEmpty()) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
