/*
 * Handles a search answer on the results screen. It ends the refresh, checks the status, replaces
 * resultList with the mapList rows, and toggles between the no-data layout and the result layout.
 * There is no paging here; every accepted answer replaces the whole list.
 */
package g.n.a.z.b;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.bean.GoodsListBean;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * The goods found: shown above the recommended goods, or the no-result note.
 */
public final class GoodsResultSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsSearchResultActivity activity;

    public GoodsResultSuccessCallback(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.refreshLayout.finishRefresh();
        JSONObject data = JSON.parseObject(body);
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        // Cleared each time, so a second search shows only its own rows.
        activity.resultList.clear();
        activity.resultList.addAll(JSON.parseArray(data.getString("mapList"), GoodsListBean.class));
        activity.resultAdapter.notifyDataSetChanged();
        // Decided after the refill: zero rows shows noDataLayout and hides resultLayout, and one
        // or more does the reverse. A refused status returns earlier and leaves both layouts as
        // they were.
        boolean none = activity.resultList.isEmpty();
        activity.noDataLayout.setVisibility(none ? View.VISIBLE : View.GONE);
        activity.resultLayout.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
