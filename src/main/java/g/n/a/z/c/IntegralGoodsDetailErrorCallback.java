package g.n.a.z.c;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The points goods could not be had: the error state (tap to retry) and why.
 */
public class IntegralGoodsDetailErrorCallback implements ApiCallback.OnError {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailErrorCallback(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getLoadHelper().showError();
        ViewUtils.showToast(activity, throwable.getMessage());
    }
}
