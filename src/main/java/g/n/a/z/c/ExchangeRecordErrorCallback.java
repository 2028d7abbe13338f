package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralExchangeRecordActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading 兑换记录 failed: stops the refresh, steps back from the page that did not come, shows the
 * error state while nothing is on screen, and tells why.
 */
public class ExchangeRecordErrorCallback implements ApiCallback.OnError {
    public final IntegralExchangeRecordActivity activity;

    public ExchangeRecordErrorCallback(IntegralExchangeRecordActivity activity) {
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
