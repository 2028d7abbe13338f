package com.example.viewpagerwithanim;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turning pages: the pages on the move shrink (to 85 % at most) and fade (to half), and come back
 * to full size as they settle.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
	private static final float SMALLEST = 0.85f;
	private static final float FAINTEST = 0.5f;

	@Override
	public void transformPage(View page, float position) {
		if (position <= -1 || position >= 1) {
			page.setAlpha(0f);
			return;
		}
		float scale = Math.max(SMALLEST, 1 - Math.abs(position));
		float gap = page.getWidth() * (1 - scale) / 2;
		page.setTranslationX(position < 0 ? gap : -gap);
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(FAINTEST + (scale - SMALLEST) / (1 - SMALLEST) * (1 - FAINTEST));
	}
}
