/*
 * Shows "my orders" as two swipeable tabs, each holding its own fragment, with a sliding bar under
 * the tab titles that marks the selected tab. onPageSelected moves the bar, recolours the titles
 * and hides the unread badge of the tab it selects. Common.isShow and Common.isShowTag decide
 * which badge is visible at start, and showUnread and reflshUi let other code show a badge or
 * reload the first tab.
 */
package com.braberel.njk.activity;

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

public class Newmedingdan extends FragmentActivity {
	/**
	 * Width in pixels of one tab, half the screen width; tab n's bar starts at n times this value.
	 */
	private int offset = 0;// 平移滑动的偏移量

	// 标题栏
	private ImageView dock_left_iv,dock_right_iv;
	private TextView dock_center_tv;

	private TextView[] radios;
	private TextView huodong_tv, tixing_tv;
	private ImageView huodong_unread, tixing_unread;
	private ViewPager viewPager;

	BaopindingdanF baopindingdan;
	/**
	 * Index of the tab whose title is currently highlighted; radios is indexed by it.
	 */
	private int currIndex = 0;
	
	private View square_slider,rootView;

	/**
	 * The adapter hands out these same instances, so baopindingdan is the first tab's fragment
	 * that reflshUi talks to.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodedingdanshuangxiang);

		initView();
	}

	private void initView() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的订单");
		dock_right_iv = (ImageView) findViewById(R.id.dock_right_iv);

		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		huodong_unread = (ImageView) findViewById(R.id.huodong_unread);
		tixing_unread = (ImageView) findViewById(R.id.tixing_unread);

		// isShowTag 0 marks the first tab's badge and 1 the second's; other values show neither.
		if (Common.isShow) {
			if (Common.isShowTag == 0) {
				huodong_unread.setVisibility(View.VISIBLE);
			} else if (Common.isShowTag == 1) {
				tixing_unread.setVisibility(View.VISIBLE);
			}
		}
		huodong_tv = (TextView) findViewById(R.id.tv_huodong);
		tixing_tv = (TextView) findViewById(R.id.tv_tixing);
		radios = new TextView[]{huodong_tv, tixing_tv};
		baopindingdan = new BaopindingdanF();
		fragments.add(baopindingdan);
		fragments.add(new TuangoudingdanF());
		viewPager = (ViewPager) findViewById(R.id.tViewPager_xiaoxi);
		// A limit of 2 covers both pages, so neither fragment's view is torn down while swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		// 指定页面的切换监听
		viewPager.setOnPageChangeListener(new pageChangeListener());

		// 获取控件
		square_slider = findViewById(R.id.square_slider);
		// Example: on a 1080-pixel-wide screen offset is 540, so the bar is 540 pixels wide and 3
		// dp high.
		offset = (int) (Utils.getScreenWidth(this) / 2f);
		// 设置导航条的宽度
		square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset,
				Utils.dip2px(this, 3f)));
	}

	private class pageAdapter extends FragmentPagerAdapter {
		public pageAdapter(FragmentManager fm) {
			super(fm);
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
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int currTag) {
			if (currIndex != currTag) {
				// Example with offset 540: going from tab 0 to tab 1 slides the bar from x 0 to x
				// 540 over 500 ms, and setFillAfter keeps it there once the animation ends.
				Animation animation = new TranslateAnimation(currIndex * offset,
						currTag * offset, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(500);
				square_slider.startAnimation(animation);

				radios[currIndex].setTextColor(getResources().getColor(
						R.color.common_black));
				currIndex = currTag;
				radios[currIndex].setTextColor(getResources().getColor(
						R.color.theme_color));
				// Opening a tab clears its unread badge; the badge on the other tab is left alone.
				if (currIndex == 1) {
					tixing_unread.setVisibility(View.GONE);
				} else if (currIndex == 0) {
					huodong_unread.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 点击左侧按键
	 * 
	 * @param view
	 */
	public void clickLeft(View view) {

		finish();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);

	}

	/**
	 * 重新读取数据
	 */
	public void reflshUi() {
		// Only the first tab has a reload hook; when isShowTag is anything other than 0, nothing
		// is reloaded.
		if (Common.isShowTag == 0) {//表示当前为活动
			baopindingdan.reflshUi();
		} 
	}

	/**
	 * 有新消息时，显示对应的未读标签
	 * 
	 * @param flag
	 */
	public void showUnread(int flag) {
		// Flag 0 shows the first tab's badge and 1 the second's; other values do nothing.
		if (flag == 0) {// 表示活动未读标签需要显示出来
			huodong_unread.setVisibility(View.VISIBLE);
		} else if (flag == 1) {// 表示提醒未读标签需要显示出来
			tixing_unread.setVisibility(View.VISIBLE);
		}
	}
}
