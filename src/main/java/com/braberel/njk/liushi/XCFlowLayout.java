package com.braberel.njk.liushi;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The search screens' tags: laid out in a row that wraps onto the next line when full.
 */
public class XCFlowLayout extends FlexboxLayout {

	public XCFlowLayout(Context context) {
		this(context, null);
	}

	public XCFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlexWrap(FlexWrap.WRAP);
	}
}
