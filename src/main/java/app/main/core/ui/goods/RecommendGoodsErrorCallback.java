package app.main.core.ui.goods;

import com.braberel.njk.activity.goods.GoodsCarActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The recommended goods could not be loaded: what went wrong; the cart itself is not touched.
 */
public class RecommendGoodsErrorCallback implements ApiCallback.OnError {
    public final GoodsCarActivity activity;

    public RecommendGoodsErrorCallback(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
