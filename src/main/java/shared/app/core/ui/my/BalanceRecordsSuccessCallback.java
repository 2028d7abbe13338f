package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceDetailListActivity;
import com.braberel.njk.bean.BalanceRecordBean;

import java.io.IOException;

import app.common.core.ui.my.PageAnswer;
import g.n.a.g0.ApiCallback;

/**
 * A page of 余额明细 arrived: fills the list (page 1 replaces it) and shows it, or the empty state
 * when there is nothing.
 */
public class BalanceRecordsSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final BalanceDetailListActivity activity;

    public BalanceRecordsSuccessCallback(BalanceDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            PageAnswer.fill(body, BalanceRecordBean.class, activity.pageNum == 1, activity.records, activity.adapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            new BalanceRecordsErrorCallback(activity).onError(e);
            return;
        }
        if (activity.records.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
