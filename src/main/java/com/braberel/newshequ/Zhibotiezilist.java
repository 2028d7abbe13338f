/*
 * Shows a live event's page: a header with the event image, title, follow state, live status and
 * up to three pinned posts, above a pull-to-refresh list of posts loaded page by page. onCreate
 * reads ACTIVITY_ID from the starting Intent and starts GetList and GetTop side by side. Both post
 * to the server through HttpTool and store results in fields shared with the main thread. GetTop's
 * success posts message 0 to the handler, which fills the header and creates the list adapter on
 * the first success. Pull-to-refresh and a Common.ZHIBOFATIE broadcast rerun both loads; a
 * successful follow toggle reruns GetTop.
 */
package com.braberel.newshequ;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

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
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for iv_fatie, which opens ZhibofatieActivity for the same
 * ACTIVITY_ID.
 */
public class Zhibotiezilist extends Activity implements OnClickListener {
	/**
	 * Built in initTopView and shared by the header image, row avatars and post images:
	 * default_img stands in while loading, for an empty URI and on failure, and bitmaps are cached
	 * in memory and on disk as RGB_565.
	 */
	private DisplayImageOptions options;
	private PullToRefreshListView pull_list_view;
	private Wo_fatieAdapter adapter;
	private ProgressDialog dialog;
	private LinearLayout ll_no_data;
	/**
	 * Event id from the starting Intent's ACTIVITY_ID extra; sent in every request here and passed
	 * to every activity opened from this screen.
	 */
	private String ACTIVITY_ID;

	private TextView tv_title;
	private TextView tv_faqiren;
	private ImageView iv_tutu;
	private TextView top_tiezi;
	private TextView top_pinglun;
	private TextView tv_gz;

	private TextView content1;
	private TextView content2;
	private TextView content3;

	private LinearLayout ll_gzdare;
	private TextView tv_zbzhuangtai;

	private LinearLayout ll_title011;
	private LinearLayout ll_title021;
	private LinearLayout ll_title031;

	private View vi_top1;
	private View vi_top2;
	private View vi_top3;

	/**
	 * Header fields written by GetTop on its background thread and read on the main thread by the
	 * handler and by showShareDialog; they hold whatever the last GetTop stored, or null before
	 * one has.
	 */
	private String URL;
	private String IMG;
	private String TITLE;
	private String MESSAGE;
	private String COLLECTION;
	private String STATUS;
	private String HUIFU;
	private String VIEWS;

	private LinearLayout ll_gz;

	private LinearLayout ll_top;
	private String ZAN;
	private String ZANSHU;

	private LinearLayout activity_main;
	private String uid;

	public View topView;

	private ShareUtils shareUtils;
	private ShareModel model;
	private TextView dock_right_tv;
	// 能够对图片进行加载和异步加载，改类必须配置ImageLoadConfiguration
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageView iv_fatie;

	private BroadcastReceiver ListBroadcastReceiver;

	private TextView dock_center_tv;

	private int zhuangtai = 0;

	private AlertDialog dlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhibolist);
		ACTIVITY_ID = getIntent().getStringExtra("ACTIVITY_ID");
		initTopView();
		init();
		registerListBroadcastReceiver();
		// GetList and GetTop run independently, but rows only appear once GetTop has succeeded and
		// the handler has created the adapter.
		new GetList().execute();
		new GetTop().execute();
	}

	@Override
	protected void onDestroy() {
		if (ListBroadcastReceiver != null) {
			unregisterReceiver(ListBroadcastReceiver);
			ListBroadcastReceiver = null;
		}
		super.onDestroy();
	}

	private void registerListBroadcastReceiver() {
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Resetting pageIndex before execute makes GetList clear the old rows and reload
				// from page one.
				pageIndex = 1;
				new GetList().execute();
				new GetTop().execute();
			}
		};
		registerReceiver(ListBroadcastReceiver, new IntentFilter(
				Common.ZHIBOFATIE));
	}

	/**
	 * Share params come from the header fields GetTop last stored; each of the four rows passes
	 * its index 0 to 3 to ShareUtils.share and then closes the dialog.
	 */
	public void showShareDialog() {
		// 实例化ShareUtils对象
		shareUtils = new ShareUtils(this);
		// 数据的封装
		model = new ShareModel();
		model.setImageUrl(IMG);
		model.setText("我在农极客看到了一个很不错的直播，快来看看吧。");
		model.setTitle(TITLE);
		model.setUrl(URL);
		model.setTitleurl(URL);
		shareUtils.initShareParams(model);

		// The custom layout is set on the window only after show(), once the dialog has built its
		// own content, so share_dialog replaces it.
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);

		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window
				.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);

		// 绑定监听
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan
				.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	/**
	 * Sets up the title bar, the progress dialog, pull-to-refresh, the image options,
	 * tap-to-hide-keyboard, the share button and the post button.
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

		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// A pull from the top restarts at page 1; a pull from the bottom asks for
						// the next page, which GetList appends, so two bottom pulls after the
						// first load request page 3. GetTop reruns either way.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new GetList().execute();
							new GetTop().execute();
						} else {
							pageIndex++;
							new GetList().execute();
							new GetTop().execute();
						}
					}
				});
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		activity_main = (LinearLayout) findViewById(R.id.activity_main);
		activity_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
				showShareDialog();
			}
		});
		iv_fatie = (ImageView) findViewById(R.id.iv_fatie);
		String VIP = Common.currUser.getVIP();
		// A VIP value of "3" or "5" shows the post button and any other value hides it; the
		// listener is attached in all three branches, so only visibility differs. Common.currUser
		// must be set before this screen opens.
		if (VIP.equals("3")) {
			iv_fatie.setVisibility(View.VISIBLE);
			iv_fatie.setOnClickListener(this);
		} else if (VIP.equals("5")) {
			iv_fatie.setVisibility(View.VISIBLE);
			iv_fatie.setOnClickListener(this);
		} else {
			iv_fatie.setVisibility(View.GONE);
			iv_fatie.setOnClickListener(this);
		}

	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its window rectangle; the
	 * comparisons are strict, so a touch exactly on an edge counts as outside. For example, with
	 * an EditText at left 20, top 100, sized 300×50, a tap at (50,120) gives false and one at
	 * (50,160) gives true.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each ACTION_DOWN the keyboard is hidden when the focused EditText was not the touched
		// area; the event itself is still dispatched normally.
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
		// Falls back to the activity's own onTouchEvent when no view in the window consumed a
		// non-down event.
		return onTouchEvent(ev);
	}

	public void clickLeft(View view) {
		finish();
	}

	public void onBackPressed() {
		super.onBackPressed(); // 按下system后退键的处理
		clickLeft(null);
	};

	// 分享item的监听
	private class ShareItemClickListener implements android.view.View.OnClickListener {
		/**
		 * Index handed to ShareUtils.share, matching the four rows in the order showShareDialog
		 * binds them.
		 */
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// shareUtils and dlg are the ones created by the latest showShareDialog call.
			shareUtils.share(position);
			dlg.dismiss();
		}
	}

	/**
	 * Inflates the header, wires the follow toggle and the three pinned-post rows, and adds the
	 * header to the list before the handler sets an adapter, the order older Android versions
	 * require for addHeaderView.
	 */
	private void init() {
		View view = View.inflate(getApplicationContext(),
				R.layout.zhibolisttop, null);

		iv_tutu = (ImageView) view.findViewById(R.id.iv_tutu);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_faqiren = (TextView) view.findViewById(R.id.tv_faqiren);
		top_tiezi = (TextView) view.findViewById(R.id.top_tiezi);
		top_pinglun = (TextView) view.findViewById(R.id.top_pinglun);
		tv_zbzhuangtai = (TextView) view.findViewById(R.id.tv_zbzhuangtai);
		tv_gz = (TextView) view.findViewById(R.id.tv_gz);
		tv_gz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The button's current text picks the request: "关注+" sends STATUS 0 and any other
				// text sends STATUS 1. The handler sets this text from COLLECTION after each
				// successful GetTop.
				if (tv_gz.getText().toString().equals("关注+")) {
					new Guanzhu().execute("0");
				} else {
					new Guanzhu().execute("1");
				}
			}
		});

		ll_gzdare = (LinearLayout) view.findViewById(R.id.ll_gzdare);
		ll_title011 = (LinearLayout) view.findViewById(R.id.ll_title011);
		ll_title021 = (LinearLayout) view.findViewById(R.id.ll_title021);
		ll_title031 = (LinearLayout) view.findViewById(R.id.ll_title031);

		vi_top1 = view.findViewById(R.id.vi_top1);
		vi_top2 = view.findViewById(R.id.vi_top2);
		vi_top3 = view.findViewById(R.id.vi_top3);

		// The rows map to indexes 0, 1 and 2 of item; ItemxqClickListener ignores an index past
		// the end of item.
		ll_title011.setOnClickListener(new ItemxqClickListener(0));
		ll_title021.setOnClickListener(new ItemxqClickListener(1));
		ll_title031.setOnClickListener(new ItemxqClickListener(2));

		content1 = (TextView) view.findViewById(R.id.content1);
		content2 = (TextView) view.findViewById(R.id.content2);
		content3 = (TextView) view.findViewById(R.id.content3);

		pull_list_view.getRefreshableView().addHeaderView(view);
	};

	/**
	 * Sends a follow change for this user and event to CollectionActivity with STATUS taken from
	 * params[0]; on success it reruns GetTop, so the button text follows the server's COLLECTION
	 * value.
	 */
	private class Guanzhu extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the main thread before doInBackground; flag makes the
			// background step return NET_WORK without sending a request.
			if (!Utils.isOpenNetwork(Zhibotiezilist.this)) {
				flag = true;
			}
			dialog.setMessage("加载中。。。");
			dialog.show();
		}

		protected String doInBackground(String... params) {
			String result = "n";
			if (flag) {
				return NET_WORK;
			}

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("STATUS", params[0]);
			try {
				String json = HttpTool.post4Http("CollectionActivity", map);
				LogUtil.i(json);

				JSONObject ob = new JSONObject(json);
				String success = ob.getString("code");
				// The message is read before code is compared so the server's text can be toasted
				// on failure; if either key is missing, the exception yields "n" with msg still at
				// its default.
				msg = ob.getString("message");

				if ("1".equals(success)) {
					result = "y";
				} else {
					result = "n";
				}

			} catch (Exception e) {
				result = "n";
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibotiezilist.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				zhuangtai = 0;
				new GetTop().execute();
			} else if ("n".equals(result)) {
				MyToast.show(Zhibotiezilist.this, msg, 0);
			}
		}
	}

	/**
	 * Loads the header: event fields go into the activity's fields and pinned posts into item, and
	 * success posts message 0 so the handler updates the views.
	 */
	private class GetTop extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezilist.this)) {
				flag = true;
			}
			// item is emptied before each request and refilled in doInBackground, so after a
			// failed load a tap on a pinned row finds no entry and does nothing.
			item.clear();
			dialog.show();
		}

		protected String doInBackground(String... params) {
			String result = "n";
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
				String success = ob.getString("code");
				msg = ob.getString("message");
				// url is stored before the code check, so it is kept even when code is not "1"; if
				// the key is absent, getString throws, URL keeps its old value and the result is
				// "n".
				URL = ob.getString("url");
				if ("1".equals(success)) {
					// 活动信息
					JSONObject jj = ob.getJSONObject("ACTIVITY");

					IMG = jj.getString("IMG");
					TITLE = jj.getString("TITLE");
					MESSAGE = jj.getString("MESSAGE");
					COLLECTION = jj.getString("COLLECTION");
					STATUS = jj.getString("STATUS");
					HUIFU = jj.getString("HUIFU");
					VIEWS = jj.getString("VIEWS");
					// 置顶列表
					JSONArray ayyay = ob.getJSONArray("TOP");
					// Entries are added one by one, so a parse failure partway through leaves the
					// earlier ones in item and returns "n".
					for (int i = 0; i < ayyay.length(); i++) {
						item.add(ZhiboTop.getInstance(ayyay.getJSONObject(i)));
					}
					result = "y";
				} else {
					result = "n";
				}

			} catch (Exception e) {
				result = "n";
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// GetTop and GetList both end the refresh state; whichever finishes first completes
			// it, and the other finds it no longer refreshing and skips.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibotiezilist.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Message 0 runs the header update in the handler, which also creates the list
				// adapter on the first success.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Zhibotiezilist.this, msg, 0);
			}
		}
	}

	/**
	 * Loads one page of posts for ACTIVITY_ID and pageIndex from findActivityId; page 1 replaces
	 * the list and later pages append to it.
	 */
	private class GetList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		/**
		 * Collects the page off the main thread; it is merged into itemListArray only in
		 * onPostExecute, so the adapter's list changes only on the main thread.
		 */
		private ArrayList<Zhibolist_xia> loaded = new ArrayList<Zhibolist_xia>();
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezilist.this)) {
				flag = true;
			}
			// For page 1 the old rows are cleared and the adapter notified before the request, so
			// a failed refresh leaves the list empty; later pages keep the current rows and show
			// no dialog.
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		protected String doInBackground(String... params) {
			String reuslt = "n";
			if (flag) {
				return NET_WORK;
			}

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			// pageIndex is read when the task runs, so callers set it before execute().
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findActivityId", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String success = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(success)) {
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Zhibolist_xia.getInstance(ayyay
								.getJSONObject(i)));
					}
					reuslt = "y";
				} else {
					reuslt = "n";
				}

			} catch (Exception e) {
				reuslt = "n";
				e.printStackTrace();
			}
			return reuslt;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibotiezilist.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Appends to what onPreExecute left: with 10 rows shown and page 2 returning 10
				// more, the list grows to 20. An empty page adds nothing, and pageIndex stays at
				// the value already requested.
				itemListArray.addAll(loaded);
				// The adapter is null until GetTop first succeeds, so rows loaded earlier wait for
				// the handler to create it.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if ("n".equals(result)) {
				MyToast.show(Zhibotiezilist.this, msg, 0);
			}
		}
	}

	/**
	 * Shared by the refresh listener, the broadcast receiver and GetList; it starts at 1 and is
	 * set back to 1 for a full reload.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	/**
	 * Posts shown by Wo_fatieAdapter, changed only on the main thread by GetList.
	 */
	private ArrayList<Zhibolist_xia> itemListArray = new ArrayList<Zhibolist_xia>();
	/**
	 * Pinned posts from GetTop; indexes 0 to 2 drive the three header rows.
	 */
	private ArrayList<ZhiboTop> item = new ArrayList<ZhiboTop>();
	private ImageView dock_left_iv;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_fatie:
			startActivity(new Intent(this, ZhibofatieActivity.class).putExtra(
					"ACTIVITY_ID", ACTIVITY_ID));
			break;
		}
	}

	/**
	 * Renders one row per entry in itemListArray and reuses convertView; the grid's visibility and
	 * tv_gd's text are set in both branches, so a reused row keeps no stale values there.
	 */
	private class Wo_fatieAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemListArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(final int position, View convertview,
				ViewGroup parent) {
			View view;
			if (convertview == null) {
				view = View.inflate(Zhibotiezilist.this,
						R.layout.zhibolist_item, null);
			} else {
				view = convertview;
			}
			NoScrollGridView gridView = (NoScrollGridView) view
					.findViewById(R.id.myGridView);

			JSONArray jsonArray = null;
			try {
				// POST_IMG is parsed as a JSON array of objects with an IMG key; if it does not
				// parse, jsonArray stays null and the grid is hidden.
				jsonArray = new JSONArray(itemListArray.get(position)
						.getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// One column per image, so three images sit side by side in one row.
				gridView.setNumColumns(jsonArray.length());
				gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
			} else {
				gridView.setVisibility(View.GONE);
			}

			TextView title = (TextView) view.findViewById(R.id.title);
			TextView time = (TextView) view.findViewById(R.id.time);
			TextView neirong = (TextView) view.findViewById(R.id.neirong);
			CircleImageView civ = (CircleImageView) view.findViewById(R.id.civ);

			TextView zan = (TextView) view.findViewById(R.id.zan);
			TextView pinglun = (TextView) view.findViewById(R.id.pinglun);



			TextView time_xia = (TextView) view.findViewById(R.id.time_xia);
			TextView title_er = (TextView) view.findViewById(R.id.title_er);

			TextView tv_gd = (TextView) view.findViewById(R.id.tv_gd);
			// The first bind of a row view saves tv_gd's layout text in its tag, so the text can
			// be restored after the empty-MESSAGE2 branch has blanked it on a reused view.
			if (tv_gd.getTag() == null) {
				tv_gd.setTag(tv_gd.getText());
			}

			TextView fangwen = (TextView) view.findViewById(R.id.fangwen);

			LinearLayout layout = (LinearLayout) view
					.findViewById(R.id.ll_item);

			TextView zongzan = (TextView) view.findViewById(R.id.zongzan);

			// An empty MESSAGE2 shows a placeholder in place of the second line; tv_gd is blanked
			// in this branch and restored otherwise.
			if (itemListArray.get(position).getMESSAGE2().equals("")) {
				title_er.setText("暂无更多发帖,期待精彩直播");
				tv_gd.setText(" ");
			} else {
				title_er.setText(itemListArray.get(position).getMESSAGE2());
				tv_gd.setText((CharSequence) tv_gd.getTag());
			}

			zongzan.setText("总赞数:" + itemListArray.get(position).getZVIEWS());
			time.setText(itemListArray.get(position).getYUE());
			time_xia.setText(itemListArray.get(position).getYUE());
			title.setText(itemListArray.get(position).getNAME());
			neirong.setText(itemListArray.get(position).getMESSAGE1());
			imageLoader.displayImage(itemListArray.get(position).getIMG(), civ,
					options);

			zan.setText(itemListArray.get(position).getVIEWS());
			pinglun.setText(itemListArray.get(position).getHUIFU());
			fangwen.setText("点击量:"+itemListArray.get(position).getFANGWEN());
			// A new listener per bind captures the current position, so a recycled view opens the
			// post it now shows.
			view.setOnClickListener(new ItemClickListener(position, ACTIVITY_ID));
			return view;
		}

		/**
		 * Shows one post's images; topPosition is the row index, so a tap on any image opens the
		 * same detail screen as a tap on the row.
		 */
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
			public Object getItem(int arg0) {
				return arg0;
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(int position, View convertview,
					ViewGroup arg2) {
				View view;
				if (convertview == null) {
					view = View.inflate(Zhibotiezilist.this,
							R.layout.publish_image_item, null);
				} else {
					view = convertview;
				}
				ImageView item = (ImageView) view
						.findViewById(R.id.publish_image_item);

				// Each image gets an equal share of the screen width minus 30dp. On a 1080px
				// screen at 3x density that is 990px: three images get 330×330, two get 495×495,
				// and a single image gets 990 wide by 742 high.
				float width = Utils.getScreenWidth(Zhibotiezilist.this)
						- Utils.dip2px(Zhibotiezilist.this, 30);
				width = width / jsonArray.length();
				if (jsonArray.length() > 2) {
					LayoutParams params = new LayoutParams((int) width,
							(int) width);
					item.setLayoutParams(params);
				} else if (jsonArray.length() > 1) {
					LayoutParams params = new LayoutParams((int) width,
							(int) width);
					item.setLayoutParams(params);
				} else if (jsonArray.length() > 0) {
					LayoutParams params = new LayoutParams((int) width,
							(int) width * 3 / 4);
					item.setLayoutParams(params);
				}
				try {
					// position here is the image's index within the post, not the row index.
					String imgurl = jsonArray.getJSONObject(position).getString(
							"IMG");
					imageLoader.displayImage(imgurl, item, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				view.setOnClickListener(new ItemClickListenetu(topPosition, ACTIVITY_ID));
				return view;
			}
		}

	}

	private class pullListViewAdapter extends android.widget.BaseAdapter {
		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int arg0, View arg1, ViewGroup arg2) {
			return arg1;
		}
	}

	// 适配器监听item
	private class ItemClickListener implements OnClickListener {
		private int position;
		private String ACTIVITY_ID;
		public ItemClickListener(int position,
				String ACTIVITY_ID) {
			this.ACTIVITY_ID = ACTIVITY_ID;
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Opens Zhibolistxiangqing with the event id, the TITLE loaded at the time of the
			// click, and the author USER_ID read from itemListArray when tapped.
			Zhibotiezilist.this.startActivity(new Intent(Zhibotiezilist.this,
					Zhibolistxiangqing.class).putExtra("ACTIVITY_ID",
					ACTIVITY_ID).putExtra("TITLE", TITLE).putExtra("USER_ID",
					itemListArray.get(position).getUSER_ID()));
		}
	}

	// 适配器监听图片item
	private class ItemClickListenetu implements OnClickListener {
		private int position;
		private String ACTIVITY_ID;
		public ItemClickListenetu(int position,
				String ACTIVITY_ID) {
			this.ACTIVITY_ID = ACTIVITY_ID;
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Same target and extras as ItemClickListener, keyed by the row index of the post
			// whose image was tapped.
			Zhibotiezilist.this.startActivity(new Intent(Zhibotiezilist.this,
					Zhibolistxiangqing.class).putExtra("ACTIVITY_ID",
					ACTIVITY_ID).putExtra("TITLE", TITLE).putExtra("USER_ID",
					itemListArray.get(position).getUSER_ID()));
		}
	}

	// 置顶帖子监听
	private class ItemxqClickListener implements OnClickListener {

		private int wx;

		public ItemxqClickListener(int wx) {
			this.wx = wx;
		}

		@Override
		public void onClick(View arg0) {

			Intent intent = new Intent(Zhibotiezilist.this,
					Datiezidetail.class);

			// Skips a row whose pinned post isn't in item, for example row 2 when only one pinned
			// post loaded, or any row while a new GetTop has just cleared item.
			if (wx >= item.size()) {
				return;
			}
			intent.putExtra("TID", item.get(wx).getTID());
			startActivity(intent);

		}

	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there; GetTop sends
	 * message 0 on success, the only case handled.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				imageLoader.displayImage(IMG, iv_tutu, options);

				// COLLECTION "0" shows "关注+", the text the follow click tests for; any other value
				// shows the followed label.
				if (COLLECTION.equals("0")) {
					tv_gz.setText("关注+");
				} else {
					tv_gz.setText("已关注");
				}

				// STATUS "0" shows the live label and any other value shows the ended label.
				if (STATUS.equals("0")) {
					tv_zbzhuangtai.setText("正在直播...");
				} else {
					tv_zbzhuangtai.setText("直播结束");
				}
				tv_title.setText(TITLE);
				tv_faqiren.setText(MESSAGE);
				top_tiezi.setText("帖子 " + VIEWS);
				top_pinglun.setText(HUIFU);

				// Visibility follows item.size(): 3 shows three rows, 2 shows two, 1 shows one,
				// and any other count reaches the last branch, which hides all three.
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

				// The list adapter is created only here, after the first successful header load;
				// GetList's success path fills itemListArray, so rows first appear only
				// when GetTop succeeds and posts message 0; after that GetList's success path also
				// refreshes it.
				if (adapter == null) {
					adapter = new Wo_fatieAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};
	};
}
