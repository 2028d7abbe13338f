/*
 * A LinearLayout that intercepts every touch event, so its children never receive touches and the
 * layout's own onTouchEvent gets them instead.
 */
package com.braberel.njk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoTouchLinearLayout extends LinearLayout {


    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
