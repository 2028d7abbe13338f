package g.n.a.z.b;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The goods could not be loaded: the retry view, and what went wrong.
 */
public final class GoodsDetailErrorCallback implements ApiCallback.OnError {
    public final GoodsDetailActivity activity;

    public GoodsDetailErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
