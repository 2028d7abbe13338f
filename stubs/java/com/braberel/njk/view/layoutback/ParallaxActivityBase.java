// A small replacement of the ParallaxBackLayout library's base activity (not served): an AppCompatActivity that a
// drag from its left edge across a third of the screen closes (swipe back), unless setBackEnable(false) turned that
// off; the page does not follow the finger (no parallax).
package com.braberel.njk.view.layoutback;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

public class ParallaxActivityBase extends AppCompatActivity {
    private boolean backEnable = true;
    private float downX = -1;

    public void setBackEnable(boolean enable) {
        backEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = backEnable && event.getX() < 24 * getResources().getDisplayMetrics().density ? event.getX() : -1;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0
                && event.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
            downX = -1;
            finish();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
