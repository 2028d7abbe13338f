/*
 * Shows one live session's detail screen: three background loads fetch the session header, a page
 * of posts and a page of comments, store the results in activity fields, and post handler message
 * 1 to redraw one pull-to-refresh list. In that list row 0 carries the header block, each row is a
 * post, and the last row embeds the comment list with its nested replies. Like, collect, comment
 * and reply taps send a request, then either update fields and redraw or reset the comment page
 * and reload. The two page counters, both result lists and the one ProgressDialog are shared by
 * every task, and the receiver registered in onCreate is released in onDestroy.
 */
package com.braberel.newshequ;

import android.annotation.SuppressLint;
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Zhibopinglun;
import com.braberel.other.bean.Zhibopinglunhuifu;
import com.braberel.other.bean.Zhiboxiangqing;
import com.calbenor.refresh.PullToRefreshBase.OnRefreshListener;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Zhibolistxiangqing extends Activity implements OnClickListener {
	private DisplayImageOptions options;
	private ProgressDialog dialog;
	/**
	 * Header values filled by Getnewdetail and the like tasks; newZAN and guanzhu start at "0" so
	 * row 0 draws the not-liked and not-collected state until a response arrives.
	 */
	private String beijing, ZANSHU, PHUIFU, pzannum, pingzan, newZAN = "0", name, zanshu, guanzhu = "0", touxiang;
	private AlertDialog dlg;

	private TextView top_tiezi, top_pinglun, tv_zuowu, tv_tiezishu, tv_faqiren, textView, tv_zan, tv_title, tv_zbzhuangtai;
	private String ACTIVITY_ID, TITLE, VIEWS, MESSAGE, DATE, IMG, USER_ID, ACTIVITY_ROOM_ID, zuowu, COLLECTION, ZANSTUTS, FANGWEN,
			ZAN, ZONGSHU = "0", GDATE, STATUS, HUIFU, uid;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * pageIndex pages the posts and pageIndexone pages the comments; kuan holds the screen width
	 * in pixels, and po is the comment row that Pinglunzzan updates on success.
	 */
	private int pageIndex = 1, pageSize = 10, pageTotal = 1, pageIndexone = 1, kuan, po;
	/**
	 * Posts accumulated across pages; page 1 clears it in GetList.onPreExecute and each successful
	 * page appends to it in onPostExecute.
	 */
	private ArrayList<Zhiboxiangqing> itemListArray = new ArrayList<Zhiboxiangqing>();
	/**
	 * Comments accumulated across pages, shown only inside the last post row through jiexiAdapter.
	 */
	private ArrayList<Zhibopinglun> item = new ArrayList<Zhibopinglun>();
	private LinearLayout ll_top, ll_no_data, ll_yinzan, ll_tupian;
	private PullToRefreshListView pull_list_view;
	private TextView dock_center_tv, dock_right_tv;
	private ImageView dock_left_iv, iv_tutu, iv_zan, iv_zhibojianbeijing;
	private EditText et_search_huifu;
	private ShareUtils shareUtils;
	private String URL;
	private EditText et_search;
	private ImageView iv_fatie, iv_pinglunanniu;
	private Wo_fatieAdapter adapter;
	private LinearLayout search, ll_search, ll_bottom;
	private LinearLayout search_huifu, ll_search_huifu;
	private String replyMode;
	private ShareModel model;
	private TextView tv_gz;
	private BroadcastReceiver ListBroadcastReceiver;
	private Animation animation;
	private View vi_top1, vi_top2, vi_top3;
	private LinearLayout ll_title01, ll_title02, ll_title03;
	private TextView content1, content2, content3;
	/**
	 * Toggle for the non-owner comment bar: "0" means hidden, so the next tap on the comment
	 * button shows it.
	 */
	private String wangxiang="0";
	private int pl = 0;
	/**
	 * Toggle for the reply bar opened from a comment row, flipped on each tap the same way as
	 * wangxiang.
	 */
	private String pi="0";
	private boolean isZan = false;
			
	/**
	 * The handler is created on the thread that constructs the activity, the main thread, so every
	 * task may post message 1 to redraw views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 1 is the single redraw path: it refreshes the header texts and creates the
			// adapter on first use, later only notifying it so the list keeps its scroll position.
			case 1:
				imageLoader.displayImage(beijing, iv_zhibojianbeijing, options);
				tv_zuowu.setText(zuowu);
				// ZONGSHU must be a decimal integer here; a non-numeric value would throw
				// NumberFormatException on the main thread.
				tv_tiezishu.setText(Utils.ToCH(Integer.valueOf(ZONGSHU) )+ "篇帖子");
				if (adapter == null) {
					adapter = new Wo_fatieAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		kuan = (int) Utils.getScreenWidth(Zhibolistxiangqing.this);
		ACTIVITY_ID = getIntent().getStringExtra("ACTIVITY_ID");
		TITLE = getIntent().getStringExtra("TITLE");
		USER_ID = getIntent().getStringExtra("USER_ID");
		ACTIVITY_ROOM_ID = getIntent().getStringExtra("ACTIVITY_ROOM_ID");

		initTopView();
		init();
		// When this animation ends it hides tv_one; the animation is loaded here and given its
		// listener, but it is not started in this method.
		animation = AnimationUtils.loadAnimation(Zhibolistxiangqing.this, R.anim.nn);
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				textView.setVisibility(View.GONE);

			}
		});
		registerListBroadcastReceiver();
		// The three loads run independently, and each one shows and dismisses the shared dialog,
		// so the first task to finish closes it for all of them.
		new Getnewdetail().execute();
		new GetPinglun().execute();
		new GetList().execute();
	}

	/**
	 * Returns true only when v is an EditText and the touch falls outside its on-screen rectangle;
	 * for example, a field at y 1000 with height 100 and a touch at y 900 returns true.
	 * Comparisons are strict, so a touch exactly on an edge counts as outside.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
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
		// Events other than ACTION_DOWN take the same steps Activity's own dispatch takes: the
		// window gets the event first, and onTouchEvent runs only if nothing consumed it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	private void init() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		// Pulling from the top restarts both lists at page 1; pulling from the bottom advances
		// both counters together, so posts and comments always load matching page numbers.
		pull_list_view.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					 pageIndexone = 1;
					new GetPinglun().execute();
					new GetList().execute();
				}else{
					// Both counters grow together; starting from 1 and 1, one bottom pull requests
					// page 2 of posts and page 2 of comments.
					pageIndex=pageIndex+1;
					pageIndexone = pageIndexone + 1;
					new GetPinglun().execute();
					new GetList().execute();
				}
			}
		});
		// The one ProgressDialog shared by every task in this activity; touches outside it do not
		// dismiss it.
		dialog = new ProgressDialog(Zhibolistxiangqing.this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// Every image load uses the same default drawable for the loading, empty-URL and failed
		// states, with memory and disk caching and RGB_565 decoding.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		iv_zhibojianbeijing = (ImageView) findViewById(R.id.iv_zhibojianbeijing);
		tv_zuowu = (TextView) findViewById(R.id.tv_zuowu);
		tv_tiezishu = (TextView) findViewById(R.id.tv_tiezishu);
		ll_search_huifu = (LinearLayout) findViewById(R.id.ll_search_huifu);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		// The send button of the comment bar goes to onClick, which posts the comment text through
		// Pinglun.
		ll_search.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setFocusable(true);
		et_search.setFocusableInTouchMode(true);
		search = (LinearLayout) findViewById(R.id.search);

		search_huifu = (LinearLayout) findViewById(R.id.search_huifu);
		et_search_huifu = (EditText) findViewById(R.id.et_search_huifu);
		ll_search_huifu = (LinearLayout) findViewById(R.id.ll_search_huifu);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
	}

	private void registerListBroadcastReceiver() {
		// Any broadcast matching Common.ZHIBOFATIE makes this screen reload posts and comments
		// from page 1.
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A post broadcast resets both page counters, so both lists reload from page 1.
				pageIndex = 1;
				pageIndexone = 1;
				new GetPinglun().execute();
				new GetList().execute();
			}
		};
		IntentFilter filter = new IntentFilter(Common.ZHIBOFATIE);
		registerReceiver(ListBroadcastReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; the receiver holds this activity, so it must be
		// released here.
		unregisterReceiver(ListBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 打开分享对话框
	 */
	public void showShareDialog() {

		// URL comes from the GetList response and touxiang from Getnewdetail, so sharing before
		// those tasks finish passes null values into the model.
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		model.setImageUrl(touxiang);
		model.setTitle(TITLE);
		// Share text has two forms: one naming the current user when this user owns the session, a
		// general invitation otherwise.
		if (USER_ID.equals(Common.currUser.getUSER_ID())) {
			model.setText(Common.currUser.getNAME() + "正在做" + TITLE + "的直播,快来瞧瞧");
		} else {
			model.setText("我在示例平台看到了一个“" + TITLE + "”的直播，快来看看吧。");
		}
		model.setUrl(URL);
		model.setTitleurl(URL);
		shareUtils.initShareParams(model);

		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		// show() comes before setContentView on the window, so the dialog has already built its
		// own content when it is replaced with the share layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);

		// Each share entry passes a fixed index from 0 to 3 to ShareUtils.share; ShareUtils
		// decides which target each index means.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));

	}

	/**
	 * Keeps the share index given at construction, runs the share on tap and closes the dialog.
	 */
	private class ShareItemClickListener implements OnClickListener {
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

	/**
	 * Sets up the title bar, the like header and the comment or post button; it must run after the
	 * intent extras are read.
	 */
	private void initTopView() {
		// 头部左侧按钮
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showShareDialog();
			}
		});
		ll_yinzan = (LinearLayout) findViewById(R.id.ll_yinzan);
		ll_yinzan.setVisibility(View.VISIBLE);
		ll_tupian = (LinearLayout) findViewById(R.id.ll_tupian);
		// The image area is square-ish at 93 percent of the width: a 1080 px wide screen gives
		// 1080 by 1004 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Utils.getScreenWidth(this),
				(int) ((int) Utils.getScreenWidth(this) * 0.93));
		ll_tupian.setLayoutParams(lp);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText(TITLE);
		textView = (TextView) findViewById(R.id.tv_one);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		iv_zan = (ImageView) findViewById(R.id.iv_zan);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		ll_bottom.setVisibility(View.GONE);
		iv_pinglunanniu = (ImageView) findViewById(R.id.iv_pinglunanniu);
		// The owner gets the posting drawable, visible only for VIP "3" or "5"; a non-owner always
		// sees the comment drawable. Both cases route taps to onClick.
		if (USER_ID.equals(Common.currUser.getUSER_ID())) {
			// 发帖
			iv_pinglunanniu.setBackgroundDrawable(getResources().getDrawable(R.drawable.wenzifatie));
			if (Common.currUser.getVIP().equals("3")) {
				iv_pinglunanniu.setVisibility(View.VISIBLE);
				iv_pinglunanniu.setOnClickListener(this);
			} else if (Common.currUser.getVIP().equals("5")) {
				iv_pinglunanniu.setVisibility(View.VISIBLE);
				iv_pinglunanniu.setOnClickListener(this);
			} else {
				iv_pinglunanniu.setVisibility(View.GONE);
				iv_pinglunanniu.setOnClickListener(this);
			}
		} else {
			iv_pinglunanniu.setBackgroundDrawable(getResources().getDrawable(R.drawable.wenzipinglun));// 评论
			iv_pinglunanniu.setOnClickListener(this);
			iv_pinglunanniu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the comment bar, hides the bottom bar and sets po to 1, the same index Pinglunzzan
	 * later uses to update a comment row.
	 */
	public void PingLun(View view) {
		ll_bottom.setVisibility(View.GONE);
		search.setVisibility(View.VISIBLE);
		po=1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_search:
			// Comment text is trimmed, and whitespace-only input counts as empty and only shows a
			// toast.
			String ping = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(ping)) {
				MyToast.show(Zhibolistxiangqing.this, "请输入评论内容", Toast.LENGTH_SHORT);
			} else {
				// The second argument is the IMG field of the request; comments sent from this bar
				// always carry an empty one.
				new Pinglun().execute(ping,"");
			}
			break;
		case R.id.iv_pinglunanniu:
			// Opening either bar always closes the reply bar first, so only one input bar is
			// visible at a time.
			search_huifu.setVisibility(View.GONE);
			// The owner is sent to the posting screen with the activity and room ids; everyone
			// else toggles the comment bar through wangxiang.
			if (USER_ID.equals(Common.currUser.getUSER_ID())) {
				startActivity(new Intent(Zhibolistxiangqing.this, ZhibofatieActivity.class).putExtra("ACTIVITY_ID", ACTIVITY_ID)
						.putExtra("ACTIVITY_ROOM_ID", ACTIVITY_ROOM_ID));
			} else {
				if (wangxiang.equals("0")) {
					wangxiang="1";
					search.setVisibility(View.VISIBLE);
				}else{
					wangxiang="0";
					search.setVisibility(View.GONE);
				}
			}

			break;
		}
	}

	public void clickLeft(View view) {
		// 监听头部左侧按钮事件
		finish();
	}

	/**
	 * Loads one page of posts for pageIndex; results go into a task-local list off the main thread
	 * and are added to itemListArray only in onPostExecute.
	 */
	private class GetList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<Zhiboxiangqing> loaded = new ArrayList<Zhiboxiangqing>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// flag set to true means no network here; the like and reply tasks use the opposite
			// meaning.
			if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
				flag = true;
			}
			// Page 1 clears the list before the request and notifies any adapter, so the ListView
			// never keeps a row count larger than the data.
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			// findActivityList
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("pageNum", pageIndex + "");
			map.put("USER_ID", USER_ID);
			map.put("QUSER_ID", Common.currUser.getUSER_ID());
			try {
				String json = HttpTool.post4Http("findActivityList", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// The header fields are read before the code check; a response missing any of them
				// throws, is caught, and gives "n".
				String code = ob.getString("code");
				msg = ob.getString("message");
				FANGWEN = ob.getString("FANGWEN");
				ZANSHU = ob.getString("ZANSHU");
				ZANSTUTS = ob.getString("ZAN");
				URL = ob.getString("url");
				if ("1".equals(code)) {
					JSONObject joo = ob.getJSONObject("data");
					JSONArray ayyay = joo.getJSONArray("object");
					// An empty "object" array still returns "y", which adds nothing and redraws
					// with the current rows.
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Zhiboxiangqing.getInstance(ayyay.getJSONObject(i)));
					}
					return "y";
				} else {
					return "n";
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
			// Both branches hide the no-data view, so the post count does not change what is shown
			// here.
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.GONE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// Ends the pull indicator whether the request worked or not, so a failed page does not
			// leave the list stuck refreshing.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// ZAN equal to "1" draws the filled icon and any other value the outline icon;
				// ZANSHU is shown in parentheses, for example "(12)".
				if ("1".equals(ZANSTUTS)) {
					iv_zan.setImageResource(R.drawable.zan_hei);
				} else {
					iv_zan.setImageResource(R.drawable.zan_bai);
				}
				tv_zan.setText("(" + ZANSHU + ")");
				// Appending keeps earlier pages: page 1 with 10 rows followed by page 2 with 10
				// rows leaves 20 rows.
				itemListArray.addAll(loaded);
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * Loads one page of comments for pageIndexone; here USER_ID carries the current user and
	 * QUSER_ID the session owner, the reverse of GetList.
	 */
	private class GetPinglun extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<Zhibopinglun> loaded = new ArrayList<Zhibopinglun>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
				flag = true;
			}
			// Page 1 clears the comment list before loading, the same way GetList clears the
			// posts.
			if (pageIndexone == 1) {
				dialog.show();
				item.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("pageNum", pageIndexone + "");
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("QUSER_ID", USER_ID);
			try {
				String json = HttpTool.post3Http("findCommentActivityUser", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Any code other than "1" returns "n", which this task's onPostExecute handles
				// without a toast.
				if ("1".equals(code)) {
					JSONObject joo = ob.getJSONObject("data");
					JSONArray ayyay = joo.getJSONArray("object");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Zhibopinglun.getInstance(ayyay.getJSONObject(i)));
					}
					return "y";
				} else {
					return "n";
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
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.GONE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Comments are drawn only inside the last post row, so message 1 refreshes the
				// outer adapter, and that row builds a fresh jiexiAdapter.
				item.addAll(loaded);
				handler.sendEmptyMessage(1);
			}
		}
	}
	/**
	 * Fetches the session header once; it stores the results in fields and posts no redraw, so
	 * they appear the next time GetList or GetPinglun posts message 1.
	 */
	private class Getnewdetail extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
				flag = true;
			}
			// The dialog is shown only when pageIndex is 1, which is always true on the first call
			// from onCreate.
			if (pageIndex == 1) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("USER_ID", USER_ID);
			map.put("QUSER_ID", Common.currUser.getUSER_ID());
			try {
				String json = HttpTool.post4Http("findActivity_RoomId", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// "data" is read before the code check, so a response without it throws, is
				// caught, and yields "n" with the default message.
				JSONObject jj = ob.getJSONObject("data");
				if ("1".equals(code)) {
					beijing = jj.getString("IMG");
					newZAN = jj.getString("ZAN");
					guanzhu = jj.getString("COLLECTION");
					zuowu = jj.getString("CROP");
					ZONGSHU = jj.getString("ZONGSHU");
					GDATE = jj.getString("GDATE");
					DATE = jj.getString("DATE");
					zanshu = jj.getString("VIEWS");
					name = jj.getString("NAME");
					touxiang = jj.getString("UIMG");
					PHUIFU = jj.getString("PHUIFU");
					return "y";
				} else {
					return "n";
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
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("n".equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * One row per post in itemListArray; row 0 also shows the session header, and the last row
	 * also holds the comment list.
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

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated only when there is no recycled view, and every child view is
			// looked up again on each call.
			if (convertView == null) {
				convertView = View.inflate(Zhibolistxiangqing.this, R.layout.zhiboxiangqingitem, null);
			}
			View vi_one, vi_two;
			vi_one = (View) convertView.findViewById(R.id.view_one);
			vi_two = (View) convertView.findViewById(R.id.view_two);
			if (position == 0) {
				vi_one.setVisibility(View.VISIBLE);
				vi_two.setVisibility(View.GONE);
			} else {
				vi_one.setVisibility(View.GONE);
				vi_two.setVisibility(View.VISIBLE);
			}
			LinearLayout one_zan_yin = (LinearLayout) convertView.findViewById(R.id.one_zan_yin);
			TextView tv_kbtime = (TextView) convertView.findViewById(R.id.tv_kbtime);
			TextView tv_gtime = (TextView) convertView.findViewById(R.id.tv_gtime);
			ImageView iv_shoucang = (ImageView) convertView.findViewById(R.id.iv_shoucang);
			TextView tv_sc = (TextView) convertView.findViewById(R.id.tv_sc);
			// This local iv_zan hides the activity field of the same name, so only the row's like
			// icon is changed here.
			ImageView iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
			TextView tv_zanshu = (TextView) convertView.findViewById(R.id.tv_zanshu);
			CircleImageView iv_touxiang = (CircleImageView) convertView.findViewById(R.id.iv_touxiang);
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			ImageView iv_touming = (ImageView) convertView.findViewById(R.id.iv_touming);
			// The overlay image is 1.2 times the screen width tall: 1080 px wide gives 1080 by
			// 1296 px.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(kuan, (int) (kuan * 1.2));
			iv_touming.setLayoutParams(lp);
			LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			LinearLayout ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
			LinearLayout ll_sc = (LinearLayout) convertView.findViewById(R.id.ll_sc);
			// The header block appears only on row 0, with times formatted through
			// Utils.getTimeStr1 and the collect and like styling chosen from guanzhu and newZAN.
			if (position == 0) {
				one_zan_yin.setVisibility(View.VISIBLE);
				tv_kbtime.setText("开播时间:" + Utils.getTimeStr1(DATE));
				tv_gtime.setText("更新时间:" + Utils.getTimeStr1(GDATE));
				if (guanzhu.equals("0")) {
					iv_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.newzhibojianweishoucang));
					tv_sc.setText("收藏");
					tv_sc.setTextColor(getResources().getColor(R.color.commm_zhibo_dan));
					ll_sc.setOnClickListener(new sc());
				} else {
					iv_shoucang.setBackgroundDrawable(getResources().getDrawable(R.drawable.newzhibojianyishoucang));
					tv_sc.setText("已收藏");
					tv_sc.setTextColor(getResources().getColor(R.color.commm_zhibo_liang));
					ll_sc.setOnClickListener(new sc());
				}
				if (newZAN.equals("0")) {
					iv_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newzhibojianweizan));
					// Both like branches show zanshu, which comes from VIEWS in Getnewdetail and
					// from ZANSHU after a like request.
					tv_zanshu.setText(zanshu);
					tv_zanshu.setTextColor(getResources().getColor(R.color.commm_zhibo_dan));
					ll_zan.setOnClickListener(new dianzan());
				} else {
					iv_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newzhibojianyizan));
					tv_zanshu.setText(zanshu);
					tv_zanshu.setTextColor(getResources().getColor(R.color.commm_zhibo_liang));
					ll_zan.setOnClickListener(new dianzan());
				}
				imageLoader.displayImage(touxiang, iv_touxiang, options);
				tv_name.setText(name);
			} else {
				one_zan_yin.setVisibility(View.GONE);
			}

			NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.myGridView);
			// POST_IMG holds a JSON array of image objects; invalid JSON leaves jsonArray null and
			// hides the grid.
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(itemListArray.get(position).getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// One column per image, so three images give three columns and MyGridViewAdapter
				// sizes each cell to a third of the width.
				gridView.setNumColumns(jsonArray.length());
				MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(jsonArray, position);
				gridView.setAdapter(gridViewAdapter);
			} else {
				gridView.setVisibility(View.GONE);
			}

			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView time = (TextView) convertView.findViewById(R.id.time);
			TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
			CircleImageView civ = (CircleImageView) convertView.findViewById(R.id.civ);
			TextView zan = (TextView) convertView.findViewById(R.id.zan);
			TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun);
			TextView time_xia = (TextView) convertView.findViewById(R.id.time_xia);
			TextView view = (TextView) convertView.findViewById(R.id.title_er);
			TextView tv_fatienum = (TextView) convertView.findViewById(R.id.tv_fatienum);
			LinearLayout ll_dianstar = (LinearLayout) convertView.findViewById(R.id.ll_dianstar);
			LinearLayout ll_dianend = (LinearLayout) convertView.findViewById(R.id.ll_dianend);
			TextView tv_end = (TextView) convertView.findViewById(R.id.tv_end);
			TextView fangwen = (TextView) convertView.findViewById(R.id.fangwen);
			LinearLayout ll_qidai = (LinearLayout) convertView.findViewById(R.id.ll_qidai);
			NoScrollListView jiexi_lv = (NoScrollListView) convertView.findViewById(R.id.jiexi_lv);
			int lastPosition = itemListArray.size() - 1;
			// Only fangwen differs between row 0 and the rest; the avatar, title and time views
			// stay hidden in both branches.
			if (position == 0) {
				civ.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				time.setVisibility(View.GONE);
				fangwen.setVisibility(View.VISIBLE);
				time.setText(itemListArray.get(position).getYUE());
				title.setText(itemListArray.get(position).getNAME());
				fangwen.setText("点击量:" + FANGWEN);
				imageLoader.displayImage(itemListArray.get(position).getIMG(), civ, options);

			} else {
				civ.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				time.setVisibility(View.GONE);
				fangwen.setVisibility(View.GONE);
			}
			// The count label uses position + 1 through Utils.ToCH, so row index 2 is labeled as
			// the third post; only the last row shows ll_qidai.
			if (position != lastPosition) {
				ll_dianstar.setVisibility(View.VISIBLE);
				ll_dianend.setVisibility(View.GONE);
				ll_qidai.setVisibility(View.GONE);
				tv_fatienum.setText("第" + Utils.ToCH(position + 1) + "次");
				tv_end.setText("发帖");
			} else {
				if (position == lastPosition) {
					tv_fatienum.setText("第" + Utils.ToCH(position + 1) + "次");
					tv_end.setText("发帖");
					ll_qidai.setVisibility(View.VISIBLE);
				}
			}

			time_xia.setText(Utils.getTimeStr1(itemListArray.get(position).getYUE()));
			neirong.setText(itemListArray.get(position).getMESSAGE());
			// This is the same test as position == lastPosition, so the comment list is attached
			// only to the final post row.
			if (itemListArray.size()==position+1) {
				jiexi_lv.setVisibility(View.VISIBLE);
				jiexi_lv.setAdapter(new jiexiAdapter());
			}else{
				jiexi_lv.setVisibility(View.GONE);
			}
			
			zan.setText(itemListArray.get(position).getVIEWS());
			pinglun.setText(itemListArray.get(position).getHUIFU());
			
			// Each row's listener captures its own position and post id, which replaces the
			// listener left on a recycled view.
			ll_item.setOnClickListener(new ItemClickListener(position, itemListArray.get(position).getACTIVITY_POST_ID()));
			return convertView;
		}
		/**
		 * Sends the opposite of the current like state: "0" sends "1", anything else sends "0".
		 */
		private class dianzan implements OnClickListener {

			@Override
			public void onClick(View arg0) {
				if (newZAN.equals("0")) {
					new dianzanzan().execute("1");
				} else {
					new dianzanzan().execute("0");
				}
			}

		}

		/**
		 * Posts the like change and copies STATUS and ZANSHU from the response into newZAN and
		 * zanshu before redrawing row 0 with message 1.
		 */
		private class dianzanzan extends AsyncTask<String, String, String> {
			String msg = "点赞失败";
			/**
			 * Here flag set to true means the network is available; onPreExecute clears it and
			 * swaps in the network message when there is none.
			 */
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
					msg = "当前网络不可用";
					flag = false;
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
				map.put("USER_ID", USER_ID);
				map.put("ACTIVITY_ID", ACTIVITY_ID);
				map.put("STATUS", params[0]);
				map.put("QUSER_ID", Common.currUser.getUSER_ID());
				try {
					String json = HttpTool.post4Http("CollectionActivityUser", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					// Only a code of "1" updates the fields; any other code or a parse failure
					// keeps the old state and shows msg.
					if ("1".equals(status)) {
						msg = ob.getString("message");
						newZAN = ob.getString("STATUS");
						zanshu = ob.getString("ZANSHU");
						return "y";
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
					handler.sendEmptyMessage(1);
				} else {
					MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}
		/**
		 * Toggles collection the same way dianzan toggles the like, based on guanzhu.
		 */
		private class sc implements OnClickListener {

			@Override
			public void onClick(View arg0) {
				if (guanzhu.equals("0")) {
					new sczhibojian().execute("1");
				} else {
					new sczhibojian().execute("0");
				}
			}

		}

		/**
		 * Posts the collect change and stores the returned STATUS in guanzhu, which picks the
		 * collected styling in row 0.
		 */
		private class sczhibojian extends AsyncTask<String, String, String> {
			String msg = "点赞失败";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
					msg = "当前网络不可用";
					flag = false;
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
				map.put("USER_ID", USER_ID);
				map.put("ACTIVITY_ID", ACTIVITY_ID);
				map.put("STATUS", params[0]);
				map.put("QUSER_ID", Common.currUser.getUSER_ID());
				try {
					String json = HttpTool.post4Http("CollectionRoot", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("1".equals(status)) {
						msg = ob.getString("message");
						guanzhu= ob.getString("STATUS");
						return "y";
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
					handler.sendEmptyMessage(1);
				} else {
					MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}
		/**
		 * Sends a first-level reply; the parameters are the commenter's user id, the message and
		 * the comment id, and PUSER_ID is sent empty.
		 */
		private class HuiFuTask extends AsyncTask<String, String, String> {
			String msg = "评论失败";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
					msg = "当前网络不可用";
					flag = false;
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
				map.put("QUSER_ID", params[0]);
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("ACTIVITY_ID", ACTIVITY_ID);
				map.put("MESSAGE", params[1]);
				map.put("PUSER_ID", "");
				map.put("COMMENT_ACTIVITY_USER_ID", params[2]);
				try {
					String json = HttpTool.post4Http("CommentActivityUserHui", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("1".equals(status)) {
						return "y";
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
				InputMethodManager imm = (InputMethodManager) Zhibolistxiangqing.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden with et_search's window token; both input fields are in
				// this activity's window.
				imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if ("y".equals(result)) {
					search.setVisibility(View.GONE);
					search_huifu.setVisibility(View.GONE);
					et_search_huifu.setText("");
					// On success the bars close, the reply field is cleared and comments reload
					// from page 1; posts are not reloaded.
					item.clear();
					pageIndexone = 1;
					new GetPinglun().execute();
				} else {
					MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}
		/**
		 * Sends a reply to a reply; the parameters are the message, the parent reply id PID and
		 * the replied-to user id PUSER_ID.
		 */
		private class HuiFu2Task extends AsyncTask<String, String, String> {
			String msg = "评论失败";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
					msg = "当前网络不可用";
					flag = false;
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
				// MESSAGE --String 回复内容
				// ACTIVITY_ID
				// String 直播ID
				// USER_ID --String 用户ID
				// PID --String 回复的ID
				// PUSER_ID --String 被回复的ID
				// QUSER_ID -- 直播号主ID
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("QUSER_ID", USER_ID);
				map.put("MESSAGE", params[0]);
				map.put("ACTIVITY_ID", ACTIVITY_ID);
				map.put("PID",params[1]);
				map.put("PUSER_ID",params[2]);
				try {
					String json = HttpTool.post4Http("CommentActivityUserHui2", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("1".equals(status)) {
						return "y";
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
				InputMethodManager imm = (InputMethodManager) Zhibolistxiangqing.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if ("y".equals(result)) {
					search.setVisibility(View.GONE);
					search_huifu.setVisibility(View.GONE);
					et_search_huifu.setText("");
					pageIndexone = 1;
					new GetPinglun().execute();
				} else {
					MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}
		/**
		 * Toggles a like on one comment; params[0] is the new status and params[1] the comment id,
		 * and the result is written to item at index po.
		 */
		private class Pinglunzzan extends AsyncTask<String, String, String> {
			private boolean flag;
			private String msg = "获取失败";
			private String NET_WORK = "network";
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
					flag = true;
				}
				dialog.show();
			}

			@SuppressWarnings("static-access")
			@Override
			protected String doInBackground(String... params) {
				if (flag) {
					return NET_WORK;
				}
				HashMap<String, String> map = new HashMap<String, String>();
				// ZanCommentActivityUser?
				// STATUS --String 取消点赞0，点赞1
				// COMMENT_ACTIVITY_USER_ID --String 点赞ID
				// USER_ID
				map.put("STATUS", params[0]);
				map.put("COMMENT_ACTIVITY_USER_ID", params[1]);
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					String json = HttpTool.post3Http("ZanCommentActivityUser", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						pingzan = ob.getString("STATUS");
						pzannum = ob.getString("VIEWS");
						return "y";
					} else {
						return "n";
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
				if (NET_WORK.equals(result)) {
					MyToast.show(Zhibolistxiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
				} else if ("y".equals(result)) {
					// po must still point at the tapped row; Pinglunzan sets it just before
					// starting this task, so a later tap that changes po first redirects the
					// update.
					item.get(po).setVIEWS(pzannum);
					item.get(po).setZAN(pingzan);
					handler.sendEmptyMessage(1);
				} else if ("n".equals(result)) {
					MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}
		/**
		 * Stores a user id for a name span; its onClick has no body, so tapping a name does
		 * nothing.
		 */
		private class CIVCLICK implements OnClickListener {
			private String uid;

			public CIVCLICK(String uid) {
				this.uid = uid;
			}

			@Override
			public void onClick(View arg0) {
			}
		}
		/**
		 * Opens the reply bar for one nested reply and binds the send button to HuiFu2Task with
		 * that reply's PID and author.
		 */
		private class HuiFu2ClickListener implements OnClickListener {
			private int position;
			private String PUSER_ID, PID, name;

			public HuiFu2ClickListener(String PUSER_ID, int posi, String PID, String name) {
				this.PUSER_ID = PUSER_ID;
				this.position = posi;
				this.PID = PID;
				this.name = name;
			}

			@Override
			public void onClick(View arg0) {
				search.setVisibility(View.GONE);
				search_huifu.setVisibility(View.VISIBLE);
				et_search_huifu.setText("");
				et_search_huifu.setHint("请输入回复" + name + "的内容");
				replyMode = "2";
				// Rebinding the send button on every tap means the most recently tapped reply is
				// the one answered.
				ll_search_huifu.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String mess = et_search_huifu.getText().toString().trim();
						if (TextUtils.isEmpty(mess)) {
							MyToast.show(Zhibolistxiangqing.this, "请输入回复内容", Toast.LENGTH_SHORT);
						} else {
 // replyMode is set to "2" just above, so this check passes unless another path changes replyMode
 // before send is pressed.
 if (replyMode.equals("2")) {
								new HuiFu2Task().execute(mess, PID, PUSER_ID);
							}
						}
					}
				});

			}

		}

		/**
		 * Opens the post detail screen for the tapped row, passing the post id and the post
		 * author's user id.
		 */
		private class ItemClickListener implements OnClickListener {
			private int position;
			private String ACTIVITY_POST_ID;
			public ItemClickListener(int position, String ACTIVITY_POST_ID) {
				this.ACTIVITY_POST_ID = ACTIVITY_POST_ID;
				this.position = position;
			}

			@Override
			public void onClick(View view) {
				startActivity(new Intent(Zhibolistxiangqing.this, Zhibotiezidetail.class).putExtra("ACTIVITY_POST_ID", ACTIVITY_POST_ID)
						.putExtra("uid", itemListArray.get(position).getUSER_ID())
						.putExtra(ACTIVITY_ID, itemListArray.get(position).getACTIVITY_ID()));
			}
		}

		/**
		 * Same target as ItemClickListener but started from a grid image, using the position of
		 * the enclosing post row.
		 */
		private class ItemClickListenertu implements OnClickListener {
			private int topPosition;
			private String ACTIVITY_POST_ID;

			public ItemClickListenertu(int position, String ACTIVITY_POST_ID) {
				this.ACTIVITY_POST_ID = ACTIVITY_POST_ID;
				this.topPosition = position;
			}

			@Override
			public void onClick(View view) {
				startActivity(new Intent(Zhibolistxiangqing.this, Zhibotiezidetail.class).putExtra("ACTIVITY_POST_ID", ACTIVITY_POST_ID)
						.putExtra("uid", itemListArray.get(topPosition).getUSER_ID())
						.putExtra(ACTIVITY_ID, itemListArray.get(topPosition).getACTIVITY_ID()));
			}
		}
		/**
		 * Records the tapped row in po, then sends "0" when the comment is already liked ("1") and
		 * "1" otherwise; tapping liked row 2 sets po to 2 and sends "0".
		 */
		private class Pinglunzan implements OnClickListener {
			private int position;

			public Pinglunzan(int position) {
				this.position = position;
			}
			@Override
			public void onClick(View view) {
				if (item.get(position).getZAN().equals("1")) {
					po = position;
					new Pinglunzzan().execute("0", item.get(position).getCOMMENT_ACTIVITY_USER_ID());
				} else {
					po = position;
					new Pinglunzzan().execute("1", item.get(position).getCOMMENT_ACTIVITY_USER_ID());
				}
			}
		}
		/**
		 * Lists the nested replies of one comment; each row is built by TextParser as name, fixed
		 * text, replied-to name and message.
		 */
		private class huifu extends BaseAdapter {
			ArrayList<Zhibopinglunhuifu> array;
			private int topPosition;
			public huifu(int position, ArrayList<Zhibopinglunhuifu> array) {
				topPosition = position;
				this.array = array;
			}
			@Override
			public int getCount() {
				return array.size();
			}
			@Override
			public Object getItem(int position) {
				return position;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@SuppressLint({ "ViewHolder", "NewApi" })
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(Zhibolistxiangqing.this, R.layout.activity_huifu_item, null);
				}
				TextView content = (TextView) convertView.findViewById(R.id.content);
				// A new TextParser per call, so segments from an earlier bind never carry over
				// into a recycled row.
				TextParser textParser = new TextParser();
				textParser.append(array.get(position).getNAME(), getResources().getColor(R.color.theme_color),
						new CIVCLICK(array.get(position).getUSER_ID()));
				textParser.append("回复", getResources().getColor(R.color.dock_selector_background), null);
				textParser.append(array.get(position).getPNAME(), getResources().getColor(R.color.theme_color),
						new CIVCLICK(array.get(position).getPUSER_ID()));
				// The message segment carries the reply's USER_ID, PID and NAME, so tapping it
				// starts a reply to that reply.
				textParser.append("：" + array.get(position).getMESSAGE(),
						getResources().getColor(R.color.dock_selector_background),
						new HuiFu2ClickListener(array.get(position).getUSER_ID(), position, array.get(position).getPID(),
								array.get(position).getNAME()));
				textParser.parse(content);
				return convertView;
			}

		}
		/**
		 * Toggles the reply bar for one top-level comment and binds the send button to HuiFuTask
		 * for that comment.
		 */
		private class AHuiFu1ClickListener implements OnClickListener {
			private int position;

			public AHuiFu1ClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// pi flips between "0" and "1"; the hint and send binding below are updated on
				// every tap, even when the bar is being hidden.
				if (pi.equals("0")) {
					search_huifu.setVisibility(View.VISIBLE);
					pi="1";
				}else{
					search_huifu.setVisibility(View.GONE);
					pi="0";
				}
				
				search.setVisibility(View.GONE);
				et_search_huifu.setHint("请输入回复" + (item.get(position).getNAME()) + "的内容");
				ll_search_huifu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String mess = et_search_huifu.getText().toString().trim();
						if (TextUtils.isEmpty(mess)) {
							MyToast.show(Zhibolistxiangqing.this, "请输入回复内容", Toast.LENGTH_SHORT);
						} else {
							new HuiFuTask().execute(item.get(position).getUSER_ID(), mess,
									item.get(position).getCOMMENT_ACTIVITY_USER_ID());
						}
					}
				});

			}
		}

		/**
		 * Lists every loaded comment inside the last post row; row 0 also shows a header with the
		 * PHUIFU count from Getnewdetail.
		 */
		private class jiexiAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return item.size();
			}
			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressLint("ViewHolder")
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(Zhibolistxiangqing.this, R.layout.zhibolistpinglun, null);
				}
				LinearLayout ll_pinglun_top = (LinearLayout) convertView.findViewById(R.id.ll_pinglun_top);
				CircleImageView civ_pinglun = (CircleImageView) convertView.findViewById(R.id.civ_pinglun);
				TextView tv_pinglun_name = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
				TextView tv_pinglun_content = (TextView) convertView.findViewById(R.id.tv_pinglun_content);
				TextView tv_pinglun_time = (TextView) convertView.findViewById(R.id.tv_pinglun_time);
				ImageView iv_pinglun_zan = (ImageView) convertView.findViewById(R.id.iv_pinglun_zan);
				ImageView view = (ImageView) convertView.findViewById(R.id.iv_pinglun_liuyan);//留言
				TextView tv_plzan = (TextView) convertView.findViewById(R.id.tv_plzan);
				TextView pinglunshu = (TextView) convertView.findViewById(R.id.pinglunshu);
				imageLoader.displayImage(item.get(position).getIMG(), civ_pinglun, options);
				tv_pinglun_time.setText(Utils.getTimeStr1(item.get(position).getYUE()));
				tv_pinglun_content.setText(item.get(position).getMESSAGE());
				tv_pinglun_name.setText(item.get(position).getNAME());
				if (position == 0) {
					ll_pinglun_top.setVisibility(View.VISIBLE);
					pinglunshu.setText("评论(" + PHUIFU + ")");
				} else {
					ll_pinglun_top.setVisibility(View.GONE);
				}
				// ZAN "1" selects the liked color and icon; in both branches VIEWS is the like
				// count shown.
				if (item.get(position).getZAN().equals("1")) {
					tv_plzan.setText(item.get(position).getVIEWS());
					tv_plzan.setTextColor(getResources().getColor(R.color.commzhantilanzan));
					iv_pinglun_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newtiwenyizan));
				} else {
					tv_plzan.setText(item.get(position).getVIEWS());
					tv_plzan.setTextColor(getResources().getColor(R.color.commm_weizan));
					iv_pinglun_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newtiwenweizan));
				}
				LinearLayout ll_huifu = (LinearLayout) convertView.findViewById(R.id.ll_huifu);
				NoScrollListView lv_huifu = (NoScrollListView) convertView.findViewById(R.id.lv_huifu);
				// COMMENT holds the replies as a JSON array string; the literal "null", an empty
				// string, an empty array or invalid JSON all hide the reply area.
				if (item.get(position).getCOMMENT().equals("null")
						|| TextUtils.isEmpty(item.get(position).getCOMMENT())) {
					ll_huifu.setVisibility(View.GONE);
				} else {
					ll_huifu.setVisibility(View.VISIBLE);
					try {
						JSONArray array = new JSONArray(item.get(position).getCOMMENT());
						ArrayList<Zhibopinglunhuifu> huiFuEntities = new ArrayList<Zhibopinglunhuifu>();
						huiFuEntities.clear();
						for (int i = 0; i < array.length(); i++) {
							huiFuEntities.add(Zhibopinglunhuifu.getInstance(array.getJSONObject(i)));
						}
						if (huiFuEntities.size() == 0) {
							ll_huifu.setVisibility(View.GONE);
						} else {
							lv_huifu.setAdapter(new huifu(position, huiFuEntities));
						}
					} catch (JSONException e) {
						ll_huifu.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}
				LinearLayout ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
				LinearLayout ll_ping = (LinearLayout) convertView.findViewById(R.id.ll_ping);
				// Fresh listeners on every bind, each holding this row's position, so recycled
				// views never act on an old row.
				ll_ping.setOnClickListener(new AHuiFu1ClickListener(position));
				ll_zan.setOnClickListener(new Pinglunzan(position));
				return convertView;
			}
		}
		
		/**
		 * Shows a post's images in one grid row, with cell size derived from the image count and
		 * clicks opening the owning post.
		 */
		private class MyGridViewAdapter extends BaseAdapter {
			private int topPosition;
			private JSONArray jsonArray;

			public MyGridViewAdapter(JSONArray jsonArray, int position) {
				this.jsonArray = jsonArray;
				this.topPosition = position;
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
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(Zhibolistxiangqing.this, R.layout.publish_image_item, null);
				}
				ImageView iv = (ImageView) convertView.findViewById(R.id.publish_image_item);
				// This local kuan hides the field: the screen width minus Utils.dip2px(30), split
				// evenly over the images; if that returns 90 on a 1080 px screen, three images
				// give 330 px each.
				float kuan = Utils.getScreenWidth(Zhibolistxiangqing.this) - Utils.dip2px(Zhibolistxiangqing.this, 30);
				kuan = kuan / jsonArray.length();
				if (jsonArray.length() > 2) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) kuan, (int) kuan);
					iv.setLayoutParams(lp);
				} else if (jsonArray.length() > 1) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) kuan, (int) kuan);
					iv.setLayoutParams(lp);
				}else if (jsonArray.length() > 0) {
					// A single image is shown wider than tall; the cast binds before the multiply,
					// so 990 px gives a height of 990 * 3 / 4 = 742 px by integer division.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) kuan, (int) kuan * 3/4);
					iv.setLayoutParams(lp);
				}
				try {
					imageLoader.displayImage(jsonArray.getJSONObject(position).getString("IMG"), iv, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Every image in the grid carries the same post id, taken from itemListArray at
				// the enclosing row.
				convertView.setOnClickListener(new ItemClickListenertu(topPosition, itemListArray.get(topPosition)
						.getACTIVITY_POST_ID()));
				return convertView;
			}

		}
	}

	/**
	 * Posts a new top-level comment; params[0] is the text and params[1] the IMG value, sent to
	 * CommentActivityUser through post3Http.
	 */
	private class Pinglun extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibolistxiangqing.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("QUSER_ID", USER_ID);
			map.put("MESSAGE", params[0]);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("IMG", params[1]);
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			try {
				String json = HttpTool.post3Http("CommentActivityUser", map);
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
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// After a new comment both page counters restart at 1, and both lists reload from
				// page 1.
				pageIndex=1;
				pageIndexone = 1;
				et_search.setText("");
				search.setVisibility(View.GONE);
				ll_bottom.setVisibility(View.GONE);
				pl = 0;
				new GetPinglun().execute();
				new GetList().execute();
			} else if ("n".equals(result)) {
				MyToast.show(Zhibolistxiangqing.this, msg, Toast.LENGTH_SHORT);
			}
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

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			return convertView;
		}
	}

	/**
	 * Collects text segments with a color and optional click listener, then parse joins them into
	 * one styled, clickable TextView text.
	 */
	public class TextParser {
		private class TextBean {
			public String text;
			public int color;
			public OnClickListener onClickListener;
		}

		private List<TextBean> textList = new LinkedList<TextBean>();

		/**
		 * The size argument is ignored and no listener is kept, so these segments are colored but
		 * not clickable; null text is skipped.
		 */
		public TextParser append(String text, int size, int color) {
			if (text != null) {
				TextBean bean = new TextBean();
				bean.text = text;
				bean.color = color;
				textList.add(bean);
			}
			return this;
		}

		public TextParser append(String text, int color, OnClickListener onClickListener) {
			if (text != null) {
				TextBean bean = new TextBean();
				bean.text = text;
				bean.color = color;
				bean.onClickListener = onClickListener;
				textList.add(bean);
			}
			return this;
		}

		public void parse(TextView textView) {
			StringBuilder sBuilder = new StringBuilder();
			for (TextBean bean : textList) {
				sBuilder.append(bean.text);
			}
			SpannableStringBuilder style = new SpannableStringBuilder(sBuilder);

			// Spans follow a running offset: segments of lengths 3, 2 and 3 get ranges 0 to 3, 3
			// to 5 and 5 to 8.
			int position = 0;
			for (TextBean bean : textList) {
				if (bean.onClickListener != null) {
					style.setSpan(new MyClickableSpan(bean.onClickListener), position, position + bean.text.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				style.setSpan(new ForegroundColorSpan(bean.color), position, position + bean.text.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				position += bean.text.length();
			}
			// LinkMovementMethod is what routes taps to the ClickableSpans; without it the
			// listeners would never run.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(style);
		}
	}

	/**
	 * Static, so the span keeps only its listener and no reference to an enclosing instance.
	 */
	private static class MyClickableSpan extends ClickableSpan {
		private OnClickListener mOnClickListener;

		public MyClickableSpan(OnClickListener onClickListener) {
			mOnClickListener = onClickListener;
		}

		/**
		 * Drawing nothing here also skips the default link color, so the ForegroundColorSpan color
		 * set by TextParser stays visible.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			// 去掉下划线
		}

		@Override
		public void onClick(View widget) {
			if (mOnClickListener != null) {
				mOnClickListener.onClick(widget);
			}
		}
	}

}
