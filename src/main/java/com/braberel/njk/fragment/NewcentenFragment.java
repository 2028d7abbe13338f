/*
 * Hosts three child fragments in a ViewPager with three text tabs and a sliding underline. Tab
 * clicks set the tab colours and switch the page. pageChangeListener then animates the slider
 * across one third of the screen width per page and recolours the tabs through radios, indexed by
 * currIndex. initView reads rootView, so it must run after onCreateView. The tab listeners use
 * viewPager1, which is assigned later in initView, and they only work because clicks arrive after
 * initView has returned.
 */
package com.braberel.njk.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.calbenor.util.Utils;

import java.util.ArrayList;

public class NewcentenFragment extends Fragment{
	private TextView dock_center_tv;
	private ImageView dock_left_iv;
	private TextView dock_left_tv;
	private ImageView dock_right_iv;
	private TextView dock_right_tv;
	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.newcentent, null);
		
		
		
		return rootView;
	}
	/**
	 * 主界面导航相关
	 */
	private TextView[] radios;
	/**
	 * Width in pixels of one tab slot and of the slider, one third of the screen width; set in
	 * initView.
	 */
	private int offset = 0;
	/**
	 * Page that the slider position and the highlighted tab currently show; it starts at 0 to
	 * match setCurrentItem(0).
	 */
	private int currIndex = 0;
	private TextView tv_quanbu1,tv_jinghua1,tv_zhuanti1;
	private TextView tv_remen1,tv_zhibo1;
	private ViewPager viewPager1;
	private View square_slider;
	/**
	 * Pages in tab order, and pageAdapter hands out these same instances.
	 */
	private ArrayList<Fragment>fragments2=new ArrayList<Fragment>();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		}
private void initView() {
	dock_center_tv = (TextView)rootView.findViewById(R.id.dock_center_tv);
	dock_center_tv.setText("农业题库");
	
	tv_zhuanti1= (TextView)rootView.findViewById(R.id.tv_zhuanti1);
	tv_zhuanti1.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Clicking the tab that is already showing does nothing; otherwise onPageSelected
			// recolours the tabs again when the page changes.
			if (viewPager1.getCurrentItem()!=2) {
				tv_zhuanti1.setTextColor(getResources().getColor(R.color.shouyexuan));
				tv_jinghua1.setTextColor(getResources().getColor(R.color.shouyeweixuan));
				tv_quanbu1.setTextColor(getResources().getColor(R.color.shouyeweixuan));
				viewPager1.setCurrentItem(2);
			}
		}
	});
	tv_quanbu1= (TextView)rootView.findViewById(R.id.tv_quanbu1);
	tv_quanbu1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if (viewPager1.getCurrentItem()!=0) {
				tv_quanbu1.setTextColor(getResources().getColor(R.color.shouyexuan));
				tv_jinghua1.setTextColor(getResources().getColor(R.color.shouyeweixuan));
				tv_zhuanti1.setTextColor(getResources().getColor(R.color.shouyeweixuan));
				viewPager1.setCurrentItem(0);
			}
			
		}
	});
	tv_jinghua1= (TextView)rootView.findViewById(R.id.tv_jinghua1);
	tv_jinghua1.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (viewPager1.getCurrentItem()!=1) {
				tv_quanbu1.setTextColor(getResources().getColor(R.color.shouyeweixuan));
				tv_jinghua1.setTextColor(getResources().getColor(R.color.shouyexuan));
				tv_zhuanti1.setTextColor(getResources().getColor(R.color.shouyeweixuan));
				viewPager1.setCurrentItem(1);	
			
			}
		}
	});
	// Array order must match page order (0, 1, 2) because onPageSelected indexes radios by page
	// number.
	radios=new TextView[] {
			tv_quanbu1,tv_jinghua1,tv_zhuanti1
	};
	// Cleared first so that if initView runs again on this instance the pager holds three pages,
	// not six.
	fragments2.clear();
	fragments2.add(new FeiliaokaojuanFragment());
	fragments2.add(new NongyaokaojuanFragment());
	fragments2.add(new BingchongkaojuanFragment());
	
	viewPager1 = (ViewPager)rootView.findViewById(R.id.tViewPager_one1);
	// With three pages and a limit of 2, the other two pages always stay within range, so none of
	// them is destroyed while the user swipes.
	viewPager1.setOffscreenPageLimit(2);
	// The child manager is used because the pages are nested inside this fragment.
	viewPager1.setAdapter(new pageAdapter(getChildFragmentManager()));
	viewPager1.setCurrentItem(0);
	viewPager1.setOnPageChangeListener(new pageChangeListener());
	square_slider = rootView.findViewById(R.id.square_slider);
	float width = Utils.getScreenWidth(getActivity());
	// For example, a width of 1080 gives slots of 360 px; the slider is 360 px wide and 3 dp high.
	offset = (int)(width / 3);
	square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset,Utils.dip2px(getActivity(), 3)));
	
}

private class pageAdapter extends FragmentPagerAdapter{
	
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

private class pageChangeListener implements ViewPager.OnPageChangeListener{

	@Override
	public void onPageScrollStateChanged(int tag) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int tag) {
		if(currIndex!=tag){
			// The animation starts explicitly from the old slot because fillAfter only keeps the
			// drawn position, not the layout. Going from page 0 to page 2 on a 1080-wide screen
			// moves it from 0 to 720 px over 500 ms.
			Animation animation = new TranslateAnimation(offset*currIndex, offset*tag, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			square_slider.startAnimation(animation);
			// The old tab is recoloured before currIndex moves to the new page.
			radios[currIndex].setTextColor(getResources().getColor(R.color.shouyeweixuan));
			currIndex=tag;
			radios[currIndex].setTextColor(getResources().getColor(R.color.shouyexuan));
		}
	}
	
}
}
