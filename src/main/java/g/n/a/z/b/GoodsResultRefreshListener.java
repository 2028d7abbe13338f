/*
 * On pull-to-refresh, resets the page to 1 and starts both the search and the recommended-goods
 * load.
 */
package g.n.a.z.b;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * Pulling down searches again and reloads the recommended goods.
 */
public final class GoodsResultRefreshListener implements OnRefreshListener {
    public final GoodsSearchResultActivity activity;

    public GoodsResultRefreshListener(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before both loads so GoodsRecommendSuccessCallback replaces the recommended list
        // instead of appending to it.
        activity.page = 1;
        activity.searchGoods();
        activity.loadRecommendGoods();
    }
}
