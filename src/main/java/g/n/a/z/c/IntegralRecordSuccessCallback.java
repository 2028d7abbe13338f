/*
 * Handles a reply for one records page. PageAnswer.fill parses it into the activity's shared
 * records list and adapter, and then the load helper shows the empty state or the content,
 * depending on whether that list holds anything.
 */
package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralRecordActivity;
import com.braberel.njk.bean.IntegralRecordBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import app.common.core.ui.my.PageAnswer;

/**
 * A page of 积分明细 arrived: fills the list (page 1 replaces it), or shows the empty state.
 */
public class IntegralRecordSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final IntegralRecordActivity activity;

    public IntegralRecordSuccessCallback(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // pageNum == 1 is the replace flag: a refresh (page 1) replaces the list, while
            // load-more pages append. The refresh layout and the no-more view are passed along as
            // well.
            PageAnswer.fill(body, IntegralRecordBean.class, activity.pageNum == 1, activity.records, activity.adapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            // A parse failure takes the request-error route, which also steps pageNum back.
            new IntegralRecordErrorCallback(activity).onError(e);
            return;
        }
        if (activity.records.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
