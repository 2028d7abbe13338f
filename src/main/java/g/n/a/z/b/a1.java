package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The share button of the top bar shown once the page is scrolled.
 */
public final class a1 implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public a1(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
