/*
 * Handles a pull to refresh on the pay success screen by asking the activity to load the
 * recommended goods again. The recommend error callback ends the spinner when that load fails.
 */
package common.shop.app.activity.order;

import com.braberel.njk.activity.order.PaySuccessActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PaySuccessRefreshListener implements OnRefreshListener {
    public final PaySuccessActivity activity;

    public PaySuccessRefreshListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadRecommendGoods();
    }
}
