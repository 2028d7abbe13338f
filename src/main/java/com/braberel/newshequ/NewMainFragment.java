/*
 * Builds a screen with a top bar holding search and feedback actions, four tab labels over a
 * four-page ViewPager, and a sliding indicator under the selected tab. onActivityCreated registers
 * a receiver for the Common.GENXIN broadcast and then calls initView; each such broadcast calls
 * initView again, which removes the old page fragments and rebuilds the pager. Tab clicks move the
 * pager, and pageChangeListener keeps currIndex, the label colours and the indicator position in
 * step with the selected page. The receiver is registered on the host activity and unregistered in
 * onDestroy.
 */
package com.braberel.newshequ;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.activity.FeedbackActivity;
import com.braberel.njk.common.Common;
import com.braberel.njk.liushi.Shequshou;
import com.calbenor.util.LogUtil;
import com.calbenor.util.Utils;

import java.util.ArrayList;

public class NewMainFragment extends Fragment{
	private ImageView dock_left_iv;
	private TextView dock_center_tv,dock_right_tv;
	private ImageView dock_right_iv;
	private View rootView;
	private TextView tv_quanbu, tv_jinghua,tv_zhuanti,tv_zhibo;
	private View square_slider;
	/**
	 * Tab labels in page order (0 to 3), indexed by currIndex and by the page position in
	 * onPageSelected.
	 */
	private TextView[] radios;
	// 动画图片偏移量
	private int offset = 0;
	// 当前页卡编号
	private int currIndex = 0;
	private ViewPager viewPager;
	/**
	 * Backing list for pageAdapter; cleared and refilled with new fragment instances on every
	 * initView call.
	 */
	private ArrayList<Fragment> fragments2=new ArrayList<Fragment>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because initView looks up every view through it and can run again later
		// from the broadcast receiver.
		rootView=View.inflate(getActivity(), R.layout.newnewshouye, null);
		return rootView;
	}
	private BroadcastReceiver ListBroadcastReceiver;
	/**
	 * Registers on the activity rather than the fragment, so the matching unregister in onDestroy
	 * must also go through getActivity().
	 */
	private void registerListBroadcastReceiver() {
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 收到更新广播后重新初始化页面
				LogUtil.e("接到消息了","接到消息了");
				initView();
			}
		};
		getActivity().registerReceiver(ListBroadcastReceiver, new IntentFilter(Common.GENXIN));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		registerListBroadcastReceiver();
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skips unregistering if onActivityCreated never ran and no receiver was created.
		if (ListBroadcastReceiver != null) {
			getActivity().unregisterReceiver(ListBroadcastReceiver);
		}
	}
	/**
	 * Safe to run repeatedly: views are looked up again and listeners replaced, and a second call
	 * tears down the previous pages before creating new ones.
	 */
	private void initView() {
		dock_center_tv = (TextView) rootView.findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("社区");
		dock_right_iv = (ImageView) rootView.findViewById(R.id.dock_right_iv);
		dock_left_iv = (ImageView) rootView.findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.topshousuo);
		dock_left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 搜索
				 startActivity(new Intent(getActivity(), Shequshou.class));
			}
		});
		dock_right_tv=(TextView)rootView.findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setTextColor(getResources().getColor(R.color.shouyetopyou));
		dock_right_tv.setText("反馈");
		dock_right_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
			}
		});
		// The click listeners read tv_jinghua, tv_quanbu and the others at click time, so it does
		// not matter that those fields are assigned further down in this method.
		tv_zhibo = (TextView) rootView.findViewById(R.id.tv_zhibo);
		tv_zhibo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A click on the tab already shown does nothing; otherwise the labels are
				// recoloured here and setCurrentItem also triggers onPageSelected, which moves the
				// indicator.
				if (viewPager.getCurrentItem() != 3) {
					tv_zhibo.setTextColor(getResources().getColor(R.color.shouyexuan));
					tv_jinghua.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_quanbu.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_zhuanti.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					viewPager.setCurrentItem(3);
				}
			}
		});
		tv_zhuanti = (TextView) rootView.findViewById(R.id.tv_zhuanti);
		tv_zhuanti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewPager.getCurrentItem() != 2) {
					tv_zhuanti.setTextColor(getResources().getColor(R.color.shouyexuan));
					tv_jinghua.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_quanbu.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_zhibo.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					viewPager.setCurrentItem(2);
				}
			}
		});
		tv_quanbu = (TextView) rootView.findViewById(R.id.tv_quanbu);
		tv_quanbu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 全部
				if (viewPager.getCurrentItem() != 0) {
					tv_quanbu.setTextColor(getResources().getColor(R.color.shouyexuan));
					tv_jinghua.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_zhibo.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_zhuanti.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					viewPager.setCurrentItem(0);
				}
			}
		});
		tv_jinghua = (TextView) rootView.findViewById(R.id.tv_jinghua);
		tv_jinghua.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 精华
				if (viewPager.getCurrentItem() != 1) {
					tv_quanbu.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_jinghua.setTextColor(getResources().getColor(R.color.shouyexuan));
					tv_zhibo.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					tv_zhuanti.setTextColor(getResources().getColor(R.color.shouyeweixuan));
					viewPager.setCurrentItem(1);
				}
			}
		});
		radios = new TextView[] {tv_quanbu,tv_jinghua, tv_zhuanti,tv_zhibo };
		// Skipped on the first call, when viewPager is still null. The adapter is detached and the
		// old fragments removed synchronously, because FragmentPagerAdapter first looks for
		// existing fragments under position-based tags and would reattach the old pages instead of
		// calling getItem for the new ones.
		if (viewPager != null) {
			viewPager.setAdapter(null);
			FragmentTransaction clearPages = getActivity().getSupportFragmentManager().beginTransaction();
			for (Fragment page : fragments2) {
				clearPages.remove(page);
			}
			clearPages.commitNowAllowingStateLoss();
		}
		fragments2.clear();
		fragments2.add(new Qunabu());
		fragments2.add(new Jinghua());
		fragments2.add(new Zhuanti());
		fragments2.add(new Zhibo());

		viewPager = (ViewPager) rootView.findViewById(R.id.tViewPager_one);
		// With four pages, a limit of 3 keeps every page alive while the user switches between
		// them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new pageAdapter(getActivity().getSupportFragmentManager()));
		// The listener is attached afterwards, so this jump to page 0 does not reach
		// onPageSelected; the tab state is therefore reset by hand below.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new pageChangeListener());
		// A rebuild can happen while another tab is selected, so that tab's highlight is cleared
		// before currIndex goes back to 0.
		radios[currIndex].setTextColor(getResources().getColor(R.color.shouyeweixuan));
		currIndex = 0;
		radios[currIndex].setTextColor(getResources().getColor(R.color.shouyexuan));
		square_slider = rootView.findViewById(R.id.square_slider);
		// Drops the fill-after translation from the last animation, so the indicator returns to
		// the first tab's position.
		square_slider.clearAnimation();
		float width=Utils.getScreenWidth(getActivity());
		// Each tab gets a quarter of the screen width; on a 1080 px wide screen offset is 270,
		// which is both the indicator width and the step per tab.
		offset = (int) (width / 4.0f);
		square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset, Utils.dip2px(getActivity(), 4)));
	}
	private class pageAdapter extends FragmentPagerAdapter {

		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments2.get(position);
		}

		@Override
		public int getCount() {
			return fragments2.size();
		}
	}
	private class pageChangeListener implements ViewPager.OnPageChangeListener {

		// page状态改变是调用
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		// page滑动时调用
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// page选中时调用
		@Override
		public void onPageSelected(int position) {

			if (currIndex != position) {
				// Both coordinates are absolute from the indicator's layout position, because
				// fill-after leaves it at the old tab; moving from tab 1 to tab 3 with offset 270
				// slides it from 270 to 810.
				Animation animation = new TranslateAnimation(offset * currIndex, offset * position, 0, 0);
				animation.setFillAfter(true);// true:图片停在动画结束位置
				animation.setDuration(500);
				square_slider.startAnimation(animation);
				radios[currIndex].setTextColor(getResources().getColor(R.color.shouyeweixuan));
				currIndex = position;
				radios[currIndex].setTextColor(getResources().getColor(R.color.shouyexuan));
			}
		}

	}
}
