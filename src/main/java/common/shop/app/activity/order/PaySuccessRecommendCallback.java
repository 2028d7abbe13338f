/*
 * Handles the answer of the recommended goods request on the pay success screen.
 */
package common.shop.app.activity.order;

import com.braberel.njk.activity.order.PaySuccessActivity;

import g.n.a.g0.ApiCallback;

/**
 * The goods recommended after paying arrived: they replace the ones shown.
 */
public class PaySuccessRecommendCallback implements ApiCallback.OnSuccess<String> {
    public final PaySuccessActivity activity;

    public PaySuccessRecommendCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the body, together with this screen's list, adapter and refresh layout, to the fill
     * shared with the order detail screen.
     */
    @Override
    public void onSuccess(String body) {
        OrderDetailRecommendCallback.fill(activity, body, activity.goodsList, activity.goodsAdapter, activity.refreshLayout);
    }
}
