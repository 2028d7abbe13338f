/*
 * Sends a tap on the all-posts row to the activity's toGoodsTalk, the same call the posts header
 * makes, so both lead to one screen.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsDetailActivity;

/**
 * The all-posts row: the goods posts screen.
 */
public final class GoodsDetailAllPostsClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailAllPostsClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toGoodsTalk();
    }
}
