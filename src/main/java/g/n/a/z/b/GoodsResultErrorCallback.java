/*
 * Handles a failed search on the results screen by ending the pull-to-refresh and toasting the
 * throwable's message. The shown results stay as they were.
 */
package g.n.a.z.b;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * The search failed: what went wrong.
 */
public final class GoodsResultErrorCallback implements ApiCallback.OnError {
    public final GoodsSearchResultActivity activity;

    public GoodsResultErrorCallback(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
