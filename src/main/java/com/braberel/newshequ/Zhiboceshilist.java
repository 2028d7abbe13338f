/*
 * Shows a live-event page: a header with the event image, title, live status, a follow button and
 * up to three pinned posts, above a pull-to-refresh list of paged posts that may each carry a row
 * of images. onCreate builds the title bar and list, adds the header, then starts GetTop and
 * GetList, which post to the server off the UI thread. Both hand their results to the handler:
 * message 0 redraws the header from the shared fields and item, and message 1 binds or refreshes
 * the Listxia adapter over itemListArray. Pulling from the top reloads both; pulling from the
 * bottom appends the next page. Guanzhu toggles following and then reruns GetTop so the button
 * label follows the server's COLLECTION value.
 */
package com.braberel.newshequ;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ZhiboTop;
import com.braberel.other.bean.Zhibolist_xia;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类作用描述 活动直播
 * 
 */
public class Zhiboceshilist extends Activity implements OnClickListener {
	private PullToRefreshListView pull_list_view;
	private LinearLayout activity_main;
	private TextView dock_center_tv, top_tiezi, top_pinglun, tv_zbzhuangtai,
			dock_right_tv, tv_gz, content1, content2, content3, tv_title,
			tv_faqiren;
	private ProgressDialog dialog;
	private Listxia adapter;
	private ImageView dock_left_iv, iv_fatie, iv_tutu;
	public View topView;
	/**
	 * Rows shown by Listxia. GetList clears this list before page 1 and appends to it only in
	 * onPostExecute, so it changes only on the UI thread.
	 */
	private ArrayList<Zhibolist_xia> itemListArray = new ArrayList<Zhibolist_xia>();
	// 从服务器中获取数据所需要的
	private int pageIndex = 1; // 当前的页码
	private int pageSize = 10; // 每一页数据的量
	private int pageTotal = 1; // 总的页数
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by the header picture, the row avatars and the grid images, so all three use the same
	 * placeholder and caching rules.
	 */
	private DisplayImageOptions options;
	private LinearLayout ll_no_data, ll_gzdare, ll_gz;
	private String ACTIVITY_ID, uid;
	private int zhuangtai = 0;
	private LinearLayout ll_title011, ll_title021, ll_title031, ll_top;
	private View vi_top1, vi_top2, vi_top3;
	/**
	 * Written by GetTop's background work and read by handler case 0. They stay null until the
	 * first GetTop that gets code "1".
	 */
	private String IMG, TITLE, MESSAGE, COLLECTION, STATUS, ZAN, ZANSHU,
			VIEWS, HUIFU, URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhibolist);
		// Sent with every GetTop, GetList and Guanzhu request.
		ACTIVITY_ID = getIntent().getStringExtra("ACTIVITY_ID");
		// initTopView must run first: init adds the header to pull_list_view, which is looked up
		// in initTopView.
		initTopView();

		init();
		// Both tasks run at once and share one ProgressDialog, so whichever finishes first
		// dismisses it while the other may still be loading.
		new GetTop().execute();
		new GetList().execute();
	}

	/*
	 * 初始化头部
	 */
	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("活动直播");
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		activity_main = (LinearLayout) findViewById(R.id.activity_main);
		// Tapping blank space on the root layout closes the soft keyboard.
		activity_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity_main.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		// default_img shows while loading, for an empty URI and on failure; RGB_565 uses two bytes
		// per pixel instead of ARGB_8888's four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		activity_main = (LinearLayout) findViewById(R.id.activity_main);
		activity_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity_main.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		// 判断vip
		iv_fatie = (ImageView) findViewById(R.id.iv_fatie);

		// Only VIP values "3" and "5" show the post button. The click listener is attached in
		// every branch, but a GONE view cannot be tapped.
		if (Common.currUser.getVIP().equals("3")) {
			iv_fatie.setVisibility(View.VISIBLE);
			iv_fatie.setOnClickListener(this);

		} else if (Common.currUser.getVIP().equals("5")) {
			iv_fatie.setVisibility(View.VISIBLE);
			iv_fatie.setOnClickListener(this);
		} else {
			iv_fatie.setVisibility(View.GONE);
			iv_fatie.setOnClickListener(this);
		}

		/*
		 * 添加刷新事件
		 */
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pulling from the top restarts paging at 1 and reloads the top block and the
				// first page. Pulling from the bottom asks for the next page, which GetList
				// appends to itemListArray.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new GetTop().execute();
					new GetList().execute();
				} else {
					pageIndex++;
					new GetList().execute();
				}
			}
		});
	}

	/**
	 * 判断软键盘隐藏，根据点击界面的位置判断点击button得位置
	 * 
	 * @param v
	 * @param event
	 * @return
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// A null focus or any focused view other than an EditText returns false, so the keyboard
		// is left as it is.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds are strict. For an EditText at left 100 with width 200, a tap at x = 100
			// or x = 300 counts as outside and hides the keyboard.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN checks the keyboard. The event still goes through normal dispatch, so
		// the tap also reaches the view under it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public void clickLeft(View view) {
		finish();
	}

	// 点击手机的返回按键
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		clickLeft(null);
	}

	// 初始化
	private void init() {
		// The header holds the event summary, the follow button and the three pinned-post rows.
		View view = View.inflate(getApplicationContext(),
				R.layout.zhibolisttop, null);
		iv_tutu = (ImageView) view.findViewById(R.id.iv_tutu);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_faqiren = (TextView) view.findViewById(R.id.tv_faqiren);
		top_tiezi = (TextView) view.findViewById(R.id.top_tiezi); // 帖子
		top_pinglun = (TextView) view.findViewById(R.id.top_pinglun); // 评论
		tv_zbzhuangtai = (TextView) view.findViewById(R.id.tv_zbzhuangtai); // 帖子状态
		tv_gz = (TextView) view.findViewById(R.id.tv_gz); // 关注
		tv_gz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label stands for the follow state. "关注+" means not followed and sends STATUS
				// "0"; any other text sends "1". Handler case 0 sets the label from COLLECTION.
				if (tv_gz.getText().toString().equals("关注+")) {
					new Guanzhu().execute("0");
				} else {
					new Guanzhu().execute("1");
				}
			}
		});
		ll_gzdare = (LinearLayout) view.findViewById(R.id.ll_gzdare); // 关注点击
		ll_title011 = (LinearLayout) view.findViewById(R.id.ll_title011);
		ll_title021 = (LinearLayout) view.findViewById(R.id.ll_title021);
		ll_title031 = (LinearLayout) view.findViewById(R.id.ll_title031);
		vi_top1 = (View) view.findViewById(R.id.vi_top1);
		vi_top2 = (View) view.findViewById(R.id.vi_top2);
		vi_top3 = (View) view.findViewById(R.id.vi_top3);
		// Each pinned row carries its index into item, from 0 to 2.
		ll_title011.setOnClickListener(new ItemxqClickListener(0));
		ll_title021.setOnClickListener(new ItemxqClickListener(1));
		ll_title031.setOnClickListener(new ItemxqClickListener(2));
		content1 = (TextView) view.findViewById(R.id.content1);
		content2 = (TextView) view.findViewById(R.id.content2);
		content3 = (TextView) view.findViewById(R.id.content3);
		// On older Android releases a ListView must have its headers added before setAdapter. The
		// adapter is set only later, by handler message 1.
		pull_list_view.getRefreshableView().addHeaderView(view);
	}

	private class ItemxqClickListener implements OnClickListener {
		private int wx;

		/**
		 * 构造函数，用于记录点击了置顶帖中的哪一项.
		 * 
		 * @param wx
		 */
		public ItemxqClickListener(int wx) {
			this.wx = wx;
		}

		@Override
		public void onClick(View v) {
			// Guards against a row that no longer matches item. For example, with two pinned posts
			// loaded, index 2 returns without opening anything.
			if (wx >= item.size()) {
				return;
			}
			Intent intent = new Intent(Zhiboceshilist.this,
					Datiezidetail.class);
			intent.putExtra("TID", item.get(wx).getTID());
			startActivity(intent);
		}
	}

	// ListView的数据适配器
	private class Listxia extends BaseAdapter {

		@Override
		public int getCount() {
			// The header view is not counted here; the ListView adds it separately.
			return itemListArray.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A ViewHolder is built only for a freshly inflated row. Recycled rows reuse the one
			// stored in the tag.
			if (null == convertView) {
				convertView = View.inflate(Zhiboceshilist.this,
						R.layout.zhibolist_item, null);
				ViewHolder holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.neirong = (TextView) convertView
						.findViewById(R.id.neirong);
				holder.civ = (CircleImageView) convertView.findViewById(R.id.civ);

				holder.zan = (TextView) convertView.findViewById(R.id.zan);
				holder.pinglun = (TextView) convertView
						.findViewById(R.id.pinglun);
				holder.time_xia = (TextView) convertView
						.findViewById(R.id.time_xia);
				holder.title_er = (TextView) convertView
						.findViewById(R.id.title_er);
				holder.tv_gd = (TextView) convertView.findViewById(R.id.tv_gd);
				// Keeps the layout's original label text. A recycled row that was blanked for an
				// empty MESSAGE2 can then get the text back in the else branch.
				holder.gdText = holder.tv_gd.getText();
				holder.fangwen = (TextView) convertView
						.findViewById(R.id.fangwen);
				holder.ll_item = (LinearLayout) convertView
						.findViewById(R.id.ll_item);
				holder.zongzan = (TextView) convertView
						.findViewById(R.id.zongzan);

				convertView.setTag(holder);
			}
			final ViewHolder holder = (ViewHolder) convertView.getTag();

			// An empty second message shows a placeholder line and hides the "more" label by
			// setting it to a space.
			if (itemListArray.get(position).getMESSAGE2().equals("")) {
				holder.title_er.setText("暂无更多发帖,期待精彩直播");
				holder.tv_gd.setText(" ");
			} else {
				holder.title_er.setText(itemListArray.get(position)
						.getMESSAGE2());
				holder.tv_gd.setText(holder.gdText);
			}
			holder.zongzan.setText("总赞数:"
					+ itemListArray.get(position).getZVIEWS());
			holder.time
					.setText(itemListArray.get(position).getYUE());
			holder.time_xia
					.setText(itemListArray.get(position).getYUE());
			holder.title.setText(itemListArray.get(position).getNAME());
			holder.neirong.setText(itemListArray.get(position)
					.getMESSAGE1());
			imageLoader.displayImage(itemListArray.get(position).getIMG(),
					holder.civ, options);

			holder.zan.setText(itemListArray.get(position).getVIEWS());
			holder.pinglun.setText(itemListArray.get(position).getHUIFU());
			holder.fangwen.setText("点击量:"
					+ itemListArray.get(position).getFANGWEN());
			NoScrollGridView gridView = (NoScrollGridView) convertView
					.findViewById(R.id.myGridView);
			JSONArray jsonArray = null;
			// POST_IMG should be a JSON array of objects that each have an "IMG" key. If parsing
			// fails, jsonArray stays null and the grid is hidden. "[]" also hides it, because its
			// length is 0.
			try {
				jsonArray = new JSONArray(itemListArray.get(position)
						.getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (null != jsonArray && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// One column per image keeps all of a post's images on a single row.
				gridView.setNumColumns(jsonArray.length());
				gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
			} else {
				gridView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	// 图片
	private class MyGridViewAdapter extends BaseAdapter {
		private JSONArray jsonArray;
		private int topPosition;

		public MyGridViewAdapter(JSONArray jsonArray, int topPosition) {
			this.jsonArray = jsonArray;
			this.topPosition = topPosition;
		}

		@Override
		public int getCount() {
			return jsonArray.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (null == convertView) {
				convertView = View.inflate(Zhiboceshilist.this,
						R.layout.publish_image_item, null);
			}

			ImageView item = (ImageView) convertView
					.findViewById(R.id.publish_image_item);

			// Every image is a square that shares the screen width minus 30 dp. For example, if
			// 990 px remain and there are 3 images, each becomes 330 by 330.
			float width = Utils.getScreenWidth(Zhiboceshilist.this)
					- Utils.dip2px(Zhiboceshilist.this, 30);
			width = width / jsonArray.length();

			ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			item.setLayoutParams(params);
			try {
				// If an entry has no "IMG", the JSONException is printed and the view keeps
				// whatever image a recycled cell last showed.
				imageLoader.displayImage(
						jsonArray.getJSONObject(position).getString("IMG"),
						item, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * Caches the views of one inflated row so that binding a recycled row skips findViewById.
	 */
	private class ViewHolder {
		ImageView img; // 图片
		TextView time, neirong, zan, pinglun, title, title_er, fangwen, zongzan;
		CircleImageView civ;
		TextView time_xia; // 时间
		TextView lable_tv; // 标签名称
		TextView tv_gd; // 更多
		CharSequence gdText;
		LinearLayout ll_item;
	}

	private class pullListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return convertView;
		}
	}

	/*
	 * 从服务器中获取直播下面的列表
	 */
	private class GetList extends AsyncTask<String, String, String> {
		/**
		 * Stays "获取失败" if the request or parsing fails before the server message is read.
		 */
		private String msg = "获取失败";
		/**
		 * Filled on the background thread and merged into itemListArray only in onPostExecute.
		 */
		private ArrayList<Zhibolist_xia> loaded = new ArrayList<Zhibolist_xia>();
		private boolean flag;

		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Network state is checked on the UI thread. flag makes doInBackground return at once
			// without a request.
			if (!Utils.isOpenNetwork(Zhiboceshilist.this)) {
				flag = true;
			}
			// Only the first page shows the dialog and empties the list. For example, a top pull
			// after page 3 clears the old rows and notifies the adapter before new data arrives.
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			// Only the page number is sent; the server decides how many rows a page has.
			map.put("pageNum", pageIndex + "");

			try {
				String json = HttpTool.post4Http("findActivityId", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Code "1" means success. Each entry of data.object becomes one Zhibolist_xia row.
				if ("1".equals(code)) {
					JSONObject object = ob.getJSONObject("data");

					JSONArray ayyay = object.getJSONArray("object");
					for (int i = 0; i < ayyay.length(); i++) {
						JSONObject jj = ayyay.getJSONObject(i);
						loaded.add(Zhibolist_xia.getInstance(jj));
					}
					return "y";
				} else {
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Ends the pull animation whichever direction started it.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhiboceshilist.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Appends the new rows, then message 1 creates or notifies the adapter and message
				// 0 redraws the header from its current fields.
				itemListArray.addAll(loaded);
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Zhiboceshilist.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/*
	 * 关注
	 */
	private class Guanzhu extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean flag;

		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhiboceshilist.this)) {
				flag = true;
			}
			// This changes the shared dialog's text. Later GetTop and GetList runs show "加载中。。。"
			// as well, because nothing sets it back.
			dialog.setMessage("加载中。。。");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			// "0" asks to follow and "1" asks to unfollow, as chosen by tv_gz's label.
			map.put("STATUS", arg0[0]);

			try {
				String json = HttpTool.post4Http("CollectionActivity", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					return "y";
				} else {
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhiboceshilist.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The header is not updated here. It changes only after GetTop fetches the new
				// COLLECTION value and handler case 0 redraws it.
				zhuangtai = 0;
				new GetTop().execute();
			} else if ("n".equals(result)) {
				MyToast.show(Zhiboceshilist.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/*
	 * 从服务器中获取直播列表
	 */
	private ArrayList<ZhiboTop> item = new ArrayList<ZhiboTop>();

	private class GetTop extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean flag;

		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhiboceshilist.this)) {
				flag = true;
			}
			// The pinned list is emptied on the UI thread before the request, and refilled in
			// doInBackground.
			item.clear();

			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);

			try {
				String json = HttpTool.post4Http("findActivityTop", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// "url" is read before the code check, so a response without it throws and is
				// reported as "n" even when code is "1".
				URL = ob.getString("url");
				if ("1".equals(code)) {
					// The event summary comes from the ACTIVITY object, and the pinned posts come
					// from the TOP array.
					JSONObject jj = ob.getJSONObject("ACTIVITY");
					IMG = jj.getString("IMG");
					TITLE = jj.getString("TITLE");
					MESSAGE = jj.getString("MESSAGE");
					COLLECTION = jj.getString("COLLECTION");
					STATUS = jj.getString("STATUS");
					HUIFU = jj.getString("HUIFU");
					VIEWS = jj.getString("VIEWS");
					JSONArray ayyay = ob.getJSONArray("TOP");
					for (int i = 0; i < ayyay.length(); i++) {
						JSONObject xj = ayyay.getJSONObject(i);
						item.add(ZhiboTop.getInstance(xj));
					}
					return "y";
				} else {
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhiboceshilist.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// GetTop only redraws the header; the post list is left alone.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Zhiboceshilist.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * A Handler made without a Looper binds to the thread that creates this activity, which is the
	 * main thread, so handleMessage may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				imageLoader.displayImage(IMG, iv_tutu, options);
				if ("0".equals(COLLECTION)) {
					tv_gz.setText("关注+");
				} else {
					tv_gz.setText("已关注");
				}
				if ("0".equals(STATUS)) {
					tv_zbzhuangtai.setText("正在直播...");
				} else {
					tv_zbzhuangtai.setText("直播结束");
				}
				tv_title.setText(TITLE);
				tv_faqiren.setText(MESSAGE);
				top_tiezi.setText("帖子 " + VIEWS);
				top_pinglun.setText(HUIFU);
				// Shows one pinned row per entry, up to three. For example, with two entries rows
				// 1 and 2 and their dividers show, while row 3 and vi_top3 are hidden.
				if (item.size() < 4 && item.size() > 2) {
					ll_title011.setVisibility(View.VISIBLE);
					ll_title021.setVisibility(View.VISIBLE);
					ll_title031.setVisibility(View.VISIBLE);
					vi_top1.setVisibility(View.VISIBLE);
					vi_top2.setVisibility(View.VISIBLE);
					vi_top3.setVisibility(View.VISIBLE);
					content1.setText(item.get(0).getSUBJECT());
					content2.setText(item.get(1).getSUBJECT());
					content3.setText(item.get(2).getSUBJECT());
				} else if (item.size() < 3 && item.size() > 1) {
					ll_title011.setVisibility(View.VISIBLE);
					ll_title021.setVisibility(View.VISIBLE);
					ll_title031.setVisibility(View.GONE);
					vi_top1.setVisibility(View.VISIBLE);
					vi_top2.setVisibility(View.VISIBLE);
					vi_top3.setVisibility(View.GONE);
					content1.setText(item.get(0).getSUBJECT());
					content2.setText(item.get(1).getSUBJECT());
				} else if (item.size() < 2 && item.size() > 0) {
					ll_title011.setVisibility(View.VISIBLE);
					ll_title021.setVisibility(View.GONE);
					ll_title031.setVisibility(View.GONE);
					vi_top1.setVisibility(View.VISIBLE);
					vi_top2.setVisibility(View.GONE);
					vi_top3.setVisibility(View.GONE);
					content1.setText(item.get(0).getSUBJECT());
				} else {
					ll_title011.setVisibility(View.GONE);
					ll_title021.setVisibility(View.GONE);
					ll_title031.setVisibility(View.GONE);
					vi_top1.setVisibility(View.GONE);
					vi_top2.setVisibility(View.GONE);
					vi_top3.setVisibility(View.GONE);
				}
				break;
			case 1:
				// The adapter is created on the first successful page; every later load only
				// notifies it.
				if (adapter == null) {
					adapter = new Listxia();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Only the post button is handled. It opens the posting screen for this ACTIVITY_ID.
		switch (v.getId()) {
		case R.id.iv_fatie: // 发帖
			startActivity(new Intent(this, ZhibofatieActivity.class).putExtra(
					"ACTIVITY_ID", ACTIVITY_ID));
			break;
		default:
			break;
		}
	}
}
