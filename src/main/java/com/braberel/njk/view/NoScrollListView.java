/*
 * A ListView that measures its full content height, so a scrolling parent lays out every row
 * rather than giving the list its own scroll.
 */
package com.braberel.njk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The large AT_MOST bound is effectively unlimited yet still fits MeasureSpec's size
        // field, which excludes its top two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
