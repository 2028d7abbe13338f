/*
 * Shows the user's followed shops, live streams and posts as three fragments in a ViewPager,
 * switched by tapping one of three tab labels or by swiping. A tab tap only recolours the labels
 * and changes the pager page. onPageSelected then slides the indicator bar from the old tab to the
 * new one and recolours labels through radios, keeping currIndex as the page it last handled. The
 * bar is one third of the screen wide, so tab index times offset gives its x position.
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
import com.braberel.njk.fragment.CollectLiveFragment;
import com.braberel.njk.fragment.CollectShopFragment;
import com.braberel.njk.fragment.CollectTieZhiFragment;
import com.calbenor.util.Utils;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectActivity extends FragmentActivity{

	
	// 返回按钮，标题
	private ImageView dock_left_iv;
	private TextView dock_center_tv ;
	
	
	// 切换列表
	private View square_slider; // 顶部切换的动画离线
	
	/**
	 * Width of one tab in pixels, screen width divided by three; it is also the bar width and the
	 * step of each slide.
	 */
	private int offset = 0; // 动画图片偏移量
	/**
	 * Page the indicator bar currently sits under; starts at 0 to match setCurrentItem(0) in
	 * initView.
	 */
	private int currIndex = 0; // 当前页卡编号
	
	
	//收藏切换
	private TextView huodong_tv;// 商家
	private TextView tixing_tv;// 帖子
	private TextView tv_zhibo;// 直播
	/**
	 * Labels in page order (shop, live, post), so radios[i] is the label for fragments.get(i).
	 */
	private TextView[] radios;// 点击线性布局TextView
	
	private ViewPager viewPager; // 滑动页卡
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // 页卡视图集合
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		initView();
	}
	
	public void clickLeft(View view ){
		finish();
	}
	
	/**
	 * 初始化Activity
	 */
	private void initView(){
		dock_left_iv = (ImageView)findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		
		dock_center_tv = (TextView)findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的关注");
		
		huodong_tv = (TextView)findViewById(R.id.tv_huodong);
		// This listener reads viewPager, tixing_tv and tv_zhibo, which are assigned later in
		// initView; that works because clicks only arrive after initView has returned.
		huodong_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does nothing when this page is already showing.
				if(viewPager.getCurrentItem() != 0){
					huodong_tv.setTextColor(getResources().getColor(R.color.itemxuan));
					tixing_tv.setTextColor(getResources().getColor(R.color.itemweixuan));
					tv_zhibo.setTextColor(getResources().getColor(R.color.itemweixuan));
					viewPager.setCurrentItem(0);
				}
			}
		});
		
		tv_zhibo = (TextView)findViewById(R.id.tv_zhibo);
		tv_zhibo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(viewPager.getCurrentItem() != 1){
					tixing_tv.setTextColor(getResources().getColor(R.color.itemweixuan));
					huodong_tv.setTextColor(getResources().getColor(R.color.itemweixuan));
					tv_zhibo.setTextColor(getResources().getColor(R.color.itemxuan));
					viewPager.setCurrentItem(1);
				}
			}
		});
		
		tixing_tv = (TextView)findViewById(R.id.tv_tixing);
		tixing_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(viewPager.getCurrentItem() != 2){
					tixing_tv.setTextColor(getResources().getColor(R.color.itemxuan));
					huodong_tv.setTextColor(getResources().getColor(R.color.itemweixuan));
					tv_zhibo.setTextColor(getResources().getColor(R.color.itemweixuan));
					viewPager.setCurrentItem(2);
				}
			}
		});
		
		// Order must match the fragments list below, since onPageSelected indexes radios by pager
		// position.
		radios = new TextView[]{huodong_tv,tv_zhibo,tixing_tv};
		
		fragments.add(new CollectShopFragment());
		fragments.add(new CollectLiveFragment());
		fragments.add(new CollectTieZhiFragment());
		
		viewPager = (ViewPager) findViewById(R.id.tViewPager);
		// With three pages, a limit of 2 keeps every fragment alive whichever one is shown.
		viewPager.setOffscreenPageLimit(2); // 左右缓存页数
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new pageChangeListener());
		
		square_slider = findViewById(R.id.square_slider);
      	// Example: on a 1080-pixel-wide screen offset is 360, so the bar is 360 pixels wide and 3
      	// dp high.
      	float width = Utils.getScreenWidth(this);
		offset = (int) (width / 3);
		square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset, Utils.dip2px(this, 3)));
	}
	
	
	// Pager适配器
	private class pageAdapter extends FragmentPagerAdapter{
		public pageAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Returns the instances created in initView, so getCount is 3 once initView has run.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
	}
	//Pager改变监听事件
	private class pageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Re-selecting the current page is ignored. Example with offset 360: moving from page
			// 0 to page 2 animates the bar from x 0 to x 720 over 500 ms. Fill-after keeps it
			// drawn there, because a view animation does not move the view itself.
			if(currIndex != position){
				Animation animation = new TranslateAnimation(offset * currIndex, offset * position, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(500);
				square_slider.startAnimation(animation);
				
				// The old label is reset before currIndex changes, then the new one is
				// highlighted.
				radios[currIndex].setTextColor(getResources().getColor(R.color.common_black));
				
				currIndex = position;
				
				radios[currIndex].setTextColor(getResources().getColor(R.color.theme_color));
			}
		}
	}
		
}
