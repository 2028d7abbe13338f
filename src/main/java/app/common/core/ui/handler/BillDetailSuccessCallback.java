package app.common.core.ui.handler;

import com.braberel.njk.activity.my.BillDetailListActivity;
import com.braberel.njk.bean.BillDetailBean;

import java.io.IOException;

import app.common.core.ui.my.PageAnswer;
import g.n.a.g0.ApiCallback;

/**
 * A page of 账单明细 arrived: fills the list (page 1 replaces it) and shows it, or the empty state
 * when there is nothing.
 */
public class BillDetailSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final BillDetailListActivity activity;

    public BillDetailSuccessCallback(BillDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            PageAnswer.fill(body, BillDetailBean.class, activity.pageNum == 1, activity.dataList, activity.adapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            new BillDetailErrorCallback(activity).onError(e);
            return;
        }
        if (activity.dataList.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
