/*
 * Renders the cart response. On status 1 it stores the cart lines and activities from map, creates
 * the adapter once or feeds it new data, and joins the activities' remarks into one tip. showCount
 * then updates the empty view, bottom bar, totals and all-check state. Refused responses show the
 * error state. EditCartSuccessCallback shares showCount, so both paths leave the bottom area
 * consistent.
 */
package app.main.core.ui.goods;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.adapter.GoodsCarAdapter;
import com.braberel.njk.bean.GoodsActiveBean;
import com.braberel.njk.bean.GoodsCarBean;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Shows the cart: its lines (a tap on a line's check box selects or unselects it), the empty note
 * when it has none, the activities' terms, and the totals.
 */
public class CartListSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsCarActivity activity;

    public CartListSuccessCallback(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // Finished before the status check so the refresh ends whether the response is accepted or
        // refused.
        activity.refreshLayout.finishRefresh();
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            activity.getLoadHelper().showError();
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        activity.getLoadHelper().showContent();
        GoodsCarBean cart = JSON.parseObject(data.getString("map"), GoodsCarBean.class);
        activity.cartSkuList = cart.getUserCartVOList();
        activity.activeList = cart.getActivityVOList();
        if (activity.carAdapter == null) {
            activity.carRecycler.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter is built only on the first response. Its check callback calls editCart
            // with isCheck true and a count of 0; EditCartSuccessCallback ignores the count when
            // isCheck is set.
            activity.carAdapter = new GoodsCarAdapter(activity, activity.cartSkuList, position -> activity.editCart(position, true, 0));
            activity.carRecycler.setAdapter(activity.carAdapter);
        } else {
            activity.carAdapter.setNewData(activity.cartSkuList);
        }
        StringBuilder tip = new StringBuilder();
        for (GoodsActiveBean active : activity.activeList) {
            // Remarks are joined with a full-width semicolon and no leading separator, e.g.
            // remarks A and B give "A；B". With no activities the tip stays empty and is hidden.
            tip.append(tip.length() == 0 ? "" : "；").append(active.getRemarks());
        }
        activity.tipText.setText(tip);
        activity.tipText.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        showCount(activity);
    }

    /**
     * The empty note and the bottom bar for the cart's lines, and its totals.
     */
    public static void showCount(GoodsCarActivity activity) {
        // cartSkuList must be non-null here. An empty cart shows the no-data view and hides the
        // bottom bar, and the totals and all-check are recalculated either way.
        boolean empty = activity.cartSkuList.isEmpty();
        activity.noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.bottomLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.recalculateTotal();
        activity.updateAllCheck();
    }
}
