/*
 * Sends a tap on the posts header to toGoodsTalk, the same target as the all-posts row, so a
 * change to that method affects both.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The posts header: the goods posts screen.
 */
public final class GoodsDetailRelatedPostsClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailRelatedPostsClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toGoodsTalk();
    }
}
