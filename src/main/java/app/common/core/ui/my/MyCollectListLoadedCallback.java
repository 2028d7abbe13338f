package app.common.core.ui.my;

import com.braberel.njk.activity.my.MyCollectListActivity;
import com.braberel.njk.bean.QuestionBean;

import java.io.IOException;

import g.n.a.g0.ApiCallback;

/**
 * A page of 我的收藏 arrived: fills the list (page 1 replaces it) and shows it, or the empty state
 * when there is nothing.
 */
public class MyCollectListLoadedCallback implements ApiCallback.OnSuccess<String> {
    public final MyCollectListActivity activity;

    public MyCollectListLoadedCallback(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            PageAnswer.fill(body, QuestionBean.class, activity.pageIndex == 1, activity.items, activity.adapter,
                    activity.refreshLayout, activity.noMoreView);
        } catch (IOException e) {
            new MyCollectListErrorCallback(activity).onError(e);
            return;
        }
        if (activity.items.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
