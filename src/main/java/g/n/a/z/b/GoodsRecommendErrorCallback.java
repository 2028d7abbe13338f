/*
 * Reports a failed recommended-goods request on the results screen by toasting the throwable's
 * message.
 */
package g.n.a.z.b;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * The recommended goods could not be loaded: what went wrong.
 */
public final class GoodsRecommendErrorCallback implements ApiCallback.OnError {
    public final GoodsSearchResultActivity activity;

    public GoodsRecommendErrorCallback(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        // Unlike GoodsResultErrorCallback, this does not finish the refresh.
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
