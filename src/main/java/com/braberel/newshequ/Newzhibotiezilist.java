/*
 * Shows one activity's live feed: a header with the activity's image, title, counts, follow state
 * and up to three pinned posts, above a pull-to-refresh list of rooms. onCreate reads ACTIVITY_ID
 * from the intent, builds the header, then starts Chuanid, GetList and GetTop as separate
 * AsyncTasks whose background steps write shared fields such as quanxian, ZHIBOJIAN,
 * ACTIVITY_ROOM_ID, TITLE and STATUS. GetList fills itemListArray, while GetTop fills item and
 * posts message 0 to handler, which paints the header from those fields and sets the list adapter
 * the first time. Pulling, a Common.ZHIBOFATIE broadcast and a successful follow change each rerun
 * some of these loads.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ZhiboTop;
import com.braberel.other.bean.Zhibojian;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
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
 * Implements OnClickListener only for iv_fatie; every other clickable view gets its own listener
 * object.
 */
public class Newzhibotiezilist extends Activity implements View.OnClickListener {

	private PullToRefreshListView pull_list_view;
	/**
	 * Rows of the room list, read by Wo_fatieAdapter and ItemClickListener at bind and click time.
	 * GetList clears it when pageIndex is 1 and appends each loaded page, so later pages pile up
	 * below earlier ones.
	 */
	private ArrayList<Zhibojian> itemListArray = new ArrayList<Zhibojian>();
	/**
	 * 1-based page number sent as pageNum. A pull from the top or a broadcast resets it to 1, and
	 * a pull from the bottom adds one.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private int zhuangtai = 0;
	/**
	 * One spinner shared by every task. Each task dismisses it in onPostExecute, so when tasks
	 * overlap, the first one to finish hides it for all of them.
	 */
	private ProgressDialog dialog;
	private Wo_fatieAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private BroadcastReceiver ListBroadcastReceiver;
	public View topView;
	private LinearLayout ll_gz;
	private LinearLayout ll_no_data;
	private LinearLayout ll_top;
	private String uid;
	private String ACTIVITY_ID;
	private String ZHIBOJIAN;// 申请直播间：0/未申请 1/以申请
	private String ACTIVITY_ROOM_ID;
	/**
	 * Holds the STATUS value from the findZQuanXian reply, set by Chuanid. handler shows iv_fatie
	 * only when it equals "1".
	 */
	private String quanxian;
	private LinearLayout activity_main;
	private ImageView iv_fatie;
	/**
	 * Header values copied from the findActivityTop reply by GetTop. IMG, TITLE and URL also feed
	 * the share dialog, and they stay null until GetTop's first successful reply.
	 */
	private String IMG, TITLE, MESSAGE, COLLECTION, STATUS, HUIFU, VIEWS,
			URL,ZAN,ZANSHU;
	private ImageView iv_tutu;
	private TextView tv_title, tv_faqiren, top_tiezi, top_pinglun, tv_zbzhuangtai,tv_gz;
	private LinearLayout ll_gzdare,ll_title011,ll_title021,ll_title031;
	private TextView content1,content2,content3;
	private View vi_top1,vi_top2,vi_top3;

	
@Override
protected void onCreate(Bundle savedInstanceState) {
	// initTopView must run before init, because init adds its header view to pull_list_view, which
	// initTopView looks up.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.zhibolist);
	ACTIVITY_ID = getIntent().getStringExtra("ACTIVITY_ID");
	initTopView();
	init();
	// Chuanid, GetList and GetTop are not chained. handler reads quanxian and ZHIBOJIAN as left by
	// whichever tasks have finished when GetTop succeeds. On API levels where execute() uses the
	// default serial executor, their background steps run one after another in this order.
	new Chuanid().execute();
	registerListBroadcastReceiver();
	new GetList().execute();
	new GetTop().execute();
}

/**
 * Any broadcast with the Common.ZHIBOFATIE action restarts the list from page 1 and reloads the
 * header. The receiver stays registered from onCreate until onDestroy.
 */
private void registerListBroadcastReceiver() {
	ListBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			pageIndex = 1;
			new GetList().execute();
			new GetTop().execute();
		}
	};
	registerReceiver(ListBroadcastReceiver, new IntentFilter(
			Common.ZHIBOFATIE));
}

@Override
protected void onDestroy() {
	// Releases the receiver registered in onCreate before the activity goes away, so it is not
	// leaked.
	unregisterReceiver(ListBroadcastReceiver);
	super.onDestroy();
}

private TextView dock_right_tv;
private ImageView dock_left_iv;
private TextView dock_center_tv;
private ShareModel model;
private ShareUtils shareUtils;
private AlertDialog dlg;

/**
 * Builds a ShareModel from the header fields filled by GetTop and hands it to ShareUtils. It then
 * shows an AlertDialog whose window content is replaced by share_dialog. The four rows pass
 * positions 0 to 3 to ShareUtils.share through ShareItemClickListener.
 */
public void showShareDialog() {
	shareUtils = new ShareUtils(this);
	model = new ShareModel();

	model.setImageUrl(IMG);
	model.setText("我在农极客看到了一个很不错“" + TITLE + "”的直播，快来看看吧。");
	model.setTitle(TITLE);
	model.setUrl(URL);
	model.setTitleurl(URL);

	shareUtils.initShareParams(model);

	dlg = new AlertDialog.Builder(this).create();
	dlg.setCanceledOnTouchOutside(true);
	dlg.show();
	// The content is set after show() so that the AlertDialog's own layout, installed when it is
	// first shown, does not replace share_dialog.
	Window window = dlg.getWindow();
	window.setContentView(R.layout.share_dialog);
	LinearLayout share_weixin = (LinearLayout) window
			.findViewById(R.id.share_weixin);
	LinearLayout share_weixin_pengyouquan = (LinearLayout) window
			.findViewById(R.id.share_weixin_pengyouquan);
	LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
	LinearLayout share_qqZone = (LinearLayout) window
			.findViewById(R.id.share_qqZone);

	share_weixin.setOnClickListener(new ShareItemClickListener(0));
	share_weixin_pengyouquan
			.setOnClickListener(new ShareItemClickListener(1));
	share_qq.setOnClickListener(new ShareItemClickListener(2));

	share_qqZone.setOnClickListener(new ShareItemClickListener(3));
}

/**
 * Sets up the title bar, the shared progress dialog, the pull-to-refresh listener, the image
 * options, tap-to-hide-keyboard on the root layout, the share button and the iv_fatie listener.
 */
private void initTopView() {
	// 左侧图标
	dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
	dock_left_iv.setImageResource(R.drawable.back);
	dock_left_iv.setVisibility(View.VISIBLE);
	dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
	dock_center_tv.setText("活动直播");

	// Touches outside the dialog do not dismiss it, so it stays until some task's onPostExecute
	// closes it.
	dialog = new ProgressDialog(this);
	dialog.setMessage("正在加载...");
	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	dialog.setCanceledOnTouchOutside(false);

	pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);

	pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Both directions also rerun GetTop, because the list adapter is only created from
			// the handler that GetTop triggers.
			if (pull_list_view.hasPullFromTop()) {
				pageIndex = 1;
				new GetList().execute();
				new GetTop().execute();
			} else {
				// A pull from the bottom asks for the next page. GetList then appends to
				// itemListArray without clearing it, because pageIndex is above 1.
				pageIndex++;
				new GetList().execute();
				new GetTop().execute();
			}
		}
	});

	// Shared by the header image and every row image. default_img appears while loading, for an
	// empty URI and on failure. RGB_565 stores 2 bytes per pixel instead of 4, and IN_SAMPLE_INT
	// downsamples by powers of two, which keeps bitmap memory low. Images are cached in memory and
	// on disc.
	options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img)
			.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	activity_main = (LinearLayout) findViewById(R.id.activity_main);
	// Tapping bare space in the root layout hides the soft keyboard. dispatchTouchEvent does the
	// same for taps outside a focused EditText.
	activity_main.setOnClickListener(new View.OnClickListener() {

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
	dock_right_tv.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			showShareDialog();
		}
	});

	iv_fatie = (ImageView) findViewById(R.id.iv_fatie);
	iv_fatie.setOnClickListener(this);
}

/**
 * Returns true only when the focused view is an EditText and the touch lies strictly outside its
 * rectangle; a null or non-EditText view gives false. Example: an EditText at (40, 300) sized 200
 * by 60 spans 40 to 240 and 300 to 360. A touch at (100, 330) is inside and keeps the keyboard,
 * while (100, 400) hides it. A touch exactly on an edge counts as outside.
 */
public boolean isShouldHideInput(View v, MotionEvent event) {
	boolean shouldHide = false;
	if (v != null && (v instanceof EditText)) {
		int[] leftTop = { 0, 0 };
		// 获取输入框当前的location位置
		v.getLocationInWindow(leftTop);
		int left = leftTop[0];
		int top = leftTop[1];
		int bottom = top + v.getHeight();
		int right = left + v.getWidth();

		if (event.getX() > left && event.getX() < right
				&& event.getY() > top && event.getY() < bottom) {
			// 点击EditText的事件，忽略它。
			shouldHide = false;
		} else {
			shouldHide = true;
		}
	}
	return shouldHide;
}

@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
	// Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The event
	// still goes to super, so the tapped view receives it.
	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
		View v = getCurrentFocus();
		if (isShouldHideInput(v, ev)) {

			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				// v is non-null here, because isShouldHideInput returns true only for a non-null
				// EditText.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	// 必不可少，否则所有的组件都不会有TouchEvent了
	if (getWindow().superDispatchTouchEvent(ev)) {
		return true;
	}
	// Reached only for non-down events that no view in the window consumed.
	return onTouchEvent(ev);
}

/**
 * Takes a View so it can serve as a click target. onBackPressed passes null, which is harmless
 * since the argument is not read.
 */
public void clickLeft(View view) {
	finish();
}

@Override
public void onBackPressed() {
	super.onBackPressed();
	clickLeft(null);
}

/**
 * Inflates zhibolisttop as a list header and keeps references to its views for handler to fill. It
 * also wires the follow toggle and the three pinned-post rows, whose indexes 0 to 2 select entries
 * of item. The header is added before any adapter is set, since the adapter is only set later from
 * handler.
 */
private void init() {
	View view = View.inflate(getApplicationContext(), R.layout.zhibolisttop,
			null);
	iv_tutu = (ImageView) view.findViewById(R.id.iv_tutu);
	tv_title = (TextView) view.findViewById(R.id.tv_title);
	tv_faqiren = (TextView) view.findViewById(R.id.tv_faqiren);
	top_tiezi = (TextView) view.findViewById(R.id.top_tiezi);
	top_pinglun = (TextView) view.findViewById(R.id.top_pinglun);
	tv_zbzhuangtai = (TextView) view.findViewById(R.id.tv_zbzhuangtai);
	tv_gz = (TextView) view.findViewById(R.id.tv_gz);
	tv_gz.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			//0/关注1/取消关注
			if(tv_gz.getText().toString().equals("关注+")){
				// The label that handler wrote decides the request. "关注+" appears when COLLECTION
				// is "0", so tapping it sends STATUS "0"; any other label sends "1".
				new Guanzhu().execute("0");
			}else{
				new Guanzhu().execute("1");
			}
		}
	});
	ll_gzdare=(LinearLayout) view.findViewById(R.id.ll_gzdare);
	
	ll_title011=(LinearLayout)view.findViewById(R.id.ll_title011);
	ll_title021=(LinearLayout)view.findViewById(R.id.ll_title021);
	ll_title031=(LinearLayout)view.findViewById(R.id.ll_title031);
	vi_top1=view.findViewById(R.id.vi_top1);
	vi_top2=view.findViewById(R.id.vi_top2);
	vi_top3=view.findViewById(R.id.vi_top3);
	// Each row opens Datiezidetail for the entry of item at its index. handler hides the rows that
	// have no entry.
	ll_title011.setOnClickListener(new ItemxqClickListener(0));
	ll_title021.setOnClickListener(new ItemxqClickListener(1));
	ll_title031.setOnClickListener(new ItemxqClickListener(2));
	
	content1=(TextView)view.findViewById(R.id.content1);
	content2=(TextView)view.findViewById(R.id.content2);
	content3=(TextView)view.findViewById(R.id.content3);
	pull_list_view.getRefreshableView().addHeaderView(view);

}

/**
 * When ZHIBOJIAN is "1", opens Zhibolistxiangqing for the current user with ACTIVITY_ROOM_ID from
 * the last GetList reply and TITLE from GetTop. Otherwise it opens Zhiboshenqingzhibojian with
 * only ACTIVITY_ID.
 */
@Override
public void onClick(View arg0) {
	switch (arg0.getId()) {
	case R.id.iv_fatie:
		if ("1".equals(ZHIBOJIAN)) {
			startActivity(new Intent(this, Zhibolistxiangqing.class)
					.putExtra("ACTIVITY_ID", ACTIVITY_ID)
					.putExtra("TITLE", TITLE)
					.putExtra("USER_ID",Common.currUser.getUSER_ID())
					.putExtra("ACTIVITY_ROOM_ID", ACTIVITY_ROOM_ID));
		} else {
			startActivity(new Intent(this, Zhiboshenqingzhibojian.class)
					.putExtra("ACTIVITY_ID", ACTIVITY_ID));
		}
		break;

	default:
		break;
	}
}

/**
 * Sends the follow change given as its single argument, "0" or "1", to CollectionActivity. On code
 * "1" it reloads the header through GetTop, so tv_gz is redrawn from the server's new COLLECTION
 * value rather than flipped locally. Otherwise it toasts the server message.
 */
private class Guanzhu extends AsyncTask<String, String, String> {

	/**
	 * NET_WORK is a result meaning onPreExecute found no network. msg keeps its default text when
	 * the request fails before a message is parsed.
	 */
	private String NET_WORK = "network", msg = "获取失败";
	private boolean flag;

	protected void onPreExecute() {
		super.onPreExecute();
		// The network check runs on the UI thread before the background step. If it fails,
		// doInBackground returns NET_WORK without sending any request.
		if (!Utils.isOpenNetwork(Newzhibotiezilist.this)) {
			flag = true;
		}
		dialog.setMessage("加载中。。。");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... arg0) {
		if (flag) {
			return NET_WORK;
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("STATUS", arg0[0]);
			try {
				String json = HttpTool.post4Http("CollectionActivity",
						map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// message is read before code is checked, so a failure reply's own text reaches
				// the toast. If parsing throws, the catch falls through to "n" with whatever msg
				// holds at that point.
				msg = ob.getString("message");
				if ("1".equals(code)) {
					return "y";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return "n";
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if (NET_WORK.equals(result)) {
			MyToast.show(Newzhibotiezilist.this, "当前网络不可用", 0);
		} else if ("y".equals(result)) {
			zhuangtai=0;
			new GetTop().execute();
		} else if ("n".equals(result)) {
			MyToast.show(Newzhibotiezilist.this, msg, 0);
		}
	}
}

/**
 * Fetches findZQuanXian for the current user and activity and stores its STATUS in quanxian for
 * handler to read later. On success it changes nothing on screen. It shows no dialog of its own,
 * but it still dismisses the shared one and ends a running refresh.
 */
private class Chuanid extends AsyncTask<String, String, String> {
	private String NET_WORK = "network", msg = "获取失败";
	private boolean flag;

	protected void onPreExecute() {
		super.onPreExecute();
		if (!Utils.isOpenNetwork(Newzhibotiezilist.this)) {
			flag = true;
		}
	}

	@Override
	protected String doInBackground(String... arg0) {
		if (flag) {
			return NET_WORK;
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			try {
				String json = HttpTool.post4Http("findZQuanXian", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					// Assigned on the background thread and read by handler on the main thread. If
					// the call fails it stays null, and "1".equals(null) is false, which hides
					// iv_fatie.
					quanxian = ob.getString("STATUS");
					return "y";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return "n";
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if (pull_list_view.isRefreshing()) {
			pull_list_view.onRefreshComplete();
		}
		if (NET_WORK.equals(result)) {
			MyToast.show(Newzhibotiezilist.this, "当前网络不可用", 0);
		} else if ("y".equals(result)) {

		} else if ("n".equals(result)) {
			MyToast.show(Newzhibotiezilist.this, msg, 0);
		}
	}
}

/**
 * Loads one page of rooms from findActivityRoom into a task-local list. It appends that list to
 * itemListArray only in onPostExecute on the main thread, so the adapter never sees rows added
 * from the background thread.
 */
private class GetList extends AsyncTask<String, String, String> {

	private String NET_WORK = "network", msg = "获取失败";
	private boolean flag;
	private ArrayList<Zhibojian> loaded = new ArrayList<Zhibojian>();

	protected void onPreExecute() {
		super.onPreExecute();
		if (!Utils.isOpenNetwork(Newzhibotiezilist.this)) {
			flag = true;
		}
		// On page 1 the old rows are dropped before the request, and the adapter is notified at
		// once so stale rows disappear. Later pages show no spinner and rely on the pull
		// indicator.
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
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("pageNum", pageIndex + "");
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String json = HttpTool.post4Http("findActivityRoom", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// ZHIBOJIAN and ACTIVITY_ROOM_ID are read before the code check, so a reply with a
				// failure code still updates them. A missing key throws JSONException and skips
				// every assignment after it.
				ZHIBOJIAN = ob.getString("STATUS");
				ACTIVITY_ROOM_ID = ob.getString("ACTIVITY_ROOM_ID");
				if ("1".equals(code)) {

					// Rows come from data.object. An empty array still counts as success and adds
					// nothing, so a page past the end leaves itemListArray unchanged.
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Zhibojian.getInstance(ayyay
								.getJSONObject(i)));
					}
					return "y";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return "n";
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if (pull_list_view.isRefreshing()) {
			pull_list_view.onRefreshComplete();
		}
		if (NET_WORK.equals(result)) {
			MyToast.show(Newzhibotiezilist.this, "当前网络不可用", 0);
		} else if ("y".equals(result)) {
			itemListArray.addAll(loaded);
			// The adapter stays null until handler runs after the first successful GetTop. Until
			// then, rows wait in itemListArray and appear when the adapter is created.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} else if ("n".equals(result)) {
			MyToast.show(Newzhibotiezilist.this, msg, 0);
		}
	}
}
/**
 * Loads findActivityTop: url goes into URL, the ACTIVITY object's fields into the header strings,
 * and the TOP array into a task-local list. On success it swaps that list into item and posts
 * message 0 so handler repaints the header.
 */
private class GetTop extends AsyncTask<String, String, String> {

	private String NET_WORK = "network", msg = "获取失败";
	private boolean flag;
	private ArrayList<ZhiboTop> loaded = new ArrayList<ZhiboTop>();

	protected void onPreExecute() {
		super.onPreExecute();
		if (!Utils.isOpenNetwork(Newzhibotiezilist.this)) {
			flag = true;
		}
		// item is replaced only on success, so the header rows keep their old text and entries
		// when the request fails.
		
		dialog.show();
	}

	@Override
	protected String doInBackground(String... arg0) {
		if (flag) {
			return NET_WORK;
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			try {
				String json = HttpTool.post4Http("findActivityTop", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Like msg, URL is read before the code check. A reply without url throws here and
				// returns "n" before ACTIVITY is read.
				URL = ob.getString("url");
				if ("1".equals(code)) {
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
						loaded.add(ZhiboTop.getInstance(ayyay
								.getJSONObject(i)));
					}
					return "y";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return "n";
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if (pull_list_view.isRefreshing()) {
			pull_list_view.onRefreshComplete();
		}
		if (NET_WORK.equals(result)) {
			MyToast.show(Newzhibotiezilist.this, "当前网络不可用", 0);
		} else if ("y".equals(result)) {
			// item changes only here, on the main thread, and only after a full successful parse.
			// A failed request therefore leaves the previous pinned entries intact.
			item.clear();
			item.addAll(loaded);
			// 0 is the only what value handler acts on. The repaint runs after this method
			// returns, from the main thread's message queue.
			handler.sendEmptyMessage(0);
		} else if ("n".equals(result)) {
			MyToast.show(Newzhibotiezilist.this, msg, 0);
		}
	}
}

/**
 * Repaints the header from fields set by the tasks. iv_fatie is visible only when quanxian is "1",
 * STATUS is "0" and the user's VIP is "3" or "5". For example, VIP "5" with STATUS "1" hides it.
 * Its background image depends on ZHIBOJIAN.
 */
private Handler handler = new Handler() {
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			if ("1".equals(quanxian)) {
				if (Common.currUser.getVIP().equals("3") && STATUS.equals("0")) {
					iv_fatie.setVisibility(View.VISIBLE);
				} else if (Common.currUser.getVIP().equals("5")
						&& STATUS.equals("0")) {
					iv_fatie.setVisibility(View.VISIBLE);
				} else {
					iv_fatie.setVisibility(View.GONE);
				}
			} else {
				iv_fatie.setVisibility(View.GONE);
			}
			if ("1".equals(ZHIBOJIAN)) {
				iv_fatie.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.zhibojianwancheng));
			} else {
				iv_fatie.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.chuanjianzhibojian));
			}
			imageLoader.displayImage(IMG,
					iv_tutu, options);
			// COLLECTION "0" produces the label that the tv_gz listener checks to choose which
			// STATUS to send next.
			if (COLLECTION.equals("0")) {
				tv_gz.setText("关注+");
			} else {
				tv_gz.setText("已关注");
			}
			// STATUS "0" shows the live label; any other value shows the replay label.
			if (STATUS.equals("0")) {
				tv_zbzhuangtai.setText("正在直播...");
			} else {
				tv_zbzhuangtai.setText("精彩回放");
			}
			tv_title.setText(TITLE);
			tv_faqiren.setText(MESSAGE);
			top_tiezi.setText("帖子 " + VIEWS);
			top_pinglun.setText(HUIFU);
			// One row and its divider view are shown per pinned entry: size 3 fills all three, 2
			// fills two, 1 fills one, and 0 hides every row and divider.
			if(item.size()<4&&item.size()>2){
				ll_title011.setVisibility(View.VISIBLE);
				ll_title021.setVisibility(View.VISIBLE);
				ll_title031.setVisibility(View.VISIBLE);
				vi_top1.setVisibility(View.VISIBLE);
				vi_top2.setVisibility(View.VISIBLE);
				vi_top3.setVisibility(View.VISIBLE);
				content1.setText(item.get(0).getSUBJECT());
				content2.setText(item.get(1).getSUBJECT());
				content3.setText(item.get(2).getSUBJECT());
			}else if(item.size()<3&&item.size()>1){
				ll_title011.setVisibility(View.VISIBLE);
				ll_title021.setVisibility(View.VISIBLE);
				ll_title031.setVisibility(View.GONE);
				vi_top1.setVisibility(View.VISIBLE);
				vi_top2.setVisibility(View.VISIBLE);
				vi_top3.setVisibility(View.GONE);
				content1.setText(item.get(0).getSUBJECT());
				content2.setText(item.get(1).getSUBJECT());
			}else if(item.size()<2&&item.size()>0){
				ll_title011.setVisibility(View.VISIBLE);
				ll_title021.setVisibility(View.GONE);
				ll_title031.setVisibility(View.GONE);
				vi_top1.setVisibility(View.VISIBLE);
				vi_top2.setVisibility(View.GONE);
				vi_top3.setVisibility(View.GONE);
				content1.setText(item.get(0).getSUBJECT());
			}else{
				ll_title011.setVisibility(View.GONE);
				ll_title021.setVisibility(View.GONE);
				ll_title031.setVisibility(View.GONE);
				vi_top1.setVisibility(View.GONE);
				vi_top2.setVisibility(View.GONE);
				vi_top3.setVisibility(View.GONE);
			}
			// Because the adapter is created here, rows that a faster GetList has already stored
			// in itemListArray all appear together when setAdapter runs. Later repaints only
			// notify it.
			if (adapter == null) {
				adapter = new Wo_fatieAdapter();
				((ListView) pull_list_view.getRefreshableView())
						.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			break;
		}
	};

};
private ArrayList<ZhiboTop> item = new ArrayList<ZhiboTop>();

/**
 * Binds each entry of itemListArray to a newzhibojianitem row, reusing a recycled view but looking
 * up its child views on every call. getItem returns the position, not the entry.
 */
private class Wo_fatieAdapter extends BaseAdapter {

	@Override
	public int getCount() {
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
	public View getView(int position, View arg1, ViewGroup arg2) {
		if (arg1 == null) {
			arg1 = View.inflate(Newzhibotiezilist.this,
					R.layout.newzhibojianitem, null);
		}
		ImageView civ = (ImageView) arg1.findViewById(R.id.civ);
		TextView tv_top_name = (TextView) arg1.findViewById(R.id.tv_top_name);
		TextView tv_time = (TextView) arg1.findViewById(R.id.tv_time);
		TextView tv_name = (TextView) arg1.findViewById(R.id.tv_name);
		TextView tv_fatiecishu = (TextView) arg1
				.findViewById(R.id.tv_fatiecishu);
		TextView tv_dizhi = (TextView) arg1.findViewById(R.id.tv_dizhi);
		TextView tv_dianjiliang = (TextView) arg1
				.findViewById(R.id.tv_dianjiliang);
		TextView tv_zhibozan = (TextView) arg1.findViewById(R.id.tv_zhibozan);
		TextView tv_zhibopinglun = (TextView) arg1
				.findViewById(R.id.tv_zhibopinglun);

		imageLoader.displayImage(itemListArray.get(position).getIMG(), civ, options);
		tv_top_name.setText("试验作物:" + itemListArray.get(position).getCROP());
		tv_time.setText(Utils.getTimeStr1(itemListArray.get(position).getDATE()) + "  更新");
		tv_name.setText("嘉宾:" + itemListArray.get(position).getNAME());
		// COUNT is parsed with Integer.valueOf, so a non-numeric count throws
		// NumberFormatException while the row is drawn.
		tv_fatiecishu.setText("共" + Utils.ToCH(Integer.valueOf(itemListArray.get(position).getCOUNT())) + "次发帖");
		tv_dizhi.setText("直播地:" + itemListArray.get(position).getADDRESS());
		tv_dianjiliang.setText(itemListArray.get(position).getFANGWEN());
		tv_zhibozan.setText(itemListArray.get(position).getVIEWS());
		tv_zhibopinglun.setText(itemListArray.get(position).getHUIFU());
		// A new listener is attached on each bind, so a recycled row opens the entry at its
		// current position.
		arg1.setOnClickListener(new ItemClickListener(position,
				ACTIVITY_ID));
		return arg1;
	}

	private class MyGridViewAdapter extends BaseAdapter {
		private JSONArray jsonArray;
		private int topPosition;

		public MyGridViewAdapter(JSONArray jsonArray, int topPosition) {
			this.jsonArray = jsonArray;
			this.topPosition = topPosition;

		}

		public int getCount() {
			return jsonArray.length();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = View.inflate(Newzhibotiezilist.this,
						R.layout.publish_image_item, null);
			} else {
				view = convertView;
			}
			ImageView item = (ImageView) view
					.findViewById(R.id.publish_image_item);
			float width = Utils.getScreenWidth(Newzhibotiezilist.this)
					- Utils.dip2px(Newzhibotiezilist.this, (15 * 2));
			width /= jsonArray.length();
			if (jsonArray.length() > 2) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width,
						(int) width);
				item.setLayoutParams(lp);
			} else if (jsonArray.length() > 1) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width,
						(int) width);
				item.setLayoutParams(lp);
			} else if (jsonArray.length() > 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						(int) width, (int) width * 3 / 4);
				item.setLayoutParams(lp);

			}

			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position)
						.getString("IMG"), item, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			view.setOnClickListener(new ItemClickListenetu(
					topPosition, ACTIVITY_ID));
			return view;
		}
	}
}

/**
 * Opens Zhibolistxiangqing for one room, passing that room's USER_ID and ACTIVITY_ROOM_ID together
 * with the page's TITLE. The entry and TITLE are read when the row is clicked, not when it was
 * bound, so a reload in between decides which room opens.
 */
private class ItemClickListener implements View.OnClickListener {

	private int position;
	private String ACTIVITY_ID;

	public ItemClickListener(int position, String ACTIVITY_ID) {
		this.ACTIVITY_ID = ACTIVITY_ID;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		startActivity(new Intent(Newzhibotiezilist.this,
				Zhibolistxiangqing.class).putExtra("ACTIVITY_ID", ACTIVITY_ID)
				.putExtra("TITLE",TITLE)
				.putExtra("USER_ID",itemListArray.get(position).getUSER_ID())
				.putExtra("ACTIVITY_ROOM_ID",
						itemListArray.get(position).getACTIVITY_ROOM_ID()));
	}
}
/**
 * Does the same navigation as ItemClickListener, also reading itemListArray at the stored position
 * when clicked.
 */
private class ItemClickListenetu implements View.OnClickListener {

	private int position;
	private String ACTIVITY_ID;

	public ItemClickListenetu(int position, String ACTIVITY_ID) {
		this.ACTIVITY_ID = ACTIVITY_ID;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		startActivity(new Intent(Newzhibotiezilist.this,
				Zhibolistxiangqing.class).putExtra("ACTIVITY_ID", ACTIVITY_ID)
				.putExtra("TITLE",TITLE)
				.putExtra("USER_ID",itemListArray.get(position).getUSER_ID())
				.putExtra("ACTIVITY_ROOM_ID",
						itemListArray.get(position).getACTIVITY_ROOM_ID()));
	}
}
/**
 * Opens Datiezidetail with the TID of the pinned entry at index wx (0 to 2), read from item when
 * clicked.
 */
private class ItemxqClickListener implements View.OnClickListener {

	private int wx;
	public ItemxqClickListener(int wx) {
		this.wx=wx;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent(Newzhibotiezilist.this,Datiezidetail.class);
		intent.putExtra("TID", item.get(wx).getTID());
		startActivity(intent);
	}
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
	public View getView(int position, View arg1, ViewGroup arg2) {
		return arg1;
	}
}

/**
 * Passes its index (0 to 3, fixed in showShareDialog) to ShareUtils.share and then closes the
 * dialog. shareUtils and dlg are the ones created by the latest showShareDialog call.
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
}
