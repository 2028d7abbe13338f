package com.example.viewpagerwithanim;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turning pages: the page leaving to the left slides away as usual; the page coming from the
 * right stays in place behind it, fading in and growing from three quarters of its size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float SMALLEST = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		if (position <= -1 || position >= 1) {
			page.setAlpha(0f);
		} else if (position <= 0) {
			page.setAlpha(1f);
			page.setTranslationX(0f);
			page.setScaleX(1f);
			page.setScaleY(1f);
		} else {
			float scale = SMALLEST + (1 - SMALLEST) * (1 - position);
			page.setAlpha(1 - position);
			page.setTranslationX(-page.getWidth() * position);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
