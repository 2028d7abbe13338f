/*
 * Shows one product's details in a two-page pager, a detail page and a review page, and lets the
 * user share the product. onCreate reads goods_id from the intent, starts getDetail in the
 * background, and then builds the title bar and the pager. getDetail fills name, COMPONENT, url
 * and IMG, and showShareDialog reads them, so sharing fails with a toast until that fetch
 * succeeds. Views with integer tags switch pages through RadioClick and TopClick, and each page
 * selection calls change() on the fragment now shown.
 */
package com.braberel.naobaopina;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.ui.NoTouchViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//新版本报品详情


@SuppressLint("NewApi") public class Newbaopin_detail_ceshi extends FragmentActivity{

	private NoTouchViewPager viewPager;
	private TextView dock_center_tv,dock_right_tv;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<RadioButton> radios = new ArrayList<RadioButton>();	
	private ImageView dock_left_iv;
	private String goods_id;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ProgressDialog dialog;
	
	
	/**
	 * Both are rebuilt each time the share dialog opens, and the click listeners read shareUtils.
	 */
	private ShareModel model;
	private ShareUtils shareUtils;
	private AlertDialog dlg;
	/**
	 * getDetail writes these on its worker thread, and the UI thread reads them in showShareDialog
	 * and onPostExecute.
	 */
	private String name,IMG,url,toastMsg,COMPONENT;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aaaceshibaopinxiangqing);
		goods_id=getIntent().getStringExtra("goods_id");
		// The task starts before the views are set up, but onPostExecute runs on the main thread
		// after onCreate returns, so dock_center_tv is already assigned when the title is set.
		new getDetail().execute();
		initTitleBar();
		initView();

	}

	/**
	 * 显示分享的对话框
	 */
	public void showShareDialog() {

		// name is set only when the response code is "1", so null means the fetch failed or has
		// not finished.
		if (name == null) {
			MyToast.show(this, "获取失败", 0);
			return;
		}
		shareUtils = new ShareUtils(this);
		
		model = new ShareModel();
		model.setImageUrl(IMG);
		// The two values are joined with no separator. For example, COMPONENT "A" and name "B"
		// give the prefix followed by "AB".
		model.setText("我在农极客找到了"+COMPONENT+name);
		model.setTitle(name);
		model.setUrl(url);
		model.setTitleurl(url);
		shareUtils.initShareParams(model);
		
		// show() comes before setContentView, so the share layout replaces the dialog's own
		// content rather than being overwritten when the dialog is created.
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);
		
		// Indices 0 to 3 follow the order of the four share views and are passed straight to
		// ShareUtils.share.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	/**
	 * 分享平台的点击监听，position 为分享平台的索引，从0到3.
	 */
	private class ShareItemClickListener implements View.OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// This works because showShareDialog already passed the model to initShareParams
			// before the dialog was built.
			shareUtils.share(this.position);// 分享

			dlg.dismiss();
		}
	}
	
	public void clickLeft(View v){
		finish();
	}
	
	private void initTitleBar() {
		dock_center_tv=(TextView) findViewById(R.id.dock_center_tv);	
		dock_right_tv=(TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
	}
	
	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		options = new DisplayImageOptions.Builder()  
				.showStubImage(R.drawable.default_img)  
				.showImageForEmptyUri(R.drawable.default_img)  
				.showImageOnFail(R.drawable.default_img)  
				.cacheInMemory(true)  
				.cacheOnDisc(true)  
				.cacheOnDisc(true)  
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) 
				.build();  
		
		viewPager = (NoTouchViewPager) findViewById(R.id.bViewPager);
		radios.add((RadioButton)findViewById(R.id.radio0));
		radios.add((RadioButton)findViewById(R.id.radio2));
		// The order is binding: onPageSelected casts position 0 to Baopindetail and position 1 to
		// Baopindetail_pingjia.
		fragments.add(new Baopindetail(goods_id));
		fragments.add(new Baopindetail_pingjia(goods_id));
		// With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new pageChangeListener());
	}
	
	public void RadioClick(View v){
		// The tag must be an integer string such as "0" or "1", or parseInt throws. Passing false
		// jumps to the page without scrolling.
		int tag= Integer.parseInt(v.getTag().toString());
		viewPager.setCurrentItem(tag, false);
	}
	public void TopClick(View v){
		int tag= Integer.parseInt(v.getTag().toString());
		viewPager.setCurrentItem(tag, false);
	}
	
		
		private class getDetail extends AsyncTask<String, String, String>{
			/**
			 * This is set when no network is found before the task starts. doInBackground then
			 * returns NET_WORK without sending a request.
			 */
			private boolean flag;
			private String msg="";
			private String NET_WORK="network";

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(Newbaopin_detail_ceshi.this)) {
					flag=true;
				}
			}
			@Override
			protected String doInBackground(String... params) {
				if(flag){
					return NET_WORK;
				}
				HashMap<String, String> map=new HashMap<String, String>();
				// This line runs before the try, so it needs Common.currUser to be set.
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("PRODUCT_ID", goods_id);
				try {
					String json=HttpTool.post3Http("findProductId",map);
					LogUtil.i("shopInfo", json);
					JSONObject root=new JSONObject(json);
					String code=root.getString("code");
					JSONObject data=root.getJSONObject("data");
					JSONObject shopObj=data.getJSONObject("object");
					// message is read only after data and object parse. If either is missing, the
					// exception skips this line and the catch sets the failure text.
					msg=root.getString("message");
					
					// Only code "1" counts as success. Any other code replaces the server message
					// with the generic failure text.
					if("1".equals(code)){
						name=shopObj.getString("PRODUCT_NAME");
						COMPONENT=shopObj.getString("COMPONENT");
						// url is read from the top-level object, not from data.object like the
						// other fields.
						url=root.getString("url");
						IMG=shopObj.getString("IMG");
						return "y";
					}else{
						msg="获取失败";
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg="获取失败";
					return "n";
				}
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Each of the three results from doInBackground maps to one outcome: no network, a
				// title update, or an error toast.
				if(NET_WORK.equals(result)){
					MyToast.show(Newbaopin_detail_ceshi.this, "当前网络不可用", 0);
				}else if("y".equals(result)){
					dock_center_tv.setText(name);
				}else if("n".equals(result)){
					MyToast.show(Newbaopin_detail_ceshi.this, msg, 0);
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
		public Object instantiateItem(ViewGroup container, int position) {
			// The FragmentManager can hand back a restored fragment without calling getItem.
			// Writing it back keeps the list pointing at the live instance that onPageSelected
			// calls.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, f);
			return f;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
	
	private class pageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int selectedItem) {
			// Both cases rely on the order set in initView. Positions other than 0 and 1 are
			// ignored.
			switch (selectedItem) {
			case 0:
				((Baopindetail)fragments.get(0)).change();
				break;
			case 1:
				((Baopindetail_pingjia)fragments.get(1)).change();
				break;
			}
			
		}
		
	}

}
