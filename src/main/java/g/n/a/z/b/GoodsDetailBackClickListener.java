package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The back button of the top bar over the banner.
 */
public final class GoodsDetailBackClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailBackClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
