/*
 * Confirms a group-buy order and pays it through WeChat. onCreate shows the chosen items, price,
 * freight and their sum from the Intent. pay checks the form and starts ZhifuTask, which first
 * saves the order with saveFight and then asks wxPay_snatch for signed payment parameters.
 * onPostExecute hands those parameters to the WeChat API. The progress dialog built in onCreate is
 * shared with the task: shown before the work and dismissed after it.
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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 团购支付：参团选的图谱（names）、价格（jiage）和运费（yunfei），填写收货信息后下单并用微信支付
 */
public class Tuangouzhifu extends Activity {
	private EditText name_et, phone_et, address_et;
	private String names;
	private ProgressDialog dialog;
	/**
	 * Created when the activity object is constructed; registerApp is called on it just before
	 * each sendReq.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_buy_pay);
		names = getIntent().getStringExtra("names");
		String jiage = getIntent().getStringExtra("jiage");
		String yunfei = getIntent().getStringExtra("yunfei");
		ImageView dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		((TextView) findViewById(R.id.dock_center_tv)).setText("确认订单");
		((TextView) findViewById(R.id.tv_names)).setText("你选购的图谱:" + names);
		((TextView) findViewById(R.id.tv_price)).setText("图谱:￥" + jiage);
		((TextView) findViewById(R.id.tv_freight)).setText("运费:￥" + yunfei);
		((TextView) findViewById(R.id.tv_total)).setText("合计:￥" + (Double.valueOf(jiage) + Double.valueOf(yunfei)));
		name_et = (EditText) findViewById(R.id.et_name);
		phone_et = (EditText) findViewById(R.id.et_phone);
		address_et = (EditText) findViewById(R.id.et_address);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void clickLeft(View view) {
		finish();
	}

	public void pay(View view) {
		// Only the first missing field is reported, and the order request runs only once all four
		// are filled.
		if (TextUtils.isEmpty(names)) {
			MyToast.show(this, "请选择图谱", 0);
		} else if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
			MyToast.show(this, "请输入收货人姓名", 0);
		} else if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
			MyToast.show(this, "请输入手机号", 0);
		} else if (TextUtils.isEmpty(address_et.getText().toString().trim())) {
			MyToast.show(this, "请输入收货地址", 0);
		} else {
			Utils.hindKey(this, view);
			new ZhifuTask().execute();
		}
	}

	/**
	 * 下单（saveFight），再向服务器要这笔订单的微信支付参数
	 */
	private class ZhifuTask extends AsyncTask<String, String, String> {
		/**
		 * Stays 提交失败 unless the network check or a server reply replaces it; it is shown whenever
		 * the result is "n".
		 */
		String msg = "提交失败";
		boolean flag = true;
		PayReq req = new PayReq();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// With no network the dialog still shows. doInBackground then returns "n" at once, and
			// onPostExecute dismisses the dialog and shows this message.
			if (!Utils.isOpenNetwork(Tuangouzhifu.this)) {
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
			map.put("PRODUCT", names);
			map.put("NAME", name_et.getText().toString().trim());
			map.put("PHONE", phone_et.getText().toString().trim());
			map.put("ADDRESS", address_et.getText().toString().trim());
			try {
				String json = HttpTool.post3Http("saveFight", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// Read before the code check, so a failed save shows the server's own reason.
				msg = ob.getString("message");
				if (!"1".equals(ob.getString("code"))) {
					return "n";
				}
				HashMap<String, String> pay = new HashMap<String, String>();
				// 元转分
				pay.put("MONEY", String.valueOf(Math.round(ob.getJSONObject("data").getDouble("MONEY") * 100)));
				pay.put("ORDER_NUMBER", ob.getJSONObject("data").getString("ORDER_NUMBER"));
				JSONObject wx = new JSONObject(HttpTool.post3Http("wxPay_snatch", pay));
				if ("1".equals(wx.getString("code"))) {
					req.appId = "YOUR_WECHAT_APP_ID";
					req.partnerId = "YOUR_PARTNER_ID";
					// The reply's package field holds the prepay id; packageValue is then built
					// from it in the prepay_id=value form.
					req.prepayId = wx.getString("package");
					req.packageValue = "prepay_id=" + req.prepayId;
					req.nonceStr = wx.getString("nonceStr");
					req.timeStamp = wx.getString("timeStamp");
					req.sign = wx.getString("sign");
					return "y";
				}
				msg = wx.getString("message");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached on a JSON or network exception, and when wxPay_snatch does not return code
			// 1.
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if ("y".equals(result)) {
				msgApi.registerApp("YOUR_WECHAT_APP_ID");
				// A false result from sendReq is reported as WeChat not being installed.
				if (!msgApi.sendReq(req)) {
					MyToast.show(Tuangouzhifu.this, "请先安装微信", 0);
				}
			} else {
				MyToast.show(Tuangouzhifu.this, msg, 0);
			}
		}
	}
}
