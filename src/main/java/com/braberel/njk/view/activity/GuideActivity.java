/*
 * Full-screen onboarding screen that pages through four guide fragments in a ViewPager, checking
 * the matching radio button as the page indicator. The fragments list is the single source for the
 * adapter, and its order must match the buttons array, because onPageSelected indexes the array by
 * page position. Tapping the skip image opens LoginActivity in a fresh task and finishes this one.
 * Back is swallowed, so skip is the only way out. The handler steps one page per second, but only
 * once a message has been sent to it.
 */
package com.braberel.njk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.R;
import com.braberel.njk.view.dengluzhuce.LoginActivity;
import com.braberel.njk.view.fragment.GuideFourFragment;
import com.braberel.njk.view.fragment.GuideOneFragment;
import com.braberel.njk.view.fragment.GuideThreeFragment;
import com.braberel.njk.view.fragment.GuideTwoFragment;

import java.util.ArrayList;

public class GuideActivity extends FragmentActivity{
	private RadioGroup group;
	private ArrayList<Fragment> fragments;
	private RadioButton[] buttons;
	private ViewPager guid_viewpager;
	private ImageView iv_tiaoguo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		fragments = new ArrayList<>();
		//初始化控件
		group = (RadioGroup)findViewById(R.id.radioGroup1);
		// Index i here must be the indicator for fragments.get(i); a fifth page without a fifth
		// button would throw in onPageSelected.
		buttons = new RadioButton[]{(RadioButton)findViewById(R.id.radio0),(RadioButton)findViewById(R.id.radio1),
				(RadioButton)findViewById(R.id.radio2),(RadioButton)findViewById(R.id.radio3)};
		//把Fragment添加到集合
		fragments.add(new GuideOneFragment());
		fragments.add(new GuideTwoFragment());
		fragments.add(new GuideThreeFragment());
		fragments.add(new GuideFourFragment());
		//给ViewPage设置适配器
		guid_viewpager=(ViewPager)findViewById(R.id.guide_viewPager);
		FragmentAdapter adapter=new FragmentAdapter(getSupportFragmentManager());
		guid_viewpager.setAdapter(adapter);
		guid_viewpager.setOnPageChangeListener(new PageChangeListener());
		iv_tiaoguo=(ImageView)findViewById(R.id.iv_tiaoguo);
		iv_tiaoguo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
				// NEW_TASK together with CLEAR_TASK removes this activity's task, so Back from the
				// login screen cannot return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
		});
	}

	//监听页面改变，改变小圆点的状态
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Checking a button in the RadioGroup unchecks the others, so exactly one dot shows
			// the current page.
			buttons[position].setChecked(true);
		}

		 @Override  
	        public void onPageScrollStateChanged(int arg0) {  
	          
	        }
	 }

	//每秒自动切换到下一页
	Handler handler =new Handler(){

		@Override
		public void handleMessage(Message msg) {
			//循环切换viewPager
			int position = guid_viewpager.getCurrentItem();
			// On the last page the ViewPager keeps its current item, because it limits the index
			// to the page count.
			guid_viewpager.setCurrentItem(++position);
			// Reposts itself, so once started it keeps firing every second until its messages are
			// removed.
			sendEmptyMessageDelayed(0, 1000);
		}
	};

	//适配器
	private class FragmentAdapter extends FragmentPagerAdapter {
			public FragmentAdapter(FragmentManager fm) {
				super(fm);
			}
			@Override
			public Fragment getItem(int arg0) {
				// Returns the instances built in onCreate rather than creating new ones.
				return fragments.get(arg0);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		}
	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}
}
