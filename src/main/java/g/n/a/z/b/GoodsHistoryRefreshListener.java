/*
 * On pull-to-refresh, resets the history screen's page counter to 1 and reloads the goods through
 * loadZoneGoods.
 */
package g.n.a.z.b;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * Pulling the goods list down loads it again from its first page.
 */
public final class GoodsHistoryRefreshListener implements OnRefreshListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryRefreshListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before loading because GoodsHistoryListSuccessCallback clears the old rows only when
        // page is 1.
        activity.page = 1;
        activity.loadZoneGoods();
    }
}
