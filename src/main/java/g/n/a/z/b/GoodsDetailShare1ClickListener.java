package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The share button of the top bar shown once the page is scrolled.
 */
public final class GoodsDetailShare1ClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailShare1ClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
