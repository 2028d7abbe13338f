/*
 * Passes an exchange-records page to PageAnswer.fill, asking it to replace the list when pageNum
 * is 1. It then switches the load helper between the empty and content states.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralExchangeRecordActivity;
import com.braberel.njk.bean.IntegralExchangeRecordBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.PageAnswer;

/**
 * A page of 兑换记录 arrived: fills the list (page 1 replaces it), or shows the empty state.
 */
public class ExchangeRecordSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralExchangeRecordActivity activity;

    public ExchangeRecordSuccessCallback(IntegralExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // A read failure goes through ExchangeRecordErrorCallback, so pageNum is stepped back
            // and both refresh and load-more stop.
            PageAnswer.fill(body, IntegralExchangeRecordBean.class, activity.pageNum == 1, activity.records, activity.adapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            new ExchangeRecordErrorCallback(activity).onError(e);
            return;
        }
        // Checked after the fill: page 1 with zero rows shows the empty state.
        if (activity.records.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
