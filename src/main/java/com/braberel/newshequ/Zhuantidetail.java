/*
 * Shows one topic page: a header with a cover image, an intro, like and collect toggles and up to
 * four top posts, then a pull-to-refresh list with one row per section, where each row holds a
 * nested list of posts and the last row also holds the topic's comments and their replies. Metz
 * loads the whole page for the topic id passed in the Intent, and a pull from the bottom runs
 * GetPinglun to append the next page of comments. The other AsyncTask subclasses post comments and
 * replies or change the like and collect state, then either reload the page through Metz or redraw
 * the header through message 1 of the handler. The tasks share one ProgressDialog with the
 * activity-level lists, flags and topic fields.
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
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.FaBuDongTaiActivity;
import com.braberel.njk.activity.Ztxiaoitemtiezi;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Newzttie;
import com.braberel.other.bean.ZhuantiTop;
import com.braberel.other.bean.Zhuanti_item;
import com.braberel.other.bean.Zhuantihuifu;
import com.braberel.other.bean.Zhuantixia;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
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

public class Zhuantidetail extends Activity implements OnClickListener {

	private TextView dock_right_tv, dock_center_tv;
	private ImageView dock_left_iv;
	/**
	 * Top posts for the header rows. ll_title01 to ll_title04 read indexes 0 to 3, and the handler
	 * only shows a row when the list is long enough for that index.
	 */
	private ArrayList<ZhuantiTop> itemListArray = new ArrayList<ZhuantiTop>();
	/**
	 * Comments of the topic. Metz fills them with the first page and GetPinglun appends later
	 * pages. jiexiAdapter renders them, and likes patch them in place.
	 */
	private ArrayList<Zhuantixia> item = new ArrayList<Zhuantixia>();
	/**
	 * Sections of the topic. Wo_fatieAdapter shows one row for each, so with an empty list no row
	 * is shown, and the comment list, which hangs under the last row, is not shown either.
	 */
	private ArrayList<Zhuanti_item> ztitem = new ArrayList<Zhuanti_item>();
	private ProgressDialog dialog;
	/**
	 * Topic values copied from the Metz reply. ZAN and COLLECTION are compared with "1" for the
	 * current user's like and collect state. VIEWS is shown as the like count, and HUIFU as the
	 * number in the comment header.
	 */
	private String NAME, SPECIAL_NAME, MESSAGE, COVER_IMG, ZAN, VIEWS,
			COLLECTION, URL, HUIFU;
	private Wo_fatieAdapter adapter;
	private PullToRefreshListView pull_list_view;
	/**
	 * pageIndex is the comment page to load. Value 1 means a full reload that clears the lists,
	 * and each bottom pull adds one before GetPinglun runs.
	 */
	private int pageIndex = 1, pageSize = 10, pageTotal = 1, pageIndexone = 1;
	private LinearLayout ll_no_data, ll_zhuanti, ll_search, ll_zt_sc,
			ll_zt_zan, ll_search_huifu;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private FrameLayout fl_tupian;
	private DisplayImageOptions options;
	private ImageView iv_toptu, iv_zt_sc, iv_zt_zan, iv_pinglunanniu;
	private TextView tv_jianjie, tv_zt_zanshu, tv_zt_sc;
	/**
	 * pingzan and pzannum carry the STATUS and VIEWS of the last comment like from the background
	 * thread to onPostExecute.
	 */
	private String FID, FUid, pingzan, pzannum;
	private String uid;
	private AlertDialog dlg;
	private EditText et_search, et_search_huifu;
	private LinearLayout search, search_huifu;
	/**
	 * Tells which reply send action is armed: "2" for replying to a reply, "3" for the reply path
	 * that checks it, and "1" after a top-level comment has been posted.
	 */
	private String replyMode = "1";
	private int pl = 0;
	/**
	 * Toggle state of the comment input box opened by the comment button. "0" means hidden and "1"
	 * means shown.
	 */
	private String wang = "0";
	/**
	 * Toggle state of the reply box as seen by AHuiFu1ClickListener. The other code that opens or
	 * closes search_huifu sets the view directly and does not update this flag.
	 */
	private String replyBoxVisible = "0";
	private ShareUtils shareUtils;
	private ShareModel model;
	private BroadcastReceiver ListBroadcastReceiver;
	/**
	 * Row of the comment whose like request is in flight. Pinglunzzan reads it when the reply
	 * comes back, so it must still point at that row then.
	 */
	private int width, height, likePosition;
	private LinearLayout ll_gbdj,ll_title01, ll_title02,ll_title03,ll_title04;
	private TextView content1, content2,content3,content4,tv_lable01,tv_lable02,tv_lable03,tv_lable04;
	private View vi_top1, vi_top2,vi_top3,vi_top4;
	InputMethodManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wozhanti);

		// FUid must be present, because initTopView calls equals on it. FID is sent with every
		// request on this page.
		FID = getIntent().getStringExtra("FID");
		FUid = getIntent().getStringExtra("FUid");
		// init must run before initgridview, because initgridview adds the header to the
		// pull_list_view that init looks up.
		initTopView();
		init();
		initgridview();
		registerListBroadcastReceiver();
		// First load of the page. pageIndex starts at 1, so Metz shows the dialog and clears the
		// lists.
		new Metz().execute();
	}

	private void registerListBroadcastReceiver() {
		// A Common.FAWENZHANG broadcast, which is sent for example after a new post, reloads the
		// page from page 1.
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				pageIndex = 1;
				new Metz().execute();
			}
		};
		// 注册
		registerReceiver(ListBroadcastReceiver, new IntentFilter(
				Common.FAWENZHANG));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration made in onCreate. Without it, the receiver would stay
		// registered after the activity is gone.
		unregisterReceiver(ListBroadcastReceiver);
		super.onDestroy();
	}

	// 分享
	public void showShareDialog() {
		// Builds the share data from the fields Metz filled in. Before the first successful load,
		// those fields are still null.
		shareUtils = new ShareUtils(Zhuantidetail.this);
		model = new ShareModel();
		model.setImageUrl(COVER_IMG);
		model.setText(MESSAGE);
		model.setTitle(SPECIAL_NAME);
		model.setUrl(URL);
		model.setTitleurl(URL);
		shareUtils.initShareParams(model);

		// The window content is replaced only after show(), because AlertDialog sets up its own
		// layout when it is first shown and would overwrite an earlier setContentView.
		dlg = new AlertDialog.Builder(Zhuantidetail.this).create();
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
		// The index passed to each listener (0 to 3) selects the share target in ShareUtils.share.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(
				1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));

	}

	/**
	 * Hides the keyboard only when the input method is active and a focused view with a window
	 * token exists, so it does nothing rather than fail when nothing has focus.
	 */
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private void initTopView() {
		manager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_right_tv = (TextView)findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
		dock_right_tv.setVisibility(View.VISIBLE);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setFocusable(true);
		et_search.setFocusableInTouchMode(true);
		// 分享
		dock_right_tv.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				showShareDialog();
			}
		});
		ll_gbdj = (LinearLayout) findViewById(R.id.ll_gbdj);
		ll_gbdj.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(ll_gbdj.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		search = (LinearLayout) findViewById(R.id.search);
		search_huifu = (LinearLayout) findViewById(R.id.search_huifu);
		search_huifu = (LinearLayout) findViewById(R.id.search_huifu);
		et_search_huifu = (EditText) findViewById(R.id.et_search_huifu);
		ll_search_huifu = (LinearLayout) findViewById(R.id.ll_search_huifu);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		iv_pinglunanniu = (ImageView) findViewById(R.id.iv_pinglunanniu);
		iv_pinglunanniu.setVisibility(View.VISIBLE);

		// The owner of the topic gets a button that opens the post editor for this FID. Any other
		// user gets a button that toggles the comment box.
		if (FUid.equals(Common.currUser.getUSER_ID())) {
			// 发帖
			iv_pinglunanniu.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.wenzifatie));
			LogUtil.e("222222222222222222222222222", FUid);
			iv_pinglunanniu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(Zhuantidetail.this,
							FaBuDongTaiActivity.class).putExtra("FID", FID));
				}
			});

		} else {
			// 评论
			iv_pinglunanniu.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.wenzipinglun));
			iv_pinglunanniu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opening the comment box always hides the reply box first, so at most one of
					// the two input bars shows after this tap.
					search_huifu.setVisibility(View.GONE);
					if (wang.equals("0")) {
						search.setVisibility(View.VISIBLE);
						wang = "1";
					} else {
						search.setVisibility(View.GONE);
						wang = "0";
					}
				}
			});
		}
	}

	/**
	 * Hides the keyboard before finishing, so the soft input does not stay on screen over the
	 * previous activity.
	 */
	public void clickLeft(View view) {
		hintKbTwo();
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and clickLeft is still called so the keyboard
		// gets hidden.
		super.onBackPressed();
		clickLeft(null);
	}

	private void init() {
		// The one ProgressDialog shared by every task. Some tasks change its message to "正在提交..."
		// and no shown code sets the message back.
		dialog = new ProgressDialog(Zhuantidetail.this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);

		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads everything from page 1. A pull from the bottom only
				// fetches the next comment page. For example, the first bottom pull requests
				// pageNum 2.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new Metz().execute();
				} else {
					pageIndex += 1;
					new GetPinglun().execute();
				}
			}
		});

		// 初始化配置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	private void initgridview() {
		// Inflates the header that holds the topic image, intro, like and collect bars and four
		// top-post rows, and keeps references to its views for the handler to fill.
		View view = View.inflate(getApplicationContext(), R.layout.zhuantitop,
				null);

		ll_zt_sc = (LinearLayout) view.findViewById(R.id.ll_zt_sc);
		ll_zt_sc.setOnClickListener(this);

		ll_zt_zan = (LinearLayout) view.findViewById(R.id.ll_zt_zan);
		ll_zt_zan.setOnClickListener(this);

		iv_zt_sc = (ImageView) view.findViewById(R.id.iv_zt_sc);

		iv_zt_zan = (ImageView) view.findViewById(R.id.iv_zt_zan);

		tv_zt_zanshu = (TextView) view.findViewById(R.id.tv_zt_zanshu);

		tv_zt_sc = (TextView) view.findViewById(R.id.tv_zt_sc);

		ll_zhuanti = (LinearLayout) view.findViewById(R.id.ll_zhuanti);

		fl_tupian = (FrameLayout) view.findViewById(R.id.fl_tupian);
		iv_toptu = (ImageView) view.findViewById(R.id.iv_toptu);
		// The image frame is as wide as the screen and 0.97 times as tall. On a 1080-pixel-wide
		// screen, that gives (int) 1047.6, which is 1047.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) Utils.getScreenWidth(Zhuantidetail.this),
				(int) ((int) Utils.getScreenWidth(Zhuantidetail.this) * 0.97));
		fl_tupian.setLayoutParams(lp);

		tv_jianjie = (TextView) view.findViewById(R.id.tv_jianjie);

		ll_title01 = (LinearLayout) view.findViewById(R.id.ll_title01);
		ll_title01.setOnClickListener(this);

		ll_title02 = (LinearLayout) view.findViewById(R.id.ll_title02);
		ll_title02.setOnClickListener(this);

		ll_title03 = (LinearLayout) view.findViewById(R.id.ll_title03);
		ll_title03.setOnClickListener(this);

		ll_title04 = (LinearLayout) view.findViewById(R.id.ll_title04);
		ll_title04.setOnClickListener(this);

		tv_lable01 = (TextView) view.findViewById(R.id.tv_lable01);
		tv_lable02 = (TextView) view.findViewById(R.id.tv_lable02);
		tv_lable03 = (TextView) view.findViewById(R.id.tv_lable03);
		tv_lable04 = (TextView) view.findViewById(R.id.tv_lable04);

		content1 = (TextView) view.findViewById(R.id.content1);
		content2 = (TextView) view.findViewById(R.id.content2);
		content3 = (TextView) view.findViewById(R.id.content3);
		content4 = (TextView) view.findViewById(R.id.content4);
		vi_top1 = (View) view.findViewById(R.id.vi_top1);
		vi_top2 = (View) view.findViewById(R.id.vi_top2);
		vi_top3 = (View) view.findViewById(R.id.vi_top3);
		vi_top4 = (View) view.findViewById(R.id.vi_top4);

		// The header is added before any adapter is set, since the handler creates the adapter
		// later. On older platform versions, addHeaderView has to come before setAdapter.
		pull_list_view.getRefreshableView().addHeaderView(view);
	}

	/**
	 * 关闭键盘
	 * 
	 * @param v
	 */
	public void closeInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		// Click handler for the header rows, the comment send button and the like and collect bars
		// that were registered with this activity.
		switch (v.getId()) {

		// The indexes are only safe because the handler shows a title row only when itemListArray
		// holds at least that many entries.
		case R.id.ll_title01:
			startActivity(new Intent(Zhuantidetail.this, Datiezidetail.class)
					.putExtra("TID", itemListArray.get(0).getTID()));
			break;
			
		case R.id.ll_title02:
			startActivity(new Intent(Zhuantidetail.this, Datiezidetail.class)
					.putExtra("TID", itemListArray.get(1).getTID()));
			break;
			
		case R.id.ll_title03:
			startActivity(new Intent(Zhuantidetail.this, Datiezidetail.class)
					.putExtra("TID", itemListArray.get(2).getTID()));
			break;
			
		case R.id.ll_title04:
			startActivity(new Intent(Zhuantidetail.this, Datiezidetail.class)
					.putExtra("TID", itemListArray.get(3).getTID()));
			break;

		case R.id.ll_search:
			// Sends a top-level comment with an empty IMG value. Blank or whitespace-only input is
			// rejected before any request is made.
			String ping = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(ping)) {
				MyToast.show(Zhuantidetail.this, "请输入评论内容", 0);
			} else {
				new Pinglun().execute(ping, "");
			}
			break;
		case R.id.ll_zt_sc:
			// Requests the opposite of the current state: "1" becomes "0", and any other value
			// becomes "1". COLLECTION is only set once a Metz load has succeeded.
			if (COLLECTION.equals("1")) {
				new CollectionTask().execute("0");
			} else {
				new CollectionTask().execute("1");
			}
			break;
		case R.id.ll_zt_zan:
			// Same toggle for the like state, using ZAN. The server's reply then sets ZAN and
			// VIEWS again.
			if (ZAN.equals("1")) {
				new Zhantizan().execute("0");
			} else {
				new Zhantizan().execute("1");
			}
			break;
		}
	}

	/**
	 * Message 1 redraws the header from the current fields and lists, and then creates or
	 * refreshes the section adapter. Metz, Zhantizan, CollectionTask and Pinglunzzan all send it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (COLLECTION.equals("1")) {
					iv_zt_sc.setImageResource(R.drawable.newzhuantiyishouchang);
					tv_zt_sc.setText("已收藏");
				} else {
					iv_zt_sc.setImageResource(R.drawable.newzhuantiweishoucang);
					tv_zt_sc.setText("收藏");
				}
				if (ZAN.equals("1")) {
					iv_zt_zan.setImageResource(R.drawable.newzhuangtiyidianzan);
					// VIEWS is shown as the like count in both states. Only the icon changes with
					// ZAN.
					tv_zt_zanshu.setText(VIEWS);
				} else {
					iv_zt_zan.setImageResource(R.drawable.newzhuantiweizan);
					tv_zt_zanshu.setText(VIEWS);
				}

				imageLoader.displayImage(COVER_IMG, iv_toptu, options);
				tv_jianjie.setText(MESSAGE);

				LogUtil.e("22222222222222222",
						String.valueOf(itemListArray.size()));
				// The number of top posts picks how many rows show. Four or five posts show four
				// rows, three show three, two show two and one shows one. With 0 or 6 and more, no
				// branch runs, so the rows keep their current visibility and text.
				if (itemListArray.size()<6&&itemListArray.size()>3) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.VISIBLE);
					ll_title03.setVisibility(View.VISIBLE);
					ll_title04.setVisibility(View.VISIBLE);
					vi_top1.setVisibility(View.GONE);
					vi_top2.setVisibility(View.GONE);
					vi_top3.setVisibility(View.GONE);
					vi_top4.setVisibility(View.VISIBLE);
					tv_lable01.setText(itemListArray.get(0).getKEYWORD1());
					tv_lable02.setText(itemListArray.get(1).getKEYWORD1());
					tv_lable03.setText(itemListArray.get(2).getKEYWORD1());
					tv_lable04.setText(itemListArray.get(3).getKEYWORD1());
					content1.setText(itemListArray.get(0).getSUBJECT());
					content2.setText(itemListArray.get(1).getSUBJECT());
					content3.setText(itemListArray.get(2).getSUBJECT());
					content4.setText(itemListArray.get(3).getSUBJECT());
				}else if (itemListArray.size()<4&&itemListArray.size()>2) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.VISIBLE);
					ll_title03.setVisibility(View.VISIBLE);
					ll_title04.setVisibility(View.GONE);
					vi_top1.setVisibility(View.GONE);
					vi_top2.setVisibility(View.GONE);
					vi_top3.setVisibility(View.GONE);
					vi_top4.setVisibility(View.VISIBLE);
					tv_lable01.setText(itemListArray.get(0).getKEYWORD1());
					tv_lable02.setText(itemListArray.get(1).getKEYWORD1());
					tv_lable03.setText(itemListArray.get(2).getKEYWORD1());
					content1.setText(itemListArray.get(0).getSUBJECT());
					content2.setText(itemListArray.get(1).getSUBJECT());
					content3.setText(itemListArray.get(2).getSUBJECT());
				}else if (itemListArray.size()<3&&itemListArray.size()>1) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.VISIBLE);
					ll_title03.setVisibility(View.GONE);
					ll_title04.setVisibility(View.GONE);
					vi_top1.setVisibility(View.GONE);
					vi_top2.setVisibility(View.GONE);
					vi_top3.setVisibility(View.GONE);
					vi_top4.setVisibility(View.VISIBLE);
					tv_lable01.setText(itemListArray.get(0).getKEYWORD1());
					tv_lable02.setText(itemListArray.get(1).getKEYWORD1());
					content1.setText(itemListArray.get(0).getSUBJECT());
					content2.setText(itemListArray.get(1).getSUBJECT());
				}else if (itemListArray.size()<2&&itemListArray.size()>0) {
					ll_title01.setVisibility(View.VISIBLE);
					ll_title02.setVisibility(View.GONE);
					ll_title03.setVisibility(View.GONE);
					ll_title04.setVisibility(View.GONE);
					vi_top1.setVisibility(View.GONE);
					vi_top2.setVisibility(View.GONE);
					vi_top3.setVisibility(View.GONE);
					vi_top4.setVisibility(View.VISIBLE);
					tv_lable01.setText(itemListArray.get(0).getKEYWORD1());
					content1.setText(itemListArray.get(0).getSUBJECT());
				}
				// The adapter is created on the first redraw. Later redraws only notify it, so the
				// ListView keeps its scroll position.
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

	/**
	 * Loads the full topic with findSpecial2: the topic fields, top posts, sections and the first
	 * comments. The results are collected in the task's own lists and merged into the activity
	 * lists only on the main thread, in onPostExecute.
	 */
	private class Metz extends AsyncTask<String, String, String> {
		/**
		 * Set when there is no network, so doInBackground returns NET_WORK without making a
		 * request.
		 */
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";
		private ArrayList<ZhuantiTop> tops = new ArrayList<ZhuantiTop>();
		private ArrayList<Zhuanti_item> posts = new ArrayList<Zhuanti_item>();
		private ArrayList<Zhuantixia> comments = new ArrayList<Zhuantixia>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {

			} else {
				flag = true;
			}

			// Only a page-1 load clears the three lists, so a reload replaces the content instead
			// of appending to it. The top posts are cleared when the answer comes, as the header
			// rows show them until then.
			if (pageIndex == 1) {
				// The dialog is shown only for a page-1 load, and onPostExecute dismisses it in
				// every case.
				dialog.show();
				ztitem.clear();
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
			// Only FID and the current user are sent. No page number is sent, so this reply always
			// holds the first comments.
			map.put("FID", FID);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String zhantixia = HttpTool.post3Http("findSpecial2", map);
				LogUtil.i(zhantixia);
				JSONObject ob = new JSONObject(zhantixia);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// URL and SPECIAL_NAME are read before the code check, so they must exist even in
				// a failing reply. A missing key throws, the exception is caught, and the result
				// is "n".
				URL = ob.getString("URL");
				SPECIAL_NAME = ob.getString("SPECIAL_NAME");
				// The topic fields are written straight to the activity from the background
				// thread. The lists are gathered locally and handed over later.
				if ("1".equals(code)) {
					JSONObject jj = ob.getJSONObject("SPECIAL");
					MESSAGE = jj.getString("MESSAGE");
					ZAN = jj.getString("ZAN");
					VIEWS = jj.getString("VIEWS");
					COVER_IMG = jj.getString("COVER_IMG");
					COLLECTION = jj.getString("COLLECTION");

					HUIFU = jj.getString("HUIFU");

					// Each of the TOP, POST and COMM arrays must be present. A missing one throws,
					// and the load ends as "n" without adding any of them.
					JSONArray ayyay = ob.getJSONArray("TOP");
					for (int i = 0; i < ayyay.length(); i++) {
						tops.add(ZhuantiTop.getInstance(ayyay
								.getJSONObject(i)));
					}

					JSONArray array = ob.getJSONArray("POST");
					for (int i = 0; i < array.length(); i++) {
						posts.add(Zhuanti_item.getInstance(array
								.getJSONObject(i)));
					}
					// 专题详细评论内容
					JSONArray arraypo = ob.getJSONArray("COMM");
					for (int j = 0; j < arraypo.length(); j++) {
						comments.add(Zhuantixia.getInstance(arraypo
								.getJSONObject(j)));
					}

					return "y";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A code other than "1", a parse error and a network exception all end here. msg keeps
			// its default text unless the reply's message was read first.
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The pull-to-refresh state is completed in every outcome, so the list does not stay
			// in its refreshing state after an error.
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
				MyToast.show(Zhuantidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The top posts are cleared only now, right before the new ones are added, so the
				// header rows have data behind them during the load.
				if (pageIndex == 1) {
					itemListArray.clear();
				}
				itemListArray.addAll(tops);
				ztitem.addAll(posts);
				item.addAll(comments);
				dock_center_tv.setText(SPECIAL_NAME);
				LogUtil.e("111111111111111111111", itemListArray.size() + "");
				// The topic block is only made visible when there are top posts. With none, its
				// visibility is left unchanged.
				if (itemListArray.size() > 0) {
					ll_zhuanti.setVisibility(View.VISIBLE);
				}
				// The header and list are redrawn through the handler instead of directly, which
				// goes through the same path that the like and collect tasks use.
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Fetches one page of comments with findCommentSpecial and appends it to item. It runs on
	 * every pull from the bottom, after pageIndex has been raised.
	 */
	private class GetPinglun extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";
		private ArrayList<Zhuantixia> comments = new ArrayList<Zhuantixia>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {

			} else {
				flag = true;
			}

			if (pageIndex == 1) {
				dialog.show();
				item.clear();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("FID", FID);
			// The page number is the already raised pageIndex. If the load fails, it is not
			// lowered again, so the next bottom pull asks for the page after it.
			map.put("pageNum", String.valueOf(pageIndex));
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String result = HttpTool.post3Http("findCommentSpecial", map);
				LogUtil.i(result);
				JSONObject ob = new JSONObject(result);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					// The comments of the page are in data.object. An empty array still counts as
					// success and appends nothing.
					JSONArray array = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int i = 0; i < array.length(); i++) {
						comments.add(Zhuantixia.getInstance(array.getJSONObject(i)));
					}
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
			// Hides the keyboard opened from the comment box, if any, whatever the result.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhuantidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The new comments are appended to the shared list, and notify makes the last
				// section row rebuild its nested comment adapter.
				item.addAll(comments);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if ("n".equals(result)) {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Adapter for the outer list. Each row shows one section with its posts, and the last row also
	 * holds the comment list.
	 */
	private class Wo_fatieAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ztitem.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(Zhuantidetail.this, R.layout.ztxiaolistitem,
						null);
			}
			View view_bootm = view.findViewById(R.id.view_bootm);
			NoScrollListView jiexi_lv = (NoScrollListView) view.findViewById(R.id.jiexi_lv);
			TextView tv_item_name = (TextView) view
					.findViewById(R.id.tv_item_name);

			NoScrollListView pinglun_lv = (NoScrollListView) view
					.findViewById(R.id.pinglun_lv);
			tv_item_name.setText(ztitem.get(position).getTYPE_NAME());
			
			JSONArray array;
			try {
				// The section's POST value is a JSON array string, and it is parsed again every
				// time the row binds. If parsing fails, setting the inner adapter is skipped.
				array = new JSONArray(ztitem.get(position).getPOST());

				ArrayList<Newzttie> entitys = new ArrayList<Newzttie>();
				entitys.clear();
				for (int i = 0; i < array.length(); i++) {
					entitys.add(Newzttie.getInstance(array.getJSONObject(i)));
				}
				jiexi_lv.setAdapter(new huifuAdapter(position, entitys));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// the comment list is shown only under the last section
			if (ztitem.size() == position + 1) {
				view_bootm.setVisibility(View.GONE);
				pinglun_lv.setVisibility(View.VISIBLE);
				// A new comment adapter is set on every bind of the last row, so it always reads
				// the current contents of item.
				pinglun_lv.setAdapter(new jiexiAdapter());
			} else {
				pinglun_lv.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * Adapter for the posts inside one section row. Tapping a row opens the post, and the "view
	 * more" link opens the section's post list.
	 */
	private class huifuAdapter extends BaseAdapter {
		private int topPosition;
		ArrayList<Newzttie> entitys;

		public huifuAdapter(int position, ArrayList<Newzttie> entitys) {
			topPosition = position;
			this.entitys = entitys;
		}

		@Override
		public int getCount() {
			return entitys.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(Zhuantidetail.this, R.layout.ztxiaoitemtiezi,
						null);
			}

			LinearLayout ll_dianjichankan = (LinearLayout) view.findViewById(R.id.ll_dianjichankan);
			// The "view more" link shows only on the second post of a section, and only when the
			// topic has more than one section. With three sections of two posts each, every
			// section shows it under its second post.
			if (position == 1 && ztitem.size() >1) {
				ll_dianjichankan.setVisibility(View.VISIBLE);
			}else{
				ll_dianjichankan.setVisibility(View.GONE);
			}

			TextView title = (TextView) view.findViewById(R.id.title);
			ImageView iv_tu = (ImageView) view.findViewById(R.id.iv_tu);
			TextView neirong = (TextView) view.findViewById(R.id.neirong);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
			TextView tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);

			title.setText(entitys.get(position).getSUBJECT());

			JSONArray jsonArray = new JSONArray();
			try {
				// POST_IMG is a JSON array string. If it cannot be parsed, jsonArray stays empty
				// and the image step below throws and is skipped.
				jsonArray = new JSONArray(entitys.get(position).getPOST_IMG());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Only the first image's IMG value is shown. An empty array makes getJSONObject(0)
			// throw, and displayImage is not called.
			try {
				imageLoader.displayImage(
						jsonArray.getJSONObject(0).getString("IMG"), iv_tu,
						options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			neirong.setText(entitys.get(position).getMESSAGE());
			tv_time.setText(Utils.getTimeStr1(entitys.get(position).getDATE()));
			// VIEWS fills the like count and HUIFU the reply count of the post.
			tv_zan.setText(entitys.get(position).getVIEWS());
			tv_pinglun.setText(entitys.get(position).getHUIFU());

			view.setOnClickListener(new TopicItemClickListener(position, entitys.get(position).getTID()));
			// Passes the post's FID, POST_SPECIAL_TYPE_ID and YUE value. The YUE value travels as
			// the "name" extra of the section list screen.
			ll_dianjichankan.setOnClickListener(new TopicItemDetailClickListener(position, entitys.get(position).getFID(),entitys.get(position).getPOST_SPECIAL_TYPE_ID(),entitys.get(position).getYUE()));
			
			return view;
		}
	}

	/**
	 * Opens the post detail screen for the TID captured when the row was bound.
	 */
	private class TopicItemClickListener implements OnClickListener {
		private int position;
		private String TID;

		public TopicItemClickListener(int position, String TID) {
			this.position = position;
			this.TID = TID;
		}

		@Override
		public void onClick(View arg0) {
			startActivity(new Intent(Zhuantidetail.this,
					Datiezidetail.class).putExtra("TID", TID));
		}
	}
	
	/**
	 * Opens the section post list with the values captured at bind time, so a later change to the
	 * row data does not affect a click on a view that is already bound.
	 */
	private class TopicItemDetailClickListener implements OnClickListener{
		private int position;
		private String POST_SPECIAL_TYPE_ID, name,FID;
		
		public TopicItemDetailClickListener(int position, String FID,String POST_SPECIAL_TYPE_ID,String name) {
			this.position = position;
			this.FID = FID;
			this.POST_SPECIAL_TYPE_ID = POST_SPECIAL_TYPE_ID;
			this.name = name;
		}

		@Override
		public void onClick(View arg0) {
			startActivity(new Intent(Zhuantidetail.this, Ztxiaoitemtiezi.class)
					.putExtra("name", name).putExtra("FID", FID).putExtra("POST_SPECIAL_TYPE_ID", POST_SPECIAL_TYPE_ID));
		}
	}

	/**
	 * Adapter for the topic comments under the last section. Each row shows the author, text,
	 * time, like state and a nested reply list.
	 */
	private class jiexiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return item.size();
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
		public View getView(int position, View view, ViewGroup arg2) {
			if (view == null) {
				view = View.inflate(Zhuantidetail.this, R.layout.ztpinglunitem,
						null);
			}
			LinearLayout ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);

			LinearLayout ll_pinglun = (LinearLayout) view
					.findViewById(R.id.ll_pinglun);
			TextView pinglunshu = (TextView) view.findViewById(R.id.pinglunshu);
			LinearLayout ll_pinglunzans = (LinearLayout) view
					.findViewById(R.id.ll_pinglunzans);
			// Only the first comment row shows the comment header bar. It holds the HUIFU count,
			// for example "评论(12)".
			if (position == 0) {
				ll_pinglunzans.setVisibility(View.VISIBLE);
			} else {
				ll_pinglunzans.setVisibility(View.GONE);
			}
			pinglunshu.setText("评论(" + HUIFU + ")");
			LinearLayout ll_dianjichankanpinglun = (LinearLayout) view
					.findViewById(R.id.ll_dianjichankanpinglun);
			View boot_yin = (View) view.findViewById(R.id.boot_yin);
			if (position == 4) {
				ll_dianjichankanpinglun.setVisibility(View.GONE);
				boot_yin.setVisibility(View.GONE);
			} else {
				ll_dianjichankanpinglun.setVisibility(View.GONE);
				boot_yin.setVisibility(View.GONE);
			}
			CircleImageView civ_pinglun = (CircleImageView) view
					.findViewById(R.id.civ_pinglun);
			TextView tv_pinglun_name = (TextView) view
					.findViewById(R.id.tv_pinglun_name);
			TextView tv_pinglun_content = (TextView) view
					.findViewById(R.id.tv_pinglun_content);
			TextView tv_pinglun_time = (TextView) view
					.findViewById(R.id.tv_pinglun_time);
			TextView tv_plzan = (TextView) view.findViewById(R.id.tv_plzan);
			ImageView iv_pinglun_zan = (ImageView) view
					.findViewById(R.id.iv_pinglun_zan);
			// Avatar from the comment's IMG URL, with the default image for empty or failing URLs,
			// as set in options.
			imageLoader.displayImage(item.get(position).getIMG(), civ_pinglun,
					options);

			tv_pinglun_name.setText(item.get(position).getNAME());
			tv_pinglun_content.setText(item.get(position).getMESSAGE());
			tv_pinglun_time
					.setText(Utils.getTimeStr1(item.get(position).getYUE()));
			// The like count is shown in both states. ZAN "1" only switches the text colour and
			// icon to the liked look.
			if (item.get(position).getZAN().equals("1")) {
				tv_plzan.setText(item.get(position).getVIEWS());
				tv_plzan.setTextColor(getResources().getColor(R.color.yizan));
				iv_pinglun_zan.setImageResource(R.drawable.newtiwenyizan);
			} else {
				tv_plzan.setText(item.get(position).getVIEWS());
				tv_plzan.setTextColor(getResources().getColor(R.color.weizan));
				iv_pinglun_zan.setImageResource(R.drawable.newtiwenweizan);
			}
			NoScrollListView lv_huifu = (NoScrollListView) view.findViewById(R.id.lv_huifu);
			LinearLayout huifu_ll = (LinearLayout) view
					.findViewById(R.id.ll_huifu);
			// COMMENT holds the replies as a JSON array string. The literal text "null" or an
			// empty value hides the reply block without parsing.
			if (item.get(position).getCOMMENT().equals("null")
					|| TextUtils.isEmpty(item.get(position).getCOMMENT())) {
				huifu_ll.setVisibility(View.GONE);
			} else {
				huifu_ll.setVisibility(View.VISIBLE);
				JSONArray array;
				try {
					array = new JSONArray(item.get(position).getCOMMENT());
					ArrayList<Zhuantihuifu> entitys = new ArrayList<Zhuantihuifu>();
					entitys.clear();
					for (int i = 0; i < array.length(); i++) {
						entitys.add(Zhuantihuifu.getInstance(array
								.getJSONObject(i)));
					}
					// An empty array or a parse error also hides the reply block, so a visible
					// block always has an adapter set during this bind.
					if (entitys.size() == 0) {
						huifu_ll.setVisibility(View.GONE);
					} else {
						lv_huifu.setAdapter(new huifu(position, entitys));
					}
				} catch (JSONException e) {
					huifu_ll.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}
			// The like and reply listeners keep the row position, and they read item at that
			// position when tapped, not when bound.
			ll_zan.setOnClickListener(new Pinglunzan(position));
			ll_pinglun.setOnClickListener(new AHuiFu1ClickListener(position));
			return view;
		}
	}

	private class pullListViewAdapter extends BaseAdapter {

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

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			return view;
		}
	}

	/**
	 * Builds one TextView text from colored pieces, and some of the pieces can be tapped. Append
	 * calls chain, and parse lays the pieces out in the order they were appended.
	 */
	public class TextParser {
		private List<TextBean> textList = new LinkedList<TextParser.TextBean>();

		/**
		 * Appends a colored piece that cannot be tapped. A null text is dropped, so parse never
		 * meets a null piece.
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

		/**
		 * Appends a colored piece with a click listener. A null listener makes it plain colored
		 * text. A null text is dropped.
		 */
		public TextParser append(String text, int color,
				View.OnClickListener onClickListener) {
			if (text != null) {
				TextBean bean = new TextBean();
				bean.text = text;
				bean.color = color;
				bean.onClickListener = onClickListener;

				textList.add(bean);
			}
			return this;
		}

		/**
		 * Joins all the pieces first, then puts spans over each piece's range, using a running
		 * offset.
		 */
		public void parse(TextView textView) {
			StringBuilder sBuilder = new StringBuilder();
			for (TextBean bean : textList) {
				sBuilder.append(bean.text);
			}
			SpannableStringBuilder style = new SpannableStringBuilder(
					sBuilder.toString());
			// The offset moves by each piece's length. Pieces of lengths 3, 2, 3 and 4 get the
			// ranges 0–3, 3–5, 5–8 and 8–12.
			int position = 0;
			for (TextBean bean : textList) {
				if (bean.onClickListener != null) {
					style.setSpan(
							new MyClickableSpan(bean.onClickListener),
							position,
							position + bean.text.length(),
							SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				style.setSpan(new ForegroundColorSpan(bean.color), position,
						position + bean.text.length(),
						SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				position += bean.text.length();
			}
			// LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpans.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(style);
		}

		private class TextBean {
			public String text;
			public int color;
			public View.OnClickListener onClickListener;
		}
	}

	/**
	 * Adapter for the replies under one comment. Each line reads "name回复name：message", and tapping
	 * the message part starts a reply to that reply.
	 */
	private class huifu extends BaseAdapter {
		private int topPosition;
		ArrayList<Zhuantihuifu> array;

		public huifu(int position, ArrayList<Zhuantihuifu> array) {
			this.topPosition = position;
			this.array = array;
		}

		@Override
		public int getCount() {
			return array.size();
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
		public View getView(final int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(Zhuantidetail.this,
						R.layout.activity_huifu_item, null);
			}
			TextView content = (TextView) view.findViewById(R.id.content);

			// A new parser is built for every bind. Both names use the theme colour, and the fixed
			// word and the message use the bar colour. The message span passes the reply's author
			// USER_ID as PUSER_ID, together with its PID and NAME.
			final TextParser textParser = new TextParser();
			textParser.append(array.get(position).getNAME(),
					getResources().getColor(R.color.theme_color),
					new CIVCLICK(array.get(position).getUSER_ID())).append(
					"回复",
					getResources().getColor(R.color.dock_selector_background),
					null).append(
					array.get(position).getPNAME(),
					getResources().getColor(R.color.theme_color),
					new CIVCLICK(array.get(position).getPUSER_ID()))
					.append("：" + array.get(position).getMESSAGE(),
							getResources().getColor(
									R.color.dock_selector_background),
							new HuiFu2ClickListener(array.get(position)
									.getUSER_ID(), position, array
									.get(position).getPID(), array
									.get(position).getNAME()));
			textParser.parse(content);

			return view;
		}
	}

	/**
	 * A ClickableSpan that forwards taps to a View.OnClickListener, so that the same listener
	 * classes serve views and text ranges.
	 */
	private static class MyClickableSpan extends ClickableSpan {

		private View.OnClickListener mOnClickListener;

		public MyClickableSpan(View.OnClickListener onClickListener) {
			mOnClickListener = onClickListener;
		}

		@Override
		public void onClick(View widget) {
			// A null listener makes the tap do nothing.
			if (mOnClickListener != null) {
				mOnClickListener.onClick(widget);
			}
		}

		/**
		 * Left empty so the span does not put on the default link colour and underline, and the
		 * ForegroundColorSpan colour shows as it is.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {

		}
	}

	/**
	 * Handles the reply button of a comment row. It toggles the reply box and sets the send button
	 * to reply to that comment.
	 */
	private class AHuiFu1ClickListener implements OnClickListener {

		private int position;

		public AHuiFu1ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Flips replyBoxVisible and the box together. Because other code shows or hides the
			// box without touching the flag, a tap can hide a box that another path has already
			// shown.
			if (replyBoxVisible.equals("0")) {
				search_huifu.setVisibility(View.VISIBLE);
				replyBoxVisible = "1";
			} else {
				search_huifu.setVisibility(View.GONE);
				replyBoxVisible = "0";
			}

			// The comment box is hidden, so only the reply bar is shown.
			search.setVisibility(View.GONE);
			et_search_huifu.setHint("请输入回复" + item.get(position).getNAME()
					+ "的内容");
			// Each tap replaces the send button's listener, so the send goes to the comment that
			// was tapped last.
			ll_search_huifu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String mess = et_search_huifu.getText().toString().trim();
					if (TextUtils.isEmpty(mess)) {
						MyToast.show(Zhuantidetail.this, "请输入回复内容",
								Toast.LENGTH_SHORT);
					} else {
						// Sends the comment's COMMENT_SPECIAL_ID and PUSER_ID. The comment row is
						// read again at send time, by the position captured in the listener.
						new HuiFuTask().execute(mess, item.get(position)
								.getCOMMENT_SPECIAL_ID(), item.get(position)
								.getPUSER_ID());
					}
				}
			});
		}

	}

	private class CIVCLICK implements OnClickListener {
		private String uid;

		public CIVCLICK(String uid) {
			this.uid = uid;
		}

		@Override
		public void onClick(View arg0) {
		}

	}

	private class HuiFu1ClickListener implements OnClickListener {

		private int position;

		public HuiFu1ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			search.setVisibility(View.GONE);
			et_search_huifu.setHint("请输入回复内容\n");
			replyMode = "3";
			ll_search_huifu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String mess = et_search_huifu.getText().toString().trim();

					if (TextUtils.isEmpty(mess)) {
						MyToast.show(Zhuantidetail.this, "请输入回复内容",
								Toast.LENGTH_SHORT);
					} else {
						if (replyMode.equals("3")) {

							new HuiFuTask().execute(mess, item.get(position)
									.getCOMMENT_SPECIAL_ID(), item.get(
									position).getPUSER_ID());
						}
					}
				}
			});
		}

	}

	/**
	 * Handles a tap on a reply's message text. It opens the reply box addressed to that reply's
	 * author.
	 */
	private class HuiFu2ClickListener implements OnClickListener {
		private String PUSER_ID, PID;
		private int position;
		private String name;

		public HuiFu2ClickListener(String PUSER_ID, int position, String PID,
				String name) {
			this.PUSER_ID = PUSER_ID;
			this.position = position;
			this.PID = PID;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			search.setVisibility(View.GONE);
			// Shows the reply box directly, clears any text left over and names the target in the
			// hint.
			search_huifu.setVisibility(View.VISIBLE);
			et_search_huifu.setText("");
			et_search_huifu.setHint("请输入回复" + name + "的内容");
			// Sets replyMode to "2" before wiring the send button, so the guard inside the new
			// listener passes unless another path changes the mode first.
			replyMode = "2";
			ll_search_huifu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String mess = et_search_huifu.getText().toString().trim();

					if (TextUtils.isEmpty(mess)) {
						MyToast.show(Zhuantidetail.this, "请输入回复内容",
								Toast.LENGTH_SHORT);
					} else {
						if (replyMode.equals("2")) {

							// Parameter order is message, PID, PUSER_ID. HuiFu2Task maps params[1]
							// to PID and params[2] to PUSER_ID.
							new HuiFu2Task().execute(mess, PID, PUSER_ID);
						}
					}
				}
			});
		}

	}

	/**
	 * Posts a reply to a reply through CommentSpecialHui2. On success, it hides both input bars
	 * and reloads the page.
	 */
	private class HuiFu2Task extends AsyncTask<String, String, String> {
		String msg = "评论失败";
		/**
		 * Here flag true means "may send", which is the opposite of the flag in the load tasks.
		 * With no network, it turns false and msg changes to the network message.
		 */
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {
			} else {
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.setMessage("正在提交...");

			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The offline case also returns "n", so onPostExecute shows msg, which already holds
			// the network text.
			if (!flag) {
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("FID", FID);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID", params[2]);
			map.put("PID", params[1]);
			try {
				String result = HttpTool.post4Http("CommentSpecialHui2", map);
				LogUtil.i(result);
				JSONObject ob = new JSONObject(result);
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
			// Success is decided only by code "1". The reply's message is not read, so a failure
			// shows the default text.
			dialog.dismiss();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// A full page-1 reload through Metz brings back the comments together with the new
			// reply.
			if ("y".equals(result)) {
				search.setVisibility(View.GONE);
				search_huifu.setVisibility(View.GONE);
				et_search_huifu.setText("");
				pageIndex = 1;
				new Metz().execute();
			} else {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * Posts a reply to a comment through CommentSpecialHui, with the parameters message,
	 * COMMENT_SPECIAL_ID and PUSER_ID. It has the same flag and result handling as HuiFu2Task.
	 */
	private class HuiFuTask extends AsyncTask<String, String, String> {
		String msg = "评论失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {
			} else {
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("FID", FID);
			map.put("MESSAGE", params[0]);
			// params[2] is the PUSER_ID value of the target comment, and params[1] is its
			// COMMENT_SPECIAL_ID.
			map.put("PUSER_ID", params[2]);
			map.put("COMMENT_SPECIAL_ID", params[1]);
			try {
				String result = HttpTool.post4Http("CommentSpecialHui", map);
				LogUtil.i(result);
				JSONObject ob = new JSONObject(result);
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if ("y".equals(result)) {
				search.setVisibility(View.GONE);
				search_huifu.setVisibility(View.GONE);
				et_search_huifu.setText("");
				// Resetting to page 1 makes Metz clear the lists before refetching, also after a pull
				// from the bottom has moved on to a later comment page.
				item.clear();
				pageIndex = 1;
				new Metz().execute();
			} else {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}

	private class zhuantizan implements OnClickListener {
		@Override
		public void onClick(View arg0) {
		}
	}

	/**
	 * Posts a top-level comment through CommentSpecial. params[0] is the text and params[1] is the
	 * IMG value, which the comment button sends empty.
	 */
	private class Pinglun extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {

			} else {
				flag = true;
			}
			// The dialog is shown for every post. A dialog message changed earlier by a reply task
			// is still there.
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("FID", FID);
			map.put("MESSAGE", params[0]);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("IMG", params[1]);

			try {
				String result = HttpTool.post3Http("CommentSpecial", map);

				LogUtil.i(result);
				JSONObject ob = new JSONObject(result);
				String code = ob.getString("code");
				msg = ob.getString("message");

				if ("1".equals(code)) {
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhuantidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				item.clear();
				search.setVisibility(View.GONE);
				replyMode = "1";
				pageIndex = 1;
				new Metz().execute();
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
				et_search_huifu.setText("");
			} else if ("n".equals(result)) {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Sets the like state of the topic through ZanSpecial. params[0] is the requested STATUS, "1"
	 * to like and "0" to unlike.
	 */
	private class Zhantizan extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {

			} else {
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
			map.put("FID", FID);
			map.put("STATUS", params[0]);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String zhantixia = HttpTool.post3Http("ZanSpecial", map);
				LogUtil.i(zhantixia);
				JSONObject ob = new JSONObject(zhantixia);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					// The server's VIEWS and STATUS replace the local values, so the header shows
					// the server's count and state, not a local guess.
					VIEWS = ob.getString("VIEWS");
					ZAN = ob.getString("STATUS");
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
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhuantidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Redraws the whole header through the handler, so the new icon and count appear.
				handler.sendEmptyMessage(1);

			} else if ("n".equals(result)) {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Sets the collect state of the topic through CollectionSpecial. It follows the same pattern
	 * as Zhantizan, but only COLLECTION is updated.
	 */
	private class CollectionTask extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {

			} else {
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
			map.put("FID", FID);
			map.put("STATUS", params[0]);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String zhantixia = HttpTool.post3Http("CollectionSpecial", map);
				LogUtil.i(zhantixia);
				JSONObject ob = new JSONObject(zhantixia);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					// COLLECTION takes the server's STATUS, and the handler draws it as "已收藏" when
					// it is "1".
					COLLECTION = ob.getString("STATUS");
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
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhuantidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Like button of a comment row. It asks for the opposite of the comment's current ZAN and
	 * records which row the answer belongs to.
	 */
	private class Pinglunzan implements OnClickListener {
		private int position;

		public Pinglunzan(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			if (item.get(position).getZAN().equals("1")) {
				// likePosition is one shared field, so it has to stay unchanged until this
				// request's onPostExecute has run.
				likePosition = position;
				new Pinglunzzan().execute(
						"0",
						item.get(position).getCOMMENT_SPECIAL_ID());
			} else {
				likePosition = position;
				new Pinglunzzan().execute(
						"1",
						item.get(position).getCOMMENT_SPECIAL_ID());
			}

		}

	}

	/**
	 * Sets a comment's like state through ZanCommentSpecialService, using params[0] as STATUS and
	 * params[1] as COMMENT_SPECIAL_ID.
	 */
	private class Pinglunzzan extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败", NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (Utils.isOpenNetwork(Zhuantidetail.this)) {

			} else {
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
			map.put("STATUS", params[0]);
			map.put("COMMENT_SPECIAL_ID", params[1]);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String zhantixia = HttpTool.post3Http(
						"ZanCommentSpecialService", map);
				LogUtil.i(zhantixia);
				JSONObject ob = new JSONObject(zhantixia);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					pingzan = ob.getString("STATUS");
					pzannum = ob.getString("VIEWS");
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
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhuantidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Patches the comment at likePosition with the server's count and state, then
				// redraws through the handler, which notifies the section adapter. That rebuilds
				// the comment list under the last row.
				item.get(likePosition).setVIEWS(pzannum);
				item.get(likePosition).setZAN(pingzan);
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Zhuantidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	private class zhaopindetailClickListener implements OnClickListener {
		private int position;
		private String TID;

		public zhaopindetailClickListener(int position, String TID) {
			this.position = position;
			this.TID = TID;
		}

		@Override
		public void onClick(View arg0) {
			startActivity(new Intent(Zhuantidetail.this,
					Datiezidetail.class).putExtra("TID", TID));
		}
	}

	/**
	 * Handles one target in the share dialog. It shares with the params prepared in
	 * showShareDialog and then closes the dialog.
	 */
	private class ShareItemClickListener implements OnClickListener {

		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// shareUtils is created in showShareDialog, so this listener only works on a dialog
			// opened that way.
			shareUtils.share(position);
			dlg.dismiss();
		}

	}
}
