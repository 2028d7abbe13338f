/*
 * A NestedScrollView that passes each scroll change to one optional listener, after the superclass
 * has handled it; a new listener replaces the old one, and null stops forwarding.
 */
package com.braberel.njk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null){
            // The arguments are the new and previous horizontal and vertical scroll offsets, in
            // the same order onScrollChanged receives them.
            scrollListener.onScroll(l,t,oldl,oldt);
        }
    }

    public interface OnScrollListener{
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener listener){
        this.scrollListener = listener;
    }
}
