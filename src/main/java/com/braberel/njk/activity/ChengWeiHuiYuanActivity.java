/*
 * Membership application form: submit checks name, phone, address and crop in that order, then
 * SubmitTask posts the trimmed values with USER_ID to saveVip off the main thread. The server's
 * message is toasted either way, and the screen closes only when the reply's code is 1.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 成为会员：填写资料申请 VIP，审核通过后可查看价格、购买商品
 */
public class ChengWeiHuiYuanActivity extends Activity {
	/**
	 * All four fields are required and sent as NAME, PHONE, ADDRESS and CROP.
	 */
	private EditText name_et, phone_et, address_et, crop_et;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_become_member);
		ImageView dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		((TextView) findViewById(R.id.dock_center_tv)).setText("申请成为会员");
		name_et = (EditText) findViewById(R.id.et_name);
		phone_et = (EditText) findViewById(R.id.et_phone);
		address_et = (EditText) findViewById(R.id.et_address);
		crop_et = (EditText) findViewById(R.id.et_crop);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void clickLeft(View view) {
		finish();
	}

	public void submit(View view) {
		// Only the first empty field is toasted; input made only of spaces counts as empty because
		// of trim.
		if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
			MyToast.show(this, "请输入姓名", 0);
		} else if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
			MyToast.show(this, "请输入手机号", 0);
		} else if (TextUtils.isEmpty(address_et.getText().toString().trim())) {
			MyToast.show(this, "请输入地址", 0);
		} else if (TextUtils.isEmpty(crop_et.getText().toString().trim())) {
			MyToast.show(this, "请输入种植作物", 0);
		} else {
			// The keyboard is hidden before the dialog shows over the form.
			Utils.hindKey(this, view);
			new SubmitTask().execute();
		}
	}

	private class SubmitTask extends AsyncTask<String, String, String> {
		String msg = "提交失败";
		/**
		 * Set false in onPreExecute when offline; doInBackground then returns "n" without posting
		 * and the toast says the network is unavailable.
		 */
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(ChengWeiHuiYuanActivity.this)) {
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (!flag) {
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			// Common.currUser must be set, since every application sends its USER_ID.
			map.put("USER_ID", Common.currUser.getUSER_ID());
			// The EditTexts are read on the background thread here, after the checks in submit
			// have passed.
			map.put("NAME", name_et.getText().toString().trim());
			map.put("PHONE", phone_et.getText().toString().trim());
			map.put("ADDRESS", address_et.getText().toString().trim());
			map.put("CROP", crop_et.getText().toString().trim());
			try {
				String json = HttpTool.post3Http("saveVip", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// message is taken before code, so a rejected application shows the server's
				// reason; any exception keeps 提交失败.
				msg = ob.getString("message");
				if ("1".equals(ob.getString("code"))) {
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
			MyToast.show(ChengWeiHuiYuanActivity.this, msg, 0);
			if ("y".equals(result)) {
				// Only success closes the form; on failure the user can edit and resubmit.
				finish();
			}
		}
	}
}
