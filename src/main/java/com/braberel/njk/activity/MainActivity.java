/*
 * Hosts four tab fragments in a NoTouchViewPager and switches between them only from the dock
 * below. onCreate builds the radios, radioNames and fragments collections in the same order, so
 * index i in each is the same tab. clickDock maps a dock view's tag onto that shared index.
 * onResume sends a user who is not logged in to LoginActivity and closes this screen.
 */
package com.braberel.njk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.fragment.FourFragment;
import com.braberel.njk.fragment.MainFragment;
import com.braberel.njk.fragment.ThreeFragment;
import com.braberel.njk.fragment.TwoFragment;
import com.calbenor.ui.NoTouchViewPager;
import com.calbenor.util.Utils;

import java.util.ArrayList;

/**
 * The members' main screen (VIP "1" or "3"): the tabs 社区, 爆品, 发现 and 我的 in the dock of
 * FeihuiyuanMainActivity, the main screen of the others.
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Dock buttons in tab order; each index matches radioNames and fragments.
	 */
	private RadioButton[] radios;
	private TextView[] radioNames;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private NoTouchViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feihuiyuanmainactivity);
		// The order here must match the names array and the fragments added below, since clickDock
		// uses one index for all three.
		radios = new RadioButton[] { (RadioButton) findViewById(R.id.dock_main_iv_1), (RadioButton) findViewById(R.id.dock_main_iv_2_c),
				(RadioButton) findViewById(R.id.dock_main_iv_3), (RadioButton) findViewById(R.id.dock_main_iv_4) };
		radioNames = new TextView[] { (TextView) findViewById(R.id.dock_main_tv_1), (TextView) findViewById(R.id.dock_main_tv_2_c),
				(TextView) findViewById(R.id.dock_main_tv_3), (TextView) findViewById(R.id.dock_main_tv_4) };
		String[] names = { "社区", "爆品", "发现", "我的" };
		for (int i = 0; i < names.length; i++) {
			radioNames[i].setText(names[i]);
		}
		fragments.add(new MainFragment());
		fragments.add(new TwoFragment());
		fragments.add(new ThreeFragment());
		fragments.add(new FourFragment());
		viewPager = (NoTouchViewPager) findViewById(R.id.mViewPager);
		// A limit of 4 covers the three other pages, so all four fragments stay created and keep
		// their state while the user switches tabs.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
	}

	private class pageAdapter extends FragmentPagerAdapter {
		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in onCreate rather than new ones, so each tab's fragment
			// is created once here.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, not only at creation, so a user found logged out when this
		// screen comes back is sent to log in and the screen closes.
		if (!Common.currUser.isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	public void clickDock(View view) {
		// The dock view's tag holds a 1-based tab number, and a missing or non-numeric tag makes
		// parseInt throw. For tag "3", page 2 is selected, radios[2] is checked and radioNames[2]
		// gets the theme colour, while the other names turn black.
		int tag = Integer.parseInt(view.getTag().toString());
		Utils.hindKey(this, view);
		// Passing false switches pages without the scroll animation.
		viewPager.setCurrentItem(tag - 1, false);
		for (int i = 0; i < radios.length; i++) {
			radios[i].setChecked(i == tag - 1);
			radioNames[i].setTextColor(getResources().getColor(i == tag - 1 ? R.color.theme_color : R.color.common_black));
		}
	}
}
