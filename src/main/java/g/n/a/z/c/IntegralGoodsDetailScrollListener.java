package g.n.a.z.c;

import android.view.View;

import com.braberel.njk.activity.integral.IntegralGoodsDetailActivity;
import com.braberel.njk.view.MyScrollView;

/**
 * While the banner shows, its own back and share buttons float over it; once it is scrolled away
 * the solid top bar with the goods' title takes their place.
 */
public class IntegralGoodsDetailScrollListener implements MyScrollView.OnScrollListener {
    public final IntegralGoodsDetailActivity activity;

    public IntegralGoodsDetailScrollListener(IntegralGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        boolean past = t > 0 && t >= activity.banner.getHeight() - activity.topFrame2.getHeight();
        activity.topFrame1.setVisibility(past ? View.GONE : View.VISIBLE);
        activity.topFrame2.setVisibility(past ? View.VISIBLE : View.GONE);
    }
}
