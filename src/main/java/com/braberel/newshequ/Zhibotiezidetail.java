/*
 * Shows one activity post with its comment thread, and lets the user like, collect, share, comment
 * with up to three pictures, and reply to comments or to replies. Every server call runs in an
 * AsyncTask that posts to a named action through HttpTool. Results land in activity fields and
 * reach the views through the handler's message codes: 0 for the comment list, 1 for the picture
 * grid and 2 for the post header. getDetail fills the uppercase post fields, and getBotton pages
 * comments into pingluns, which ListViewAdapter reads directly. Picked pictures travel to the
 * image viewer and back through the static lists in Common and onActivityResult.
 */
package com.braberel.newshequ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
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
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.braberel.njk.view.activity.ImageBucketChooseActivity;
import com.braberel.njk.R;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.SheItem;
import com.braberel.other.bean.Xiaotiezi;
import com.braberel.other.bean.Xiaotiezihuifu;
import com.calbenor.refresh.PullToRefreshBase.OnRefreshListener;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.BitmapToBase64Util;
import com.calbenor.util.GetPhoto;
import com.calbenor.util.HttpTool;
import com.calbenor.util.ImageTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Zhibotiezidetail extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageView dock_left_iv, ig_shouchang,iv_zan,iv_fenxiang,iv_pinglun,iv_chakanyuantu;
	private TextView dock_center_tv, dock_right_tv,  shouchang_tv,tv_bq1,tv_bq2,tv_zan;
	private CircleImageView circleImageView;
	private TextView title, name, time, zan, pinglun, shanchu,textView;
	private WebView summary;
	private NoScrollGridView mGridview;
	/**
	 * Post fields copied from the detail response by getDetail. Each stays null until that task
	 * succeeds, which is why Zan() checks ZAN first and why sharing early passes nulls.
	 */
	private String tid, uid, SUBJECT, IMG, NAME, DATE, MESSAGE, VIEWS,
			HUIFU, PIMG, COLLECTION,URL, JIANJIE, ZAN, USER_ID;
	private View topView;
	private DisplayImageOptions options;
	private MyAdapter myAdapter;
	private ProgressDialog dialog;
	private LinearLayout bottom_huifu, bottom_pinglun,
			submit_huifu_ll, submit_pinglun_ll,ll_bottom_shouchang;
	private TextView submit_huifu_tv, submit_pinglun_tv;
	private EditText comment_huifu_et, common_pinglun_et;
	/**
	 * pageIndex is the comment page that getBotton requests. A value of 1 means the list is
	 * replaced; higher values mean rows are appended.
	 */
	private int pageIndex = 1, pageSize = 10, pageTotal = 1;
	private String pid, replayToUid, replayToName;
	/**
	 * Comments shown by ListViewAdapter, in server order across every page loaded so far. Its size
	 * is reported back as the "comments" extra when the screen closes.
	 */
	private ArrayList<Xiaotiezi> pingluns = new ArrayList<Xiaotiezi>();
	private PullToRefreshListView pull_list_view;
	private ListViewAdapter adapter;
	private ShareUtils shareUtils;
	private AlertDialog dlg;
	private SheItem entity;
	private ShareModel model;
	private AlertView alertView;
    private Animation animation;
	/**
	 * Runs on the main thread. Code 0 builds or refreshes the comment list adapter, code 1 the
	 * picture grid adapter, and code 2 copies the post fields into the header views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 设置适配器
			case 0:
				// The first code 0 replaces the empty placeholder adapter set in initTopView.
				// Later messages only notify the existing adapter.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);

				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (myAdapter == null) {
					// 设置适配器
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				imageLoader.displayImage(IMG, circleImageView, options);
				title.setText(SUBJECT);
				name.setText(NAME);
				time.setText(Utils.getTimeStr1(DATE));
				zan.setText(VIEWS);
				pinglun.setText(HUIFU);
				// The charset is given as the encoding so non-ASCII post HTML decodes correctly.
				summary.loadDataWithBaseURL(null, MESSAGE, "text/html", "UTF-8", null);
				tv_zan.setText("("+VIEWS+")");
				// ZAN "1" means the current user has liked the post. Any other value, null
				// included, shows the unliked icon.
				if("1".equals(ZAN)){
					iv_zan.setImageResource(R.drawable.zan_hei);
				}else {
					iv_zan.setImageResource(R.drawable.zan_bai);
				}
				
				// The label text set here is what ShouChang and GuanZhuTask later compare against,
				// so it doubles as the collected state.
				if ("1".equals(COLLECTION)) {
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.shoucang_hei);
				} else {
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.shouchang_bai);
				}
				break;
			}
		};
	};
	private String PingVIEWS;
	/**
	 * Set after a successful post like and after a successful new comment. clickLeft and
	 * onBackPressed turn them into the activity result code.
	 */
	private boolean isZan=false;
	private boolean isPingLun=false;
	private boolean isTop=false;
	private String zanzhuangtai;
	/**
	 * Post pictures parsed from PIMG by init(). The view-original button reads this array when
	 * tapped.
	 */
	JSONArray imageArrayyt=new JSONArray();
	private ArrayList<String> imgName=new ArrayList<String>();
	private List<String> imageToSeeList = new ArrayList<String>(); // 被选中放到list里面的图片
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dtailtiezi);
		// tid is sent as ACTIVITY_POST_ID by every post-level request below.
		tid = this.getIntent().getStringExtra("ACTIVITY_POST_ID");
		uid = this.getIntent().getStringExtra("uid");
		LogUtil.i(tid);
		// initView must run before initTopView, because initTopView attaches the header to the
		// pull_list_view that initView looks up.
		initTitle();
		initView();
		initTopView();
		// The animation plays on textView after a like. Its end listener takes the view out of the
		// layout with GONE.
		animation = AnimationUtils.loadAnimation(this, R.anim.nn);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				textView.setVisibility(View.GONE);
			}
		});
		// Builds the picture grid adapter at once, so the add cell shows before any picture is
		// picked.
		handler.sendEmptyMessage(1);
		// Both loads start with pageIndex 1, so each clears pingluns in its onPreExecute, which
		// runs synchronously inside execute(), before either result arrives.
		new getDetail().execute();
		new getBotton().execute();
	}
	/**
	 * Called after the detail loads. A PIMG that fails to parse leaves imageArrayyt as it was,
	 * empty on first load, and an empty array hides the view-original button.
	 */
	private void init(){
		try {
			imageArrayyt = new JSONArray(PIMG);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(imageArrayyt.length()>0){
			iv_chakanyuantu.setVisibility(View.VISIBLE);
			iv_chakanyuantu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Copies every picture URL of the post into the shared viewer list that
					// ImageToSeeActivity reads. Entries without IMG are skipped.
					Common.imageToSeeIshowSave = true;
					Common.imageToSeeList.clear();
					if (imageArrayyt != null && imageArrayyt.length() > 0) {
						for (int i = 0; i < imageArrayyt.length(); i++) {
							try {
								Common.imageToSeeList.add(imageArrayyt.getJSONObject(i).getString("IMG"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if (Common.imageToSeeList.size() > 0) {
							Zhibotiezidetail.this.startActivity(new Intent(
									Zhibotiezidetail.this, ImageToSeeActivity.class));
						}
					}
				}
			});
		}else{
			iv_chakanyuantu.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Later setResult calls replace earlier ones, which gives: like only returns 777, comment only
	 * returns 888 with the count, and both return 999 with the count. The count is the number of
	 * rows loaded so far, for example "20" after two pages of ten.
	 */
	public void clickLeft(View view){
		if(isZan){
			setResult(777);
		}
		if(isPingLun){
			setResult(888,new Intent().putExtra("comments", pingluns.size()+""));
		}
		if(isZan&&isPingLun){
			setResult(999,new Intent().putExtra("comments", pingluns.size()+""));
		}
		this.finish();
	}
	/**
	 * Back first closes the picture sheet, then the comment overlay, then the reply overlay. Only
	 * with none of them showing does it set the same result codes as clickLeft and leave.
	 */
	@Override
	public void onBackPressed() {
		if(alertView!=null&&alertView.isShowing()){
			alertView.dismiss();
		}else if(bottom_pinglun.getVisibility()==View.VISIBLE){
			bottom_pinglun.setVisibility(View.INVISIBLE);
		}else if(bottom_huifu.getVisibility() == View.VISIBLE){
			bottom_huifu.setVisibility(View.INVISIBLE);
		}else{
			if(isZan){
				setResult(777);
			}
			if(isPingLun){
				setResult(888,new Intent().putExtra("comments", pingluns.size()+""));
			}
			if(isZan&&isPingLun){
				setResult(999,new Intent().putExtra("comments", pingluns.size()+""));
			}
			super.onBackPressed();
		}
	}
	// 初始化标题栏
	@SuppressWarnings("deprecation")
	private void initTitle() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("帖子详情");
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShareDialog();
			}
		});
		this.ll_bottom_shouchang = (LinearLayout) findViewById(R.id.ll_bottom_shouchang);
		this.ll_bottom_shouchang.setVisibility(View.GONE);
	}
	private void initView() {
		shouchang_tv = (TextView) findViewById(R.id.shouchang_tv);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		textView = (TextView) findViewById(R.id.tv_one);
		ig_shouchang = (ImageView) findViewById(R.id.ig_shouchang);
		iv_zan = (ImageView) findViewById(R.id.iv_zan);
		iv_fenxiang = (ImageView) findViewById(R.id.iv_fenxiang);
		iv_pinglun = (ImageView) findViewById(R.id.iv_pinglun);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// default_img covers loading, an empty URI and a failed load. RGB_565 halves bitmap memory
		// compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A pull from the top reloads page 1, which clears the list in getBotton.
						// A pull from the bottom asks for the next page, and its rows are
						// appended.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new getBotton().execute();
						} else {
							pageIndex += 1;
							new getBotton().execute();
						}
					}
				});
		bottom_pinglun = (LinearLayout) findViewById(R.id.bottom2);
		// Tapping the overlay hides the keyboard and the box without sending. Typed text and
		// picked pictures stay for the next time it opens.
		bottom_pinglun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.hindKey(Zhibotiezidetail.this, common_pinglun_et);
				bottom_pinglun.setVisibility(View.INVISIBLE);
			}
		});
		common_pinglun_et = (EditText) findViewById(R.id.et_discover_detail_comment2);

		submit_pinglun_tv = (TextView) findViewById(R.id.tv_discover_detail_submit2);
		submit_pinglun_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit2);
		submit_pinglun_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String commet = common_pinglun_et.getText().toString();
				if (TextUtils.isEmpty(commet)) {
					MyToast.show(Zhibotiezidetail.this, "请输入评论内容", 0);
					return;
				}else{
					String imp= "";
					if(imageToSeeList==null||imageToSeeList.size()==0){
						
					}else{
						for (int i = 0; i < imageToSeeList.size(); i++) {
							File file = new File(imageToSeeList.get(i).substring(7));
							imp += (BitmapToBase64Util.getBase64(GetPhoto.getPhoto(Uri.fromFile(file), Zhibotiezidetail.this))+",");
						}
					}
					if(imageToSeeList.size()>0){
						new CommentTask().execute(commet,imp);
					}else{
						common_pinglun_et.setText("");
						new CommentTask().execute(commet,"");
					}
					
				}
				
			}
		});
		bottom_huifu = (LinearLayout) findViewById(R.id.bottom);
		// This overlay closes with GONE and the comment overlay with INVISIBLE. onBackPressed only
		// checks for VISIBLE, so both count as closed.
		bottom_huifu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.hindKey(Zhibotiezidetail.this, bottom_huifu);
				bottom_huifu.setVisibility(View.GONE);
			}
		});

		comment_huifu_et = (EditText) findViewById(R.id.et_discover_detail_comment);

		// The click listener for this submit area is set anew by HuiFuClickListener or
		// HuiFu2ClickListener each time a reply target is chosen.
		submit_huifu_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit);

		submit_huifu_tv = (TextView) findViewById(R.id.tv_discover_detail_submit);

	}

	public void PingLun(View view) {
		//弹出评论框
		bottom_pinglun.setVisibility(View.VISIBLE);
	}

	/**
	 * Taps are ignored until getDetail has set ZAN. After that, "0" requests a like ("1") and any
	 * other value requests its removal ("0"). ZanTask then stores the server's answer in ZAN.
	 */
	public void Zan(View view) {
		
		if (ZAN == null) {
			return;
		}
		if(ZAN.equals("0")){
			new ZanTask().execute("1");
		}else{
			new ZanTask().execute("0");
		}
	}

	/**
	 * The request value follows the visible label, not COLLECTION: the collected label sends "1"
	 * and anything else sends "0".
	 */
	public void ShouChang(View view) {
		if (shouchang_tv.getText().toString().equals("已收藏")) {
			new GuanZhuTask().execute("1");
		} else {
			new GuanZhuTask().execute("0");
		}
	}

	public void FenXiang(View view) {
		showShareDialog();
	}
	/**
	 * Uses the first post picture as the share image, or a fixed logo when PIMG has no entries or
	 * cannot be parsed. Text, title and link come from the detail fields.
	 */
	public void showShareDialog() {
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		JSONArray imageArray=new JSONArray();
		try {
			JSONArray imageArrayt=new JSONArray(PIMG);
			if(imageArrayt.length()>0){
				model.setImageUrl(imageArrayt.getJSONObject(0).getString("IMG"));
			}else{
				model.setImageUrl("http://m.forum.example/app/uploadFiles/uploadImgs/logo.png");
			}
		} catch (JSONException e2) {
			model.setImageUrl("http://m.forum.example/app/uploadFiles/uploadImgs/logo.png");
		}
		model.setText(JIANJIE);
		model.setTitle(SUBJECT);
		model.setUrl(URL);
		shareUtils.initShareParams(model);
		// The dialog is shown before its window takes the custom layout, because content set
		// before show() would be replaced when the dialog builds its own content.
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
		// Indexes 0 to 3 go straight to ShareUtils.share, one for each target in this order.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(
				1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	private void initTopView() {
		// The post header is a list header, so it scrolls together with the comments.
		topView = View.inflate(this, R.layout.tiezixiangqing_top, null);
		circleImageView = (CircleImageView) topView.findViewById(R.id.circleImageView);
		circleImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		shanchu = (TextView) topView.findViewById(R.id.shanchu);
		shanchu.setVisibility(View.GONE);
		title = (TextView) topView.findViewById(R.id.title);
		name = (TextView) topView.findViewById(R.id.name);
		time = (TextView) topView.findViewById(R.id.time);
		summary = (WebView) topView.findViewById(R.id.summary);
		iv_chakanyuantu = (ImageView) topView.findViewById(R.id.iv_chakanyuantu);
		tv_bq1 = (TextView) topView.findViewById(R.id.tv_bq1);
		tv_bq2 = (TextView) topView.findViewById(R.id.tv_bq2);
		zan = (TextView) topView.findViewById(R.id.zan);
		pinglun = (TextView) topView.findViewById(R.id.pinglun);
		pull_list_view.getRefreshableView().addHeaderView(topView);
		// This empty adapter lets the header display before any comments load. Handler code 0
		// later swaps in ListViewAdapter.
		pull_list_view.getRefreshableView().setAdapter(new pullListViewAdapter());
	}

	/**
	 * Has no rows. It only gives the list an adapter to wrap around the header.
	 */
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

	/**
	 * Loads the post itself. A missing network is detected on the main thread in onPreExecute and
	 * reported through the "network" result.
	 */
	@SuppressLint("NewApi")
	private class getDetail extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
				flag = true;
			}
			if(pageIndex == 1){
				dialog.show();
				pingluns.clear();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_POST_ID", tid);
			try {
				String json = HttpTool.post4Http("findActivityPostId", map);
				LogUtil.i("Detail",json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// Only code "1" fills the fields. Any missing key makes getString throw, which
				// ends in "n" and the generic failure toast.
				if ("1".equals(code)) {
					JSONObject jj = ob.getJSONObject("data");
					NAME = jj.getString("NAME");
					IMG = jj.getString("IMG");
					MESSAGE = jj.getString("MESSAGE");
					DATE = jj.getString("DATE");
					VIEWS = jj.getString("VIEWS");
					HUIFU = jj.getString("HUIFU");
					COLLECTION = jj.getString("COLLECTION");
					PIMG = jj.getString("PIMG");
					SUBJECT = jj.getString("SUBJECT");
					JIANJIE = jj.getString("JIANJIE");
					ZAN =jj.getString("ZAN");
					USER_ID =jj.getString("USER_ID");
					URL =jj.getString("URL");
					return "y";
				} else {
					msg = "获取失败";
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
			// The spinner dialog is shared by every task in this screen, so whichever task
			// finishes first dismisses it.
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibotiezidetail.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// init reads the PIMG value set in doInBackground. Message 2 then fills the header
				// views on a later pass of the main loop.
				init();
				handler.sendEmptyMessage(2);
			} else if ("n".equals(result)) {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}
	/**
	 * Loads one page of comments for pageIndex. Page 1 shows the spinner and empties the list at
	 * once, so no stale rows show while it loads.
	 */
	private class getBotton extends AsyncTask<String, String, String> {
		private boolean flag;
		private ArrayList<Xiaotiezi> loaded = new ArrayList<Xiaotiezi>();
		private String msg = "获取失败";
		private String NET_WORK = "network";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
				flag = true;
			}
			if(pageIndex == 1){
				dialog.show();
				pingluns.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_POST_ID", tid);
			// pageNum is the only paging input. The number of rows per page is decided by the
			// server.
			map.put("pageNum", pageIndex+"");
			try {
				String json = HttpTool.post4Http("findCommentActivity", map);
				LogUtil.i("Detail",json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("1".equals(code)) {
					// Rows are collected here and appended to pingluns on the UI thread. Only page 1
					// clears the list first.
					JSONArray array=ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < array.length(); i++) {
						loaded.add(Xiaotiezi.getInstance(array.getJSONObject(i)));
					}
					return "y";
				} else {
					msg = "获取失败";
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
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibotiezidetail.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Appending after a page-1 clear replaces the whole list, while any other page
				// extends it. Message 0 creates the adapter on the first load.
				pingluns.addAll(loaded);
				if (adapter != null) adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}


	/**
	 * Inflates a fresh row on every call instead of reusing convertView. Each row rebuilds its
	 * replies list and picture grid from the strings in its Xiaotiezi.
	 */
	private class ListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pingluns.size();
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
			JSONArray imageArray=new JSONArray();
			try {
				imageArray=new JSONArray(pingluns.get(0).getCIMG());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (pingluns.size() < 0) {
				convertView = View.inflate(Zhibotiezidetail.this, R.layout.homepage_detail_item_bottom, null);
				ImageView img = (ImageView) convertView.findViewById(R.id.ImageView03);
				TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun);
				if(position == pingluns.size()-1){
					pinglun.setVisibility(View.VISIBLE);
				}else{
					pinglun.setVisibility(View.VISIBLE);
				}
				imageLoader.displayImage(pingluns.get(position).getIMG(), img, options);
				convertView.setOnClickListener(new ImgClickListener(imageArray, position));
			} else {
				convertView = View.inflate(Zhibotiezidetail.this,R.layout.pinglun_content_huifu_item, null);
				TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun);
				// The section heading shows only above the first comment, and the top divider is
				// hidden only there.
				if(position == 0){
					pinglun.setVisibility(View.VISIBLE);
				}else{
					pinglun.setVisibility(View.GONE);
				}
				CircleImageView civ = (CircleImageView) convertView.findViewById(R.id.civ_pinglun);
				TextView name = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
				TextView time = (TextView) convertView.findViewById(R.id.tv_pinglun_time);
				TextView content = (TextView) convertView.findViewById(R.id.tv_pinglun_content);
				TextView zanshu = (TextView) convertView.findViewById(R.id.tv_plzan);
				civ.setOnClickListener(new CIVCLICK(pingluns.get(position).getUSER_ID()));
				imageLoader.displayImage(pingluns.get(position).getIMG(), civ, options);
				name.setText(pingluns.get(position).getNAME());
				time.setText(pingluns.get(position).getYUE());
				ImageView iv_pinglun_zan=(ImageView) convertView.findViewById(R.id.iv_pinglun_zan);
				// ZAN "1" shows the liked icon for this comment. ZanClickListener reads the same
				// value to choose its request.
				if(pingluns.get(position).getZAN().equals("1")){
					iv_pinglun_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newtiwenyizan));
				}else {
					iv_pinglun_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newtiwenweizan));
				}
				zanshu.setText(pingluns.get(position).getVIEWS());
				content.setText(pingluns.get(position).getMESSAGE());
				View top = (View) convertView.findViewById(R.id.top);
				if(position == 0){
					top.setVisibility(View.INVISIBLE);
				}else{
					top.setVisibility(View.VISIBLE);
				}
				LinearLayout huifu_ll = (LinearLayout) convertView.findViewById(R.id.ll_huifu);
				NoScrollListView listView = (NoScrollListView) convertView.findViewById(R.id.lv_huifu);
				// A COMMENT that is empty or the literal text "null" hides the replies block. Any
				// other value is parsed as a JSON array of replies.
				if (pingluns.get(position).getCOMMENT().equals("null")?true:(TextUtils.isEmpty((pingluns.get(position).getCOMMENT())))) {
					huifu_ll.setVisibility(View.GONE);
				}else {
					huifu_ll.setVisibility(View.VISIBLE);
					try {
						JSONArray array = new JSONArray(pingluns.get(position).getCOMMENT());
						ArrayList<Xiaotiezihuifu> huiFuEntities = new ArrayList<Xiaotiezihuifu>();
						huiFuEntities.clear();
						for (int i = 0; i < array.length(); i++) {
							huiFuEntities.add(Xiaotiezihuifu.getInstance(array.getJSONObject(i)));
						}
						// An empty array also hides the block. A parse error hides it in the catch
						// below.
						if (huiFuEntities.size()==0) {
							huifu_ll.setVisibility(View.GONE);
						}else {
							listView.setAdapter(new huifuAdapter(position,huiFuEntities));
						}
					} catch (JSONException e) {
						huifu_ll.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}

				ImageView liuyan = (ImageView) convertView.findViewById(R.id.iv_pinglun_liuyan);
				ImageView zan = (ImageView) convertView.findViewById(R.id.iv_pinglun_zan);


				NoScrollGridView imGridView = (NoScrollGridView) convertView.findViewById(R.id.mGridview );
				// A CIMG that fails to parse leaves an empty array, which hides the grid just as
				// having no pictures does.
				JSONArray jsonArray=new JSONArray();
				try {
					jsonArray = new JSONArray(pingluns.get(position).getCIMG());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(jsonArray.length()==0){
					imGridView.setVisibility(View.GONE);
				}else{
					imGridView.setVisibility(View.VISIBLE);
				}
				imGridView.setAdapter(new PingLunImgAdapter(jsonArray));

				// The listeners keep the row position, an index into pingluns that stays valid
				// until the list is reloaded.
				liuyan.setOnClickListener(new HuiFuClickListener(position));
				zan.setOnClickListener(new ZanClickListener(position));
			}
			return convertView;
		}
	}
	/**
	 * Shows a comment's pictures three per row. Each cell side is (screen width - 80dp) / 3; on a
	 * 1080px screen where 80dp is 240px, that is (1080 - 240) / 3 = 280px.
	 */
	private class PingLunImgAdapter extends BaseAdapter {
		private JSONArray jsonArray;
		public PingLunImgAdapter(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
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
		public View getView(int position, View converView, ViewGroup parent) {
			if (converView == null) {
				converView = View.inflate(Zhibotiezidetail.this,
						R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView
					.findViewById(R.id.gallery_item_iv);
			float width = (Utils.getScreenWidth(Zhibotiezidetail.this) - Utils
					.dip2px(Zhibotiezidetail.this, 80)) / 3;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("IMG"),
						img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Tapping a cell opens the viewer on every picture of this comment, starting at the
			// tapped one.
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}
	/**
	 * Copies every IMG in the array into the static viewer list and sets Common.selectIndex to the
	 * tapped position before starting ImageToSeeActivity, which reads both. Entries lacking IMG
	 * are skipped, so each skip shifts the later pictures down by one index.
	 */
	private class ImgClickListener implements OnClickListener {
		private JSONArray jsonArray;
		private int position;
		public ImgClickListener(JSONArray jsonArray,int position) {
			this.jsonArray = jsonArray;
			this.position=position;
		}
		@Override
		public void onClick(View arg0) {
			Common.imageToSeeIshowSave = true;
			Common.imageToSeeList.clear();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
							Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("IMG"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (Common.imageToSeeList.size() > 0) {
					Common.selectIndex = position;
					Zhibotiezidetail.this.startActivity(new Intent(
							Zhibotiezidetail.this, ImageToSeeActivity.class));
				}
			}
		}
	}
	private class myListViewAdapter extends BaseAdapter {
		private JSONArray jsonArray;
		public myListViewAdapter(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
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
		public View getView(int position, View converView, ViewGroup parent) {
			if (converView == null) {
				converView = View.inflate(Zhibotiezidetail.this,
						R.layout.homepage_detail_item_bottom, null);
			}
			ImageView img = (ImageView) converView
					.findViewById(R.id.ImageView03);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"),
						img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}
	private class myGridViewAdapter extends BaseAdapter {
		private JSONArray jsonArray;
		public myGridViewAdapter(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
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
		public View getView(int position, View converView, ViewGroup parent) {
			if (converView == null) {
				converView = View.inflate(Zhibotiezidetail.this,
						R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView
					.findViewById(R.id.gallery_item_iv);
			float width = (Utils.getScreenWidth(Zhibotiezidetail.this) - Utils
					.dip2px(Zhibotiezidetail.this, 30)) / 1;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"),
						img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}
	/**
	 * Lists the replies under one comment. topPosition records which comment row they belong to.
	 */
	private class huifuAdapter extends BaseAdapter {
		private int topPosition;
		ArrayList<Xiaotiezihuifu> array;
		public huifuAdapter(int position,ArrayList<Xiaotiezihuifu> array) {
			topPosition= position;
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

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(Zhibotiezidetail.this, R.layout.activity_huifu_item, null);
			}
			TextView content = (TextView)convertView.findViewById(R.id.content);
			// Each reply renders in a single TextView: replier name, a fixed connector, the
			// target's name, then a full-width colon and the message. Tapping the message span
			// starts a reply to this reply's author, carrying its PID.
			TextParser textParser = new TextParser();
			textParser.append(array.get(position).getNAME()
					, getResources().getColor(R.color.theme_color)
					, new CIVCLICK(array.get(position).getUSER_ID()));
			textParser.append("回复"
					, getResources().getColor(R.color.dock_selector_background)
					, null);
			textParser.append(array.get(position).getPNAME()
					, getResources().getColor(R.color.theme_color)
					, new CIVCLICK(array.get(position).getPUSER_ID()));
			textParser.append("：" +array.get(position).getMESSAGE()
					, getResources().getColor(R.color.dock_selector_background)
					, new HuiFu2ClickListener(array.get(position).getUSER_ID(),position,array.get(position).getPID()));
			textParser.parse(content);
			return convertView;
		}
	}
	private class CIVCLICK implements OnClickListener {
		private String uid;
		public  CIVCLICK(String uid) {
			this.uid = uid;
		}
		@Override
		public void onClick(View v) {
		}

	}
	/**
	 * Opens the reply box for a comment and rebinds the send button, so the most recently opened
	 * target wins. The reply carries the comment's COMMENT_ACTIVITY_ID and an empty PUSER_ID.
	 */
	private class HuiFuClickListener implements OnClickListener{
		private int position;
		public HuiFuClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			bottom_huifu.setVisibility(View.VISIBLE);
			submit_huifu_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String commet = comment_huifu_et.getText().toString();
					if (TextUtils.isEmpty(commet)) {
						MyToast.show(Zhibotiezidetail.this, "请输入评论内容", 0);
						return;
					}else{
						comment_huifu_et.setText("");
						new HuiFuTask().execute(commet,pingluns.get(position).getCOMMENT_ACTIVITY_ID(),"");
					}
				}
			});
		}	
	}
	/**
	 * params are, in order, the message, the comment id and the target user id. An offline check
	 * in onPreExecute becomes a plain "n", so the toast shows the offline message.
	 */
	private class HuiFuTask extends AsyncTask<String, String, String> {
		String msg = "评论失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			map.put("ACTIVITY_POST_ID", tid);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID", params[2]);
			map.put("COMMENT_ACTIVITY_ID", params[1]);
			try {
				String json = HttpTool.post4Http("CommentActivityHui", map);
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
			// 2 is InputMethodManager.HIDE_NOT_ALWAYS. Views in the same window share one window
			// token, so the comment field's token closes the keyboard opened from the reply field.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), 2);
			if ("y".equals(result)) {
				comment_huifu_et.setText("");
				comment_huifu_et.setHint("我有话要说~\n\n");
				// A successful reply reloads from page 1, so the new reply appears inside its
				// comment's COMMENT JSON.
				pageIndex = 1;
				bottom_huifu.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
				new getBotton().execute();
			} else {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}
	/**
	 * Targets a reply rather than a comment. It sends that reply's PID and uses its author's
	 * USER_ID as PUSER_ID.
	 */
	private class HuiFu2ClickListener implements OnClickListener{
		private String PUSER_ID;
		private int position;
		private String PID;
		public HuiFu2ClickListener(String PUSER_ID,int position,String PID){
			this.PUSER_ID = PUSER_ID;
			this.position=position;
			this.PID=PID;
		}
		@Override
		public void onClick(View v) {
			bottom_huifu.setVisibility(View.VISIBLE);
			submit_huifu_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String commet = comment_huifu_et.getText().toString();
					if (TextUtils.isEmpty(commet)) {
						MyToast.show(Zhibotiezidetail.this, "请输入评论内容", 0);
						return;
					}else{
						comment_huifu_et.setText("");
						new HuiFu2Task().execute(commet,PID,PUSER_ID);
					}
				}
			});
		}	
	}
	/**
	 * Same flow as HuiFuTask, but posts CommentActivityHui2 with params in the order message, PID,
	 * target user id.
	 */
	private class HuiFu2Task extends AsyncTask<String, String, String> {
		String msg = "评论失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			map.put("ACTIVITY_POST_ID", tid);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID", params[2]);
			map.put("PID", params[1]);
			try {
				String json = HttpTool.post4Http("CommentActivityHui2", map);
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), 2);
			if ("y".equals(result)) {
				comment_huifu_et.setText("");
				comment_huifu_et.setHint("我有话要说~\n\n");
				pageIndex = 1;
				bottom_huifu.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
				new getBotton().execute();
			} else {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}
	
	/**
	 * params are the message and the comma-joined Base64 pictures, which is empty when no pictures
	 * are attached.
	 */
	private class CommentTask extends AsyncTask<String, String, String> {
		String msg = "评论失败";
		boolean flag = true;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			map.put("ACTIVITY_POST_ID", tid);
			map.put("MESSAGE", params[0]);
			map.put("IMG", params[1]);
			try {
				String json = HttpTool.post4Http("CommentActivity", map);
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), 2);
			// Success sets isPingLun for the result code, clears the text and the picked pictures,
			// closes the box and reloads comments from page 1.
			if ("y".equals(result)) {
				isPingLun=true;
				common_pinglun_et.setText("");
				common_pinglun_et.setHint("我有话要说~\n\n");
				imageToSeeList.clear();
				imgName.clear();
				bottom_pinglun.setVisibility(View.INVISIBLE);
				isTop=true;
				pageIndex = 1;
				new getBotton().execute();
			} else {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}
	/**
	 * Sends "1" when the comment's ZAN is "0" and "0" otherwise, together with its
	 * COMMENT_ACTIVITY_ID.
	 */
	private class ZanClickListener implements OnClickListener {
		private int position;
		public ZanClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(pingluns.get(position).getZAN().equals("0")){
				new PingLunZanTask(position).execute(pingluns.get(position).getCOMMENT_ACTIVITY_ID(),"1");//点赞
			}else{
				new PingLunZanTask(position).execute(pingluns.get(position).getCOMMENT_ACTIVITY_ID(),"0");//取消赞
			}

		}
	}
	/**
	 * The server's VIEWS and STATUS pass through the activity fields PingVIEWS and zanzhuangtai to
	 * onPostExecute. It writes them into the comment at position, and message 0 then redraws the
	 * list.
	 */
	private class PingLunZanTask extends AsyncTask<String, String, String> {
		String msg = "点赞失败";
		boolean flag = true;
		int position;
		
		public PingLunZanTask(int position) {
			this.position=position;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			map.put("COMMENT_ACTIVITY_ID", params[0]);
			map.put("STATUS", params[1]);
			try {
				String json = HttpTool.post4Http("ZanCommentPostActivity",map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				if ("1".equals(status)) {
					msg = ob.getString("message");
					PingVIEWS = ob.getString("VIEWS");
					zanzhuangtai=ob.getString("STATUS");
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
				pingluns.get(position).setVIEWS(PingVIEWS);
				pingluns.get(position).setZAN(zanzhuangtai);
				handler.sendEmptyMessage(0);
			} else {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}
	/**
	 * Toggles the like on the post itself. On code 1 the server's STATUS and VIEWS replace ZAN and
	 * VIEWS, so the next tap in Zan() toggles from the server's state.
	 */
	private class ZanTask extends AsyncTask<String, String, String> {
		String msg = "点赞失败";
		boolean flag = true;
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			map.put("ACTIVITY_POST_ID", tid);
			map.put("STATUS", params[0]);
			try {
				String json = HttpTool.post4Http("ZanCommentActivity",map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				if ("1".equals(status)) {
					msg = ob.getString("message");
					ZAN =ob.getString("STATUS");
					VIEWS=ob.getString("VIEWS");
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
				// Only a new like plays the floating text animation and sets isZan. Removing a
				// like leaves isZan as it was.
				if(ZAN.equals("1")){
					textView.setVisibility(View.VISIBLE);
					textView.startAnimation(animation);
					textView.setVisibility(View.INVISIBLE);
					iv_zan.setImageResource(R.drawable.zan_hei);
					isZan=true;
					tv_zan.setText("("+VIEWS+")");
					MyToast.show(Zhibotiezidetail.this, "点赞成功", 0);
				}else{
					iv_zan.setImageResource(R.drawable.zan_bai);
					tv_zan.setText("("+VIEWS+")");
					MyToast.show(Zhibotiezidetail.this, "取消点赞", 0);
				}
			} else {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}
	/**
	 * On success the label and icon flip from their current state. The server's answer carries no
	 * collected state, so the label remains the only record of it.
	 */
	private class GuanZhuTask extends AsyncTask<String, String, String> {
		String msg = "收藏失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			map.put("ACTIVITY_POST_ID", tid);
			map.put("STATUS", params[0]);
			try {
				String json = HttpTool.post4Http("CollectionActivityPost",map);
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
			if ("y".equals(result)) {
				if ("收藏".equals(shouchang_tv.getText().toString())) {
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.shoucang_hei);
					MyToast.show(Zhibotiezidetail.this, "收藏成功", 0);
				} else {
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.shouchang_bai);
					MyToast.show(Zhibotiezidetail.this, "已取消收藏", 0);
				}
			} else {
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}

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


	private void UploadHead() {
			for(int i=0;i<imageToSeeList.size();i++){
				String imageName = getNowTime() + ".png";
				new getToken().execute(imageName, imageToSeeList.get(i).substring(7));
			}
	}
	private class getToken extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private String token;
		private String imagePath;
		private String imageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Zhibotiezidetail.this)) {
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
			imageName = params[0];
			imagePath = params[1];
			map.put("key", imageName);
			try {
				String json = HttpTool.sendGetRequest(com.braberel.njk.BuildConfig.BASE_URL + "bbs/interface/hfgetuptoken_forum.php",map,null);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("ret");
				if ("400".equals(code)) {
					token = ob.getString("data");
					return "y";
				} else {
					msg = ob.getString("message");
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
			if (NET_WORK.equals(result)) {
				MyToast.show(Zhibotiezidetail.this, "当前网络不可用", 0);
			} else if ("n".equals(result)) {
				dialog.dismiss();
				MyToast.show(Zhibotiezidetail.this, msg, 0);
			}
		}
	}

	/**
	 * Builds a 20-character name from the timestamp followed by Math.random()'s text with the dot
	 * removed. The stamp has 16 digits, or 17 once the milliseconds reach three digits, so 4 or 3
	 * characters of the random text fill the rest.
	 */
	private String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
		return (dateFormat.format(date) + Math.random()).replace(".", "").substring(0, 20);
	}
	private File nextCaptureFile() {
		int index = 0;
		while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + index + ".jpg").getAbsolutePath())) {
			index++;
		}
		return new File(ImageTool.ALBUM_PATH + index + ".jpg");
	}
	public static Zhibotiezidetail getInstance(JSONObject jsonObject) {
		return null;
	}
	/**
	 * Reads the tapped view's tag. A tag of 0 is the add cell; a tag n opens the viewer in delete
	 * mode on picked picture n - 1, matching MyAdapter's setTag(position + 1). The viewer's result
	 * comes back under request 100.
	 */
	public void clickTab(View view) {
		Utils.hindKey(this, view);
		int tag = Integer.valueOf(view.getTag().toString());
		if (tag != 0) {
			Common.imageToSeeIshowDetele = true;
			Common.imageToSeeList.clear();
			for (int i = 0; i < imageToSeeList.size(); i++) {
				Common.imageToSeeList.add(imageToSeeList.get(i));
			}
			Common.selectIndex = tag - 1;
			Intent intent = new Intent(this, ImageToSeeActivity.class);
			startActivityForResult(intent, 100);
		} else {
			// Three pictures is the limit, enforced both here and by MyAdapter.getCount.
			if (imageToSeeList.size() < 3) {
				ChosePicture();
			} else {
				MyToast.show(this, "最多只能上传3张图片", 0);
			}
		}
	}

	/**
	 * A grid of picked pictures plus one add cell while fewer than three are picked: 0 picked
	 * gives 1 cell, 2 give 3, and 3 give 3 with no add cell. The view tag 0 or 1 records which
	 * layout a recycled view holds, so it is reinflated when a position changes kind.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageToSeeList.size() < 3 ? (imageToSeeList.size() + 1) : 3;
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
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(Zhibotiezidetail.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				} else {
					convertView = View.inflate(Zhibotiezidetail.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				int tag = Integer.valueOf(convertView.getTag().toString());
				if (position == imageToSeeList.size() && tag != 0) {
					convertView = View.inflate(Zhibotiezidetail.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if (position != imageToSeeList.size() && tag != 1) {
					convertView = View.inflate(Zhibotiezidetail.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}

			ImageView publish_message_image = (ImageView) convertView
					.findViewById(R.id.publish_message_image);

			// Each cell side is (screen width - 40dp) / 3, so three cells fill one row.
			float width = (Utils.getScreenWidth(Zhibotiezidetail.this) - Utils
					.dip2px(Zhibotiezidetail.this, 40)) / 3;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			publish_message_image.setLayoutParams(params);

			if (position == imageToSeeList.size()) {

			} else {
				imageLoader.displayImage(imageToSeeList.get(position),
						publish_message_image, options);
				// position + 1 keeps every picture cell away from 0, which clickTab treats as the
				// add cell.
				publish_message_image.setTag(position + 1);
			}
			return convertView;
		}
	}

	/**
	 * Offers the camera (request 20) or the album picker (request 1000). The picker is limited to
	 * the slots left, for example 3 - 1 = 2 with one picture already picked.
	 */
	public void ChosePicture() {
		alertView = new AlertView("选择图片", null, "取消", null, new String[] { "拍照", "从相册中选择" }, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
			public void onItemClick(Object o, int position) {
				if (position == 0) {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// The capture file takes the lowest index not already picked. The result
					// handler rebuilds the same name the same way. imageToSeeList must
					// not change between launching the camera and getting its result, or the wrong
					// file is read.
					File file = nextCaptureFile();
					// Any old file with that name is removed, so the camera writes to a fresh
					// file.
					if (file.exists()) {
						file.delete();
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
					startActivityForResult(intent,20);
					alertView.dismiss();
				} else if (position == 1) {
					Intent intent = new Intent(Zhibotiezidetail.this, ImageBucketChooseActivity.class);
					intent.putExtra("can_add_image_size", 3 - imageToSeeList.size());
					startActivityForResult(intent, 1000);
					alertView.dismiss();
				}
			}
		});
		alertView.setCancelable(true);
		alertView.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == 500) {
			List<ImageItem> incomingDataList = (List<ImageItem>) data.getSerializableExtra("image_list");
			for (int i = 0; i < incomingDataList.size(); i++) {
				String path = "file://" + incomingDataList.get(i).sourcePath;
				imageToSeeList.add(path);
			}
			handler.sendEmptyMessage(1);
		}
		// Request 10 expects a content URI and resolves it to a file path through the MediaStore
		// DATA column. A picture already in the list is refused with a toast, and any lookup error
		// is ignored.
		if (10 == requestCode) {
			if (null != data) {
				Uri selectedImage = data.getData();
				getContentResolver();
				try {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					String path = "file://" + picturePath;
					boolean flag = false;
					for (int i = 0; i < imageToSeeList.size(); i++) {
						if (path.equals(imageToSeeList.get(i))) {
							flag = true;
							break;
						}
					}
					if (!flag) {
						imageToSeeList.add(path);
						handler.sendEmptyMessage(1);
					} else {
						MyToast.show(this, "已经选择了该图片", 0);
					}
				} catch (Exception e) {

				}
			}
		}else if (requestCode == 100) { // 删除图片之后
			// Request 100 returns from the viewer in delete mode, and the shared list it edited
			// replaces the local one.
			imageToSeeList.clear();
			for (int i = 0; i < Common.imageToSeeList.size(); i++) {
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(1);
		}else if(requestCode == 20&&resultCode==RESULT_OK){
			try {
				imageLoader.clearDiscCache();
				File myCaptureFile = nextCaptureFile();
				ImageTool.isXuanZhuan(myCaptureFile.getAbsolutePath());
				imageToSeeList.add("file://" + myCaptureFile.getAbsolutePath());
				if (myCaptureFile.exists()) {
					handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {

			}
		}
	}
	/**
	 * Collects text pieces, each with a color and an optional click listener, then renders them
	 * into one TextView as a single spanned string.
	 */
	public class TextParser {
	    private List<TextBean> textList;

	    public TextParser() {
	        textList = new LinkedList<TextBean>();
	    }

	    private class TextBean
	    {
	        public String text;

	        public int color;

	        public View.OnClickListener onClickListener;
	    }

	    // 添加可点击的字符
	    public TextParser append(String text, int color,
	            View.OnClickListener onClickListener) {
	        // Null text is dropped entirely, so later pieces keep correct offsets.
	        if (text != null) {
	            TextBean textBean = new TextBean();
	            textBean.text = text;
	            textBean.color = color;
	            textBean.onClickListener = onClickListener;

	            textList.add(textBean);
	        }
	        return this;
	    }

	    // 添加带颜色的普通字符，size 未使用
	    public TextParser append(String text, int size, int color) {
	        if (text != null) {
	            TextBean textBean = new TextBean();
	            textBean.text = text;
	            textBean.color = color;

	            textList.add(textBean);
	        }
	        return this;
	    }

	    // 拼接所有字符并设置颜色与点击事件到 TextView
	    public void parse(TextView textView) {
	        // Pieces of lengths 3, 2, 3 and 6 get spans [0,3), [3,5), [5,8) and [8,14).
	        // LinkMovementMethod is needed so that taps reach the ClickableSpan listeners.
	        StringBuilder sBuilder = new StringBuilder();

	        for (TextBean contentText : textList) {
	            sBuilder.append(contentText.text);
	        }

	        SpannableStringBuilder style = new SpannableStringBuilder(sBuilder);

	        int start = 0;
	        for (TextBean contentText : textList) {
	            if (contentText.onClickListener != null) {
	                // A clickable span is added only to pieces that have a listener, while every
	                // piece gets its color.
	                style.setSpan(new MyClickableSpan(contentText.onClickListener),
	                        start, start + contentText.text.length(),
	                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	            }
	            style.setSpan(new ForegroundColorSpan(contentText.color), start,
	                    start + contentText.text.length(),
	                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	            start += contentText.text.length();
	        }
	        textView.setMovementMethod(LinkMovementMethod.getInstance());
	        textView.setText(style);
	    }
	}
	/**
	 * Wraps a View.OnClickListener so it fires when its span is tapped.
	 */
	private static class MyClickableSpan extends ClickableSpan {

	    private View.OnClickListener mOnClickListener;

	    public MyClickableSpan(View.OnClickListener onClickListener) {
	        mOnClickListener = onClickListener;
	    }

	    /**
	     * Left empty so the default link color and underline are not applied, keeping the
	     * ForegroundColorSpan color visible.
	     */
	    @Override
	    public void updateDrawState(TextPaint ds) {
	    }

	    @Override
	    public void onClick(View widget) {
	        if (mOnClickListener != null) {
	            mOnClickListener.onClick(widget);
	        }
	    }
	}
}
