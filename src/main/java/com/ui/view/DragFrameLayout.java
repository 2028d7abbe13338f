package com.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame the goods pages keep a field of; they add nothing to it.
 */
public class DragFrameLayout extends FrameLayout {

	public DragFrameLayout(Context context) {
		super(context);
	}
}
