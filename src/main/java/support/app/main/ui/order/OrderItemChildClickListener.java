package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;
import com.braberel.njk.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import retrofit2.Call;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * 取消订单 on an unpaid order of the list: the server cancels it and the list loads again.
 */
public class OrderItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AllOrderActivity activity;

    public OrderItemChildClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        request(activity, "cancelOrder", activity.orders.get(position).getOrderInfoId(), () -> {
            activity.pageIndex = 1;
            activity.loadOrders();
        });
        return true;
    }

    /**
     * Asks the server to cancel ("cancelOrder") or delete ("deleteOrder") one of the user's orders;
     * done runs once it has, a refusal is shown.
     */
    public static void request(BaseActivity activity, String url, String orderInfoId, Runnable done) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderInfoId", orderInfoId);
        Call<String> call = ApiClient.getInstance().getApi().requestByUrl(url, activity.buildRequestBody(map));
        call.enqueue(new ApiCallback<>(body -> {
            try {
                ApiClient.readMap(body);
            } catch (Exception e) {
                ViewUtils.showToast(activity, e.getMessage());
                return;
            }
            done.run();
        }, throwable -> ViewUtils.showToast(activity, throwable.getMessage())));
        activity.addPendingRequest(url, call);
    }
}
