/*
 * Shows one thread, fetched by the "tid" extra, as a pull-to-refresh list: a header with author,
 * title, time and HTML body, one row per thread picture, then paged comments, each with its own
 * pictures and nested replies. getDetail loads a page and merges it into pingluns and entity on
 * the main thread, and the Handler rebinds the list (message 0) or the picture grid (message 1).
 * Liking, collecting, commenting and replying each run as an AsyncTask that shares one
 * ProgressDialog, and a successful comment or reply resets to page 1 and reloads. Comment
 * pictures, at most three, come from the camera or gallery; each gets its own token request and
 * upload, and the comment is posted once every upload has succeeded. On leaving, a result code
 * tells the caller whether the thread was liked, commented on, or both.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.text.Html;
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
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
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
import com.braberel.njk.common.Common;
import com.braberel.other.bean.HuiFuEntity;
import com.braberel.other.bean.PingLunEntity;
import com.braberel.other.bean.SheItem;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.ImageTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.StringUtil;
import com.calbenor.util.Utils;
import com.braberel.njk.util.CommonUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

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

public class WenZhangDetailActivity extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * 1-based reply page that the next getDetail asks for; set to 1 for a top refresh or after
	 * posting, raised by a bottom pull, and stepped back by one when a later page fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private SheItem entity;
	private NoScrollGridView mGridview;
	private View topView;
	private ProgressDialog dialog;
	/**
	 * pid, replayToUid and replayToName hold the target of the next nested reply;
	 * HuiFuClickListener writes all three and HuiFuTask posts whatever they hold when it runs.
	 */
	private String pid;
	private ListViewAdapter adapter;
	private MyAdapter myAdapter;
	private TextView dock_center_tv;
	private ImageView dock_left_iv;
	private LinearLayout bottom_huifu;
	private LinearLayout bottom_pinglun;
	private String replayToUid;
	private String replayToName;
	private PullToRefreshListView pull_list_view;
	/**
	 * Every comment loaded so far across pages, in server order; cleared when page 1 arrives, so
	 * its size is the comment count handed back to the caller.
	 */
	private ArrayList<PingLunEntity> pingluns = new ArrayList<PingLunEntity>();
	private EditText comment_huifu_et;
	private LinearLayout submit_huifu_ll;
	private TextView submit_huifu_tv;
	private EditText common_pinglun_et;
	private TextView submit_pinglun_tv;
	private LinearLayout submit_pinglun_ll;
	/**
	 * A Handler built with no looper binds to the thread creating the activity, the main thread,
	 * so tasks post 0 or 1 here and adapters are created or refreshed there. Message 0 is the
	 * comment list, message 1 the picture grid; the first message of each kind attaches a new
	 * adapter, later ones only notify it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// getDetail.onPostExecute calls initTopView before it sends the first message 0,
				// so the header is already added when this adapter is attached.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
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
			}
		}
	};
	private TextView tv_zan;
	/**
	 * Records a successful like in this visit; together with isPingLun it picks the result code in
	 * clickLeft and onBackPressed.
	 */
	private boolean isZan = false;
	private TextView textView;
	private Animation animation;
	private ImageView ig_shouchang;
	private TextView shouchang_tv;
	private ImageView iv_zan;
	private ImageView iv_fenxiang;
	private ImageView iv_pinglun;
	private String tid;
	private boolean isPingLun = false;
	private AlertView alertView;
	/**
	 * Set after a comment or reply is posted so the next getDetail result scrolls past the thread
	 * pictures to the first comment; cleared once that scroll is done.
	 */
	private boolean isTop = false;
	/**
	 * Server keys of the pictures uploaded for the pending comment, in completion order;
	 * CommentTask sends them as img1, img2 and so on.
	 */
	private ArrayList<String> imgName = new ArrayList<String>();
	// 发布信息的图片

	private List<String> imageToSeeList = new ArrayList<String>();
	private ShareUtils shareUtils;
	private ShareModel model;
	private AlertDialog dlg;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baopin_xiangqing_ceshi);
		tid = getIntent().getStringExtra("tid");
		LogUtil.i(tid);
		initTitle();
		initView();
		animation = AnimationUtils.loadAnimation(this, R.anim.nn);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Hides the floating like text once its animation ends.
				textView.setVisibility(View.GONE);
			}
		});
		// Binds the picture grid at once; with no pictures MyAdapter reports one item, the add
		// tile.
		handler.sendEmptyMessage(1);
		// First load; pageIndex is 1, so the dialog is shown and the result replaces pingluns.
		new getDetail().execute();
	}
	/**
	 * 回退
	 * 
	 * @param view
	 */
	public void clickLeft(View view) {
		// Later setResult calls replace earlier ones, so the checks go from weakest to strongest:
		// a like alone gives 777, a comment alone 888 with the comment count as a string, both
		// give 999. For example, both flags true with 12 loaded comments ends as 999 with "12".
		if (isZan) {
			setResult(777);
		}
		if (isPingLun) {
			setResult(888, new Intent().putExtra("comments", pingluns.size()
					+ ""));
		}
		if (isZan && isPingLun) {
			setResult(999, new Intent().putExtra("comments", pingluns.size()
					+ ""));
		}
		finish();
	}
	public void onBackPressed() {
		// Back closes the innermost open layer first: the picture action sheet, then the comment
		// panel, then the reply panel; only when none is open does it set the same result codes as
		// clickLeft and leave.
		if (alertView != null && alertView.isShowing()) {
			alertView.dismiss();
		} else if (bottom_pinglun.getVisibility() == View.VISIBLE) {
			bottom_pinglun.setVisibility(View.INVISIBLE);
		} else if (bottom_huifu.getVisibility() == View.VISIBLE) {
			bottom_huifu.setVisibility(View.INVISIBLE);
		} else {
			if (isZan) {
				setResult(777);
			}
			if (isPingLun) {
				setResult(888, new Intent().putExtra("comments", pingluns.size()
						+ ""));
			}
			if (isZan && isPingLun) {
				setResult(999, new Intent().putExtra("comments",
						pingluns.size() + ""));
			}
			super.onBackPressed();
		}
	}

	/**
	 * 设置头部信息
	 */
	private void initTitle() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("帖子详情");

		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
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
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		mGridview = (NoScrollGridView) findViewById(R.id.mGridview);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		// A pull from the top reloads page 1 and replaces the comments; a pull from the bottom
		// asks for the next page and appends it.
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new getDetail().execute();
						} else {
							pageIndex++;
							new getDetail().execute();
						}
					}
				});
		bottom_pinglun = (LinearLayout) findViewById(R.id.bottom2);
		// Tapping the comment panel hides the keyboard and the panel; INVISIBLE is used because
		// PingLun opens the panel only when it finds it INVISIBLE.
		bottom_pinglun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils.hindKey(WenZhangDetailActivity.this, common_pinglun_et);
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
					MyToast.show(WenZhangDetailActivity.this, "请输入评论内容",
							Toast.LENGTH_SHORT);
				} else {
					// With pictures picked, the text is left in the field, because the upload
					// chain reads it when the last upload completes; without pictures the field is
					// cleared and the text posted at once.
					if(imageToSeeList.size() >0){
						UploadHead();
					}else{
						common_pinglun_et.setText("");
						new CommentTask().execute(commet);
					}
				}
			}
		});

		bottom_huifu = (LinearLayout) findViewById(R.id.bottom);
		// The reply panel is hidden with GONE; HuiFuClickListener makes it VISIBLE again
		// regardless of its prior state.
		bottom_huifu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils.hindKey(WenZhangDetailActivity.this, bottom_huifu);
				bottom_huifu.setVisibility(View.GONE);
			}
		});
		comment_huifu_et = (EditText) findViewById(R.id.et_discover_detail_comment);
		submit_huifu_ll = (LinearLayout) findViewById(R.id.ll_discover_detail_submit);
		submit_huifu_tv = (TextView) findViewById(R.id.tv_discover_detail_submit);
		submit_huifu_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty text only shows a toast; otherwise the field is cleared and HuiFuTask
				// posts the text to the target set by the last HuiFuClickListener tap.
				String commet = comment_huifu_et.getText().toString();
				if (TextUtils.isEmpty(commet)) {
					MyToast.show(WenZhangDetailActivity.this, "请输入评论内容",
							Toast.LENGTH_SHORT);
				} else {
					comment_huifu_et.setText("");
					new HuiFuTask().execute(commet);
				}

			}
		});
	}
	/**
	 * 评论
	 * 
	 * @param view
	 */
	public void PingLun(View view) {
		// Toggles the comment panel and keyboard; focus is enabled before showing so the field can
		// take input.
		if (bottom_pinglun.getVisibility() == View.INVISIBLE) {
			Utils.showKey(this, common_pinglun_et);
			common_pinglun_et.setFocusable(true);
			common_pinglun_et.setFocusableInTouchMode(true);
			bottom_pinglun.setVisibility(View.VISIBLE);
		} else {
			Utils.hindKey(this, common_pinglun_et);
			bottom_pinglun.setVisibility(View.INVISIBLE);
		}

	}
	/**
	 * 点赞
	 * 
	 * @param view
	 */
	public void Zan(View view) {
		// Each tap posts a like; whether the icon and counter change depends on the message the
		// server returns.
		new ZanTask().execute();
	}
	/**
	 * 评论中图片
	 */
	private class PingLunImgAdapter extends BaseAdapter {
		private JSONArray jsonArray;

		public PingLunImgAdapter(JSONArray jsonArray) {
			this.jsonArray = jsonArray;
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

		public View getView(final int position, View converView,
				ViewGroup parent) {
			if (converView == null) {
				converView = View.inflate(WenZhangDetailActivity.this,
						R.layout.gallery_item, null);
			}
			ImageView img = (ImageView) converView
					.findViewById(R.id.gallery_item_iv);
			// android:layout_width =(屏幕宽度-左右padding-内部左右边距)/列数 ;
			float width = (Utils.getScreenWidth(WenZhangDetailActivity.this) - Utils
					.dip2px(WenZhangDetailActivity.this, 16 * 3 + 32)) / 3;
			LayoutParams params = new LayoutParams((int) width, (int) width);
			img.setLayoutParams(params);
			try {
				imageLoader.displayImage(jsonArray.getJSONObject(position)
						.getString("attachment"), img, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			converView.setOnClickListener(new ImgClickListener(jsonArray,
					position));
			return converView;
		}
	}
	/**
	 * listview点击
	 * 
	 * 
	 */
	private class ImgClickListener implements OnClickListener {

		private JSONArray jsonArray;
		private int position;

		public ImgClickListener(JSONArray jsonArray, int position) {
			this.jsonArray = jsonArray;
			this.position = position;
		}

		public void onClick(View arg0) {
			// This path sets the save flag for the viewer, while clickTab sets
			// imageToSeeIshowDetele for the user's own picks.
			Common.imageToSeeIshowSave = true;
			Common.imageToSeeList.clear();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						Common.imageToSeeList.add(jsonArray.getJSONObject(i)
								.getString("attachment"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The viewer is opened only when at least one URL could be read.
				if (Common.imageToSeeList.size() > 0) {
					Common.selectIndex = position;
					startActivity(new Intent(WenZhangDetailActivity.this,
							ImageToSeeActivity.class));
				}

			}
		}
	}

	/**
	 * 收藏
	 * 
	 * @param view
	 */
	public void ShouChang(View view) {
		new GuanZhuTask().execute();
	}
	// 收藏
	private class GuanZhuTask extends AsyncTask<String, String, String> {
		String msg = "收藏失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Offline, flag becomes false so doInBackground returns "n" at once and onPostExecute
			// shows the network message; the dialog is still shown and then dismissed.
			if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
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
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("tid", tid);
			try {
				String json = null;
				// The label picks the direction: "收藏" calls the add endpoint, any other label the
				// delete endpoint. onPostExecute reads the same label to flip it, so it must not
				// change while the task runs.
				if ("收藏".equals(shouchang_tv.getText().toString())) {
					json = HttpTool.postHttp(
							"/interface/mycollectpostadd.php", map);
				} else {
					json = HttpTool.postHttp(
							"/interface/mycollectpostdel.php", map);
				}
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				// A "code" of "400" is the success value in this class's calls; any other code, a
				// missing key or a parse error gives "n".
				if ("400".equals(status)) {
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
				// Success flips label and icon to the opposite state and shows the matching toast.
				if ("收藏".equals(shouchang_tv.getText().toString())) {
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.shoucang_hei);
					MyToast.show(WenZhangDetailActivity.this, "收藏成功",
							Toast.LENGTH_SHORT);
				} else {
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.shouchang_bai);
					MyToast.show(WenZhangDetailActivity.this, "已取消收藏",
							Toast.LENGTH_SHORT);
				}

			} else {
				MyToast.show(WenZhangDetailActivity.this, msg,
						Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * 分享
	 * 
	 * @param view
	 */
	public void FenXiang(View view) {
		showShareDialog();
	}
	/**
	 * Needs entity from a finished getDetail. The first thread picture becomes the share image;
	 * with no pictures or unparsable picture data a fixed logo URL is used instead.
	 */
	public void showShareDialog() {
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		JSONArray imageArray = new JSONArray();
		try {
			imageArray = new JSONArray(entity.getPic());
			if (imageArray.length() > 0) {
				model.setImageUrl(imageArray.getJSONObject(0).getString(
						"attachment"));
			} else {
				model.setImageUrl("http://m.forum-app.example/bbs/h5/logo.png");
			}
		} catch (JSONException e) {
			model.setImageUrl("http://m.forum-app.example/bbs/h5/logo.png");
		}
		model.setText(entity.getIntroduce());
		model.setTitle(entity.getSubject());
		model.setUrl(entity.getUrl());
		shareUtils.initShareParams(model);

		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		// The content view is set after show so it replaces the content the dialog installs when
		// shown; the four entries pass indices 0 to 3 to ShareUtils.share.
		dlg.show();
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
	 * 帖子头部：作者、标题、时间和正文
	 */
	private void initTopView() {
		// Inflated once: getDetail calls this only while topView is null, so later pages never add
		// a second header.
		topView = View.inflate(this, R.layout.fragment_main_detail_top, null);
		CircleImageView circleImageView = (CircleImageView) topView
				.findViewById(R.id.circleImageView);
		circleImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		imageLoader.displayImage(entity.getAvatar(), circleImageView, options);
		TextView title = (TextView) topView.findViewById(R.id.title);
		title.setText(entity.getSubject());
		TextView name = (TextView) topView.findViewById(R.id.name);
		name.setText(entity.getAuthor());
		TextView time = (TextView) topView.findViewById(R.id.time);
		time.setText(StringUtil.times(entity.getDateline()));
		WebView summary = (WebView) topView.findViewById(R.id.summary);
		// The thread body is HTML, so it goes into a WebView rather than a TextView.
		summary.loadData(entity.getMessage(), "text/html;charset=UTF-8", null);
		pull_list_view.getRefreshableView().addHeaderView(topView);
	}

	// 分享条目点击
	private class ShareItemClickListener implements OnClickListener {
		/**
		 * Index handed to ShareUtils.share for the tapped entry; the dialog closes after sharing
		 * starts.
		 */
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		public void onClick(View arg0) {
			shareUtils.share(position);
			dlg.dismiss();
		}
	}
	// 点赞
	private class ZanTask extends AsyncTask<String, String, String> {
		String msg = "点赞失败";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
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
			map.put("uid", Common.currUser.getUSER_ID());
			// Type "1" with the thread id likes the thread; PingLunZanTask sends type "2" with a
			// comment pid to the same endpoint.
			map.put("id", tid);
			map.put("type", "1");
			try {
				String json = HttpTool.postHttp("/interface/heartsadd.php",
						map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				if ("400".equals(status)) {
					msg = ob.getString("message");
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
				MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
				// Only this exact message changes the UI; any other success message, such as a
				// repeated like, is just shown. The count is entity heats plus one, so heats "5"
				// shows "(6)"; entity itself is not updated until the next load.
				if (msg.equals("点赞成功")) {
					textView.setVisibility(View.VISIBLE);
					textView.startAnimation(animation);
					textView.setVisibility(View.INVISIBLE);
					iv_zan.setImageResource(R.drawable.zan_hei);
					isZan = true;
					int tzzan = Integer.parseInt(entity.getHeats());
					tv_zan.setText("(" + (tzzan + 1) + ")");
				}
			} else {
				MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * 获取帖子详情
	 */
	@SuppressLint("NewApi")
	private class getDetail extends AsyncTask<String, String, String> {
		/**
		 * Here flag true means offline, the reverse of the other tasks' flag.
		 */
		private boolean flag;
		/**
		 * Captured when the task starts, so onPostExecute decides whether to clear by the page
		 * that was actually requested.
		 */
		private boolean firstPage;
		/**
		 * Results stay in task fields and are merged into pingluns and entity only in
		 * onPostExecute, on the main thread.
		 */
		private SheItem loadedItem;
		private ArrayList<PingLunEntity> loaded = new ArrayList<PingLunEntity>();
		private String msg = "获取失败";
		private String NET_WORK = "network";

		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
				flag = true;
			}
			firstPage = pageIndex == 1;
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
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("tid", tid);
			map.put("page", pageIndex + "");
			try {
				String json = HttpTool.postHttp(
						"/interface/viewthread.php", map);
				LogUtil.i("Detail", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("400".equals(code)) {
					JSONObject data = ob.getJSONObject("data");
					msg = ob.getString("message");
					// Thread fields come from forum_thread[0], body and introduce from view[0];
					// any missing key throws and the task returns "n".
					loadedItem = SheItem.getDetailInstance(data.getJSONArray(
							"forum_thread").getJSONObject(0));
					loadedItem.setMessage(data.getJSONArray("view")
							.getJSONObject(0).getString("message"));
					loadedItem.setAvatar(data.getJSONArray("forum_thread")
							.getJSONObject(0).getString("avatar"));
					loadedItem.setFollowstatus(data.getJSONArray("forum_thread")
							.getJSONObject(0).getString("followstatus"));
					loadedItem.setUrl(data.getJSONArray("forum_thread")
							.getJSONObject(0).getString("url"));
					loadedItem.setZan(data.getJSONArray("forum_thread")
							.getJSONObject(0).getString("zan"));
					loadedItem.setIntroduce(data.getJSONArray("view")
							.getJSONObject(0).getString("introduce"));
					JSONArray pinglun = data.getJSONArray("reply");
					// An empty reply array returns "s" with the all-loaded message, but loadedItem
					// is already filled, so header counters still refresh.
					if (pinglun.length() != 0) {
						for (int j = 0; j < pinglun.length(); j++) {
							loaded.add(PingLunEntity.getInstance(pinglun
									.getJSONObject(j)));
						}
					} else {
						msg = "已加载全部数据";
						return "s";
					}
					return "y";
				}
				// Reached only when the code is not "400"; msg goes back to the failure text.
				msg = "获取失败";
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
			// Page 1 replaces the list, later pages append. For example, 10 comments shown plus a
			// page 2 of 10 gives 20.
			if (firstPage) {
				pingluns.clear();
			}
			pingluns.addAll(loaded);
			if (loadedItem != null) {
				entity = loadedItem;
			}
			// Notifies only when the list changed: always for page 1, which was cleared, and for
			// later pages only when rows came back.
			if (adapter != null && (firstPage || !loaded.isEmpty())) {
				adapter.notifyDataSetChanged();
			}
			// Offline or failed later pages step pageIndex back so the next bottom pull asks for
			// the same page: a pull to page 3 that fails leaves 2, and the next pull asks for 3
			// again.
			if (NET_WORK.equals(result)) {
				MyToast.show(WenZhangDetailActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
				if (pageIndex > 1) {
					pageIndex--;
				}
			} else if ("n".equals(result)) {
				MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
				if (pageIndex > 1) {
					pageIndex--;
				}
			}
			if (entity != null) {
				if (topView == null) {
					initTopView();
				}
				// Scrolls past the header and picture rows. With 2 thread pictures the list holds
				// the header at 0 and pictures at 1 and 2, so selection 3 is the first comment.
				if (isTop) {
					try {
						JSONArray ra = new JSONArray(entity.getPic());
						((ListView) pull_list_view.getRefreshableView())
								.setSelection(((ra.length() + 1)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					isTop = false;
				}
				// An empty reply page ("s") on a later page leaves the list untouched. On page 1
				// the list is still rebound, because it was cleared above.
				if (pageIndex == 1 || !"s".equals(result)) {
					handler.sendEmptyMessage(0);
				}
				// Counter and icons are refreshed from the server: zan "1" means already liked,
				// followstatus "1" means already collected.
				tv_zan.setText("(" + entity.getHeats() + ")");
				if ("1".equals(entity.getZan())) {
					iv_zan.setImageResource(R.drawable.zan_hei);
				} else {
					iv_zan.setImageResource(R.drawable.zan_bai);
				}
				if ("1".equals(entity.getFollowstatus())) {
					shouchang_tv.setText("已收藏");
					ig_shouchang.setImageResource(R.drawable.shoucang_hei);
				} else {
					shouchang_tv.setText("收藏");
					ig_shouchang.setImageResource(R.drawable.shouchang_bai);
				}

			}
		}
	}

	/**
	 * Gets an upload token for one picture, then uploads that file; params are the target name and
	 * the local file path.
	 */
	private class getToken extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private String imageName;
		private String token;
		private String imagePath;

		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
				flag = true;
			}
			// The dialog stays up on success through the upload, and is dismissed on failure or by
			// CommentTask after the last upload.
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
				JSONObject ob = new JSONObject(json);
				// This endpoint reports its status in "ret" and the token in "data", unlike the
				// "code" key used elsewhere.
				String code = ob.getString("ret");
				if ("400".equals(code)) {
					token = ob.getString("data");
					return "y";
				} else {
					msg = ob.getString("message");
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
				dialog.dismiss();
				MyToast.show(WenZhangDetailActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("n".equals(result)) {
				dialog.dismiss();
				MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The picture goes up under its name; once all are up, the reply is sent with them.
				new UploadManager(CommonUtils.uploadConfiguration()).put(new File(imagePath), imageName, token, new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, JSONObject response) {
						// complete runs once per file. A failed upload dismisses the dialog and
						// shows msg; a success adds the key, and only the upload that brings
						// imgName up to the size of imageToSeeList starts CommentTask. With three
						// pictures, the third success posts the comment with img1 to img3.
						if (!info.isOK()) {
							dialog.dismiss();
							MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
						} else if (imgName.add(key) && imgName.size() == imageToSeeList.size()) {
							new CommentTask().execute(common_pinglun_et.getText().toString());
						}
					}
				}, null);
			}

		}
	}

	/**
	 * Picture grid for the pending comment: the chosen pictures, then an add tile while fewer than
	 * three are chosen.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// For example, 0 pictures gives 1 item (the add tile), 2 gives 3, and 3 gives 3 with
			// no add tile.
			return imageToSeeList.size() < 3 ? imageToSeeList.size() + 1 : 3;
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
				// Tag 0 marks the add tile, 1 a picture tile; a recycled view of the wrong kind is
				// replaced by a new one.
				if (position == imageToSeeList.size()) {
					convertView = View.inflate(WenZhangDetailActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				} else {
					convertView = View.inflate(WenZhangDetailActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			} else {
				int tag = Integer.valueOf(convertView.getTag().toString());
				if (position == imageToSeeList.size() && tag != 0) {
					convertView = View.inflate(WenZhangDetailActivity.this,
							R.layout.publish_message_item_add, null);
					convertView.setTag(0);
				}
				if (position != imageToSeeList.size() && tag != 1) {
					convertView = View.inflate(WenZhangDetailActivity.this,
							R.layout.publish_message_item, null);
					convertView.setTag(1);
				}
			}

			ImageView publish_message_image = (ImageView) convertView
					.findViewById(R.id.publish_message_image);
			// Three square tiles per row from the screen width minus the value Utils.dip2px gives
			// for 40.
			float width = (Utils.getScreenWidth(WenZhangDetailActivity.this) - Utils
					.dip2px(WenZhangDetailActivity.this, 40)) / 3;
			LayoutParams params = new LayoutParams((int) width, (int) width);
			publish_message_image.setLayoutParams(params);
			if (position != imageToSeeList.size()) {
				imageLoader.displayImage(imageToSeeList.get(position),
						publish_message_image, options);
				// Stored as position plus one so clickTab reads tag 0 as the add action and any
				// other tag as picture index tag minus one.
				publish_message_image.setTag(position + 1);
			}

			return convertView;
		}

	}

	/**
	 * Lists the thread's pictures, or one placeholder row when there are none, followed by the
	 * comments; the header view sits above both.
	 */
	private class ListViewAdapter extends BaseAdapter {
		JSONArray imageArray = new JSONArray();

		@Override
		public int getCount() {
			// getCount reparses the pictures each time and getView uses the array left by the
			// latest getCount; on a parse error the previous array stays.
			try {
				imageArray = new JSONArray(entity.getPic());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 没有图片时放一个占位项，只用来显示评论标题
			if (imageArray.length() == 0) {
				imageArray.put(true);
			}
			// For example, 2 pictures and 5 comments give 7 rows; 0 pictures and 5 comments give 1
			// placeholder plus 5, so 6.
			return pingluns.size() + imageArray.length();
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
			// Every row is inflated fresh; convertView is not reused here.
			if (position < imageArray.length()) {
				convertView = View.inflate(WenZhangDetailActivity.this,
						R.layout.homepage_detail_item_bottom, null);
				ImageView img = (ImageView) convertView
						.findViewById(R.id.ImageView03);
				TextView pinglun = (TextView) convertView
						.findViewById(R.id.pinglun);
				// The comment heading sits on the last picture row, which is the placeholder row
				// when the thread has no pictures.
				if (position == imageArray.length() - 1) {
					pinglun.setVisibility(View.VISIBLE);
				} else {
					pinglun.setVisibility(View.GONE);
				}
				try {
					// The placeholder holds true, so its image is hidden and the row ends here;
					// for a real picture entry, an object, getBoolean throws, the exception is
					// caught and the picture is loaded below.
					if (imageArray.getBoolean(0)) {
						img.setVisibility(View.GONE);
						return convertView;
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					imageLoader.displayImage(imageArray.getJSONObject(position)
							.getString("attachment"), img, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				convertView.setOnClickListener(new ImgClickListener(imageArray,
						position));
			} else {
				convertView = View.inflate(WenZhangDetailActivity.this,
						R.layout.pinglun_content_huifu_item, null);
				CircleImageView civ = (CircleImageView) convertView
						.findViewById(R.id.civ_pinglun);
				TextView name = (TextView) convertView
						.findViewById(R.id.tv_pinglun_name);
				TextView time = (TextView) convertView
						.findViewById(R.id.tv_pinglun_time);
				TextView content = (TextView) convertView
						.findViewById(R.id.tv_pinglun_content);
				TextView zanshu = (TextView) convertView
						.findViewById(R.id.tv_plzan);

				// Comment rows are offset by the picture rows: with 2 picture rows, position 2
				// shows pingluns.get(0).
				civ.setOnClickListener(new CIVCLICK(pingluns.get(
						position - imageArray.length()).getUid()));
				imageLoader.displayImage(pingluns.get(
						position - imageArray.length()).getAvatar(), civ,
						options);
				name.setText(pingluns.get(position - imageArray.length())
						.getUsername());
				time.setText(StringUtil.times(pingluns.get(
						position - imageArray.length()).getDateline()));
				zanshu.setText(pingluns.get(position - imageArray.length())
						.getHeats());
				content.setText(Html.fromHtml(pingluns.get(
						position - imageArray.length()).getMessage())
						.toString());

				View top = convertView.findViewById(R.id.top);
				// The first comment hides its top connector and the last hides its bottom one.
				if (position - imageArray.length() == 0) {
					top.setVisibility(View.INVISIBLE);
				} else {
					top.setVisibility(View.VISIBLE);
				}
				View bottom = convertView.findViewById(R.id.bottom);
				if (position - imageArray.length() == pingluns.size() - 1) {
					bottom.setVisibility(View.INVISIBLE);
				} else {
					bottom.setVisibility(View.VISIBLE);
				}
				LinearLayout huifu_ll = (LinearLayout) convertView
						.findViewById(R.id.ll_huifu);
				NoScrollListView listView = (NoScrollListView) convertView
						.findViewById(R.id.lv_huifu);
				// A replyagain of the literal "null" or empty means no nested replies; a parse
				// failure or an empty array also hides the block.
				if (pingluns.get(position - imageArray.length()).getReplyagain()
						.equals("null")
						|| TextUtils.isEmpty(pingluns.get(
								position - imageArray.length())
								.getReplyagain())) {
					huifu_ll.setVisibility(View.GONE);
				} else {
					huifu_ll.setVisibility(View.VISIBLE);
					try {
						JSONArray array = new JSONArray(pingluns.get(
								position - imageArray.length()).getReplyagain());
						ArrayList<HuiFuEntity> huiFuEntities = new ArrayList<HuiFuEntity>();
						huiFuEntities.clear();
						for (int i = 0; i < array.length(); i++) {
							huiFuEntities.add(HuiFuEntity.getInstance(array
									.getJSONObject(i)));
						}
						if (huiFuEntities.size() == 0) {
							huifu_ll.setVisibility(View.GONE);
						} else {
							// The comment index lets each reply row answer under its parent
							// comment's pid.
							listView.setAdapter(new huifuAdapter(position
									- imageArray.length(), huiFuEntities));
						}

					} catch (JSONException e) {
						huifu_ll.setVisibility(View.GONE);
						e.printStackTrace();
					}

				}
				ImageView liuyan = (ImageView) convertView
						.findViewById(R.id.iv_pinglun_liuyan);
				ImageView zan = (ImageView) convertView
						.findViewById(R.id.iv_pinglun_zan);

				NoScrollGridView imGridView = (NoScrollGridView) convertView
						.findViewById(R.id.mGridview);
				JSONArray jsonArray = new JSONArray();
				try {
					jsonArray = new JSONArray(pingluns.get(
							position - imageArray.length()).getPic());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonArray.length() == 0) {
					imGridView.setVisibility(View.GONE);
				} else {
					imGridView.setVisibility(View.VISIBLE);
				}
				// The adapter is set even for an empty array; the grid is just hidden then.
				imGridView.setAdapter(new PingLunImgAdapter(jsonArray));

				// The reply icon targets the comment's author and pid.
				liuyan.setOnClickListener(new HuiFuClickListener(pingluns.get(
						position - imageArray.length()).getUid(), pingluns.get(
						position - imageArray.length()).getPid(), pingluns.get(
						position - imageArray.length()).getUsername()));
				// The like listener keeps the comment index and reads its pid at tap time.
				zan.setOnClickListener(new ZanClickListener(position
						- imageArray.length()));
			}
			return convertView;
		}

	}
	// 评论下点赞
	private class PingLunZanTask extends AsyncTask<String, String, String> {
		String msg = "点赞失败";
		boolean flag = true;
		int position;

		public PingLunZanTask(int position) {
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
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
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("id", params[0]);
			map.put("type", "2");
			try {	
				String json = HttpTool.postHttp("/interface/heartsadd.php",
						map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				if ("400".equals(status)) {
					msg = ob.getString("message");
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
				if(msg.equals("已赞过")){
					MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
				}else{
					// For example heats "3" becomes "4" and message 0 redraws the list without
					// reloading.
					pingluns.get(position).setHeats(
							(Integer.parseInt(pingluns.get(position).getHeats()) + 1)
									+ "");
					handler.sendEmptyMessage(0);
				}
			} else {
				MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	private class ZanClickListener implements OnClickListener {
		private int position;

		public ZanClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Uses the comment's pid as the liked id; position indexes pingluns as it stands at
			// tap time.
			new PingLunZanTask(position).execute(pingluns.get(position)
					.getPid());
		}

	}
	
	/**
	 * Nested replies of one comment; topPosition is that comment's index in pingluns, used to
	 * reply under its pid.
	 */
	private class huifuAdapter extends BaseAdapter {
		private int topPosition;
		ArrayList<HuiFuEntity> array;

		public huifuAdapter(int postion, ArrayList<HuiFuEntity> array) {
			this.topPosition = postion;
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
			if (convertView == null) {
				convertView = View.inflate(WenZhangDetailActivity.this,
						R.layout.activity_huifu_item, null);
			}
			TextView content = (TextView) convertView
					.findViewById(R.id.content);
			
			// Builds "from 回复 to：message"; both names get CIVCLICK, and the message, like the
			// whole row, replies under the parent comment to this reply's author.
			TextParser textParser = new TextParser();
			textParser.append(array.get(position).getUsername(),
					getResources().getColor(R.color.theme_color), new CIVCLICK(array.get(position).getUid()));
			textParser.append("回复",
					getResources().getColor(R.color.dock_selector_background), null);
			textParser.append(array.get(position).getTousername(), 
					getResources().getColor(R.color.theme_color), new CIVCLICK(array.get(position).getTouid()));
			textParser.append("：" +array.get(
					position).getMessage(), getResources()
					.getColor(R.color.dock_selector_background),
					new HuiFuClickListener(array.get(position).getUid(),
							pingluns.get(topPosition).getPid(), array.get(
									position).getUsername()));
			textParser.parse(content);
			
			convertView.setOnClickListener(new HuiFuClickListener(array.get(
					position).getUid(), pingluns.get(topPosition).getPid(), array.get(
							position).getUsername()));
			return convertView;
		}

	}
	
	/**
	 * Joins colored text segments into one string and marks each segment's range with a color span
	 * and, when given, a click span.
	 */
	public class TextParser {

        private class TextBean {
            public String text;
            public int color;
            public OnClickListener onClickListener;
        }

        private List<TextBean> textList = new LinkedList<TextBean>();

        /**
         * This overload stores no listener, so its segment is colored but not clickable.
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
            // Segments are joined first so span offsets match the final text; null texts were
            // never added, so offsets stay aligned.
            for (TextBean bean : textList) {
                sBuilder.append(bean.text);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(sBuilder);
            int position = 0;
            // Offsets run in segment order: lengths 3, 2, 2 and 3 give ranges 0 to 3, 3 to 5, 5 to
            // 7 and 7 to 10.
            for (TextBean bean : textList) {
                if (bean.onClickListener != null){
                    style.setSpan(new MyClickableSpan(bean.onClickListener), position, bean.text.length() + position, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                style.setSpan(new ForegroundColorSpan(bean.color), position, bean.text.length() + position, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                position += bean.text.length();
            }

            // ClickableSpan taps reach their listener only with LinkMovementMethod set on the
            // TextView.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(style);
        }

    }

    /**
     * ClickableSpan that forwards its tap to a plain view listener.
     */
    private static class MyClickableSpan extends ClickableSpan {

        private OnClickListener mOnClickListener;

        public MyClickableSpan(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }

        /**
         * Leaving out super skips ClickableSpan's default underline and link color, so the segment
         * keeps the color from its ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // don't call super
        }

    }
	
	/**
	 * Listener bound to a user id for the avatar and name taps.
	 */
	private class CIVCLICK implements OnClickListener {
		private String uid;

		public CIVCLICK(String uid) {
			this.uid = uid;

		}

		@Override
		public void onClick(View v) {
		}
	}
	// 提交评论
		private class CommentTask extends AsyncTask<String, String, String> {
			String msg = "评论失败";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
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
				map.put("uid", Common.currUser.getUSER_ID());
				map.put("username", Common.currUser.getUsername());
				map.put("tid", tid);
				map.put("message", params[0]);
				// Keys are numbered from 1: two uploaded pictures are sent as img1 and img2.
				if (imgName.size() > 0) {
					for (int i = 0; i < imgName.size(); i++) {
						map.put("img" + (i + 1), imgName.get(i));
					}
				}
				try {
					String json = HttpTool.postHttp("/interface/reply_fn.php",
							map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("400".equals(status)) {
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
				// The keyboard is hidden after both success and failure.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				if ("y".equals(result)) {
					isPingLun = true;
					common_pinglun_et.setText("");
					common_pinglun_et.setHint("我有话要说~" + "\n\n");
					// Pictures and keys are cleared before message 1, so the grid shrinks back to
					// the add tile.
					imageToSeeList.clear();
					imgName.clear();
					handler.sendEmptyMessage(1);
					// Page 1 is reloaded with isTop set, so the list scrolls to the first comment.
					pageIndex = 1;
					bottom_pinglun.setVisibility(View.INVISIBLE);
					isTop = true;
					new getDetail().execute();
				} else {
					MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}
		/**
		 * Posts a nested reply to the comment and user last set by HuiFuClickListener, then
		 * reloads page 1.
		 */
		private class HuiFuTask extends AsyncTask<String, String, String> {
			String msg = "评论失败";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(WenZhangDetailActivity.this)) {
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
				map.put("uid", Common.currUser.getUSER_ID());
				map.put("username", Common.currUser.getUsername());
				map.put("tid", tid);
				// Comes from the last HuiFuClickListener tap, not from the row being viewed.
				map.put("pid", pid);
				map.put("ruid", replayToUid);
				map.put("rusername", replayToName);
				map.put("message", params[0]);
				try {
					String json = HttpTool.postHttp(
							"/interface/replyagain.php", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("400".equals(status)) {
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
				imm.hideSoftInputFromWindow(common_pinglun_et.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				if ("y".equals(result)) {
					comment_huifu_et.setText("");
					comment_huifu_et.setHint("我有话要说~" + "\n\n");
					pageIndex = 1;
					bottom_huifu.setVisibility(View.GONE);
					// Redraws the current list before reloading; the reload then replaces it with
					// page 1.
					handler.sendEmptyMessage(0);
					isTop = true;
					new getDetail().execute();
				} else {
					MyToast.show(WenZhangDetailActivity.this, msg, Toast.LENGTH_SHORT);
				}
			}
		}

		/**
		 * Writes the shared reply target, so the last tapped comment or reply wins, then opens the
		 * reply panel with the author in the hint.
		 */
		private class HuiFuClickListener implements OnClickListener {
			private String itemuid;
			private String itempid;
			private String username;

			public HuiFuClickListener(String uid, String pid, String username) {
				this.itemuid = uid;
				this.itempid = pid;
				this.username = username;
			}

			@Override
			public void onClick(View v) {
					pid = itempid;
					replayToUid = itemuid;
					replayToName = username;
					bottom_huifu.setVisibility(View.VISIBLE);
					comment_huifu_et.setHint("回复:" + username + "\n\n");
					submit_huifu_tv.setText("回复");
					Utils.showKey(WenZhangDetailActivity.this, comment_huifu_et);
			}
		}
		/**
		 * Shows a JSON array of attachment pictures as list rows; each row opens the viewer at its
		 * index.
		 */
		private class myListViewAdapter extends BaseAdapter {
			private JSONArray jsonArray;

			public myListViewAdapter(JSONArray jsonArray) {
				this.jsonArray = jsonArray;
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

			public View getView(final int position, View converView,
					ViewGroup parent) {
				if (converView == null) {
					converView = View.inflate(WenZhangDetailActivity.this,
							R.layout.homepage_detail_item_bottom, null);
				}
				ImageView img = (ImageView) converView
						.findViewById(R.id.ImageView03);
				try {
					imageLoader.displayImage(jsonArray.getJSONObject(position)
							.getString("attachment"), img, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				converView.setOnClickListener(new ImgClickListener(jsonArray,
						position));
				return converView;
			}
		}

		/**
		 * Shows a JSON array of attachment pictures one per row; each tile opens the viewer at its
		 * index.
		 */
		private class myGridViewAdapter extends BaseAdapter {
			private JSONArray jsonArray;

			public myGridViewAdapter(JSONArray jsonArray) {
				this.jsonArray = jsonArray;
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

			public View getView(final int position, View converView,
					ViewGroup parent) {
				if (converView == null) {
					converView = View.inflate(WenZhangDetailActivity.this,
							R.layout.gallery_item, null);
				}
				ImageView img = (ImageView) converView
						.findViewById(R.id.gallery_item_iv);
				// android:layout_width =(屏幕宽度-左右padding-内部左右边距)/列数 ;
				float width = (Utils.getScreenWidth(WenZhangDetailActivity.this) - Utils
						.dip2px(WenZhangDetailActivity.this, 15 * 2)) / 1;
				LayoutParams params = new LayoutParams((int) width, (int) width);
				img.setLayoutParams(params);
				try {
					imageLoader.displayImage(jsonArray.getJSONObject(position)
							.getString("attachment"), img, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				converView.setOnClickListener(new ImgClickListener(jsonArray,
						position));
				return converView;
			}
		}

		/**
		 * Starts one getToken per picked picture, all at once; imgName is cleared first so the
		 * count in the upload callback starts at zero.
		 */
		private void UploadHead() {
			imgName.clear();
			for (int i = 0; i < imageToSeeList.size(); i++) {
				String imageName = getNowTime() + ".png";
				new getToken().execute(imageName,
						imageToSeeList.get(i).substring(7));
			}
		}
		
		/**
		 * Builds an upload name from the time plus a random value.
		 */
		private String getNowTime() {
			long systemTime = System.currentTimeMillis();
			Date date = new Date(systemTime);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");

			String formatDate = dateFormat.format(date);
			// 在后台加一个随机数
			formatDate += Math.random();
			// The 16 or 17 timestamp characters are followed by the random value's characters with
			// the dot removed, and the whole is cut to 20 characters.
			formatDate = formatDate.replace(".", "").substring(0, 20);
			return formatDate;
		}
		
		/**
		 * Handles taps on the picture grid: tag 0 opens the chooser while fewer than three
		 * pictures are picked, any other tag opens the viewer for picture tag minus one.
		 */
		public void clickTab(View view) {
			Utils.hindKey(this, view);
			int tag = Integer.valueOf(view.getTag().toString());
			if (tag == 0) {

				if (imageToSeeList.size() < 3) {
					ChosePicture();
				} else {
					MyToast.show(WenZhangDetailActivity.this, "最多只能上传3张图片", Toast.LENGTH_SHORT);
				}
			} else {
				Common.imageToSeeIshowDetele = true;
				Common.imageToSeeList.clear();
				for (int i = 0; i < imageToSeeList.size(); i++) {
					Common.imageToSeeList.add(imageToSeeList.get(i));
				}
				// Opened for result 100, which copies the viewer's list back so removals take
				// effect.
				Common.selectIndex = tag - 1;
				Intent intent = new Intent(this, ImageToSeeActivity.class);
				startActivityForResult(intent, 100);
			}
		}
		
		private File nextCaptureFile() {
			// Picks the lowest index whose file URI is not in the list: with 0.jpg and 1.jpg held,
			// it returns 2.jpg.
			int index = 0;
			while (imageToSeeList.contains("file://" + new File(ImageTool.ALBUM_PATH + index + ".jpg").getAbsolutePath())) {
				index++;
			}
			return new File(ImageTool.ALBUM_PATH + index + ".jpg");
		}

		/**
		 * 选择图片
		 */
		public void ChosePicture() {
			// Action sheet with camera (request 20) and gallery (request 1000); alertView is kept
			// so back can dismiss it.
			alertView = new AlertView("选择图片", null, "取消", null, new String[] { "拍照",
					"从相册中选择" }, this, AlertView.Style.ActionSheet,
					new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
							if (position == 0) {// 拍照
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// The capture file takes the lowest number no held image uses. The
								// result handler rebuilds the same name before the image is added.
								// An old file with that name is removed first.
								File file = nextCaptureFile();
								if (file.exists()) {
									file.delete();
								}
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(file));
								startActivityForResult(intent, 20);
								alertView.dismiss();
							} else if (position == 1) {// 从相册中选择
								Intent intent = new Intent(
										WenZhangDetailActivity.this,
										ImageBucketChooseActivity.class);
								// The gallery may add only what is left of three: with 1 picked it
								// may return 2.
								intent.putExtra("can_add_image_size",
										3 - imageToSeeList.size());
								startActivityForResult(intent, 1000);
								alertView.dismiss();
							}
						}
					});
			alertView.setCancelable(true);
			alertView.show();
		}

		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == 1000 && resultCode == 500) {
				List<ImageItem> incomingDataList = (List<ImageItem>) data
						.getSerializableExtra("image_list");
				for (int i = 0; i < incomingDataList.size(); i++) {
					String cc = "file://" + incomingDataList.get(i).sourcePath;
					imageToSeeList.add(cc);
				}

				handler.sendEmptyMessage(1);
			}
			if (10 == requestCode) {
				if (data != null) {
					// Request 10 resolves a content Uri to a path through the MediaStore DATA
					// column and skips a picture already in the list; any exception leaves the
					// list unchanged.
					Uri uri = data.getData();
					getContentResolver();
					try {
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(uri,
								filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						String keyCard = "file://" + picturePath;
						boolean isContains = false;
						for (int i = 0; i < imageToSeeList.size(); i++) {
							if (keyCard.equals(imageToSeeList.get(i))) {
								isContains = true;
								break;
							}
						}
						if (!isContains) {
							imageToSeeList.add(keyCard);
							handler.sendEmptyMessage(1);
						} else {
							MyToast.show(WenZhangDetailActivity.this, "已经选择了该图片", Toast.LENGTH_SHORT);
						}
					} catch (Exception e) {
					}

				}
			} else if (requestCode == 100) {
				// The viewer may have removed pictures, so the shared list replaces the local one.
				imageToSeeList.clear();
				for (int i = 0; i < Common.imageToSeeList.size(); i++) {
					imageToSeeList.add(Common.imageToSeeList.get(i));
				}
				handler.sendEmptyMessage(1);
			} else if (resultCode == RESULT_OK && requestCode == 20) {

				try {
					// The disk cache is cleared before a capture URI is added; capture names are
					// reused once an earlier capture is removed.
					imageLoader.clearDiscCache();
					String dataString = null;
					// 从相机中选
					File myCaptureFile = nextCaptureFile();
					ImageTool.isXuanZhuan(myCaptureFile.getAbsolutePath());
					dataString = "file://" + myCaptureFile.getAbsolutePath();
					imageToSeeList.add(dataString);
					// The URI is added either way; the grid is rebound only when the file exists.
					if (myCaptureFile.exists()) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {

				}
			}
		}
}
