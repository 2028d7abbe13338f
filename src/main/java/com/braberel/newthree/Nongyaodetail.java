/*
 * Loads and shows the details of one record whose id arrives as the "NONGYAO_ID" intent extra, and
 * lets the user share it. onCreate finds the header, text and WebView widgets, builds the progress
 * dialog, then starts the Metz task. Metz posts the id to "findNongYaoId", copies the response
 * fields into activity fields off the main thread, and on success sends message 1 to the handler,
 * which pushes those fields into the views. The share button reuses NAME, REGISTER_NUMBER and url,
 * so it reflects whatever the last response set.
 */
package com.braberel.newthree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.other.bean.Feiliao;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Nongyaodetail extends Activity{

	/**
	 * Read once in onCreate and sent as the only request parameter of Metz.
	 */
	private String NONGYAO_ID;
	private ArrayList<Feiliao> itemListArray = new ArrayList<Feiliao>();
	private LinearLayout ll_no_data;
	private PullToRefreshListView pull_list_view;
	/**
	 * Nothing shown here changes pageIndex, so each Metz run takes the first-page branch: it shows
	 * the dialog and clears itemListArray.
	 */
	private int pageIndex=1;
	private int pageSize=10;
	private int pageTotal=1;
	/**
	 * This field and the string fields below stay null until Metz parses a "NONGYAO" object; the
	 * handler and the share dialog only read them.
	 */
	private String ENAME;
	private String NAME;
	private String TYPE;
	private String REGISTER_NUMBER;
	private String LEVEL;
	private String REGISTER_DATE;
	private String EFFECTIVE;
	private String EFFECTIVE_L;
	private String FORMANCE;
	private String USAGE1;
	private String MATTERS;
	private String TRANSPORT;
	private String FIRST;
	private String BEIZHU;
	private TextView tv_zhenghao;
	private TextView tv_leibie;
	private TextView tv_name;
	private TextView tv_hanliang;
	private TextView tv_duxing;
	private TextView tv_changname;
	private TextView tv_riqi;
	private WebView web_one;
	private WebView web_two;
	private WebView web_three;
	private WebView web_four;
	private WebView web_fif;
	private WebView web_six;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nongyaodetail);
		// initTopView and init must run before the task starts: onPreExecute shows the dialog that
		// init creates, and the handler writes into the views that initTopView finds.
		NONGYAO_ID = getIntent().getStringExtra("NONGYAO_ID");
		initTopView();
		init();
		new Metz().execute();

	}
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ProgressDialog dialog;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView dock_right_tv;
	private TextView wone;

	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("详细信息");

		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
    	dock_right_tv.setVisibility(View.VISIBLE);
    	dock_right_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
    	tv_zhenghao = (TextView) findViewById(R.id.tv_zhenghao);
    	tv_leibie = (TextView) findViewById(R.id.tv_leibie);
    	tv_name = (TextView) findViewById(R.id.tv_name);
    	tv_hanliang = (TextView) findViewById(R.id.tv_hanliang);
    	tv_duxing = (TextView) findViewById(R.id.tv_duxing);
    	tv_changname = (TextView) findViewById(R.id.tv_changname);
    	tv_riqi = (TextView) findViewById(R.id.tv_riqi);
    	web_one = (WebView) findViewById(R.id.web_one);
		web_one.getSettings().setDefaultTextEncodingName("utf-8");
		// Each of the six WebViews only renders an HTML string from the response, with UTF-8 as
		// the default encoding and JavaScript off.
		web_one.getSettings().setJavaScriptEnabled(false);
		web_two = (WebView) findViewById(R.id.web_two);
		web_two.getSettings().setDefaultTextEncodingName("utf-8");
		web_two.getSettings().setJavaScriptEnabled(false);
		web_three = (WebView) findViewById(R.id.web_three);
		web_three.getSettings().setDefaultTextEncodingName("utf-8");
		web_three.getSettings().setJavaScriptEnabled(false);
		web_four = (WebView) findViewById(R.id.web_four);
		web_four.getSettings().setDefaultTextEncodingName("utf-8");
		web_four.getSettings().setJavaScriptEnabled(false);
		web_fif = (WebView) findViewById(R.id.web_fif);
		web_fif.getSettings().setDefaultTextEncodingName("utf-8");
		web_fif.getSettings().setJavaScriptEnabled(false);
		web_six = (WebView) findViewById(R.id.web_six);
		web_six.getSettings().setDefaultTextEncodingName("utf-8");
		web_six.getSettings().setJavaScriptEnabled(false);
	}
	private ShareModel model;
	private ShareUtils shareUtils;
	/**
	 * 分享弹出框
	 */
	public void showShareDialog() {
		// A new ShareUtils and ShareModel are built on every open. For example, NAME "X" and
		// REGISTER_NUMBER "PD1" give the text "X   登记证号:PD1". Before a successful load, Java
		// string concatenation turns these null fields into "null".
		shareUtils = new ShareUtils(this);
		model = new ShareModel();

		model.setImageUrl("http://m.sample-host.example/uploadFiles/uploadImgs/Nfenxiang.png");
		// 分享的文字概要
		model.setText(NAME+"   登记证号:"+REGISTER_NUMBER);
		// 分享标题
		model.setTitle(NAME);
		// 网站地址
		model.setUrl(url);
		model.setTitleurl(url);
		// Must run before a ShareItemClickListener calls share(position), because that call relies
		// on the parameters set here.
		shareUtils.initShareParams(model);
		// Kept in a field so that ShareItemClickListener can dismiss it. The custom layout is put
		// on the window after show(), so it replaces the default AlertDialog content.
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);
		// Positions 0 to 3 follow the order share_weixin, share_weixin_pengyouquan, share_qq,
		// share_qqZone and are passed unchanged to shareUtils.share.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}
	private String url;
	private AlertDialog dlg;
	private class ShareItemClickListener implements View.OnClickListener {

		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			shareUtils.share(position);
			dlg.dismiss();
		}
	}
	/**
	 * Closes this screen and returns to the previous one.
	 */
	public void clickLeft(View v) {
		finish();
	}

	private void init() {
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


	}
	/**
	 * Fetches the record in three steps. onPreExecute checks the network on the UI thread,
	 * doInBackground does the request and parsing, and onPostExecute chooses the feedback from the
	 * returned marker: "network", "y" or "n".
	 */
	private class Metz extends AsyncTask<String, String, String> {

		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// With no network, flag makes doInBackground skip the request and return NET_WORK.
			if (!Utils.isOpenNetwork(Nongyaodetail.this)) {
				flag = true;
			}
			
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String str = "";
			if (flag) {
				str = NET_WORK;

			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("NONGYAO_ID", NONGYAO_ID);
				try {
					String json = HttpTool.post4Http("findNongYaoId", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// msg and url are overwritten before the code check, so a non-"1" code toasts
					// the server's message. If parsing fails before this line, the default "获取失败"
					// remains.
					msg = ob.getString("message");
					url = ob.getString("url");
					// 请求端返回1表示正常
					if ("1".equals(code)) {
						// A missing key makes getString throw. The catch then returns "n", and any
						// fields assigned before the throw keep their new values.
						JSONObject ayyay = ob.getJSONObject("NONGYAO");
						ENAME = ayyay.getString("ENAME");
						NAME = ayyay.getString("NAME");
						TYPE = ayyay.getString("TYPE");
						REGISTER_NUMBER = ayyay.getString("REGISTER_NUMBER");
						LEVEL = ayyay.getString("LEVEL");
						REGISTER_DATE = ayyay.getString("REGISTER_DATE");
						EFFECTIVE = ayyay.getString("EFFECTIVE");
						EFFECTIVE_L = ayyay.getString("EFFECTIVE_L");
						FORMANCE = ayyay.getString("FORMANCE");
						USAGE1 = ayyay.getString("USAGE1");
						MATTERS = ayyay.getString("MATTERS");
						TRANSPORT = ayyay.getString("TRANSPORT");
						FIRST = ayyay.getString("FIRST");
						BEIZHU = ayyay.getString("BEIZHU");
						str = "y";
					} else {
						str = "n";
					}

				} catch (Exception e) {
					e.printStackTrace();
					str = "n";
				}
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Any other result string falls through every branch with no feedback; the dialog is
			// still dismissed first.
			if (NET_WORK.equals(result)) {
				MyToast.show(Nongyaodetail.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Routes the view updates through the handler. The fields were written in
				// doInBackground, which finishes before onPostExecute runs.
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Nongyaodetail.this, msg, 0);
			}
		}

	}
	/**
	 * Created as a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs on the main looper. Only what == 1 fills the views; other values are
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// FORMANCE goes through loadDataWithBaseURL with a null base URL and
				// "charset=UTF-8" as the encoding argument. The other five WebViews use loadData
				// with the charset in the MIME type.
				web_one.loadDataWithBaseURL(null, FORMANCE, "text/html", "charset=UTF-8",null);
				web_two.loadData(USAGE1, "text/html;charset=UTF-8",null);
				web_three.loadData(MATTERS, "text/html;charset=UTF-8",null);
				web_four.loadData(TRANSPORT, "text/html;charset=UTF-8",null);
				web_fif.loadData(FIRST, "text/html;charset=UTF-8",null);
				web_six.loadData(BEIZHU, "text/html;charset=UTF-8",null);
				tv_zhenghao.setText(REGISTER_NUMBER);
				tv_leibie.setText(TYPE);
				tv_name.setText(NAME);
				// The two strings are joined with no separator; for example, "40" and "%" give
				// "40%".
				tv_hanliang.setText(EFFECTIVE+EFFECTIVE_L);
				tv_duxing.setText(LEVEL);
				tv_changname.setText(ENAME);
				tv_riqi.setText(REGISTER_DATE);
				break;
			default:
				break;
			}
		};
	};
}
