package app.common.core.ui.handler;

import com.braberel.njk.activity.my.BillDetailListActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading 账单明细 failed: stops the refresh, steps back from a page that did not come, shows the
 * error state when nothing is on screen yet, and tells why.
 */
public class BillDetailErrorCallback implements ApiCallback.OnError {
    public final BillDetailListActivity activity;

    public BillDetailErrorCallback(BillDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        if (activity.dataList.isEmpty()) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
