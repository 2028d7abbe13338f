/*
 * Shows a two-tab collection screen in which a ViewPager holds two fragment pages, Wodesczhibojian
 * at index 0 and Wodesctiezi at index 1, with tixing_tv and huodong_tv as their tab labels.
 * Tapping a label or swiping changes the page. onPageSelected then moves a half-screen-wide slider
 * bar, recolors the labels through radios and hides an unread dot. currIndex is the shared record
 * of the selected page, and both the animation start point and the label recoloring depend on it.
 * Unread dots start from Common.isShow and Common.isShowTag and can be shown later through
 * showUnread, while reflshUi forwards a reload to one fragment chosen by Common.isShowTag.
 */
package com.braberel.njk.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.Utils;

import java.util.ArrayList;

public class Wodesc extends FragmentActivity {
	private TextView dock_center_tv;
	private ImageView dock_right_iv;
	private ImageView dock_left_iv;
	private View rootView;
	private TextView[] radios;
	private TextView tixing_tv;
	private TextView huodong_tv;
	private View square_slider;
	/**
	 * Width in pixels of one tab, half the screen width; set in initView and used both as the
	 * slider width and as the per-page step of its animation.
	 */
	private int offset = 0;
	private int currIndex = 0; // 当前页编号
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	Wodesczhibojian Wodesczhibojian;
	Wodesctiezi Wodesctiezi;
	private ImageView huodong_unread;
	private ImageView tixing_unread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wodesc);
		initView();
	}

	private void initView() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的收藏");
		dock_right_iv = (ImageView) findViewById(R.id.dock_right_iv);
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		huodong_unread = (ImageView) findViewById(R.id.huodong_unread);
		tixing_unread = (ImageView) findViewById(R.id.tixing_unread);

		// At most one dot is shown at start: isShowTag 0 lights huodong_unread, 1 lights
		// tixing_unread, and any other value shows none.
		if (Common.isShow) {
			if (Common.isShowTag == 0) {
				huodong_unread.setVisibility(View.VISIBLE);
			} else if (Common.isShowTag == 1) {
				tixing_unread.setVisibility(View.VISIBLE);
			}
		}

		huodong_tv = (TextView) findViewById(R.id.tv_huodong);
		huodong_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The guard skips recoloring and the page change when page 1 is already selected;
				// once the page does change, onPageSelected repeats this recoloring.
				if (viewPager.getCurrentItem() != 1) {
					huodong_tv.setTextColor(getResources().getColor(
							R.color.theme_color));
					tixing_tv.setTextColor(getResources().getColor(
							R.color.common_black));
					viewPager.setCurrentItem(1); // 切换到帖子
				}

			}
		});
		tixing_tv = (TextView) findViewById(R.id.tv_tixing);
		tixing_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (viewPager.getCurrentItem() != 0) {
					tixing_tv.setTextColor(getResources().getColor(
							R.color.theme_color));
					huodong_tv.setTextColor(getResources().getColor(
							R.color.common_black));
					viewPager.setCurrentItem(0); // 切换到直播间
				}

			}
		});
		// Order matters: index 0 is tixing_tv and index 1 is huodong_tv, matching the page
		// positions, because onPageSelected indexes this array with the page number.
		radios = new TextView[] { tixing_tv, huodong_tv };

		// The order of adding sets the page positions served by pageAdapter.
		Wodesczhibojian = new Wodesczhibojian();
		fragments.add(Wodesczhibojian);

		Wodesctiezi = new Wodesctiezi();
		fragments.add(Wodesctiezi);

		viewPager = (ViewPager) findViewById(R.id.tViewPager_xiaoxi);
		// A limit of 2 covers the only neighbouring page, so both fragments stay created while
		// swiping between them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new pageChangeListener());

		square_slider = (View) findViewById(R.id.square_slider);
		// For example a 1080-pixel-wide screen gives offset 540, so the slider is 540 px wide and
		// 3 dp tall.
		offset = (int) (Utils.getScreenWidth(this) / 2.0f);
		square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset,
				Utils.dip2px(this, 3)));
	}

	/**
	 * Closes the screen and plays the back-style transition pair; the View parameter gives it the
	 * shape of a click handler.
	 */
	public void clickLeft(View view) {
		this.finish();
		this.overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}

	/**
	 * Serves the prebuilt fragments list by position, so page count and order follow that list.
	 */
	private class pageAdapter extends FragmentPagerAdapter {

		public pageAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	private class pageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int tag) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int tag) {
			// Going from page 0 to 1 with offset 540 translates the slider from x 0 to x 540, and
			// setFillAfter keeps it there after the 500 ms animation.
			if (currIndex != tag) {
				TranslateAnimation animation = new TranslateAnimation(offset
						* currIndex, offset * tag, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(500);
				square_slider.startAnimation(animation);
				// The old label is reset before currIndex is overwritten; in the other order the
				// old label would keep the theme color and both would look selected.
				radios[currIndex].setTextColor(getResources().getColor(
						R.color.common_black));
				currIndex = tag;
				radios[currIndex].setTextColor(getResources().getColor(
						R.color.theme_color));

				if (currIndex == 1) {
					tixing_unread.setVisibility(View.GONE);;
				}else if (currIndex== 0) {
					huodong_unread.setVisibility(View.GONE);;
				}
			}
		}
	}
	
	/**
	 * Chooses the fragment to reload by Common.isShowTag: 0 reloads Wodesczhibojian, any other
	 * value reloads Wodesctiezi; both exist only after initView has run.
	 */
	public void reflshUi() {
		if (Common.isShowTag ==0) {
			Wodesczhibojian.reflshUi();
		} else {
			Wodesctiezi.reflshUi();
		}
		
	}

	/**
	 * Tag 0 shows huodong_unread and tag 1 shows tixing_unread, the same mapping as the start-up
	 * check; other tags change nothing.
	 */
	public void showUnread(int tag) {
		if (tag ==0) {
			huodong_unread.setVisibility(View.VISIBLE);;
		} else if (tag == 1) {
			tixing_unread.setVisibility(View.VISIBLE);;
		}
	}

}
