/*
 * Shows a two-tab ranking screen: a ViewPager holds a Cishupaihang fragment as page 0 and a
 * Fenshupanghang fragment as page 1, switched either by tapping the tixing_tv or huodong_tv label
 * or by swiping. The tab clicks and onPageSelected both write the wx field, which showShareDialog
 * later reads to choose the share page URL put into the ShareModel. A slider view half the screen
 * wide is animated under the selected label, and currIndex records the page it sits on so the next
 * animation starts from the right spot. initView must run before any click or page callback, since
 * those touch the views and the fragments list it fills.
 */
package com.braberel.kaoshi;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.LogUtil;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;

public class Paihangbang extends FragmentActivity {

	private TextView dock_right_tv;
	private TextView tixing_tv;
	private TextView huodong_tv;
	private View square_slider;
	/**
	 * Width in pixels of one tab slot, set in initView to half the screen width; a page index
	 * times offset gives the slider's x position.
	 */
	private int offset = 0;
	/**
	 * Page that the slider and highlighted label currently reflect; onPageSelected compares
	 * against it and does nothing when the page is unchanged.
	 */
	private int currIndex = 0;
	private ViewPager viewPager;// 页卡内容
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	Cishupaihang Cishupaihang;
	Fenshupanghang Fenshupanghang;
	private TextView[] radios;//文本框的集合
	private ImageView dock_left_iv;//返回键
	private TextView dock_center_tv;//中间的文本 
	private ImageView dock_right_iv;
	private ImageView huodong_unread;
	private ImageView tixing_unread;
	private ShareUtils shareUtils;
	private ShareModel model;
	private AlertDialog dlg;
	/**
	 * "0" while page 0 is chosen and "1" for page 1; showShareDialog picks the share URL from it.
	 */
	private String wx="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paihang);
		initView();
	}

	private void initView() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("排行榜");

		dock_right_iv = (ImageView) findViewById(R.id.dock_right_iv);

		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
		dock_right_tv.setVisibility(View.VISIBLE);
		
		huodong_unread = (ImageView) findViewById(R.id.huodong_unread);
		tixing_unread = (ImageView) findViewById(R.id.tixing_unread);

		// Common.isShow gates the badges, and Common.isShowTag picks one: 0 shows the huodong
		// badge, 1 the tixing badge, and any other value shows neither.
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
				// Skips the work when this tab is already shown; setCurrentItem also fires
				// onPageSelected, which moves the slider and recolors the labels again.
				if (viewPager.getCurrentItem() != 1) {
					huodong_tv.setTextColor(getResources().getColor(
							R.color.theme_color));
					tixing_tv.setTextColor(getResources().getColor(
							R.color.common_black));
					viewPager.setCurrentItem(1);
				wx="1";
				LogUtil.e("1111111111111111111", "+++++++++++"+wx);
					
				}
			}
		});

		tixing_tv = (TextView) findViewById(R.id.tv_tixing);
		tixing_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (viewPager.getCurrentItem() != 0) {
					tixing_tv.setTextColor(getResources().getColor(R.color.theme_color));
					huodong_tv.setTextColor(getResources().getColor(R.color.common_black));
					viewPager.setCurrentItem(0);
				wx="0";
				LogUtil.e("1111111111111111111", "+++++++++++"+wx);
					
				}
			}
		});

		// Order must match page order, because onPageSelected indexes this array by page:
		// tixing_tv is page 0 and huodong_tv is page 1.
		radios = new TextView[] { tixing_tv, huodong_tv };
	
		// The order of adds fixes the page order the adapter serves: Cishupaihang first,
		// Fenshupanghang second.
		Cishupaihang=new Cishupaihang();
		fragments.add(Cishupaihang);
		Fenshupanghang=new Fenshupanghang();
		fragments.add(Fenshupanghang);
		
		viewPager = (ViewPager) findViewById(R.id.tViewPager_xiaoxi);
		// With only two pages, a limit of 2 keeps both fragments alive instead of rebuilding one
		// on each switch.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new pageChangeListener());

		square_slider = (View) findViewById(R.id.square_slider);
		float width = Utils.getScreenWidth(this);
		// Example: a 1080-pixel-wide screen gives offset 540, so the slider is 540 px wide and 2
		// dp tall, covering exactly one label.
		offset = (int) (width / 2);
		square_slider
				.setLayoutParams(new LinearLayout.LayoutParams(
						(int) offset, Utils
								.dip2px(this, 2)));
	}
	
	public void clickRight(View view){
		showShareDialog();	
	}
	
	/**
	 * Builds a fresh ShareUtils and ShareModel on each call, fills the model, then opens a dialog
	 * whose four entries pass positions 0 to 3 to ShareUtils.share. Common.currUser must be set,
	 * since its USER_ID is appended to the share URL.
	 */
	public void showShareDialog(){
		shareUtils= new ShareUtils(this);
		model=new ShareModel();
		model.setImageUrl("http://m.lvye.example/app/uploadFiles/uploadImgs/niurenbang.png");
		model.setText("绿野牛人榜");
		model.setTitle("我在绿野答题排行榜排名这么高，快来看看牛人榜");
		// wx "0" selects the page-0 ranking page and "1" the page-1 page; any other value leaves
		// both URLs unset on the model.
		if(wx.equals("0")){
		model.setUrl("m.lvye.example/app/static/jsp/paihangbang.html?USER_ID="+Common.currUser.getUSER_ID());
		model.setTitleurl("m.lvye.example/app/static/jsp/paihangbang.html?USER_ID="+Common.currUser.getUSER_ID());
		}else if(wx.endsWith("1")){
		model.setUrl("m.lvye.example/app/static/jsp/paihangbangs.html?USER_ID="+Common.currUser.getUSER_ID());
		model.setTitleurl("m.lvye.example/app/static/jsp/paihangbangs.html?USER_ID="+Common.currUser.getUSER_ID());
		}
		// The model is handed over before the dialog opens, so any share tap already has its
		// parameters.
		shareUtils.initShareParams(model);
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		// The custom layout is set on the window after show(), so it replaces the default alert
		// content instead of being overwritten when the dialog is created.
		Window window = dlg.getWindow();
		// 设置窗口的内容页面,share_dialog.xml文件中定义view内容
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan =(LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
		
	}
	
	/**
	 * Keeps the share target position given at construction; on click it shares through the
	 * shareUtils field set by the same showShareDialog call, then closes the dialog.
	 */
	private class ShareItemClickListener implements View.OnClickListener {
		private int position;
		public ShareItemClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
			shareUtils.share(position);
			dlg.dismiss();
		}

	}

	public void clickLeft(View view){
		// Closes the screen and plays the back-navigation slide animations.
		finish();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}
	
	/**
	 * Chooses the fragment to refresh from the shared Common.isShowTag rather than from the
	 * visible page: 0 refreshes Cishupaihang, and any other value refreshes Fenshupanghang.
	 */
	public void reflshUi(){
		
		if(Common.isShowTag==0){
			Cishupaihang.reflshUi();
		}else{
			Fenshupanghang.reflshUi();
		}
	}
	/*
	 * 显示未读图标
	 */
	public void showUnread(int tag) {
		// Tag 0 shows the huodong badge and tag 1 the tixing badge; other tags change nothing, and
		// no badge is hidden here.
		if (tag == 0) {
			huodong_unread.setVisibility(View.VISIBLE);
		} else if (tag == 1) {
			tixing_unread.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Serves pages straight from the fragments list, so the page count and order follow that list.
	 */
	private class pageAdapter extends FragmentPagerAdapter {
		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * 获得每个页面
		 */
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * 页面的总个数
		 */
		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	private class pageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int indx) {

			if (currIndex != indx) {
				// Slides from the old slot to the new one; with offset 540, moving from page 0 to
				// page 1 translates x from 0 to 540.
				Animation animation = new TranslateAnimation(offset * currIndex,
						offset * indx, 0, 0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(500);
				square_slider.startAnimation(animation);

				// 修改原选中文本的颜色
				radios[currIndex].setTextColor(getResources().getColor(
						R.color.common_black));

				// currIndex must change between the two recolorings, so the old label is reset
				// before the new one is highlighted.
				currIndex = indx;

				// 把滑动到的页面选中
				radios[currIndex].setTextColor(getResources().getColor(
						R.color.theme_color));
				// Selecting page 1 hides the tixing badge, and selecting page 0 hides the huodong
				// badge, besides setting wx for sharing.
				if (currIndex == 1) {
					wx="1";
					LogUtil.e("1111111111111111111", "+++++++++++"+wx);
					tixing_unread.setVisibility(View.GONE);
				} else if (currIndex == 0) {
					wx="0";	
					LogUtil.e("1111111111111111111", "+++++++++++"+wx);
					huodong_unread.setVisibility(View.GONE);
				}
			}

		}

	}
}
