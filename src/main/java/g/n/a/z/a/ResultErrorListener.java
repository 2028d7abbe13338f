package g.n.a.z.a;

import com.braberel.njk.activity.community.SearchResultActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The search failed: stops the refresh, shows the retry state when nothing is listed yet, and tells
 * why.
 */
public class ResultErrorListener implements ApiCallback.OnError {
    public final SearchResultActivity activity;

    public ResultErrorListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.resultList.isEmpty()) {
            activity.getLoadHelper().showError();
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
