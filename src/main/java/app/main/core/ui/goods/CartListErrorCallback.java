package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.GoodsCarActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The cart could not be loaded: the retry view, and what went wrong.
 */
public class CartListErrorCallback implements ApiCallback.OnError {
    public final GoodsCarActivity activity;

    public CartListErrorCallback(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.refreshLayout.finishRefresh();
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
