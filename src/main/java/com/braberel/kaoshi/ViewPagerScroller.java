package com.braberel.kaoshi;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * The scroller a paper's pager turns with, so that moving to the next question is seen to slide.
 */
public class ViewPagerScroller extends Scroller {
	private static final int DURATION = 800;

	public ViewPagerScroller(Context context) {
		super(context, new DecelerateInterpolator());
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}
}
