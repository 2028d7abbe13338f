/*
 * Closes the results screen when its back button is tapped.
 */
package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchResultActivity;

/**
 * The back button.
 */
public final class GoodsResultBackClickListener implements View.OnClickListener {
    public final GoodsSearchResultActivity activity;

    public GoodsResultBackClickListener(GoodsSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
