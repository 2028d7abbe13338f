package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The back button of the top bar shown once the page is scrolled.
 */
public final class GoodsDetailBack1ClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailBack1ClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
