package com.braberel.newshequ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.braberel.other.bean.Huifunew;
import com.braberel.other.bean.SheItem;
import com.braberel.other.bean.Tiezipinglun;
import com.calbenor.refresh.PullToRefreshBase;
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

public class Datiezidetail extends Activity{


	private static final String TAG = "warden";
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * One progress dialog is shared by every task here; submit tasks change its message, and later
	 * loads do not set it back, so it shows whichever message was set last.
	 */
	private ProgressDialog dialog;
	
	private LinearLayout bottom_pinglun,bottom_huifu;
	private EditText common_pinglun_et,comment_huifu_et;
	private LinearLayout submit_pinglun_ll,submit_huifu_ll;
	private TextView submit_pinglun_tv,submit_huifu_tv;
	
	private PullToRefreshListView pull_list_view;
	private ListViewAdapter adapter;
	
	/**
	 * 1-based comment page sent as pageNum; page 1 means a fresh load that clears pingluns, higher
	 * pages are appended.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	/**
	 * Comment rows shown by ListViewAdapter, whose positions index straight into this list; it is
	 * cleared in page-1 onPreExecute and filled in getBotton's onPostExecute, both on the main
	 * thread.
	 */
	private ArrayList<Tiezipinglun> pingluns = new ArrayList<Tiezipinglun>();
	
	private View topView;
	private AlertView alertView;
	private AlertDialog dlg;//底部分享弹出框
	private ShareUtils shareUtils;
	private ShareModel model;
	
	private Animation animation;
	
	//标题栏组件
	private TextView dock_center_tv,dock_right_tv;
	private ImageView dock_left_iv;
	
	//底部操作栏
	private ImageView iv_fenxiang,ig_shouchang,iv_pinglun,iv_zan,iv_chakanyuantu;
	private TextView shouchang_tv,textView,tv_zan;
	
	//头部顶部组件(帖子详情)
	private CircleImageView circleImageView;
	private TextView title,name,time,lable_tv,shanchu,tv_bq1,tv_bq2,zan,pinglun;
	private WebView summary;
	
	private String SUBJECT;  //标题
	private String NAME; //发布者姓名
	private String DATE; //发布时间
	/**
	 * Post like state as the server string "1" or "0"; null until getDetail succeeds, which Zan
	 * checks before toggling.
	 */
	private String ZAN;
	private String HUIFU; //回复数
	private String COLLECTION;//判断收藏状态
	/**
	 * Post like count shown next to the like icon, set by getDetail and replaced by each ZanTask
	 * response.
	 */
	private String VIEWS;  //帖子点赞数
	private String tid;
	private String KEYWORD1;
	private String KEYWORD2;
	private String MESSAGE;
	/**
	 * PingVIEWS and zanzhuangtai carry the latest comment-like response from PingLunZanTask's
	 * background step to its onPostExecute.
	 */
	private String PingVIEWS;
	private String zanzhuangtai;
	private String replayToName;//回复人的名字
	private String IMG;
	private String URL;
	private String JIANJIE;
	private String HUODONG1;
	private String pid;
	private String USER_ID;
	/**
	 * JSON array text of the post's pictures, each element an object with an "IMG" URL; parsed by
	 * init and by showShareDialog.
	 */
	private String PIMG;
	private SheItem entity;
	private NoScrollGridView mGridview;
	private String replayToUid;
	/**
	 * isZan and isPingLun are set after a successful like or comment and decide the result code in
	 * clickLeft.
	 */
	private boolean isZan = false;
	private boolean isPingLun = false;
	private boolean isTop = false;//是否需要将当前listview的要置顶
	/**
	 * Parsed picture list of the post, kept for the view-original button's click handler.
	 */
	JSONArray imageArrayyt = new JSONArray();
	/**
	 * Runs after getDetail succeeds. If parsing PIMG throws, the previous array (empty on first
	 * use) stays, so the button is hidden. Example: PIMG holding two objects with IMG "u1" and
	 * "u2" makes the button visible, and a tap shows u1 then u2 in the viewer.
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
					// The Common fields are shared with ImageToSeeActivity: the list is rebuilt
					// from scratch and the selection reset to the first picture before the viewer
					// starts; entries that fail to read are skipped.
					Common.imageToSeeIshowSave = true;
					Common.imageToSeeList.clear();
					Common.selectIndex = 0;
					if(imageArrayyt != null && imageArrayyt.length() > 0){
						for(int i=0 ; i<imageArrayyt.length() ; i++){
							try {
								Common.imageToSeeList.add(imageArrayyt.getJSONObject(i).getString("IMG"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						if(Common.imageToSeeList.size() > 0)
							startActivity(new Intent(Datiezidetail.this, ImageToSeeActivity.class));
					}
				}
			});
		}
		else{
			iv_chakanyuantu.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Later setResult calls overwrite earlier ones: like only gives 777, comment only gives 888,
	 * both give 999, and neither leaves the result untouched. The "comments" extra is the number
	 * of loaded comment rows as text, e.g. 10 rows after a page-1 reload gives "10".
	 */
	public void clickLeft(View view){
		if(isZan == true){
			setResult(777);
		}
		if(isPingLun == true){
			setResult(888,new Intent().putExtra("comments",pingluns.size()+""));
		}
		if(isZan == true && isPingLun == true){
			setResult(999,new Intent().putExtra("comments",pingluns.size()+""));
		}
		hintKbTwo();
		finish();
	}
	
	@Override
	public void onBackPressed(){
		// Back key takes the same path as the title back button, so the result code is set either
		// way; clickLeft does not use its view argument.
		clickLeft(null);
	}
	
	/**
	 * Hides the soft keyboard only when the input method is active and a focused view has a window
	 * token; otherwise it does nothing.
	 */
	private void hintKbTwo() { 
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
	    if(imm.isActive()&&getCurrentFocus()!=null){  
	            if (getCurrentFocus().getWindowToken()!=null) { 
	                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	            }  
	    } 
	} 

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the init methods look views up, and initTopView must run
		// after initView because it adds the header to pull_list_view, which initView finds.
		setContentView(R.layout.dtailtiezi);
		tid = getIntent().getStringExtra("TID");
		initTitle();
		initView();
		initTopView();
		// Played over textView when a like succeeds; the listener hides the view again when the
		// animation ends.
		animation = AnimationUtils.loadAnimation(this, R.anim.nn);
		animation.setAnimationListener(new Animation.AnimationListener() {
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
		// Message 1 attaches MyAdapter to the picture grid, so the add cell is there before
		// anything is picked.
		handler.sendEmptyMessage(1);
		// Both tasks' onPreExecute run here in call order with pageIndex 1, so pingluns is cleared
		// before either fetch returns.
		new getDetail().execute();
		new getBotton().execute();
	}
	
	
	private void initTitle(){
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("帖子详情");
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("分享");
		// The title-bar share text opens the same dialog as the bottom share icon.
		dock_right_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShareDialog();
			}
		});
	}

	private void initView(){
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
		dialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
		// Every image gets the default drawable while loading, for an empty URL and on failure;
		// RGB_565 uses two bytes per pixel and no scaling is applied.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
		.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.NONE)
		.build();
		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		// Pulling from the top reloads page 1, which clears the list first; pulling from the
		// bottom moves pageIndex to the next page and appends that page.
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new getBotton().execute();
						} else {
							pageIndex++;
							new getBotton().execute();
						}
					}
				});
		
		/** 底部评论 **/
		bottom_pinglun = (LinearLayout) findViewById(R.id.bottom2);
		// Tapping the comment box container hides the keyboard and the box without clearing the
		// typed text.
		bottom_pinglun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.hindKey(Datiezidetail.this, common_pinglun_et);
				bottom_pinglun.setVisibility(View.INVISIBLE);
			}
		});
		common_pinglun_et = (EditText) findViewById(R.id.et_discover_detail_comment2);
		submit_pinglun_tv = (TextView) findViewById(R.id.tv_discover_detail_submit2);
		submit_pinglun_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit2);
		// Empty text only shows a toast; otherwise CommentTask sends the text together with any
		// picked pictures.
		submit_pinglun_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String commet = common_pinglun_et.getText().toString();
				if (TextUtils.isEmpty(commet)) {
					MyToast.show(Datiezidetail.this, "请输入评论内容", Toast.LENGTH_SHORT);
				} else {
					new CommentTask().execute(commet);
				}
			}
		});
		
		/** 底部回复 **/
		bottom_huifu = (LinearLayout) findViewById(R.id.bottom);
		// Same for the reply box, which is set GONE rather than INVISIBLE. Its submit button gets
		// a listener only when a reply target is chosen in HuiFuClickListener or
		// HuiFu2ClickListener.
		bottom_huifu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.hindKey(Datiezidetail.this, bottom_huifu);
				bottom_huifu.setVisibility(View.GONE);
			}
		});
		comment_huifu_et = (EditText) findViewById(R.id.et_discover_detail_comment);
		submit_huifu_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit);
		submit_huifu_tv = (TextView) findViewById(R.id.tv_discover_detail_submit);
	}
	/**
	 * The bottom-bar handlers have the public void (View) shape that layout onClick attributes
	 * require.
	 */
	public void PingLun(View view){
		bottom_pinglun.setVisibility(View.VISIBLE);
	}
	/**
	 * Sends the opposite of the current state: ZAN "0" sends "1", anything else sends "0"; before
	 * the detail has loaded it does nothing.
	 */
	public void Zan(View view){
		if(ZAN == null){
			return;
		}
		if(ZAN.equals("0")){
			new ZanTask().execute("1");
		}
		else{
			new ZanTask().execute("0");
		}
	}
	/**
	 * Sends "1" when the label currently reads as collected and "0" otherwise; GuanZhuTask flips
	 * the label after a success.
	 */
	public void ShouChang(View view){
		if(shouchang_tv.getText().toString().equals("已收藏")){
			new GuanZhuTask().execute("1");
		}else{
			new GuanZhuTask().execute("0");
		}
	}
	public void FenXiang(View view){
		showShareDialog();
	}
	
	/**
	 * Builds a new share model each time. PIMG null is read as "[]"; with pictures and HUODONG1
	 * "0" one fixed image URL is used, otherwise the first picture's IMG. Example: PIMG "[]" has
	 * length 0, so the else branch calls getJSONObject(0), which throws, and the catch picks a
	 * second fixed URL.
	 */
	public void showShareDialog(){
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		JSONArray jj = new JSONArray();
		try {
			jj = new JSONArray(PIMG == null ? "[]" : PIMG);
			if(jj.length()>0 && HUODONG1.equals("0"))
			{
				model.setImageUrl("http://www.mall.example/app/uploadFiles/uploadImgs/huodong.jpg");
			}else{
				model.setImageUrl(jj.getJSONObject(0).getString("IMG"));
			}
		} catch (JSONException e) {
			model.setImageUrl("http://m.site.example/app/uploadFiles/uploadImgs/logo.png");
		}
		model.setText(JIANJIE);
		model.setTitle(SUBJECT);
		model.setUrl(URL);
		model.setTitleurl(URL);
		shareUtils.initShareParams(model);
		// The custom layout is set after show(), once the dialog has installed its own content, so
		// it replaces that content.
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);
		// The number given to each listener is the target index ShareUtils.share receives, 0 to 3,
		// one per target.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}
	
	private void initTopView(){
		// Inflated without a parent and added as a list header, so the post scrolls together with
		// the comments.
		View view = View.inflate(Datiezidetail.this, R.layout.tiezixiangqing_top, null);
		circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);
		circleImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		shanchu = (TextView) view.findViewById(R.id.shanchu);
		shanchu.setVisibility(View.GONE);
		title = (TextView) view.findViewById(R.id.title);
		name = (TextView) view.findViewById(R.id.name);
		time = (TextView) view.findViewById(R.id.time);
		summary = (WebView) view.findViewById(R.id.summary);
		iv_chakanyuantu = (ImageView) view.findViewById(R.id.iv_chakanyuantu);
		lable_tv = (TextView) view.findViewById(R.id.lable_tv);
		lable_tv.setVisibility(View.GONE);
		tv_bq1 = (TextView) view.findViewById(R.id.tv_bq1);
		tv_bq2 = (TextView) view.findViewById(R.id.tv_bq2);
		zan = (TextView) view.findViewById(R.id.zan);
		pinglun = (TextView) view.findViewById(R.id.pinglun);
		pull_list_view.getRefreshableView().addHeaderView(view);
		// addHeaderView comes before setAdapter, the order older platform versions require. This
		// adapter has no rows, only so the header shows before the first comment page arrives;
		// handler message 0 later swaps in ListViewAdapter.
		pull_list_view.getRefreshableView().setAdapter(new pullListViewAdapter());
	}
	
	private class pullListViewAdapter extends BaseAdapter{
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
	 * Loads one comment page for tid and pageIndex. With no network onPreExecute sets flag, and
	 * the background step returns "network" without a request. Any exception, including a missing
	 * "data" or "object" key, ends as "n".
	 */
	private class getBotton extends AsyncTask<String, String, String> {
		/**
		 * Per-task list, so a page being parsed off the main thread never touches the list the
		 * adapter is showing.
		 */
		private ArrayList<Tiezipinglun> loaded = new ArrayList<Tiezipinglun>();
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Datiezidetail.this)) {
				flag = true;
			}
			// Page 1 clears the list and notifies at once, so old rows vanish and the spinner
			// covers the wait.
			if (pageIndex == 1) {
				dialog.show();
				pingluns.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			} 
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("TID", tid);
			map.put("pageNum", pageIndex+"");
			try {
				String retStr = HttpTool.post4Http("findCommentPost", map);
				LogUtil.i("Detail", retStr);
				JSONObject ob = new JSONObject(retStr);
				String code = ob.getString("code");
				// Only code "1" counts as success; each element of data.object becomes one
				// Tiezipinglun.
				if ("1".equals(code)) {
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < array.length(); i++) {
						loaded.add(Tiezipinglun.getInstance(array.getJSONObject(i)));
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
			// Whichever load finishes dismisses the shared spinner and stops the pull indicator.
			if (dialog.isShowing()) dialog.dismiss();
			if (pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Datiezidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				pingluns.addAll(loaded);
				if (adapter != null) adapter.notifyDataSetChanged();
				// Message 0 creates ListViewAdapter on the first successful page, replacing the
				// empty header adapter; after that it only notifies.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}
	
	@SuppressLint("NewApi") 
	private class getDetail extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Datiezidetail.this)) {
				flag = true;
			}
			// Same page-1 clearing as getBotton, which matters when a comment or reply restarts
			// both tasks.
			if (pageIndex == 1) {
				dialog.show();
				pingluns.clear();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("TID", tid);
			map.put("pageNum", pageIndex+"");
			try {
				String retStr = HttpTool.post4Http("findPost", map);
				LogUtil.i("Detail", retStr);
				JSONObject ob = new JSONObject(retStr);
				String code = ob.getString("code");
				if ("1".equals(code)) {
					JSONObject jj = ob.getJSONObject("POST");
					NAME = jj.getString("NAME");
					IMG = jj.getString("IMG");
					MESSAGE = jj.getString("MESSAGE");
					DATE = jj.getString("DATE");
					VIEWS =jj.getString("VIEWS");
					HUIFU = jj.getString("HUIFU");
					COLLECTION = jj.getString("COLLECTION");
					SUBJECT = jj.getString("SUBJECT");
					ZAN = jj.getString("ZAN");
					USER_ID = jj.getString("USER_ID");
					KEYWORD1 = jj.getString("KEYWORD1");
					KEYWORD2 = jj.getString("KEYWORD2");
					PIMG = jj.getString("PIMG");
					URL = jj.getString("URL");
					JIANJIE = jj.getString("JIANJIE");
					HUODONG1 = jj.getString("HUODONG1");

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
			if (dialog.isShowing()) dialog.dismiss();
			if (pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Datiezidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// init parses the picture list before message 2 fills the header from the same
				// fields.
				init();
				handler.sendEmptyMessage(2);
			} else if ("n".equals(result)) {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}
	
	/**
	 * Request codes: 1000 album picker, 10 system gallery, 100 image viewer, 20 camera. Each path
	 * that adds or replaces pictures ends with message 1 so the picture grid redraws.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		/** 相册选择返回数据处理  */
		if (requestCode == 1000 && resultCode == 500) {
			List<ImageItem> incomingDataList = (List<ImageItem>) data.getSerializableExtra("image_list");
	    	for (int i = 0; i < incomingDataList.size(); i++) {
	    		String temp = "file://"+incomingDataList.get(i).sourcePath;
	    		imageToSeeList.add(temp);
	    	}
	    	handler.sendEmptyMessage(1);
		}
		
        if (10 == requestCode) {//打开本地相册
            if (data != null) {
                Uri uri = data.getData();
                ContentResolver cr = getContentResolver();
                Cursor cursor = null;
                try {
                	String[] filePathColumn = { MediaStore.Images.Media.DATA };
                	// Looks up the file path of the chosen content URI in the DATA column; any
                	// failure, including a null cursor, ends in the toast, and the cursor is
                	// closed in finally.
                	cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);  //获取照片路径
                    picturePath = "file://"+picturePath;
                    boolean flag = false;
                    for(int i=0 ; i<imageToSeeList.size() ; i++){
                    	if(picturePath.equals(imageToSeeList.get(i))){
                    		flag = true;
                    		break;
                    	}
                    }
                    if(flag == false){
                    	imageToSeeList.add(picturePath);
                    	handler.sendEmptyMessage(1);
                    }else{
                    	MyToast.show(this, "已经选择了该图片", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                	MyToast.show(this, "获取图片失败", Toast.LENGTH_SHORT);
                } finally {
                	if (cursor != null) cursor.close();

                }
            }
        }
        else if(requestCode == 100){
        	// Whatever list the viewer leaves in Common.imageToSeeList becomes the local
        	// selection.
        	imageToSeeList.clear();
			for (int i = 0; i < Common.imageToSeeList.size(); i++) {
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(1);
		}
        else if (20 == requestCode && resultCode == Activity.RESULT_OK) {
			try {
				// Capture file names are reused, so the loader's disk cache is cleared to avoid
				// showing an earlier picture cached under the same path.
				imageLoader.clearDiscCache();
				// The file name is the lowest slot not already picked, the same name ChosePicture
				// gave the camera. Slot 0 is "0.jpg", slot 1 is "1.jpg", and so on.
				File myCaptureFile = nextCaptureFile();
				@SuppressWarnings("unused")
				boolean isXZ = ImageTool.isXuanZhuan(myCaptureFile.getAbsolutePath());
				// The path is added before the exists check, so the grid is redrawn only when the
				// camera actually wrote the file.
				String temp = "file://"+myCaptureFile.getAbsolutePath();
				imageToSeeList.add(temp);
				if (myCaptureFile.exists()){
					handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
			}
		}
	}
	
	private class CIVCLICK implements OnClickListener {
		private String uid;
        public CIVCLICK(String uid){
        	this.uid = uid;
        }
        @Override
        public void onClick(View v) {
		}
    }
	
	/**
	 * Collects text segments, each with a colour and an optional click listener, and renders them
	 * into one TextView; null text is dropped.
	 */
	public class TextParser {
        private List<TextBean> textList;

        public TextParser() {
            textList = new LinkedList<TextBean>();
        }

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

        /**
         * Offsets come from running segment lengths: segments of lengths 3, 2 and 5 take ranges
         * [0,3), [3,5) and [5,10). Each range gets its colour, and segments with a listener also
         * get a click span; an empty segment gives an empty range.
         */
        public void parse(TextView textView) {
            StringBuilder sBuilder = new StringBuilder();
            for (TextBean bean : textList) {
                sBuilder.append(bean.text);
            }
            SpannableStringBuilder style=new SpannableStringBuilder(sBuilder);
            int position = 0;
            for (TextBean bean : textList) {
                if (bean.onClickListener != null) {
                    ClickableSpan clickSpan = new MyClickableSpan(bean.onClickListener);
                    style.setSpan(clickSpan, position, position+bean.text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                ForegroundColorSpan span = new ForegroundColorSpan(bean.color);
                style.setSpan(span, position, position+bean.text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                position += bean.text.length();
            }
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the text
            // would not react to touches.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }

        private class TextBean { 
            public String text;
            public int color;
            public OnClickListener onClickListener;
        }
	}
	
	/**
	 * Forwards span clicks to a plain OnClickListener. The empty updateDrawState skips
	 * ClickableSpan's default link colour and underline, so the ForegroundColorSpan colour from
	 * parse shows.
	 */
	private static class MyClickableSpan extends ClickableSpan {
        private OnClickListener mOnClickListener;

        public MyClickableSpan(OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {

         }
    }
	
	
	/**
	 * Grid for pictures picked for a new comment: one cell per picture plus a trailing add cell
	 * while fewer than three are picked. getCount: 0 picked gives 1, 2 picked give 3 (two pictures
	 * and the add cell), 3 picked give 3 with no add cell.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageToSeeList.size()<3?(imageToSeeList.size()+1):3;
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
		public View getView(final int position, View convertView,ViewGroup parent) {
			// Tag 0 marks an add-cell view and tag 1 a picture view; a recycled view of the wrong
			// kind is replaced by a new one.
			if (convertView == null) {
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(Datiezidetail.this, R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				} else {
					convertView = View.inflate(Datiezidetail.this,R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				int tag = Integer.valueOf(convertView.getTag().toString());
				if (position == imageToSeeList.size() && tag != 0) {
					convertView = View.inflate(Datiezidetail.this, R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if (position != imageToSeeList.size() && tag != 1) {
					convertView = View.inflate(Datiezidetail.this, R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}
			ImageView publish_message_image = (ImageView) convertView.findViewById(R.id.publish_message_image);
			// Three square cells across the screen minus 40dp of spacing: if dip2px gives 120 on a
			// 1080-pixel-wide screen, each side is (1080 - 120) / 3 = 320.
			float w = (Utils.getScreenWidth(Datiezidetail.this)-Utils.dip2px(Datiezidetail.this, 40))/3.0F;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)w, (int)w);
			publish_message_image.setLayoutParams(params);
			if (position != imageToSeeList.size()) {
				imageLoader.displayImage(imageToSeeList.get(position), publish_message_image, options);
				// The tag is position + 1 so clickTab can tell picture cells (1 to 3) from the add
				// cell (0) and get the index back as tag - 1.
				publish_message_image.setTag(position+1);
			}
			return convertView;
		}
	}
	
	/**
	 * A picture tap copies the picks to Common and opens the viewer at that picture with deletion
	 * enabled, as request 100; an add tap opens the chooser while fewer than three are picked.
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
			if (imageToSeeList.size() < 3) {
				ChosePicture();
			} else {
				MyToast.show(this, "最多只能上传3张图片", Toast.LENGTH_SHORT);
			}
		}
	}
	
	private File nextCaptureFile() {
		int index = 0;
		while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + index + ".jpg").getAbsolutePath())) {
			index++;
		}
		return new File(ImageTool.ALBUM_PATH + index + ".jpg");
	}

	/**
	 * Item 0 opens the camera as request 20; item 1 opens the album picker as request 1000 with
	 * the remaining allowance, e.g. one picked gives 2.
	 */
	public void ChosePicture() {
		alertView = new AlertView("选择图片", null, "取消", null, new String[] { "拍照", "从相册中选择" }, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
			@Override
			public void onItemClick(Object o,int position) {
				if (position == 0) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File myCaptureFile = nextCaptureFile();
					// An old file of that name is removed first, so the exists check in the result
					// handler reflects only this capture.
					if (myCaptureFile.exists()){
						myCaptureFile.delete();
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myCaptureFile));
					startActivityForResult(intent, 20);
					alertView.dismiss();
					
					
				} else if (position == 1) {
					Intent intent = new Intent(Datiezidetail.this,ImageBucketChooseActivity.class);
					intent.putExtra("can_add_image_size", (3 - imageToSeeList.size()));
					startActivityForResult(intent, 1000);
					alertView.dismiss();
				}
			}
		});
		alertView.setCancelable(true);
		alertView.show();
	}
	
	@SuppressWarnings("deprecation")
	private String removeEmoji(CharSequence source){
		String dest="";
		for(int i=0;i<source.length();i++){
			char jj = source.charAt(i);
			if(!isEmojiCharacter(jj))
			{
				dest += jj;
			}
		}
		return dest;
	}
	
    /**
     * 是否包含Emoji
     * 
     * @param codePoint 要检查的字符序列
     * @return
     */
    private boolean isEmojiCharacter(CharSequence codePoint) {
    	// True as soon as any char of the sequence is flagged; an empty sequence gives false.
    	boolean jj = false;
    	 for (int i = 0; i < codePoint.length(); i++) {
    		 if (isEmojiCharacter(codePoint.charAt(i))) {
    			 jj = true;
    			 break;
    		 }
    	 }
         return jj;
    }
    
	// 不在常规字符范围内的字符视为Emoji
	public static boolean isEmojiCharacter(char codePoint) {  
	    // A char counts as normal when it is 0x0, tab, line feed or carriage return, lies in 0x20
	    // to 0xD7FF except 0x263A, or lies in 0xE000 to 0xFFFD; all others, including the
	    // surrogates 0xD800 to 0xDFFF, are flagged. A char never exceeds 0xFFFF, so the last range
	    // cannot match. Example: 'A' (0x41) gives false, 0xD83D gives true.
	    return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||  
	            (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) ||  
	            ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));  
	}
   
	/**
	 * Log helpers under the shared TAG.
	 */
	void d(String msg) { Log.d(TAG, msg); }
	
	void i(String msg) { Log.i(TAG, msg); }
	
	void e(String msg) { Log.e(TAG, msg); }
	
	private void show(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**  帖子点赞  */
	private class ZanTask extends AsyncTask<String, String, String>{
		/**
		 * With no network the task returns "n" with the network message, and the spinner still
		 * shows until onPostExecute dismisses it. On success the server's STATUS and VIEWS replace
		 * ZAN and VIEWS, so the next Zan call toggles from the server's state.
		 */
		String msg = "点赞失败";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Datiezidetail.this)){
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
			map.put("TID", tid);
			map.put("STATUS",params[0]);
			try {
				String retStr = HttpTool.post4Http("ZanPost", map);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String status = ob.getString("code");
				if ("1".equals(status)) {
					msg = ob.getString("message");
					ZAN = ob.getString("STATUS");
					VIEWS = ob.getString("VIEWS");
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
			if ("y".equals(result)) {
				// Icon and count follow the server's STATUS; only a like sets isZan, and unliking
				// does not clear it.
				if(ZAN.equals("1")){
					textView.setVisibility(View.VISIBLE);
					textView.startAnimation(animation);
					textView.setVisibility(View.INVISIBLE);
					iv_zan.setImageResource(R.drawable.zan_hei);
					isZan = true;
					tv_zan.setText("("+VIEWS+")");
					MyToast.show(Datiezidetail.this,"点赞成功", Toast.LENGTH_SHORT);
				}else{
					iv_zan.setImageResource(R.drawable.zan_bai);
					tv_zan.setText("("+VIEWS+")");
					MyToast.show(Datiezidetail.this,"取消点赞", Toast.LENGTH_SHORT);
				}
			} else {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**  帖子收藏  */
	private class GuanZhuTask extends AsyncTask<String, String, String>{
		/**
		 * The response carries only a code, so after a success onPostExecute flips the label
		 * locally.
		 */
		String msg = "收藏失败";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Datiezidetail.this)){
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
			map.put("TID", tid);
			map.put("STATUS",params[0]);
			try {
				String retStr = HttpTool.post4Http("CollectionPost", map);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String status = ob.getString("code");
				if ("1".equals(status)) {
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
			if ("y".equals(result)) {
				if("收藏".equals(shouchang_tv.getText().toString())){
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.shoucang_hei);
					MyToast.show(Datiezidetail.this,"收藏成功", Toast.LENGTH_SHORT);
				}else{
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.shouchang_bai);
					MyToast.show(Datiezidetail.this,"已取消收藏", Toast.LENGTH_SHORT);
				}
			} else {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/********************************  评论需要的方法  **************************************/
	private class CommentTask extends AsyncTask<String, String, String>{
		String msg = "评论失败";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Datiezidetail.this)){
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
			map.put("TID", tid);
			map.put("MESSAGE", params[0]);
			map.put("count", imageToSeeList.size()+"");
			if (imageToSeeList != null && imageToSeeList.size() != 0) {
				for (int i = 0; i < imageToSeeList.size(); i++) {
					File file = new File(imageToSeeList.get(i).substring(7));
					String tt = BitmapToBase64Util.getBase64(GetPhoto.getPhoto(Uri.fromFile(file),Datiezidetail.this));
					map.put("img"+(i+1),tt);
				}
			}
			try {
				String retStr = HttpTool.post4Http("CommentPost2", map);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String status = ob.getString("code");
				if ("1".equals(status)) {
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
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// After a success the draft and picks are cleared, the grid redrawn, and both the
			// detail and page 1 of the comments reloaded; the new tasks clear pingluns before
			// refilling it.
			if ("y".equals(result)) {
				isPingLun = true;
				common_pinglun_et.setText("");
				common_pinglun_et.setHint("我有话要说~\n\n");
				imageToSeeList.clear();
				imgName.clear();
				handler.sendEmptyMessage(1);
				pageIndex = 1;
				bottom_pinglun.setVisibility(View.INVISIBLE);
				isTop = true;
				new getDetail().execute();
				new getBotton().execute();
			} else {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * params are the message, the comment's COMMENT_POST_ID and the replied-to user id, which is
	 * an empty string when started from HuiFuClickListener.
	 */
	private class HuiFuTask extends AsyncTask<String, String, String>{
		String msg = "评论失败";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Datiezidetail.this)){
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
			map.put("TID", tid);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID",params[2]);
			map.put("COMMENT_POST_ID",params[1]);
			try {
				String retStr = HttpTool.post4Http("CommentPostHui", map);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String status = ob.getString("code");
				if ("1".equals(status)) {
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
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			if ("y".equals(result)) {
				comment_huifu_et.setText("");
				comment_huifu_et.setHint("我有话要说~\n\n");
				pageIndex = 1;
				bottom_huifu.setVisibility(View.GONE);
				// Message 0 redraws the current rows at once; the restarted tasks then clear and
				// refill them.
				handler.sendEmptyMessage(0);
				new getDetail().execute();
				new getBotton().execute();
			} else {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * Reply to an entry in a comment's reply list: params are the message, that entry's PID and
	 * its USER_ID, sent as PID and PUSER_ID.
	 */
	private class HuiFu2Task extends AsyncTask<String, String, String>{
		String msg = "评论失败";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Datiezidetail.this)){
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
			map.put("TID", tid);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID",params[2]);
			map.put("PID",params[1]);
			try {
				String retStr = HttpTool.post4Http("CommentPostHui2", map);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String status = ob.getString("code");
				if ("1".equals(status)) {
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
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			if ("y".equals(result)) {
				comment_huifu_et.setText("");
				comment_huifu_et.setHint("我有话要说~\n\n");
				pageIndex = 1;
				bottom_huifu.setVisibility(View.GONE);
				handler.sendEmptyMessage(0);
				new getDetail().execute();
				new getBotton().execute();
			} else {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * Toggles the like on one comment row: ZAN "0" sends "1", anything else "0", with that row's
	 * COMMENT_POST_ID.
	 */
	private class ZanClickListener implements OnClickListener{
		private int position;
		public ZanClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(pingluns.get(position).getZAN().equals("0")){
				new PingLunZanTask(position).execute(pingluns.get(position).getCOMMENT_POST_ID(),"1");
			}
			else{
				new PingLunZanTask(position).execute(pingluns.get(position).getCOMMENT_POST_ID(),"0");
			}
		}
	}
	
	/**
	 * The row position is captured when the task is created; on success the server's VIEWS and
	 * STATUS are written into that row and the list is redrawn.
	 */
	private class PingLunZanTask extends AsyncTask<String, String, String>{
		String msg = "点赞失败";
		boolean flag = true;
		int position;
		public PingLunZanTask(int position) {
			this.position = position;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Datiezidetail.this)){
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
			map.put("COMMENT_POST_ID", params[0]);
			map.put("STATUS",params[1]);
			try {
				String retStr = HttpTool.post4Http("ZanCommentPost", map);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String status = ob.getString("code");
				if ("1".equals(status)) {
					msg = ob.getString("message");
					PingVIEWS = ob.getString("VIEWS");
					zanzhuangtai = ob.getString("STATUS");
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
			if ("y".equals(result)) {
				pingluns.get(position).setVIEWS(PingVIEWS);
				pingluns.get(position).setZAN(zanzhuangtai);
				handler.sendEmptyMessage(0);
			} else {
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Each tap replaces the submit listener, so the most recently chosen comment gets the reply;
	 * the input is cleared before HuiFuTask starts.
	 */
	private class HuiFuClickListener implements OnClickListener{
		private int position;
		public HuiFuClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			comment_huifu_et.setHint("请输入回复"+pingluns.get(position).getNAME()+"的内容");
			bottom_huifu.setVisibility(View.VISIBLE);
			submit_huifu_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String commet = comment_huifu_et.getText().toString();
					if (TextUtils.isEmpty(commet)) {
						MyToast.show(Datiezidetail.this, "请输入评论内容", Toast.LENGTH_SHORT);
					} else {
						comment_huifu_et.setText("");
						new HuiFuTask().execute(commet,pingluns.get(position).getCOMMENT_POST_ID(),"");
					}
				}
			});
		}
	}
	
	/**
	 * Targets one entry in a comment's reply list; PUSER_ID is that entry's USER_ID and PID its
	 * PID, both passed on to HuiFu2Task.
	 */
	private class HuiFu2ClickListener implements OnClickListener{
		private String PUSER_ID;
		private String PID;
		private int position;
		private String name;
		public HuiFu2ClickListener(String PUSER_ID,int position,String PID,String name) {
			this.PUSER_ID = PUSER_ID;
			this.position = position;
			this.PID = PID;
			this.name = name;
		}
		@Override
		public void onClick(View v) {
			bottom_huifu.setVisibility(View.VISIBLE);
			comment_huifu_et.setHint("请输入回复"+name+"的内容");
			submit_huifu_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String commet = comment_huifu_et.getText().toString();
					if (TextUtils.isEmpty(commet)) {
						MyToast.show(Datiezidetail.this, "请输入评论内容", Toast.LENGTH_SHORT);
					} else {
						comment_huifu_et.setText("");
						new HuiFu2Task().execute(commet,PID,PUSER_ID);
					}
				}
			});
		}
	}
	
	/**
	 * Renders a comment's replies one styled line each: name, a connector word from the second row
	 * on, the target name, then "：" and the message. Names go to CIVCLICK; tapping the message
	 * starts a reply to that entry. Row 0 gets an empty connector segment, which adds no text.
	 */
	private class huifuAdapter extends BaseAdapter{
		ArrayList<Huifunew> array;
		private int topPosition;
		public huifuAdapter(int position,ArrayList<Huifunew> array) {
			this.topPosition = position;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = View.inflate(Datiezidetail.this, R.layout.activity_huifu_item, null);
			}
			TextView content = (TextView) convertView.findViewById(R.id.content);
			TextParser textParser = new TextParser(); 
			textParser.append(array.get(position).getNAME(), getResources().getColor(R.color.theme_color), new CIVCLICK(array.get(position).getUSER_ID()));
			if(position>0){
				textParser.append("回复", getResources().getColor(R.color.dock_selector_background),  null);
			}else{
				textParser.append("",getResources().getColor(R.color.dock_selector_background),null);
			}
			textParser.append(array.get(position).getPNAME(), getResources().getColor(R.color.theme_color), new CIVCLICK(array.get(position).getPUSER_ID()));
			textParser.append("："+array.get(position).getMESSAGE(), getResources().getColor(R.color.dock_selector_background), new HuiFu2ClickListener(array.get(position).getUSER_ID(),position,array.get(position).getPID(),array.get(position).getNAME()));
			textParser.parse(content);
			return convertView;
		}
		
	}
	
	
	/**   整体的ListView适配器开始  **/  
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

		/**
		 * Inflates a new row on each call instead of reusing convertView, so each row is rebuilt
		 * from pingluns at its position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JSONArray imageArray = new JSONArray();
			try {
				imageArray = new JSONArray(pingluns.get(0).getCIMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(pingluns.size()<0){
				convertView = View.inflate(Datiezidetail.this, R.layout.homepage_detail_item_bottom, null);
				ImageView img = (ImageView) convertView.findViewById(R.id.ImageView03);
				TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun); 
				if(position == pingluns.size()-1){
					pinglun.setVisibility(View.VISIBLE);
				}
				else{
					pinglun.setVisibility(View.VISIBLE);
				}
				imageLoader.displayImage(pingluns.get(position).getIMG(), img, options);
				convertView.setOnClickListener(new ImgClickListener(imageArray, position));
			}
			else{
				convertView = View.inflate(Datiezidetail.this, R.layout.pinglun_content_huifu_item, null);
				LinearLayout ll_dianzan =(LinearLayout)convertView.findViewById(R.id.ll_dianzan);
				LinearLayout ll_pinglun = (LinearLayout)convertView.findViewById(R.id.ll_pinglun);
				CircleImageView civ = (CircleImageView) convertView.findViewById(R.id.civ_pinglun);
				TextView name = (TextView) convertView.findViewById(R.id.tv_pinglun_name);
				TextView time = (TextView) convertView.findViewById(R.id.tv_pinglun_time);
				TextView content = (TextView) convertView.findViewById(R.id.tv_pinglun_content);
				TextView zanshu = (TextView) convertView.findViewById(R.id.tv_plzan);
				TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun); 
				// The section label inside the row shows only on the first comment.
				if(position == 0){
					pinglun.setVisibility(View.VISIBLE);
				}else{
					pinglun.setVisibility(View.GONE);
				}
				
				civ.setOnClickListener(new CIVCLICK(pingluns.get(position).getUSER_ID()));
				
				imageLoader.displayImage(pingluns.get(position).getIMG(), civ, options);
				name.setText(pingluns.get(position).getNAME());
				time.setText(Utils.getTimeStr1(pingluns.get(position).getYUE()));
				
				ImageView iv_pinglun_zan = (ImageView) convertView.findViewById(R.id.iv_pinglun_zan);
				if(pingluns.get(position).getZAN().equals("1")){
					iv_pinglun_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newtiwenyizan));
				}else{
					iv_pinglun_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.newtiwenweizan));
				}
				zanshu.setText(pingluns.get(position).getVIEWS());
				content.setText(pingluns.get(position).getMESSAGE());
				View top = convertView.findViewById(R.id.top);
				if (position == 0) {
					top.setVisibility(View.GONE);
				} else {
					top.setVisibility(View.GONE);
				}
				
				/**  评论下面的回复 **/
				LinearLayout huifu_ll = (LinearLayout) convertView.findViewById(R.id.ll_huifu);
				NoScrollListView listView = (NoScrollListView) convertView.findViewById(R.id.lv_huifu);
				// Replies arrive as JSON array text in COMMENT; the literal text "null" or empty
				// text hides the block, as do an empty array and a parse error.
				if(!pingluns.get(position).getCOMMENT().equals("null") && !TextUtils.isEmpty((pingluns.get(position).getCOMMENT()))){
					huifu_ll.setVisibility(View.VISIBLE);
					try {
						JSONArray array = new JSONArray(pingluns.get(position).getCOMMENT());
						ArrayList<Huifunew> huiFuEntities = new ArrayList<Huifunew>();
		    			huiFuEntities.clear();
		    			int i =0 ;
		    			for (i=0; i < array.length(); i++) {
		    				huiFuEntities.add(Huifunew.getInstance(array.getJSONObject(i)));
		    			}
		    			if(huiFuEntities.size()==0){
		    				huifu_ll.setVisibility(View.GONE);
		    			}else{
		    				listView.setAdapter(new huifuAdapter(position,huiFuEntities));
		    			}
					} catch (JSONException e) {
						huifu_ll.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}
				else{
					huifu_ll.setVisibility(View.GONE);
				}
				
				
				ImageView view = (ImageView) convertView.findViewById(R.id.iv_pinglun_liuyan);
				ImageView view1 = (ImageView) convertView.findViewById(R.id.iv_pinglun_zan);
				NoScrollGridView imGridView = (NoScrollGridView) convertView.findViewById(R.id.mGridview);
				
				// If CIMG fails to parse, the array stays empty and the picture grid is hidden.
				JSONArray jsonArray = new JSONArray();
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
				
				// Listeners capture the row position, which indexes pingluns when they are
				// clicked.
				ll_pinglun.setOnClickListener(new HuiFuClickListener(position));
				ll_dianzan.setOnClickListener(new ZanClickListener(position));
			}
			return convertView;
		}
	}
	
	/**
	 * Copies every "IMG" URL of the array into Common.imageToSeeList and opens the viewer at
	 * position; with an empty array only the flag and the cleared list change and no screen opens.
	 */
	private class ImgClickListener implements OnClickListener{
		private JSONArray jsonArray;
		private int position;
		public ImgClickListener(JSONArray jsonArray,int position) {
			this.jsonArray = jsonArray;
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
			Common.imageToSeeIshowSave = true;
			Common.imageToSeeList.clear();
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i=0 ; i<jsonArray.length() ; i++){
					try {
						Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("IMG"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if(Common.imageToSeeList.size() > 0){
					Common.selectIndex = position;
					startActivity(new Intent(Datiezidetail.this, ImageToSeeActivity.class));
				}
			}
		}
	}
	
	/** 评论的图片的适配器 */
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
		/**
		 * Cells are square, a third of the screen minus 80dp: with dip2px giving 240 on a
		 * 1080-pixel screen, each side is (1080 - 240) / 3 = 280.
		 */
		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			if (converView == null) {
				converView = View.inflate(Datiezidetail.this,R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView.findViewById(R.id.gallery_item_iv);
			float ww = (Utils.getScreenWidth(Datiezidetail.this) - Utils.dip2px(Datiezidetail.this, 80))/3.0F;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)ww, (int)ww);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("IMG"), img,options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}

	/**
	 * One square image per entry spanning the screen minus 30dp, with its URL read from the
	 * "attachment" key; tapping opens the viewer at that entry.
	 */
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
				converView = View.inflate(Datiezidetail.this,R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView.findViewById(R.id.gallery_item_iv);
			float ww = (Utils.getScreenWidth(Datiezidetail.this) - Utils.dip2px(Datiezidetail.this, 30))/1.0F;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)ww, (int)ww);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"), img,options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}
	/**
	 * One row per entry showing the image under "attachment"; tapping opens the viewer at that
	 * entry through ImgClickListener.
	 */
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
				converView = View.inflate(Datiezidetail.this,R.layout.homepage_detail_item_bottom, null);
			}
			ImageView img = (ImageView) converView.findViewById(R.id.ImageView03);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"), img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}
	}
	/**
	 * Shares the model prepared in showShareDialog to the target given by the index, then closes
	 * the dialog.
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
	 * Created while the activity is constructed on the main thread, so it binds the main looper
	 * and every case may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListViewAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				if (myAdapter == null) {
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				// Fills the header from getDetail's fields; MESSAGE is HTML rendered in the
				// WebView with no base URL, and the like and collect icons show their set state
				// only for "1".
				imageLoader.displayImage(IMG, circleImageView,options);
				title.setText(SUBJECT);
				name.setText(NAME);
				time.setText(DATE);
				if(!KEYWORD1.trim().equals("")){
					tv_bq1.setVisibility(View.GONE);
					tv_bq1.setText(KEYWORD1);
				}
				if(!KEYWORD2.trim().equals("")){
					tv_bq2.setVisibility(View.GONE);
					tv_bq2.setText(KEYWORD2);
				}
				zan.setText(VIEWS);
				pinglun.setText(HUIFU);
				summary.loadDataWithBaseURL(null, MESSAGE, "text/html", "UTF-8", null);
				tv_zan.setText("("+VIEWS+")");
				if("1".equals(ZAN)){
					iv_zan.setImageResource(R.drawable.newxiangqingdiyizan);
				}else{
					iv_zan.setImageResource(R.drawable.newxiangqingdiweizan);
				}
				if("1".equals(COLLECTION)){
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.newnewnewtieziyishou);
				}else{
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.newnewnewtieziweishou);
				}
				break;
			}
		};
	};
	

	
	/************************上传一组图片用到****************************/
	private ArrayList<String> imgName = new ArrayList<String>();
	private List<String> imageToSeeList = new ArrayList<String>();
	private MyAdapter myAdapter;
	private void UploadHead() {
		for(int i=0 ; i<imageToSeeList.size() ; i++){
			String name = getNowTime()+".png";
			new getToken().execute(name,imageToSeeList.get(i).substring(7));
		}
	}
	
    /**
     * With a 3-digit millisecond field the date part has 17 characters; Math.random text such as
     * "0.4821..." loses its dot, and the first 20 characters keep the date plus "048". A 2-digit
     * millisecond field gives 16 date characters and four random-derived ones.
     */
    private String getNowTime(){
        Date date = new Date(System.currentTimeMillis());  
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        String ss = dateFormat.format(date)+Math.random();
        ss = ss.replace(".", "");
        ss = ss.substring(0, 20);
        return ss;
    }
	
	/**
	 * Sends the generated name as "key" in a GET request; this code treats ret "400" as success
	 * and keeps data as the token, otherwise it shows the server's message.
	 */
	private class getToken extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private String imageName,imagePath,token;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Datiezidetail.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			imageName = arg0[0];
			imagePath = arg0[1];
			map.put("key", imageName);
			try {
				String retStr = HttpTool.sendGetRequest(
						com.braberel.njk.BuildConfig.BASE_URL + "bbs/interface/hfgetuptoken_forum.php", map, null);
				LogUtil.i(retStr);
				JSONObject ob = new JSONObject(retStr);
				String code = ob.getString("ret");
				if ("400".equals(code)) {
					token= ob.getString("data");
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
				MyToast.show(Datiezidetail.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("n".equals(result)) {
				dialog.dismiss();
				MyToast.show(Datiezidetail.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	
}
