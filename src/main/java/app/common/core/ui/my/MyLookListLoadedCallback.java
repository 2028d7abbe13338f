package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyLookListActivity;
import com.braberel.njk.bean.LookBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;

/**
 * A page of 我看过的 arrived: fills the list (page 1 replaces it) and shows it, or the empty state
 * when there is nothing.
 */
public class MyLookListLoadedCallback implements ApiCallback.OnSuccess<String> {
    public final MyLookListActivity activity;

    public MyLookListLoadedCallback(MyLookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            PageAnswer.fill(body, LookBean.class, activity.pageIndex == 1, activity.items, activity.adapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            new MyLookListErrorCallback(activity).onError(e);
            return;
        }
        if (activity.items.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
