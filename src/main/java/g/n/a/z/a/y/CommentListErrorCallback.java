package g.n.a.z.a.y;

import com.braberel.njk.activity.community.question.QuestionDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Loading answers failed: stops the refresh, steps back from a page that did not come, and tells
 * why.
 */
public class CommentListErrorCallback implements ApiCallback.OnError {
    public final QuestionDetailActivity activity;

    public CommentListErrorCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
