/*
 * Form for adding or editing a delivery address: the ADDRESS_ID extra picks the mode and the NAME,
 * PHONE, CITY and ADDRESS extras prefill the fields. save checks the fields in order and runs
 * SaveTask, which posts the trimmed values to saveAddress or updateAddress by whether addressId is
 * null, toasts the server's message and closes on code 1. Subclasses feed it by putting these
 * extras on the intent before onCreate reads them.
 */
package com.braberel.newbaopin;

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
 * 添加收货地址；带着地址的 ADDRESS_ID、NAME、PHONE、CITY、ADDRESS 打开时修改这个地址
 */
public class New_Address_activity extends Activity {
	private EditText name_et, phone_et, city_et, address_et;
	/**
	 * Null for a new address; otherwise sent as ADDRESS_ID and selects updateAddress.
	 */
	private String addressId;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_form);
		addressId = getIntent().getStringExtra("ADDRESS_ID");
		ImageView dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		TextView dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText(addressId == null ? "添加收货地址" : "修改收货地址");
		name_et = (EditText) findViewById(R.id.et_name);
		// A missing extra leaves the field empty, as setText(null) shows nothing.
		name_et.setText(getIntent().getStringExtra("NAME"));
		phone_et = (EditText) findViewById(R.id.et_phone);
		phone_et.setText(getIntent().getStringExtra("PHONE"));
		city_et = (EditText) findViewById(R.id.et_city);
		city_et.setText(getIntent().getStringExtra("CITY"));
		address_et = (EditText) findViewById(R.id.et_address);
		address_et.setText(getIntent().getStringExtra("ADDRESS"));
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void clickLeft(View view) {
		finish();
		// Plays the back slide animation after finish; a successful save also closes the form
		// through here.
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
	}

	public void save(View view) {
		// Only the first empty field is reported; input made only of spaces counts as empty
		// because of trim.
		if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
			MyToast.show(this, "请输入收货人姓名", 0);
		} else if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
			MyToast.show(this, "请输入手机号", 0);
		} else if (TextUtils.isEmpty(city_et.getText().toString().trim())) {
			MyToast.show(this, "请输入所在地区", 0);
		} else if (TextUtils.isEmpty(address_et.getText().toString().trim())) {
			MyToast.show(this, "请输入详细地址", 0);
		} else {
			// Hides the keyboard before the progress dialog covers the form.
			Utils.hindKey(this, view);
			new SaveTask().execute();
		}
	}

	private class SaveTask extends AsyncTask<String, String, String> {
		String msg = "保存失败";
		/**
		 * Cleared in onPreExecute when offline, so doInBackground skips the request and the toast
		 * reports no network.
		 */
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(New_Address_activity.this)) {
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			// Left out when adding, so the server sees no ADDRESS_ID for a new address.
			if (addressId != null) {
				map.put("ADDRESS_ID", addressId);
			}
			map.put("NAME", name_et.getText().toString().trim());
			map.put("PHONE", phone_et.getText().toString().trim());
			map.put("CITY", city_et.getText().toString().trim());
			map.put("ADDRESS", address_et.getText().toString().trim());
			try {
				String json = HttpTool.post3Http(addressId == null ? "saveAddress" : "updateAddress", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// message is read before code, so a failing code still shows the server's text; a
				// parse error keeps 保存失败.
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
			// The toast shows for both outcomes; only success closes the form.
			MyToast.show(New_Address_activity.this, msg, 0);
			if ("y".equals(result)) {
				clickLeft(null);
			}
		}
	}
}
