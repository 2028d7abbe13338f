/*
 * Shows the user's dedicated service contact and lets them dial it. onCreate builds the dialog,
 * image options and views, wires ll_boda to ToolPhone.toCallPhoneActivity with the current user's
 * EPHONE, and then starts Getgrxx. On a worker thread, that task posts USER_ID to "findExclu" and,
 * when code is "1", copies the QQ, IMG, WEIXIN and NAME fields of the EXCLU object into activity
 * fields. On the UI thread it then fills the name, WEIXIN and phone texts and loads IMG into
 * iv_touxiang through ImageLoader.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ToolPhone;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class Wodegerenkefu extends Activity {
	private ProgressDialog dialog;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView tv_name;
	private TextView tv_weixin;
	private TextView tv_phone;
	private ImageView iv_touxiang;
	private LinearLayout ll_boda;
	private TextView tv_banben;
	private TextView xxl_jcbb;
	/**
	 * Getgrxx writes these four on the worker thread; onPostExecute reads them on the UI thread,
	 * and only after a "y" result.
	 */
	private String QQ;
	private String IMG;
	private String WEIXIN;
	private String NAME;

	/**
	 * Stub, empty-URI and failure images all fall back to default_img, so iv_touxiang shows it
	 * while IMG loads, when IMG is empty and when loading fails.
	 */
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodezhuanshukefu);
		init();
		// init must run first, because onPreExecute shows dialog and onPostExecute fills the views
		// it assigns.
		new Getgrxx().execute();
	}

	private void init() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的专属客服");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_weixin = (TextView) findViewById(R.id.tv_weixin);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
		ll_boda = (LinearLayout) findViewById(R.id.ll_boda);
		ll_boda.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialed number comes from the cached current user rather than from the
				// response, so tapping works before Getgrxx finishes.
				ToolPhone.toCallPhoneActivity(Wodegerenkefu.this, Common.currUser.getEPHONE());
			}
		});
	}

	public void clickLeft(View v) {
		finish();
	}

	private class Getgrxx extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wodegerenkefu.this)) {
				flag = true;
			}
			// The dialog is shown on every run, even with no network, and onPostExecute dismisses
			// it whatever the result.
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				// An I/O error, malformed JSON or a missing code, EXCLU or field key goes to the
				// catch and yields "n".
				String jstr = HttpTool.post4Http("findExclu", map);
				LogUtil.i(jstr);
				JSONObject ob = new JSONObject(jstr);
				String code = ob.getString("code");
				// Any code other than "1" returns "n"; msg is never read from the response here,
				// so that toast always shows the preset failure text.
				if ("1".equals(code)) {
					JSONObject jo = ob.getJSONObject("EXCLU");
					QQ=jo.getString("QQ");
					IMG=jo.getString("IMG");
					WEIXIN=jo.getString("WEIXIN");
					NAME=jo.getString("NAME");
					return "y";
				} else{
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
				MyToast.show(Wodegerenkefu.this, "当前网络不可用", Toast.LENGTH_SHORT);
				return;
			} else if ("y".equals(result)) {
				tv_name.setText(NAME);
				tv_weixin.setText("微信:  "+WEIXIN);
				// Shows the same Common.currUser EPHONE number that ll_boda dials, not a value
				// from the response.
				tv_phone.setText("电话:  "+Common.currUser.getEPHONE());
				// Loads asynchronously using the options above, so default_img covers the view
				// until IMG arrives or if it fails.
				imageLoader.displayImage(IMG, iv_touxiang,options);
			} else if ("n".equals(result)) {
				MyToast.show(Wodegerenkefu.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
}
