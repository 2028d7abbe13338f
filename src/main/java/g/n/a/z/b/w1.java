package g.n.a.z.b;

import android.view.View;

import com.braberel.njk.activity.goods.GoodsSearchHistoryActivity;

/**
 * A saved keyword: its results.
 */
public final class w1 implements View.OnClickListener {
    public final GoodsSearchHistoryActivity activity;
    public final int index;

    public w1(GoodsSearchHistoryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        o1.openResult(activity, activity.histories.get(index).keyword);
    }
}
