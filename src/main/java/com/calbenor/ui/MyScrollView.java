package com.calbenor.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view whose listener the old screens implement as OnScrollChangedListener.
 */
public class MyScrollView extends com.braberel.njk.view.MyScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnScrollChangedListener extends OnScrollListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);

		@Override
		default void onScroll(int l, int t, int oldl, int oldt) {
			onScrollChanged(l, t, oldl, oldt);
		}
	}
}
