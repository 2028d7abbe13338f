package com.braberel.kaoshi;

import android.content.Context;
import android.util.AttributeSet;

import com.calbenor.ui.NoTouchViewPager;

/**
 * The pager of a paper's questions: it turns only when a question is answered (setCurrentItem),
 * not by a swipe, so no question is passed over unanswered.
 */
public class VoteSubmitViewPager extends NoTouchViewPager {

	public VoteSubmitViewPager(Context context) {
		super(context);
	}

	public VoteSubmitViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
