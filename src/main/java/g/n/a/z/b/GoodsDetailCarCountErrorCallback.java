package g.n.a.z.b;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The cart count could not be loaded: the badge stays as it is, and what went wrong is shown.
 */
public final class GoodsDetailCarCountErrorCallback implements ApiCallback.OnError {
    public final GoodsDetailActivity activity;

    public GoodsDetailCarCountErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
