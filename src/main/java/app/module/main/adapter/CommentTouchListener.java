package app.module.main.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The reply preview inside a question row takes no touches of its own: a tap on it is a tap on the
 * row.
 */
public class CommentTouchListener implements View.OnTouchListener {
    public final BaseViewHolder helper;

    public CommentTouchListener(BaseViewHolder helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            helper.itemView.performClick();
        }
        return true;
    }
}
