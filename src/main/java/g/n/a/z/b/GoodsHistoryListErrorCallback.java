package g.n.a.z.b;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The goods could not be loaded: the refresh stops, and what went wrong is shown.
 */
public final class GoodsHistoryListErrorCallback implements ApiCallback.OnError {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryListErrorCallback(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
