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

/**
 * Message screen with two pages: index 0 is 提醒 (TiXingFragment) and index 1 is 活动
 * (HuoDongFragment).
 */
public class Wodexiaoxi extends FragmentActivity{

		private View rootView;
		private TextView[] radios;
		private ViewPager  viewPager;
		private View square_slider;
		private int offset = 0;
		private ImageView dock_right_iv,dock_left_iv;
		private TextView dock_center_tv;
		private int currIndex = 0;
		private ArrayList<Fragment> fragments=new ArrayList<>();
		TiXingFragment tiXingFragment;
		HuoDongFragment huodongFragment;
		private ImageView huodong_unread,tixing_unread;
		private TextView tixing_tv;
		private TextView huodong_tv;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.wodexiaoxi);			
			initView();
		}
		private void initView() {
			dock_center_tv=(TextView) findViewById(R.id.dock_center_tv);//标题
			dock_center_tv.setText("消息");
			dock_right_iv=(ImageView)findViewById(R.id.dock_right_iv);
			dock_left_iv=(ImageView)findViewById(R.id.dock_left_iv);//返回
			dock_left_iv.setImageResource(R.drawable.back);		
			dock_left_iv.setVisibility(View.VISIBLE);
			huodong_unread=(ImageView) findViewById(R.id.huodong_unread);//活动小红点
			tixing_unread=(ImageView) findViewById(R.id.tixing_unread);//提醒小红点
			// isShowTag 0 shows the 活动 dot and 1 shows the 提醒 dot; any other value shows neither.
			if(Common.isShow) {//是否显示小红点
				if(Common.isShowTag==0) {
					huodong_unread.setVisibility(View.VISIBLE);
				}else if(Common.isShowTag==1) {
					tixing_unread.setVisibility(View.VISIBLE);
				}
			}
			huodong_tv=(TextView) findViewById(R.id.tv_huodong);
			huodong_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Only switches when another page is showing; onPageSelected then recolours
					// the tabs again.
					if (viewPager.getCurrentItem() != 1) {
						huodong_tv.setTextColor(getResources().getColor(R.color.theme_color));
						tixing_tv.setTextColor(getResources().getColor(R.color.common_black));
						viewPager.setCurrentItem(1);
					}
					
				}
			});
			tixing_tv=(TextView) findViewById(R.id.tv_tixing);
			tixing_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (viewPager.getCurrentItem()!=0) {
					
						tixing_tv.setTextColor(getResources().getColor(R.color.theme_color));
						huodong_tv.setTextColor(getResources().getColor(R.color.common_black));
						viewPager.setCurrentItem(0);
					}
				}
			});
			// Order must match the fragments list and the page indexes, because onPageSelected
			// recolours radios[index].
			radios=new TextView[] {tixing_tv,huodong_tv};
			//绑定fragment
			tiXingFragment=new TiXingFragment();
			fragments.add(tiXingFragment);			
			huodongFragment=new HuoDongFragment();
			fragments.add(huodongFragment);
		
			//绑定适配器
			viewPager= (ViewPager) findViewById(R.id.tViewPager_xiaoxi);	
			// With only two pages, a limit of 2 keeps both fragments alive, so their fields stay
			// usable from reflshUi.
			viewPager.setOffscreenPageLimit(2);			
			viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));				
			viewPager.setCurrentItem(0);		
			viewPager.setOnPageChangeListener(new pageChangeListener());
			//下划线设置
			square_slider = findViewById(R.id.square_slider);
			// Each tab takes half the screen; on a 1080 px wide screen offset is 540, so page 1
			// puts the underline at x=540.
			offset = (int) (Utils.getScreenWidth(this) / 2.0f);
			square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset, Utils.dip2px(this, 3.0f)));			
		}
		public 	void clickLeft(View v){
			finish();
			overridePendingTransition(R.anim.translate_out_back,R.anim.translate_in_back);
		}
		/**
		 * Only callable after onCreate, because the fragments are created in initView; any tag
		 * other than 0 refreshes the 提醒 page.
		 */
		public void reflshUi() {
			if(Common.isShowTag==0) {
				huodongFragment.reflshUi();//活动要刷新
			}else {
				tiXingFragment.reflshUi();//点击哪个小红点跳过来的就刷新哪个
			}
		}
		/**
		 * Here 0 means the 活动 dot and 1 the 提醒 dot, which is not the page order; other values are
		 * ignored.
		 */
		public void showUnread(int position) {
			if(position==0) {
				huodong_unread.setVisibility(View.VISIBLE);//活动小红点
			}else if(position==1) {
				tixing_unread.setVisibility(View.VISIBLE);//提醒小红点
			}
		}

		private class pageAdapter extends FragmentPagerAdapter{
			public pageAdapter(FragmentManager fm) {
				super(fm);
			}
			@Override
			public Fragment getItem(int index) {
				return fragments.get(index);	
			}
			@Override
			public int getCount() {
				return fragments.size();
			}		
		}
		private class pageChangeListener implements ViewPager.OnPageChangeListener{
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int index) {
				if (currIndex != index) {
					// Moves the underline from the old tab's x to the new one's; setFillAfter
					// keeps it there after the animation ends.
					Animation animation = new TranslateAnimation(offset	* currIndex, offset * index, 0, 0);
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(500);
					square_slider.startAnimation(animation);
					//移动下划线
					radios[currIndex].setTextColor(getResources().getColor(R.color.common_black));
					//移动文字
					currIndex = index;
					radios[currIndex].setTextColor(getResources().getColor(R.color.theme_color));//移动文字选中
					if(currIndex==1) {
						huodong_unread.setVisibility(View.GONE);
					}else if(currIndex==0) {
						tixing_unread.setVisibility(View.GONE);
					}

				}
			}
		}
}
