/*
 * Hands the recommended-goods response to fill, along with the activity's own list, adapter and
 * refresh layout. fill is static and takes these pieces as arguments, so it works with any such
 * list, adapter and layout. A parse failure only shows a toast.
 */
package common.shop.app.activity.order;

import android.content.Context;

import com.braberel.njk.activity.order.OrderDetailActivity;
import com.braberel.njk.adapter.GoodsAdapter;
import com.braberel.njk.bean.GoodsListBean;
import com.braberel.njk.bean.GoodsListPageBean;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The recommended goods under the order arrived: they replace the ones shown.
 */
public class OrderDetailRecommendCallback implements ApiCallback.OnSuccess<String> {
    public final OrderDetailActivity activity;

    public OrderDetailRecommendCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        fill(activity, body, activity.goodsList, activity.goodsAdapter, activity.refreshLayout);
    }

    /**
     * Puts the goods of a page answer {map:{total, rows}} in place of goodsList; a refusal is shown.
     */
    public static void fill(Context context, String body, List<GoodsListBean> goodsList, GoodsAdapter adapter,
                            SmartRefreshLayout refreshLayout) {
        // The refresh is ended before parsing, so it stops even when the body cannot be read.
        refreshLayout.finishRefresh();
        try {
            GoodsListPageBean page = new Gson().fromJson(ApiClient.readMap(body), GoodsListPageBean.class);
            // The list is cleared only after a successful parse, so a failure leaves the shown
            // goods as they were. The same list object is refilled and the adapter told to redraw.
            goodsList.clear();
            goodsList.addAll(page.getRows());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ViewUtils.showToast(context, e.getMessage());
        }
    }
}
