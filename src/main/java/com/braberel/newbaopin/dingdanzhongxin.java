/*
 * Shows one item's page as three swipeable fragment tabs, each built with the "goods_id" extra,
 * under a row of three tab labels and a sliding underline. Tapping a label colors it and switches
 * the ViewPager, and a swipe goes through pageChangeListener, which slides the underline and
 * recolors the labels. currIndex holds the selected tab and both paths keep it, the label colors
 * and the underline in step. The underline is one third of the screen wide, so tab n sits at n
 * times that width.
 */
package com.braberel.newbaopin;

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
import com.calbenor.util.Utils;

import java.util.ArrayList;

public class dingdanzhongxin extends FragmentActivity{
	private TextView huodong_tv,tv_huodong1,tixing_tv;
	private TextView dock_center_tv;
	private ImageView dock_left_iv;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments=new ArrayList<Fragment>();
	private int offset = 0;//平移动画的偏移量
	private int currIndex = 0;//当前页卡编号
	private View square_slider;
	private String goods_id;
	private TextView[] radios;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newbaopin_detail);
		goods_id=getIntent().getStringExtra("goods_id");
		initView();
	}
	private void initView() {
		//标题
		dock_center_tv=(TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("爆品");
		dock_left_iv=(ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		huodong_tv=(TextView) findViewById(R.id.tv_huodong);
		huodong_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// viewPager is assigned later in initView, so this and the other label listeners
				// work only once initView has returned, which is always before a tap can happen.
				if (viewPager.getCurrentItem()!=0) {
					huodong_tv.setTextColor(getResources().getColor(R.color.theme_color));
					tv_huodong1.setTextColor(getResources().getColor(R.color.common_black));
					tixing_tv.setTextColor(getResources().getColor(R.color.common_black));
					viewPager.setCurrentItem(0);
				}
			}
		});
		tv_huodong1=(TextView) findViewById(R.id.tv_huodong1);
		tv_huodong1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (viewPager.getCurrentItem()!=1) {
					huodong_tv.setTextColor(getResources().getColor(R.color.common_black));
					tv_huodong1.setTextColor(getResources().getColor(R.color.theme_color));
					tixing_tv.setTextColor(getResources().getColor(R.color.common_black));
					viewPager.setCurrentItem(1);
				}
			}
		});
		tixing_tv=(TextView) findViewById(R.id.tv_tixing);
		tixing_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (viewPager.getCurrentItem()!=2) {
					tixing_tv.setTextColor(getResources().getColor(R.color.theme_color));
					huodong_tv.setTextColor(getResources().getColor(R.color.common_black));
					tv_huodong1.setTextColor(getResources().getColor(R.color.common_black));
					viewPager.setCurrentItem(2);
				}
			}
		});
		// The array order matches the fragment order, so radios[i] is the label for page i.
		radios=new TextView[]{huodong_tv,tv_huodong1,tixing_tv};
		fragments.add(new baopin_fragment(goods_id));
		fragments.add(new xiangqing_fragment(goods_id));
		fragments.add(new pingjia_fragment(goods_id));
		viewPager=(ViewPager) findViewById(R.id.tViewPager);
		// A limit of 2 keeps all three pages alive from any selected page, so no fragment is
		// destroyed while swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);//默认显示第一页
		// The listener is added after setCurrentItem(0), so that first selection fires no callback
		// and currIndex stays 0.
		viewPager.setOnPageChangeListener(new pageChangeListener());
		//设置滑动标识位
		square_slider=(View) findViewById(R.id.square_slider);
		float width=Utils.getScreenWidth(this);
		// For example, on a 1080-pixel-wide screen the offset is 360, so the underline spans 360
		// by 3dp, and on tab 2 it sits at x = 720.
		offset= (int) (width/3);
		square_slider.setLayoutParams(new LinearLayout.LayoutParams((offset), Utils.dip2px(this, 3)));
	}
	public void clickLeft(View view) {
		finish();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}
	private class pageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int tag) {
			// Reselecting the current page does nothing; a label tap and a swipe both end here, so
			// the colors set by the tap are applied again.
			if (currIndex != tag) {
				Animation animation = new TranslateAnimation(
						offset * currIndex,//开始X坐标
						offset * tag,//结束X坐标
						0.0f,//开始Y坐标
						0.0f);//结束Y坐标
				// fillAfter keeps the underline at the end point, and the next animation starts
				// from offset times the old currIndex to match it.
				animation.setFillAfter(true);
				animation.setDuration(500);
				square_slider.startAnimation(animation);
				// The old label is recolored before currIndex changes, so exactly one label keeps
				// the theme color.
				radios[currIndex].setTextColor(getResources().getColor(R.color.common_black));
				currIndex=tag;
				radios[currIndex].setTextColor(getResources().getColor(R.color.theme_color));
			}
		}
	}
	private class pageAdapter extends FragmentPagerAdapter{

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
	/**
	 * Closes the screen without the slide-back animation that clickLeft applies.
	 */
	public void IV_fh(View view){
		finish();
	}
}
