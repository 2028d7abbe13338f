/*
 * A GridView that measures itself tall enough for all of its rows, so inside a scrolling parent it
 * shows every item instead of scrolling.
 */
package com.braberel.njk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE / 4 lets the content set the height; dividing by 4 keeps
        // the size inside the bits MeasureSpec leaves free beside its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
