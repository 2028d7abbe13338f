package shared.app.core.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Hands the touches on a row's nested list to the row itself, so a tap on an order's goods is a tap
 * on the order.
 */
public class HoldTouchListener implements View.OnTouchListener {
    public final BaseViewHolder holder;

    public HoldTouchListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return holder.itemView.onTouchEvent(event);
    }
}
