package app.main.core.ui.goods;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsCarActivity;

/**
 * The empty cart's "go shopping": back to the goods.
 */
public class GoodsCarAddClickListener implements View.OnClickListener {
    public final GoodsCarActivity activity;

    public GoodsCarAddClickListener(GoodsCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
