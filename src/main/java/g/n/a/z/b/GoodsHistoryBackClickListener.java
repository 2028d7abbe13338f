package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * The back button: as the back key (it first clears a typed keyword).
 */
public final class GoodsHistoryBackClickListener implements View.OnClickListener {
    public final GoodsSearchHistoryActivity activity;

    public GoodsHistoryBackClickListener(GoodsSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
