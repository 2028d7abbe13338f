/*
 * Merges a recommended-goods page into the results screen's goodsList. The status must be 1. The
 * rows under "map" then replace the list when activity.page is 1 and are appended otherwise.
 * Unlike the search callback, it never finishes the refresh.
 */
package g.n.a.z.b;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.bean.GoodsListPageBean;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * The recommended goods: the first page replaces them, later pages add to them.
 */
public final class GoodsRecommendSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsSearchResultActivity activity;

    public GoodsRecommendSuccessCallback(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        // Any status other than 1 toasts error_msg and leaves the list as it was.
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        GoodsListPageBean page = JSON.parseObject(data.getString("map"), GoodsListPageBean.class);
        // GoodsResultRefreshListener sets page to 1 before reloading, so a refresh replaces the
        // rows instead of duplicating them.
        if (activity.page == 1) {
            activity.goodsList.clear();
        }
        activity.goodsList.addAll(page.getRows());
        activity.goodsAdapter.notifyDataSetChanged();
    }
}
