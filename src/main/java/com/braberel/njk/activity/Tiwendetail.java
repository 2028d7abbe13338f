/*
 * Shows one question and its comment thread. onCreate reads the question id and share link from
 * the Intent, builds the title bar, bottom bar and list header, then starts getDetail and
 * getPinglun, whose results fill the header, the image carousel and the pingluns list shown
 * through ListViewAdapter. Liking, following, commenting and replying each run an AsyncTask that
 * posts to HttpTool with the current user's id, then refreshes the UI or reloads both the detail
 * and the first comment page. Handler messages 0 and 1 redraw the header state with the comment
 * list, and the picked-image grid. Images reach ImageToSeeActivity through the static
 * Common.imageToSeeList, and leaving reports a result code with the loaded comment count.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.circleflow.utils.CircleFlowIndicator;
import com.example.circleflow.utils.ViewFlow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.braberel.njk.view.activity.ImageBucketChooseActivity;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Lunbotiwen;
import com.braberel.other.bean.Pinglunhuifu;
import com.braberel.other.bean.SheItem;
import com.braberel.other.bean.Tiwenpinglun;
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

/**
 * Implements OnClickListener for the four bottom-bar views registered in initView; the inner
 * tasks, adapters and listeners share this activity's fields instead of passing state to each
 * other.
 */
public class Tiwendetail extends Activity implements OnClickListener {
	private ViewFlow viewFlow;
	private CircleFlowIndicator CFIndic;
	private TextView head_tv_content;
	private CircleImageView circleImageView;
	private PullToRefreshListView pull_list_view;
	private ProgressDialog dialog;
	private Context context;
	private View topView, view;
	private NoScrollGridView mGridview;
	private MyAdapter myAdapter;
	private WebView summary;
	private Animation animation;
	private TextView textView;
	private TextView pinglunshu, tv_pinglungshuzan;
	private CircleImageView civ;
	private ImageView iv_zan,iv_guanzhu;
	private TextView tv_zan,tv_dianzan;
	private TextView name, time_dizhi, tv_neirong, tv_bq1, tv_bq2, pinglun, zan,
			shanchu;
	private LinearLayout ll_guanzhu, ll_lunbo, ll_yincang, fenxiang,
			ll_pinglun, ll_zan, ll_yinchang_pz;
	/**
	 * Question text, poster avatar URL, address line and poster name, written by getDetail's
	 * background thread from the "tiwen" object and read in its onPostExecute and in
	 * showShareDialog.
	 */
	private String MESSAGE, IMG, ADDRESS, NAME;
	private ImageView iv_one_tu;
	private ImageView iv_chakanyuantu;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One-based page number sent as "pageNum"; getPinglun clears pingluns when it is 1, so every
	 * path that wants a fresh list sets it back to 1 before starting the task.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private TextView shouchang_tv;
	private ImageView ig_shouchang;
	private LinearLayout bottom_pinglun, bottom_huifu;
	private EditText common_pinglun_et, comment_huifu_et;
	private TextView submit_pinglun_tv, submit_huifu_tv,dock_right_tv;
	private LinearLayout submit_pinglun_ll, submit_huifu_ll;
	/**
	 * Comments shown by ListViewAdapter, in server order across loaded pages; only the main thread
	 * changes it, since getPinglun collects rows in its own list and merges them in onPostExecute.
	 */
	private ArrayList<Tiwenpinglun> pingluns = new ArrayList<Tiwenpinglun>();
	private DisplayImageOptions options;
	private String COLLECTION, HUIFU, DATE, JIANJIE, VIEWS, SUBJECT,
			HUODONG1, KEYWORD1, KEYWORD2, PIMG, ZAN;
	private String url;
	private SheItem entity;
	private View vv_yin, vv_yinn;
	private String pid, tid, USER_ID;
	private String TIWEN_ID, URL;
	private String replayToName, replayToUid;
	private TextView lable_tv, tv_pinglun;
	private ListViewAdapter adapter;
	private int mLastX;
	private int mLastY;
	/**
	 * Question images from the detail response's "list" array; they drive the carousel, the
	 * single-image view, the viewer list and the share image, which falls back to a fixed logo
	 * address when this is empty.
	 */
	private ArrayList<Lunbotiwen> imageEntities = new ArrayList<Lunbotiwen>();
	/**
	 * Follow and like state of the current user as "1" or "0"; null until getDetail succeeds,
	 * which is why onClick ignores taps on those buttons before then. Xiugai and ZanTask overwrite
	 * them with the STATUS the server returns.
	 */
	private String newguanzhu;
	private String newzan;
	/**
	 * Total reply count from the detail's "HUIFU" field, shown in two header places as "(n)" and
	 * "评论:(n)".
	 */
	private String pinglungzongshu;
	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and may touch views; tasks change fields in doInBackground and leave all redrawing to
	 * onPostExecute or to these messages.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Redraws the follow and like icons and the like count, then shows the comment list;
			// sent by getDetail, ZanTask, Xiugai and PingLunZanTask after a successful request.
			case 0:
				if(newguanzhu.equals("1")){
					iv_guanzhu.setImageResource(R.drawable.newnewnewnewtiwenxqyg);
				}else{
					iv_guanzhu.setImageResource(R.drawable.newnewnewtiwenxqdbwg);
				}				
				if ("1".equals(newzan)) {
					iv_zan.setImageResource(R.drawable.newxiangqingdiyizan);
				} else {
					iv_zan.setImageResource(R.drawable.newxiangqingdiweizan);
				}
				tv_zan.setText("(" + VIEWS+ ")");

				// The list gets its adapter only on the first message 0, so comments loaded
				// earlier by getPinglun stay hidden until the detail arrives; the adapter reads
				// pingluns directly, so later messages only need a notify.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;

			// Redraws the picked-image grid after imageToSeeList changes; MyAdapter reads that
			// list on every call.
			case 1:

				if (myAdapter == null) {
					myAdapter = new MyAdapter();
					mGridview.setAdapter(myAdapter);
				} else {
					myAdapter.notifyDataSetChanged();
				}

				break;
			case 2:
				pinglun.setText(HUIFU);
				tv_zan.setText("(" + VIEWS + ")");
				if ("1".equals(COLLECTION)) {
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.shoucang_hei);
				} else {
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.shouchang_bai);
				}
				break;

			default:
				break;
			}
		};

	};
	private AlertDialog dlg;
	private ShareModel model;
	private ShareUtils shareUtils;
	
	/**
	 * initView must run before initTopView, because initTopView adds its header to pull_list_view,
	 * which initView looks up. The two load tasks then run independently and share one progress
	 * dialog, so each dismisses it only if it is still showing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tiwendetail);
		context = Tiwendetail.this;
		
		// Id of the question, sent with every request on this screen; url is only used as the
		// shared link.
		TIWEN_ID = getIntent().getStringExtra("TIWEN_ID");
		url = getIntent().getStringExtra("url");
		initTitle();
		initView();

		initTopView();

		animation = AnimationUtils.loadAnimation(Tiwendetail.this, R.anim.nn);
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


		// Queued rather than handled here, so the grid adapter is set after onCreate returns,
		// starting with a single add cell because nothing is picked yet.
		handler.sendEmptyMessage(1);

		// 加载评论
		new getPinglun().execute();
		new getDetail().execute();		
	}

	JSONArray imageArrayyt = new JSONArray();

	private void init() {
		try {
			imageArrayyt = new JSONArray(PIMG);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (imageArrayyt.length() > 0) {
			iv_chakanyuantu.setVisibility(View.VISIBLE);
			iv_chakanyuantu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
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
							startActivity(new Intent(Tiwendetail.this,
									ImageToSeeActivity.class));
						}
					}
				}
			});
		} else {
			iv_chakanyuantu.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Takes the clicked view, as layout onClick handlers do. Each setResult replaces the previous
	 * one, so with both isZan and isPingLun true the caller gets 999; with only isPingLun, 888;
	 * with only isZan, 777 and no data. "comments" is the number of comment rows loaded here, as a
	 * string, not the server's total.
	 */
	public void clickLeft(View view){
		if(isZan){
			setResult(777);
		}
		if(isPingLun){
			setResult(888, new Intent().putExtra("comments", pingluns.size()+""));
		}
		if(isZan&&isPingLun){
			setResult(999, new Intent().putExtra("comments", pingluns.size()+""));
		}		
		finish();
	}
	/**
	 * Back closes the topmost overlay first: an open picture chooser, then the comment panel, then
	 * the reply panel; only when none is open does it set the same result as clickLeft and leave.
	 */
	@Override
	public void onBackPressed() {
		if(alertView!=null&&alertView.isShowing()){
			alertView.dismiss();
		}else if (bottom_pinglun.getVisibility() == View.VISIBLE) {
			bottom_pinglun.setVisibility(View.INVISIBLE);
		} else if (bottom_huifu.getVisibility() == View.VISIBLE) {
			bottom_huifu.setVisibility(View.INVISIBLE);
		} else {
			if(isZan){
				setResult(777);
			}
			if(isPingLun){
				setResult(888, new Intent().putExtra("comments", pingluns.size()+""));
			}
			if(isZan&&isPingLun){
				setResult(999, new Intent().putExtra("comments", pingluns.size()+""));
			}
			super.onBackPressed();
		}
	}

	private TextView dock_center_tv;
	private ImageView dock_left_iv;

	/**
	 * Title bar with a back icon and a share text on the right that opens the same share dialog as
	 * the bottom bar's share button.
	 */
	private void initTitle() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("问题详情");
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_right_tv=(TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("分享");

		dock_right_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShareDialog();
			}
		});

	}

	private ImageView iv_fenxiang;
	private ImageView iv_pinglun;

	/**
	 * Looks up the bottom bar, both input panels and the list, and builds the shared progress
	 * dialog and the image options used by the list and grids.
	 */
	private void initView() {
		tv_pinglungshuzan = (TextView) findViewById(R.id.tv_pinglungshuzan);
		ll_guanzhu = (LinearLayout) findViewById(R.id.ll_guanzhu);
		ll_guanzhu.setOnClickListener(this);
		ll_zan = (LinearLayout) findViewById(R.id.ll_zan);
		ll_zan.setOnClickListener(this);
		ll_pinglun = (LinearLayout) findViewById(R.id.ll_pinglun);
		ll_pinglun.setOnClickListener(this);
		
		fenxiang = (LinearLayout) findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		iv_zan = (ImageView) findViewById(R.id.iv_zan);
		iv_guanzhu = (ImageView) findViewById(R.id.iv_guanzhu);
		
		tv_zan = (TextView) findViewById(R.id.tv_zan);

		// One dialog serves every task on this screen; the submit tasks set their own message
		// before showing it, while getPinglun and getDetail reuse whatever message was set last.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置圆形的
		dialog.setCanceledOnTouchOutside(false);

		// default_img is shown while loading, for a missing URL and on failure; RGB_565 uses half
		// the bitmap memory of ARGB_8888 and drops alpha.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE).build();

		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		// Pulling from the top reloads page 1 and clears the list; pulling from the bottom asks
		// for the next page and appends it. Example: after pages 1 and 2 are loaded, a bottom pull
		// sends pageNum 3.
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getPinglun().execute();
				} else {
					pageIndex++;
					new getPinglun().execute();
				}
			}
		});

		// 评论
		bottom_pinglun = (LinearLayout) findViewById(R.id.bottom2);
		// Tapping the panel itself hides the keyboard and the panel while keeping the typed text.
		bottom_pinglun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.hindKey(Tiwendetail.this, common_pinglun_et);
				bottom_pinglun.setVisibility(View.INVISIBLE);
			}
		});
		common_pinglun_et = (EditText) findViewById(R.id.et_discover_detail_comment2);
		submit_pinglun_tv = (TextView) findViewById(R.id.tv_discover_detail_submit2);
		submit_pinglun_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit2);
		// Builds the IMG value by loading each picked file, encoding it to Base64 and following
		// each with a comma: two pictures A and B give "A,B,", none gives "".
		submit_pinglun_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String commet = common_pinglun_et.getText().toString();
				if (TextUtils.isEmpty(commet)) {
					MyToast.show(Tiwendetail.this, "请输入评论内容", 0);
				} else {// 创建任务
					String imp = "";
					if(imageToSeeList==null||imageToSeeList.size()==0){
						
					}else{
						for (int i = 0; i < imageToSeeList.size(); i++) {
							File file = new File(imageToSeeList.get(i).substring(7));
							imp += BitmapToBase64Util.getBase64(GetPhoto.getPhoto(
									Uri.fromFile(file), Tiwendetail.this)) + ",";
						}
					}
					// With pictures, the text stays in the field until CommentTask succeeds and
					// clears it; without, it is cleared at once.
					if(imageToSeeList.size()>0){
						new CommentTask().execute(commet, imp);
					}else{
						common_pinglun_et.setText("");	
						new CommentTask().execute(commet, "");
					}
						

				}
			}
		});
		bottom_huifu = (LinearLayout) findViewById(R.id.bottom);
		bottom_huifu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.hindKey(Tiwendetail.this, bottom_huifu);
				bottom_huifu.setVisibility(View.GONE);
			}
		});
		comment_huifu_et = (EditText) findViewById(R.id.et_discover_detail_comment);
		submit_huifu_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit);
		submit_huifu_tv = (TextView) findViewById(R.id.tv_discover_detail_submit);
	}

	/**
	 * Builds the share model from the first question image, the question text with HTML tags
	 * removed, a fixed title and the intent's url, then opens a dialog with four share entries.
	 */
	public void showShareDialog() {

		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		if (imageEntities.size() > 0) {
			model.setImageUrl(imageEntities.get(0).getIMG());
		} else {
			model.setImageUrl("http://m.shop.example/app/uploadFiles/uploadImgs/logo.png");
		}
		model.setText(Utils.delHTMLTag(MESSAGE));
		model.setTitle("我在示例社区看到一个很不错的技术问题");
		model.setUrl(url);
		model.setTitleurl(url);

		shareUtils.initShareParams(model);

		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		// The content view is set after show(), because an AlertDialog installs its own layout
		// when first shown and would replace one set earlier.
		window.setContentView(R.layout.share_dialog);

		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window
				.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);

		// Each entry passes its index, 0 to 3 in the order the views are found here, to
		// ShareUtils.share.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(
				1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));

	}
	/**
	 * Holds the index of one share entry; a click shares through that index and closes the dialog.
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
	 * Header with the poster's avatar, name, address, text, carousel and comment count, inflated
	 * once and added above the comments so it scrolls with the list.
	 */
	private void initTopView() {
		view = View.inflate(Tiwendetail.this,
				R.layout.fragment_main_detail_top, null);
		civ = (CircleImageView) view.findViewById(R.id.civ);
		name = (TextView) view.findViewById(R.id.name);
		time_dizhi = (TextView) view.findViewById(R.id.time_dizhi);
		tv_neirong = (TextView) view.findViewById(R.id.tv_neirong);
		ll_lunbo = (LinearLayout) view.findViewById(R.id.ll_lunbo);
		viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
		iv_one_tu = (ImageView) view.findViewById(R.id.iv_one_tu);

		CFIndic = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);
		CFIndic.setFillColor(Color.rgb(250, 92, 13));
		CFIndic.setStrokeColor(Color.rgb(218, 218, 218));
		head_tv_content = (TextView) view.findViewById(R.id.tv_content);
		viewFlow.setFlowIndicator(CFIndic);
		// The carousel is given a 3000 ms time span; the text beside it shows the one-based page,
		// so position 0 shows "第1张", and it reads "0" before the first switch.
		viewFlow.setTimeSpan(3000);
		head_tv_content.setText("0");
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			@Override
			public void onSwitched(View view, int position) {
				head_tv_content.setText("第" + (position + 1) + "张");
			}
		});
		pinglunshu = (TextView) view.findViewById(R.id.pinglunshu);

		// Needs pull_list_view, which initView assigns.
		pull_list_view.getRefreshableView().addHeaderView(view);
	}
	
	/**
	 * Runs for every touch on this screen and decides whether ll_lunbo's parent chain may take the
	 * gesture from the carousel. Down blocks interception and up lifts the block; on each move the
	 * step since the last event decides. Example: dx 20, dy 10 gives 20 < 15 false, so the block
	 * stays; dx 12, dy 10 gives 12 < 15 true, so the list may scroll.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		
		case MotionEvent.ACTION_DOWN://点击
			ll_lunbo.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case  MotionEvent.ACTION_UP://抬起
			ll_lunbo.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		case  MotionEvent.ACTION_MOVE://移动
			int deltaX=x-mLastX;
			int deltaY=y-mLastY;
			// The + 5 favours vertical scrolling: a move keeps the carousel only when its x step
			// is at least 5 px larger than its y step.
			if(Math.abs(deltaX)<Math.abs(deltaY)+5){
				ll_lunbo.getParent().requestDisallowInterceptTouchEvent(false);
			}else{
				ll_lunbo.getParent().requestDisallowInterceptTouchEvent(true);
			}
			
			break;
		}
		// Saved after every event, so the deltas are per event rather than measured from the
		// touch-down point.
		mLastX=x;
		mLastY=y;
		return super.dispatchTouchEvent(ev);
	}
	
	

	/**
	 * Loads a carousel image into imageView with disk caching only; a null or empty URL returns at
	 * once and leaves the placeholder the caller set. Once loading completes, the listener sets
	 * the loaded bitmap on the same view again.
	 */
	private void getUserPhoto(final ImageView imageView, final String url,
			final int newWidth, final int newHeight) {
		if (url == null || url.length() < 1) {
			return;
		}
		ImageSize imageSize = new ImageSize(newWidth, newHeight);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (loadedImage != null)
							imageView.setImageBitmap(loadedImage);

					}

				});

	}

	
	

	private void UploadHead() {
		for (int i = 0; i < imageToSeeList.size(); i++) {
			String imageName = getNowTime() + ".png";
			// 开启任务
			new getToken().execute(imageName, imageToSeeList.get(i).substring(7));
		}

	}

	private String getNowTime() {
		Date nowTime = new Date(System.currentTimeMillis());

		SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyyMMddHHmmssSS");

		String str = sdFormatter.format(nowTime) + Math.random();
		str = str.replace(".", "");
		str = str.substring(0, 20);
		return str;
	}

	private List<String> imageToSeeList = new ArrayList<String>();

	/**
	 * The view's tag picks the action: 0 is the add cell, which opens the chooser while fewer than
	 * three pictures are picked, and any other n is picture n, opened in the viewer at index n - 1
	 * with deleting allowed. Example: tag 2 opens the second picture. The viewer edits the copy in
	 * Common.imageToSeeList, which onActivityResult copies back for request 100.
	 */
	public void clickTab(View view) {
		Utils.hindKey(Tiwendetail.this, view);
		int tag = Integer.valueOf(view.getTag().toString());
		if (tag != 0) {
			Common.imageToSeeIshowDetele = true;
			Common.imageToSeeList.clear();
			for (int i = 0; i < imageToSeeList.size(); i++) {
				Common.imageToSeeList.add(imageToSeeList.get(i));
			}
			Common.selectIndex = tag - 1;
			Intent intent = new Intent(Tiwendetail.this, ImageToSeeActivity.class);
			startActivityForResult(intent, 100);

		} else {
			if (imageToSeeList.size() < 3) {
				ChosePicture();
			} else {
				MyToast.show(Tiwendetail.this, "最多只能上传3张图片", 0);
			}

		}

	}

	private AlertView alertView;

	private File nextCaptureFile() {
		int index = 0;
		while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + index + ".jpg").getAbsolutePath())) {
			index++;
		}
		return new File(ImageTool.ALBUM_PATH + index + ".jpg");
	}

	/**
	 * Camera shots go to ALBUM_PATH + the lowest number no picked picture uses + ".jpg", e.g.
	 * "1.jpg" when "0.jpg" is already picked. An old file with that name is deleted first.
	 */
	public void ChosePicture() {
		alertView = new AlertView("选择图片", null, "取消", null, new String[] {
				"拍照", "从相册中选择" }, Tiwendetail.this,
				AlertView.Style.ActionSheet, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						// Position 0 starts the camera with request 20; position 1 opens the
						// bucket chooser with request 1000 and the number of free slots, so one
						// picked picture gives "can_add_image_size" 2.
						if (position == 0) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							File file = nextCaptureFile();
							// Removing the stale file means the exists() check after capture
							// succeeds only for a file the camera wrote.
							if (file.exists()) {
								file.delete();
							}
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(file));

							startActivityForResult(intent, 20);
							alertView.dismiss();

						} else if (position == 1) {
							Intent intent = new Intent(Tiwendetail.this,
									ImageBucketChooseActivity.class);
							intent.putExtra("can_add_image_size", 3 - imageToSeeList.size());
							startActivityForResult(intent, 1000);
							alertView.dismiss();

						}
					}
				});
		alertView.setCancelable(true);
		alertView.show();
	}

	/**
	 * Handles request 1000 from the bucket chooser, 10 with a content Uri resolved through its
	 * DATA column and checked for duplicates, 100 from the picture viewer and 20 from the camera;
	 * branches that change imageToSeeList send message 1 to redraw the grid.
	 */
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
		if (10 == requestCode) {
			if (data != null) {
				Uri uri = data.getData();
				getContentResolver();
				try {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(uri,
							filePathColumn, null, null, null);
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
						MyToast.show(Tiwendetail.this, "已经选择了该图片", 0);
					}

				} catch (Exception e) {

				}

			}
		} else if (requestCode == 100) {

			// The viewer may have removed pictures, so the local list is replaced by its copy
			// whatever the result code.
			imageToSeeList.clear();
			for (int i = 0; i < Common.imageToSeeList.size(); i++) {
				imageToSeeList.add(Common.imageToSeeList.get(i));
			}
			handler.sendEmptyMessage(1);
		} else if (requestCode == 20) {
			// -1 is Activity.RESULT_OK.
			if (resultCode == -1) {
				try {

					// Camera files reuse names such as 0.jpg, so the disk cache is cleared to keep
					// the grid from showing an older picture cached under the same file URI.
					imageLoader.clearDiscCache();
					// The name is rebuilt from imageToSeeList, which must not have changed since the
					// camera was started.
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
	}

	/**
	 * Carousel pages, used when the question has two or more images; each page shows default_img
	 * until getUserPhoto loads its URL, and a click opens the full image list in the viewer.
	 */
	private class CirculateAdapter extends BaseAdapter {
		String[] urls;

		public CirculateAdapter(String[] urls) {
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public Object getItem(int position) {
			return urls[position % urls.length];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position1, View convertView,
				ViewGroup parent) {

			// The modulo maps any requested position into urls, so position 5 with three URLs
			// shows urls[2].
			final int currentPosition = position1 % urls.length;
			CirculateViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new CirculateViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.circulate_item, null);
				viewHolder.img_photo = (ImageView) convertView
						.findViewById(R.id.img_photo);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CirculateViewHolder) convertView.getTag();
			}
			ImageView imageView = viewHolder.img_photo;

			String touxiangUrl = urls[currentPosition];

			imageView.setImageResource(R.drawable.default_img);

			getUserPhoto(imageView, touxiangUrl, 480, 300);
			convertView.setOnClickListener(new itemonclice());
			return convertView;

		}
	}

	/**
	 * Sends every question image to ImageToSeeActivity with saving enabled; nothing happens when
	 * the list is empty.
	 */
	private class itemonclice implements OnClickListener {
		public void onClick(View arg0) {
			Common.imageToSeeIshowSave = true;
			Common.imageToSeeList.clear();
			if (imageEntities != null && imageEntities.size() > 0) {
				for (int i = 0; i < imageEntities.size(); i++) {
					Common.imageToSeeList.add(imageEntities.get(i).getIMG());
				}
				if (Common.imageToSeeList.size() > 0) {
					Intent intent = new Intent(Tiwendetail.this,
							ImageToSeeActivity.class);
					startActivity(intent);
				}
			} else {

			}
		}
	}

	private class CirculateViewHolder {
		ImageView img_photo;
	}

	private boolean isZan=false;
	private boolean isPingLun=false;
	private boolean isTop=false;
	/**
	 * Posts a new comment with params[0] as text and params[1] as the comma-joined Base64 images;
	 * "y" means the server answered code "1".
	 */
	private class CommentTask extends AsyncTask<String, String, String> {

		String msg = "评论失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the main thread before the request; a false flag makes
			// doInBackground return "n" at once, so onPostExecute shows "当前网络不可用" instead of the
			// generic failure text.
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			map.put("TIWEN_ID", TIWEN_ID);
			map.put("MESSAGE", params[0]);
			map.put("IMG", params[1]);
			
			
			String json;
			try {
				json = HttpTool.post4Http("CommentTiWen", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			// On success it notifies other screens with the Common.GENXINTIWEN broadcast, sets
			// isPingLun for the caller's result, clears the text and pictures, and reloads detail
			// and comments from page 1 so the new comment and counts appear.
			if ("y".equals(result)) {	
				sendBroadcast(new Intent(Common.GENXINTIWEN), null);
				
				isPingLun=true;
				common_pinglun_et.setText("");
				common_pinglun_et.setHint("我有话要说~\n\n");
				imageToSeeList.clear();
				imgName.clear();
				handler.sendEmptyMessage(1);
				pageIndex = 1;
				bottom_pinglun.setVisibility(View.INVISIBLE);
				isTop=true;
				new getPinglun().execute();
				new getDetail().execute();				
			} else {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}

	}

	/**
	 * Comment rows over pingluns; it inflates a fresh row on each call and binds avatar, name,
	 * time, like state, text, picture grid and nested replies from pingluns.get(position).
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
		public View getView(int position1, View convertView, ViewGroup parent) {
			JSONArray imageArray=new JSONArray();
			try {
				imageArray=new JSONArray(pingluns.get(0).getCIMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			final int position = position1;
			if (pingluns.size() < 0) {
				convertView = View.inflate(Tiwendetail.this,
						R.layout.homepage_detail_item_bottom, null);
				ImageView img = (ImageView) convertView
						.findViewById(R.id.ImageView03);
				TextView pinglun = (TextView) convertView
						.findViewById(R.id.pinglun);
				if (position == pingluns.size() - 1) {
					pinglun.setVisibility(View.VISIBLE);
				} else {
					pinglun.setVisibility(View.VISIBLE);
				}

				imageLoader.displayImage(pingluns.get(position).getIMG(), img,
						options);
				convertView.setOnClickListener(new ImgClickListener(
						imageArray, position1));
			} else {
				convertView = View.inflate(Tiwendetail.this,
						R.layout.pinglun_content_huifu_item, null);
				LinearLayout ll_dianzan = (LinearLayout) convertView
						.findViewById(R.id.ll_dianzan);
				LinearLayout ll_pinglun = (LinearLayout) convertView
						.findViewById(R.id.ll_pinglun);
				final CircleImageView civ = (CircleImageView) convertView
						.findViewById(R.id.civ_pinglun);
				TextView name = (TextView) convertView
						.findViewById(R.id.tv_pinglun_name);
				TextView time = (TextView) convertView
						.findViewById(R.id.tv_pinglun_time);
				TextView content = (TextView) convertView
						.findViewById(R.id.tv_pinglun_content);
				TextView zanshu = (TextView) convertView
						.findViewById(R.id.tv_plzan);
				civ.setOnClickListener(new CIVCLICK(pingluns.get(position).getUSER_ID()));

				imageLoader.displayImage(pingluns.get(position).getIMG(), civ,
						options);
				name.setText(pingluns.get(position).getNAME());

				// YUE holds the comment's time, formatted for display by Utils.getTimeStr1.
				String date = pingluns.get(position).getYUE();
				time.setText(Utils.getTimeStr1(date));

				ImageView iv_pinglun_zan = (ImageView) convertView
						.findViewById(R.id.iv_pinglun_zan);
				// ZAN "1" shows the liked icon, anything else the not-liked one; VIEWS is the
				// number shown beside it, which PingLunZanTask replaces with the server's count.
				if (pingluns.get(position).getZAN().equals("1")) {
					iv_pinglun_zan.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.newtiwenyizan));
				} else {
					iv_pinglun_zan.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.newtiwenweizan));
				}
				zanshu.setText(pingluns.get(position).getVIEWS());

				content.setText(pingluns.get(position).getMESSAGE());

				View top = convertView.findViewById(R.id.top);
				if (position == 0) {
					top.setVisibility(View.INVISIBLE);
				} else {
					top.setVisibility(View.VISIBLE);
				}

				final LinearLayout huifu_ll = (LinearLayout) convertView
						.findViewById(R.id.ll_huifu);
				NoScrollListView listView = (NoScrollListView) convertView
						.findViewById(R.id.lv_huifu);
				// COMMENT holds the nested replies as a JSON array string; the literal "null", an
				// empty string, an empty array or unparsable text all hide the reply section.
				if (pingluns.get(position).getCOMMENT().equals("null")
						|| TextUtils.isEmpty(pingluns.get(position).getCOMMENT())) {
					huifu_ll.setVisibility(View.GONE);
				} else {
					huifu_ll.setVisibility(View.VISIBLE);
					JSONArray array;
					try {
						array = new JSONArray(pingluns.get(position).getCOMMENT());
						ArrayList<Pinglunhuifu> huiFuEntities = new ArrayList<Pinglunhuifu>();
						huiFuEntities.clear();
						for (int i = 0; i < array.length(); i++) {
							huiFuEntities.add(Pinglunhuifu.getInstance(array
										.getJSONObject(i)));
						}

						if (huiFuEntities.size() == 0) {
							huifu_ll.setVisibility(View.GONE);
						} else {
							// Each row gets its own huifuAdapter with the row index and its parsed
							// replies.
							listView.setAdapter(new huifuAdapter(position,
									huiFuEntities));
						}

					} catch (JSONException e) {
						huifu_ll.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}
				ImageView view = (ImageView) convertView
						.findViewById(R.id.iv_pinglun_liuyan);
				ImageView view1 = (ImageView) convertView
						.findViewById(R.id.iv_pinglun_zan);

				NoScrollGridView imGridView = (NoScrollGridView) convertView
						.findViewById(R.id.mGridview);
				// CIMG is a JSON array of objects whose "IMG" field PingLunImgAdapter displays;
				// unparsable text leaves the empty array, which hides the grid.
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
				PingLunImgAdapter adapter=new PingLunImgAdapter(jsonArray);
				imGridView.setAdapter(adapter);
				// Both listeners keep the row index, not the comment, and read pingluns at click
				// time, so they rely on the list not having been cleared or reordered in between.
				ll_pinglun.setOnClickListener(new HuiFuClickListener(
						position));
				ll_dianzan.setOnClickListener(new ZanClickListener(position));

			}

			return convertView;
		}
	}
	/**
	 * Copies the "IMG" field of each object in the array into Common.imageToSeeList and opens the
	 * viewer at the clicked index with saving enabled; entries without "IMG" are skipped.
	 */
	private class ImgClickListener implements OnClickListener {
		private JSONArray jsonArray;
		private int position;
		public ImgClickListener(JSONArray jsonArray,int position){
			this.jsonArray=jsonArray;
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
					Common.selectIndex=position;
					startActivity(new Intent(Tiwendetail.this,
							ImageToSeeActivity.class));
				}
			} else {

			}
		}
	}

	/**
	 * Nested replies under one comment; each row is one TextView whose text TextParser builds from
	 * coloured, clickable parts.
	 */
	private class huifuAdapter extends BaseAdapter {
		ArrayList<Pinglunhuifu> array;

		private int topPosition;

		public huifuAdapter(int position, ArrayList<Pinglunhuifu> huiFuEntities) {
			this.topPosition = position;
			this.array = huiFuEntities;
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
			// Reusing rows works because each call sets the whole text of the content view again.
			if (convertView == null) {
				convertView = View
						.inflate(Tiwendetail.this, R.layout.activity_huifu_item, null);
			}
			TextView content = (TextView) convertView
					.findViewById(R.id.content);

			TextParser textParser = new TextParser();
			textParser.append(array.get(position).getNAME(),
					getResources().getColor(R.color.hei_lan),new CIVCLICK(array.get(position).getUSER_ID()));
			// Parts are joined without spaces: for a later reply with NAME "A", PNAME "B" and
			// MESSAGE "hi", the text reads "A回复B:hi", while the first reply gets an empty middle
			// part and reads "AB:hi". A null NAME or PNAME is dropped by TextParser.append.
			if (position > 0) {
				textParser.append("回复",
						getResources().getColor(R.color.shiyong), null);
			} else {
				textParser.append("",
						getResources().getColor(R.color.shiyong), null);
			}

			textParser.append(array.get(position).getPNAME(),
					getResources().getColor(R.color.hei_lan),new CIVCLICK(array.get(position).getPUSER_ID()));
			// Tapping the message part replies to that reply, passing its author's USER_ID, its
			// PID and its author's NAME for the hint.
			textParser.append(
					":" + array.get(position).getMESSAGE(),
					getResources().getColor(R.color.shiyong),
					new HuiFu2ClickListener(array.get(position).getUSER_ID(
							), position, array.get(position).getPID(), array.get(position).getNAME()));
			textParser.parse(content);
			return convertView;
		}

	}

	// 收藏的异步消息处理
	private class GuanZhuTask extends AsyncTask<String, String, String> {

		String msg = "收藏失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			map.put("STATUS", params[0]);
			String json;
			try {
				json = HttpTool.post4Http("CollectionPost", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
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
			} else {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}

	}

	/**
	 * 获取评论
	 */
	private class getPinglun extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * True means the network is off, the reverse of the flag in CommentTask; doInBackground
		 * then returns NET_WORK without a request.
		 */
		private boolean flag;
		/**
		 * Rows parsed on the background thread are kept here and merged into pingluns on the main
		 * thread, so the adapter never sees the list change off the UI thread.
		 */
		private ArrayList<Tiwenpinglun> loaded = new ArrayList<Tiwenpinglun>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
				flag = true;
			}
			// For page 1 the old rows are removed and the adapter notified before the request, so
			// the list does not show stale rows while loading.
			if (pageIndex == 1) {
				dialog.show();
				pingluns.clear();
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("TIWEN_ID", TIWEN_ID);
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findCommentTiWwen", map);
				LogUtil.i("Detail", json);

				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// Rows come from data.object in the response; a code other than "1" or any
				// exception ends with "n".
				if ("1".equals(code)) {
					JSONArray array = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int a = 0; a < array.length(); a++) {
						loaded.add(Tiwenpinglun.getInstance(array
								.getJSONObject(a)));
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
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			pingluns.addAll(loaded);
			// addAll runs for every result, a failure simply adding nothing; the notify is skipped
			// for an empty page or before message 0 has created the adapter.
			if (adapter != null && !loaded.isEmpty()) {
				adapter.notifyDataSetChanged();
			}
			// Ends the pull-to-refresh animation when this load came from a pull.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Tiwendetail.this, "当前网络不可用", 0);
			} else if ("n".equals(result)) {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}
	}

	/**
	 * 获取详细资讯信息
	 */
	private class getDetail extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Same inverted flag as in getPinglun.
		 */
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("TIWEN_ID", TIWEN_ID);

			try {
				String json = HttpTool.post4Http("findWenDaTi", map);

				LogUtil.i("Detail", json);

				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// The response carries the images in "list" and the question in "tiwen"; the
				// fields are written on the background thread and read once onPostExecute runs.
				if ("1".equals(code)) {
					JSONArray aa = ob.getJSONArray("list");
					JSONObject jj = ob.getJSONObject("tiwen");
					MESSAGE = jj.getString("MESSAGE");			
					ADDRESS = jj.getString("ADDRESS");
					NAME = jj.getString("NAME");
					IMG = jj.getString("IMG");
					newguanzhu = jj.getString("COLLECTION");
					newzan = jj.getString("ZAN");
					VIEWS = jj.getString("VIEWS");
					pinglungzongshu = jj.getString("HUIFU");

					// imageEntities is cleared and refilled here, off the main thread, before
					// onPostExecute builds the carousel from it.
					imageEntities.clear();
					for (int i = 0; i < aa.length(); i++) {
						imageEntities.add(Lunbotiwen.getInstance(aa.getJSONObject(i)));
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
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			if (NET_WORK.equals(result)) {
				MyToast.show(Tiwendetail.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Two or more images use the carousel, exactly one uses the single image view, and
				// none hides both.
				if (imageEntities.size() > 1) {
					iv_one_tu.setVisibility(ImageView.GONE);
					ll_lunbo.setVisibility(LinearLayout.VISIBLE);
					String aaa = "";
					for (int j = 0; j < imageEntities.size(); j++) {
						aaa = aaa + imageEntities.get(j).getIMG() + ",";
					}
					// The URLs are joined with a trailing comma and split again; String.split
					// drops trailing empty strings, so "a,b," gives the two-element array {"a",
					// "b"}.
					String[] urlsForNet = aaa.split(",");
					LogUtil.e("111111111111", String.valueOf(urlsForNet.length));
					viewFlow.setAdapter(new CirculateAdapter(urlsForNet));

				} else if(imageEntities.size()==1){
					ll_lunbo.setVisibility(LinearLayout.GONE);
					iv_one_tu.setVisibility(ImageView.VISIBLE);
					imageLoader.displayImage(
							imageEntities.get(0).getIMG(),
							iv_one_tu, options);
					// Tapping the single image opens the viewer on it at index 0.
					iv_one_tu.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Common.imageToSeeIshowSave = true;
							Common.imageToSeeList.clear();
							if (imageEntities != null && imageEntities.size() > 0) {
								Common.imageToSeeList.add(imageEntities.get(0).getIMG());
								if (Common.imageToSeeList.size() > 0) {
									Common.selectIndex=0;
									Intent intent = new Intent(Tiwendetail.this,
											ImageToSeeActivity.class);
									startActivity(intent);
								}
							} else {

							}
						}
					});
				}else{
					ll_lunbo.setVisibility(LinearLayout.GONE);
					iv_one_tu.setVisibility(ImageView.GONE);
				}
				
				tv_pinglungshuzan.setText("(" + pinglungzongshu + ")");
				imageLoader.displayImage(IMG, civ,
						options);
				name.setText(NAME);
				time_dizhi.setText(ADDRESS);
				tv_neirong.setText(MESSAGE);
				pinglunshu.setText("评论:("+pinglungzongshu+")");

				// Message 0 redraws follow and like state and, on the first load, creates the
				// comment list adapter.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fenxiang:		//分享
			showShareDialog();
			break;
		// Follow toggles: a stored "0" sends "1" and anything else sends "0"; the server's STATUS
		// reply becomes the new state.
		case R.id.ll_guanzhu:		//关注
			if (newguanzhu == null) {
				break;
			}
			if(newguanzhu.equals("0")){
				new Xiugai().execute("1");
			}else{
				new Xiugai().execute("0");
			}			
			break;
		case R.id.ll_pinglun:		//评论
			// Only shows the comment panel; the text is sent by submit_pinglun_ll's listener set
			// in initView.
			bottom_pinglun.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_zan:		//点赞
			// Like uses the same toggle rule, through ZanTask.
			if (newzan == null) {
				break;
			}
			if(newzan.equals("0")){
				new ZanTask().execute("1");
			}else{
				new ZanTask().execute("0");
			}
			break;
		default:
			break;
		}
	}
	private class CIVCLICK implements OnClickListener{
		private String uid;
		public CIVCLICK(String uid){
			this.uid=uid;
		}
		@Override
		public void onClick(View v) {
		}
	}
	/**
	 * Opens the reply panel aimed at one nested reply. Each tap replaces submit_huifu_ll's
	 * listener, so only the target tapped last, here or in HuiFuClickListener, receives the text.
	 */
	private class HuiFu2ClickListener implements OnClickListener {
		private String PUSER_ID;
		private int position;
		private String PID;
		private String hname;

		public HuiFu2ClickListener(String PUSER_ID,
				int position, String PID, String name) {
			this.PUSER_ID = PUSER_ID;
			this.position = position;
			this.PID = PID;
			this.hname = name;

		}

		@Override
		public void onClick(View v) {
			bottom_huifu.setVisibility(View.VISIBLE);
			comment_huifu_et.setHint("请输入回复" + hname
					+ "的内容");
			submit_huifu_ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String commet = comment_huifu_et.getText().toString();
					if (TextUtils.isEmpty(commet)) {
						MyToast.show(Tiwendetail.this, "请输入评论内容",
								0);
					} else {
						comment_huifu_et.setText("");
						// Arguments are text, PID and the user id given to the constructor, which
						// HuiFu2Task sends as MESSAGE, PID and PUSER_ID.
						new HuiFu2Task().execute(commet, PID, PUSER_ID);
					}

				}
			});
		}
	}

	/**
	 * Collects text parts with a colour and an optional click listener, then writes them into one
	 * TextView as a single spanned string.
	 */
	public class TextParser {
		private List<TextBean> textList = new LinkedList<TextBean>();

		public TextParser append(String text,int size, int color) {
			if (text != null) {
				TextBean bean = new TextBean();
				bean.text = text;
				bean.color = color;
				textList.add(bean);
			}
			return this;
		}


		/**
		 * A null text is ignored, so a missing name leaves no part and no span.
		 */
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
		 * The text is joined first and spans are then placed at running offsets; parts "A", "回复",
		 * "B", ":hi" get ranges 0-1, 1-3, 3-4 and 4-7.
		 */
		public void parse(TextView textView) {
			// 合并文本
			StringBuilder sBuilder = new StringBuilder();
			for (TextBean bean: textList) {
				sBuilder.append(bean.text);
			}
			// 解析文本
			SpannableStringBuilder style = new SpannableStringBuilder(sBuilder);
			int position = 0;
			for (TextBean bean: textList) {
				// 设置可点击文本
				if (bean.onClickListener != null) {
					// The clickable and colour spans cover the same range, so a clickable part
					// keeps its own colour.
					style.setSpan(new MyClickableSpan(bean.onClickListener), position,
							position + bean.text.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				// 设置文本颜色
				style.setSpan(new ForegroundColorSpan(bean.color), position,
						position + bean.text.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				// 移动当前位置
				position += bean.text.length();
			}
			// ClickableSpan only receives taps when the TextView has LinkMovementMethod.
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
	 * Opens the reply panel aimed at the comment at position; like HuiFu2ClickListener it replaces
	 * the submit listener, and it sends the comment's COMMENT_TIWEN_ID with an empty PUSER_ID.
	 */
	private class HuiFuClickListener implements OnClickListener {
		private int position;

		public HuiFuClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			comment_huifu_et.setHint("请输入回复"
					+ pingluns.get(position).getNAME() + "的内容");
			bottom_huifu.setVisibility(View.VISIBLE);

			submit_huifu_ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String commet = comment_huifu_et.getText().toString();
					if (TextUtils.isEmpty(commet)) {
						MyToast.show(Tiwendetail.this, "请输入评论内容",
								0);
					} else {
						comment_huifu_et.setText("");
						new HuiFuTask().execute(
								commet,
								pingluns.get(position).getCOMMENT_TIWEN_ID(),
								"");
					}

				}
			});
		}

	}

	private class ZanClickListener implements OnClickListener {
		private int position;

		public ZanClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// A comment's "0" like state sends "1", anything else sends "0"; the task keeps the
			// row index to update that row on success.
			if (pingluns.get(position).getZAN().equals("0")) {
				new PingLunZanTask(position).execute(pingluns.get(position)
						.getCOMMENT_TIWEN_ID(), "1");
			} else {
				new PingLunZanTask(position).execute(pingluns.get(position)
						.getCOMMENT_TIWEN_ID(), "0");
			}
		}
	}

	/**
	 * 回复评论
	 */
	private class HuiFuTask extends AsyncTask<String, String, String> {

		String msg = "评论失败";
		/**
		 * False means the network is off; doInBackground then returns "n" and the preset message
		 * is shown.
		 */
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			// Posts to CommentTiWenHui with the top-level comment id in COMMENT_TIWEN_ID; "y"
			// means code "1".
			map.put("TIWEN_ID", TIWEN_ID);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID", params[2]);
			map.put("COMMENT_TIWEN_ID", params[1]);

			String json;
			try {
				json = HttpTool.post4Http("CommentTiWenHui", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if ("y".equals(result)) {	
				
				comment_huifu_et.setText("");
				comment_huifu_et.setHint("我有话要说~\n\n");
				// Success clears the reply field, hides the panel and reloads detail and page 1 of
				// comments so the new reply appears under its comment.
				pageIndex = 1;
				bottom_huifu.setVisibility(View.GONE);
				new getPinglun().execute();	
				new getDetail().execute();
			} else {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}

	}

	/**
	 * 回复楼中回复
	 */
	private class HuiFu2Task extends AsyncTask<String, String, String> {

		String msg = "评论失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			map.put("TIWEN_ID", TIWEN_ID);
			map.put("MESSAGE", params[0]);
			map.put("PUSER_ID", params[2]);
			// Unlike HuiFuTask, the target is sent as PID to CommentTiWenHui2, naming the nested
			// reply being answered.
			map.put("PID", params[1]);

			String json;
			try {
				json = HttpTool.post4Http("CommentTiWenHui2", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if ("y".equals(result)) {	
				
				comment_huifu_et.setText("");
				comment_huifu_et.setHint("我有话要说~\n\n");
				pageIndex = 1;
				bottom_huifu.setVisibility(View.GONE);
				new getPinglun().execute();	
				new getDetail().execute();
			} else {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}

	}

	/**
	 * 评论点赞
	 */
	private class PingLunZanTask extends AsyncTask<String, String, String> {

		String msg = "点赞失败";
		boolean flag = true;
		/**
		 * Row index in pingluns whose like state is updated; the server's values pass through
		 * PingVIEWS and zanzhuangtai from doInBackground to onPostExecute.
		 */
		int position;

		public PingLunZanTask(int position) {
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			map.put("COMMENT_TIWEN_ID", params[0]);
			map.put("STATUS", params[1]);

			String json;
			try {
				json = HttpTool.post4Http("ZanCommentTiWen", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				if ("1".equals(status)) {
					// On success the server's message, count and STATUS are taken; on failure msg
					// keeps "点赞失败" or the network text.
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
				// Only that row's object changes; message 0 then notifies the adapter so the row
				// redraws.
				pingluns.get(position).setVIEWS(PingVIEWS);
				pingluns.get(position).setZAN(zanzhuangtai);
				handler.sendEmptyMessage(0);
			} else {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}

	}

	private String PingVIEWS;
	private String zanzhuangtai;
	
	
	/**
	 * Likes or unlikes the question: STATUS "1" or "0" goes to ZanTiWen, and the server's STATUS
	 * and VIEWS become newzan and VIEWS, which message 0 shows as the like icon and "(VIEWS)".
	 */
	private class ZanTask extends AsyncTask<String, String, String> {

		String msg = "点赞失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
			map.put("TIWEN_ID", TIWEN_ID);
			map.put("STATUS", params[0]);

			String json;
			try {
				json = HttpTool.post4Http("ZanTiWen", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				if ("1".equals(status)) {
					msg = ob.getString("message");
					newzan = ob.getString("STATUS");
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
				// The toast follows the state the server returned, not the one requested.
				if(newzan.equals("1")){
					MyToast.show(Tiwendetail.this, "点赞成功", 3000);
				}else{
					MyToast.show(Tiwendetail.this, "已取消", 3000);
				}
				
				handler.sendEmptyMessage(0);
			} else {
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}

	}
	
	/**
	 * Follows or unfollows the question through collectionTiWen; the server's STATUS replaces
	 * newguanzhu, and message 0 redraws the icon before the toast.
	 */
	private class Xiugai extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
				flag = true;
			}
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("TIWEN_ID", TIWEN_ID);
			map.put("STATUS", params[0]);
			
			try {
				String json = HttpTool.post4Http("collectionTiWen", map);
				LogUtil.i("findQuanBu", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// msg takes the server's message before the code is checked, so a failure toast
				// shows the server's own text.
				msg = ob.getString("message");
				if (code.equals("1")) {
					newguanzhu=ob.getString("STATUS");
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
				MyToast.show(Tiwendetail.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
				if(newguanzhu.equals("1")){
					MyToast.show(Tiwendetail.this, "关注成功", 3000);
				}else{
					MyToast.show(Tiwendetail.this, "已取消", 3000);
				}				
			} else if ("n".equals(result)) {
				MyToast.show(Tiwendetail.this, msg, 0);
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return convertView;
		}
	}

	private ArrayList<String> imgName = new ArrayList<String>();

	/**
	 * Grid of pictures picked for the next comment, followed by an add cell while fewer than three
	 * are picked: 0 pictures give 1 cell, 2 give 3 cells, and 3 give 3 cells with no add cell.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (imageToSeeList.size() < 3) {
				return imageToSeeList.size() + 1;
			} else {
				return 3;
			}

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
			// The row tag records the layout kind, 0 for the add cell and 1 for a picture; a
			// recycled row of the wrong kind is replaced by a fresh inflate.
			if (convertView == null) {
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(Tiwendetail.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				} else {
					convertView = View.inflate(Tiwendetail.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				int tag = Integer.valueOf(convertView.getTag().toString());
				if ((position == imageToSeeList.size()) && tag != 0) {
					convertView = View.inflate(Tiwendetail.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if ((position != imageToSeeList.size()) && tag != 1) {
					convertView = View.inflate(Tiwendetail.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}
			ImageView publish_message_image = (ImageView) convertView
					.findViewById(R.id.publish_message_image);
			// Each cell is a square one third of the screen width less 40 dp; a 1080 px screen
			// where 40 dp is 120 px gives 320 px cells.
			float width = (Utils.getScreenWidth(Tiwendetail.this) - Utils
					.dip2px(Tiwendetail.this, 40)) / 3f;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			publish_message_image.setLayoutParams(params);

			if (position != imageToSeeList.size()) {
				imageLoader.displayImage(imageToSeeList.get(position),
						publish_message_image, options);

				// Picture n carries tag n + 1, so clickTab can open picture n while 0 stays free
				// for the add cell.
				publish_message_image.setTag(position + 1);
			}
			return convertView;
		}
	}

	/**
	 * 获取token
	 */
	private class getToken extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;
		private String imageName;
		private String imagePath;
		private String token;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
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
				String json = HttpTool
						.sendGetRequest(
								com.braberel.njk.BuildConfig.BASE_URL + "bbs/interface/hfgetuptoken_forum.php",
								map, null);
				LogUtil.i(json);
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
				MyToast.show(Tiwendetail.this, "当前网络不可用", 0);
			} else if ("n".equals(result)) {
				dialog.dismiss();
				MyToast.show(Tiwendetail.this, msg, 0);
			}
		}
	}
	
	private class getBotton extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Tiwendetail.this)) {
				flag = true;
			}
			if (pageIndex == 1) {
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
			map.put("TID", tid);
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool
						.post4Http("findCommentPost", map);
				LogUtil.i("Detail", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("1".equals(code)) {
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
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}

			if (NET_WORK.equals(result)) {
				MyToast.show(Tiwendetail.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Tiwendetail.this, msg, 0);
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
			if(converView==null){
				converView=View.inflate(Tiwendetail.this, R.layout.homepage_detail_item_bottom, null);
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
			if(converView==null){
				converView=View.inflate(Tiwendetail.this, R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView.findViewById(R.id.gallery_item_iv);
			float width = (Utils.getScreenWidth(Tiwendetail.this) - Utils
					.dip2px(Tiwendetail.this, 30)) / 1f;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position)
						.getString("attachment"), img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}

	}

	/**
	 * Pictures attached to one comment; a click opens the viewer at that picture through
	 * ImgClickListener.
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
				converView = View.inflate(Tiwendetail.this,
						R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView
					.findViewById(R.id.gallery_item_iv);
			// Cells are one third of the screen width less 80 dp; a 1080 px screen where 80 dp is
			// 240 px gives 280 px squares.
			float width = (Utils.getScreenWidth(Tiwendetail.this) - Utils
					.dip2px(Tiwendetail.this, 80)) / 3f;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) width, (int) width);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position)
						.getString("IMG"), img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray, position));
			return converView;
		}

	}

	/**
	 * Forwards a span tap to a View.OnClickListener; being static, it refers to the activity only
	 * through that listener.
	 */
	private static class MyClickableSpan extends ClickableSpan {
		private OnClickListener mOnClickListener;

		/**
		 * 构造方法，传入View.OnClickListener参数
		 */
		public MyClickableSpan(OnClickListener onClickListener) {
			mOnClickListener = onClickListener;
		}

		@Override
		public void onClick(View widget) {
			// 回调View.OnClickListener监听器
			if (mOnClickListener != null) {
				mOnClickListener.onClick(widget);
			}
		}
		/**
		 * Left empty so the default link styling, underline and link colour, is not applied and
		 * the ForegroundColorSpan colour shows instead.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
		}
	}

}
