package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;
import com.braberel.njk.bean.AllOrderBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import g.n.a.g0.ApiCallback;

/**
 * A page of orders {status:1, mapList, counts} arrived: page 1 replaces the list, later pages add
 * to it; more can load while fewer than counts show. No order at all shows the empty state.
 */
public class OrderListSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final AllOrderActivity activity;

    public OrderListSuccessCallback(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("status").getAsInt() != 1) {
            new OrderListErrorCallback(activity).onError(new IOException(answer.get("error_msg").getAsString()));
            return;
        }
        List<AllOrderBean> rows = new Gson().fromJson(answer.get("mapList"), new TypeToken<List<AllOrderBean>>() {
        }.getType());
        if (activity.pageIndex == 1) {
            activity.orders.clear();
        }
        activity.orders.addAll(rows);
        activity.orderAdapter.notifyDataSetChanged();
        activity.refreshLayout.setEnableLoadMore(activity.orders.size() < answer.get("counts").getAsLong());
        if (activity.orders.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
