/*
 * Parses a page of recommended goods from the response body, merges it into the cart activity's
 * recommendList and redraws the goods adapter. A status other than 1 only shows the server's
 * error_msg and leaves the list alone.
 */
package app.main.core.ui.goods;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braberel.njk.activity.goods.GoodsCarActivity;
import com.braberel.njk.bean.GoodsListPageBean;

import g.n.a.g0.ApiCallback;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The recommended goods under the cart: the first page replaces them, later pages add to them.
 */
public class RecommendGoodsSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final GoodsCarActivity activity;

    public RecommendGoodsSuccessCallback(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject data = JSON.parseObject(body);
        // fastjson's getIntValue gives 0 for a missing status, so such a body counts as a failure.
        if (data.getIntValue("status") != 1) {
            ViewUtils.showToast(activity, data.getString("error_msg"));
            return;
        }
        GoodsListPageBean page = JSON.parseObject(data.getString("map"), GoodsListPageBean.class);
        // pageNum is read when the reply arrives. Page 2 appends after page 1's rows.
        if (activity.pageNum == 1) {
            activity.recommendList.clear();
        }
        activity.recommendList.addAll(page.getRows());
        activity.goodsAdapter.notifyDataSetChanged();
    }
}
