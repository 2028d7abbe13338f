package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralRecordActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading 积分明细 failed: stops the refresh, steps back from the page that did not come, shows the
 * error state while nothing is on screen, and tells why.
 */
public class IntegralRecordErrorCallback implements ApiCallback.OnError {
    public final IntegralRecordActivity activity;

    public IntegralRecordErrorCallback(IntegralRecordActivity activity) {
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
