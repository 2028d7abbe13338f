package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.view.MyScrollView;

/**
 * Swaps the top bars: the clear one while the banner shows, the white one with the title once the
 * page has scrolled past it.
 */
public final class GoodsDetailScrollListener implements MyScrollView.OnScrollListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailScrollListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        boolean past = t >= activity.bannerLayout.getHeight() - activity.topBarLayout.getHeight();
        activity.topBarLayout.setVisibility(past ? View.GONE : View.VISIBLE);
        activity.scrolledTopBarLayout.setVisibility(past ? View.VISIBLE : View.GONE);
    }
}
