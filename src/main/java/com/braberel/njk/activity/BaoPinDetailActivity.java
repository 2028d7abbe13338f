/*
 * Shows one product's detail screen. onCreate reads goods_id from the intent, builds a three-page
 * pager of fragments and starts getDetail, which fetches the product on a background thread and
 * fills the shared entity field. Once entity is set, the bottom bar uses it: the favourite toggle
 * posts through GuanZhuTask, and the cart button either adds entity to the app-wide Common.shopCar
 * list and saves it, or opens the membership screen, depending on the label chosen from the user's
 * VIP value. Both of those click handlers return early while entity is still null, so they do
 * nothing before a load succeeds. One ProgressDialog is shared by the tasks and the cart action,
 * and onResume rereads the saved cart to refresh the badge count.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.fragment.BaoPinFragmentOne;
import com.braberel.njk.fragment.BaoPinFragmentThree;
import com.braberel.njk.fragment.BaoPinFragmentTwo;
import com.braberel.other.bean.ShopEntity;
import com.calbenor.ui.NoTouchViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ToolPhone;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 爆品详情界面
 * 
 */
@SuppressLint("NewApi")
public class BaoPinDetailActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Pages in pager order; indexes 0, 1 and 2 are cast to the One, Two and Three fragment types
	 * elsewhere, so this order must stay as built in initView.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<RadioButton> radios = new ArrayList<RadioButton>();
	private NoTouchViewPager viewPager;

	private String goods_id;
	private TextView dock_center_tv;
	private TextView dock_right_tv;
	private ImageView dock_left_iv;

	/**
	 * Product loaded by getDetail; it stays null until a load succeeds, which the favourite and
	 * cart handlers check before use.
	 */
	private ShopEntity entity;

	/**
	 * Stock count and minimum order quantity, parsed again from entity each time the cart button
	 * is tapped.
	 */
	private int number, min_number;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ProgressDialog dialog;
	private LinearLayout LL_dh;

	private TextView tv_bottom_add_gouwuche;
	private LinearLayout ll_bottom_shouchang;
	private LinearLayout ll_bottom_gouwuche;
	private ImageView iv_bottom_shouchang;
	private TextView tv_bottom_shouchang;
	private TextView gouwuche_tv;
	/**
	 * Text read by message 1 of the handler; it must be assigned before that message is sent
	 * because the handler calls isEmpty on it, and an empty string means dismiss without a toast.
	 */
	private String toastMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baopin_detail);
		goods_id = getIntent().getStringExtra("goods_id");
		initTitleBar();
		initView();
		// The load starts after initView so the dialog and the fragments it uses already exist.
		new getDetail().execute();
	}

	// 返回
	public void clickLeft(View view) {
		finish();
	}

	private void initTitleBar() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("爆品详情");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("我的订单");
		dock_right_tv.setOnClickListener(this);
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
	}

	private void initView() {
		// This one dialog serves the load, the favourite toggle and the add-to-cart action; each
		// shows it and dismisses it when done.
		dialog=new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// 为图片下载画框
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		viewPager = (NoTouchViewPager) findViewById(R.id.bViewPager);
		radios.add((RadioButton) findViewById(R.id.radio0));
		radios.add((RadioButton) findViewById(R.id.radio1));

		radios.add((RadioButton) findViewById(R.id.radio2));

		fragments.add(new BaoPinFragmentOne());
		// The second and third pages get goods_id when constructed, before the detail loads; all
		// three receive the loaded entity later through initTop.
		fragments.add(new BaoPinFragmentTwo(goods_id));
		fragments.add(new BaoPinFragmentThree(goods_id));

		// With only three pages, a limit of 3 keeps all of them alive while the user switches
		// tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new pageChangeListener());
		
		LL_dh=(LinearLayout) findViewById(R.id.LL_dh);
		
		tv_bottom_add_gouwuche=(TextView) findViewById(R.id.tv_bottom_add_gouwuche);
		ll_bottom_shouchang=(LinearLayout) findViewById(R.id.ll_bottom_shouchang);
		iv_bottom_shouchang=(ImageView) findViewById(R.id.iv_bottom_shouchang);
		tv_bottom_shouchang=(TextView) findViewById(R.id.tv_bottom_shouchang);
		ll_bottom_gouwuche=(LinearLayout) findViewById(R.id.ll_bottom_gouwuche);
		gouwuche_tv = (TextView) findViewById(R.id.tv_bottom_gouwuche);
		// The VIP value picks the label here, and the label text later picks the click branch, so
		// changing either text requires changing the matching equals check below.
		String vip = Common.currUser.getVIP();
		/*判断是否是会员*/
		if ("1".equals(vip)) {
			tv_bottom_add_gouwuche.setText("加入购物车");
		} else {
			tv_bottom_add_gouwuche.setText("咨询价格");
		}
		
		ll_bottom_shouchang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (entity == null) {
					return;
				}
				new GuanZhuTask().execute();
				
			}
		});
		ll_bottom_gouwuche.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BaoPinDetailActivity.this, ShangChengShopCarActivity.class));
			}
		});
		tv_bottom_add_gouwuche.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//判定剩余库存是否大于 起订量
				if (entity == null) {
					return;
				}
				// Both values come from strings, so a non-numeric value throws
				// NumberFormatException here. Example: stock 50 with minimum 10 passes the test;
				// stock 10 with minimum 10 does not, because the comparison is strictly less.
				number = Integer.parseInt(entity.getGoods_number());
				min_number = Integer.parseInt(entity.getMin_number());
				if (min_number < number) {
					if (tv_bottom_add_gouwuche.getText().toString().equals("加入购物车")) {
						dialog.setMessage("正在添加...");
						dialog.show();
						// A null cart is created empty; an existing cart is searched with
						// contains, which relies on ShopEntity's equals, and a match only shows a
						// toast after the one-second delay.
						if (Common.shopCar == null) {
							Common.shopCar = new ArrayList<ShopEntity>();
						} else if (Common.shopCar.contains(entity)) {
							toastMsg = "该商品已存在您的购物车中";
							handler.sendEmptyMessageDelayed(1, 1000);
							return;
						}
						
						// 加入购物车将数量设置成最小起订量
						entity.setCount(entity.getMin_number());
						// The same entity object goes into the shared cart, so later changes to
						// entity, such as its collectstatus, are seen through the cart too.
						Common.shopCar.add(entity);
						// 将购物车内容写入本地
						ShopEntity.saveToLocal(Common.shopCar);
						gouwuche_tv.setVisibility(View.VISIBLE);
						gouwuche_tv.setText(Common.shopCar.size() + "");
						toastMsg = "";
						// The delay keeps the dialog visible for one second before message 1
						// dismisses it.
						handler.sendEmptyMessageDelayed(1, 1000);
					} else if (tv_bottom_add_gouwuche.getText().toString().equals("咨询价格")) {
						// 9 为会员资料审核中
						if ("9".equals(Common.currUser.getVIP())) {
							MyToast.show(BaoPinDetailActivity.this, "会员资料审核中...", 0);
						} else {
							startActivity(new Intent(BaoPinDetailActivity.this, ChengWeiHuiYuanActivity.class));
						}
					}
				} else {
					MyToast.show(BaoPinDetailActivity.this, "请与客服人员联系确认!!!", 3000);
				}
			}
		});
		
		
	}
	
	/**
	 * Runs on the thread that created the activity; message 1 closes the shared dialog and shows
	 * toastMsg unless it is empty.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				dialog.dismiss();
				if (!toastMsg.isEmpty()) {
					MyToast.show(BaoPinDetailActivity.this, toastMsg, 0);
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reading from local storage replaces the in-memory cart, so the badge shows the saved
		// count; a null or empty cart hides the badge.
		Common.shopCar = ShopEntity.toRead();
		if (Common.shopCar != null) {
			if (Common.shopCar.size() == 0) {
				gouwuche_tv.setVisibility(View.INVISIBLE);
			} else {
				gouwuche_tv.setVisibility(View.VISIBLE);
				gouwuche_tv.setText(Common.shopCar.size() + "");
			}
		} else {
			gouwuche_tv.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 点击上方RadioButton切换界面
	 * 
	 * @param view
	 */
	public void RadioClick(View view) {
		// The view's tag holds the page index as text, e.g. "1" opens the second page; false
		// switches pages without the slide animation.
		int id = Integer.parseInt(view.getTag().toString());
		viewPager.setCurrentItem(id, false);
	}

	/**
	 * 点击上方RadioButton切换界面
	 * 
	 * @param view
	 */
	public void TopClick(View view) {
		// Same handling as RadioClick, for a second set of tab views.
		int id = Integer.parseInt(view.getTag().toString());
		viewPager.setCurrentItem(id, false);
	}

	/**
	 * 拨打电话
	 * 
	 * @param view
	 */
	public void Call_dh(View view) {
		ToolPhone.toCallPhoneActivity(this, entity.getTel());
	}

	/**
	 * Toggles the favourite state on the server. Collectstatus "0" posts to the create URL and any
	 * other value posts to the delete URL; on success, onPostExecute flips the local status, icon
	 * and text.
	 */
	private class GuanZhuTask extends AsyncTask<String, String, String> {
		String msg="收藏失败";
		boolean flag=true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// With no network, flag stops doInBackground before any request is made, and msg
			// becomes the toast text.
			if (!Utils.isOpenNetwork(BaoPinDetailActivity.this)) {
				msg="当前网络不可用";
				flag=false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (!flag) {
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("goods_id", entity.getGoods_id());
			try {
				String json ;
				if ("0".equals(entity.getCollectstatus())) {
					json = HttpTool.post2Http("/ecinterface/index.php?url=user/collect/create", map);
				}else {
					// 取消关注
					json = HttpTool.post2Http("/ecinterface/index.php?url=user/collect/delete", map);
				}
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// Success is read from status.succeed. Any other value takes error_desc as the
				// message, and an exception keeps the earlier msg; both cases return "n".
				String status = ob.getJSONObject("status").getString("succeed");
				if ("1".equals(status)) {//成功
					return "y";
				}else {
					msg=ob.getJSONObject("status").getString("error_desc");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if ("y".equals(result)) {
				if ("0".equals(entity.getCollectstatus())) {
					entity.setCollectstatus("1");
					iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
					tv_bottom_shouchang.setText("已收藏");
				}else {
					entity.setCollectstatus("0");
					iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangunselect);
					tv_bottom_shouchang.setText("收藏");
				}
				
			} else {
				// A server reply saying the item is already saved is treated as saved: the local
				// state is set to collected instead of showing an error.
				if (msg.equals("您已收藏过此商品")) {
					entity.setCollectstatus("1");
					iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
					tv_bottom_shouchang.setText("已收藏");
				} else {
					MyToast.show(BaoPinDetailActivity.this, msg, 0);
				}
				
			}
		}

	}

	/**
	 * Loads the product by goods_id and the user's id, builds entity from the data object, and on
	 * success hands it to all three pages.
	 */
	private class getDetail extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = null;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(BaoPinDetailActivity.this)) {
				// flag true means offline, and doInBackground then returns NET_WORK at once.
				flag = true;
			}
			dialog.setMessage("正在加载...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("goods_id", goods_id);
			try {
				String json = HttpTool.postHttp("/interface/shop_goodsinfo.php", map);
				LogUtil.i("shopInfo", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// Only code "400" is taken as a loaded product; every other code, and any
				// exception, gives "n" with a generic failure message.
				if ("400".equals(code)) {
					msg=ob.getString("message");
					// Each getString below throws JSONException if its key is missing, and the
					// catch turns that into a failed load.
					entity = ShopEntity.getDetailInstance(ob.getJSONObject("data"));
					entity.setGallery(ob.getJSONObject("data").getString("gallery"));
					entity.setCollectstatus(ob.getJSONObject("data").getString("collectstatus"));
					entity.setSpec1(ob.getJSONObject("data").getString("spec1"));
					entity.setSpec2(ob.getJSONObject("data").getString("spec2"));
					entity.setSpec3(ob.getJSONObject("data").getString("spec3"));
					entity.setMin_number(ob.getJSONObject("data").getString("min_number"));
					entity.setTel(ob.getJSONObject("data").getString("tel"));
					return "y";
				} else {
					msg="获取失败";
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg="获取失败";
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(BaoPinDetailActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				((BaoPinFragmentOne) fragments.get(0)).initTop(entity);
				((BaoPinFragmentTwo) fragments.get(1)).initTop(entity);
				((BaoPinFragmentThree) fragments.get(2)).initTop(entity);

				// Only status "1" changes the bottom bar here; any other value leaves the icon and
				// text as they are.
				if ("1".equals(entity.getCollectstatus())) {
					iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
					tv_bottom_shouchang.setText("已收藏");
				}
				// 输出库存与起订量
				String a = entity.getGoods_number();
				String b = entity.getMin_number();
				LogUtil.e("-----------", a);
				LogUtil.e("-----------", b);
			} else if ("n".equals(result)) {
				MyToast.show(BaoPinDetailActivity.this, msg, 0);
			}
		}
	}

	private class pageAdapter extends FragmentPagerAdapter {

		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when the FragmentManager holds no fragment yet
			// for the position.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A screen made again gets back the pages it had: they take the new ones' places in the list.
			fragments.set(position, (Fragment) super.instantiateItem(container, position));
			return fragments.get(position);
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
		public void onPageSelected(int position) {
			// Each selected page gets change() through its own type; the positions match the list
			// order set in initView.
			switch (position) {
			case 0:
				((BaoPinFragmentOne) fragments.get(0)).change();
				break;
			case 1:
				((BaoPinFragmentTwo) fragments.get(1)).change();
				break;
			case 2:
				((BaoPinFragmentThree) fragments.get(2)).change();
				break;

			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dock_right_tv:
			// Passes the current user's id to the order list as the uid extra.
			startActivity(new Intent(this, MyOrderActivity.class).putExtra("uid", Common.currUser.getUSER_ID()));
			break;
		default:
			break;
		}
	}
}
