/*
 * Links a mobile number to a social-login account whose identity (unionid, openid, nickname, sex,
 * city, avatar) arrives as Intent extras. The user first picks a path. One button sets yonghu to
 * "0" and shows the password fields; the other sets "1" and hides them. getCode checks the number,
 * starts a 60-second countdown driven by handler, and starts three tasks: jiance reports the
 * binding state, Code1 fetches a value into verification, and Code posts the code request using
 * that value. clickRegiste checks the form and runs Registe, which posts the binding, stores the
 * returned user in Common.currUser and opens one of two main screens.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONObject;

public class Bangdingshoujihao extends Activity{


	private EditText username_et, password_et, password_again_et;
	/**
	 * Holds "0" or "1", set only by the two choice buttons in initTitleBar; it picks the password
	 * check in clickRegiste and is sent as STATUS.
	 */
	private String yonghu;
	private EditText code_et;
	private Animation shake;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private LinearLayout ll_top;
	private ImageView iv_yiyou;
	private LinearLayout ll_xia;
	private ImageView iv_chuang;
	private LinearLayout ll_yincangback;
	private TextView dock_right_tv;
	private LinearLayout ll_qrbdmima;
	private LinearLayout ll_bdmima;
	private TextView tv_glan;
	/**
	 * Stays -1 unless the launching Intent supplies "type"; only then are assetname and assetid
	 * read.
	 */
	private int type = -1;
	/**
	 * Written by Code1 from the response's object.verification and passed by Code as the first
	 * argument of post3Http, where the other tasks pass fixed request names.
	 */
	private String verification;
	private String assetname;
	private String assetid;
	private String unionid;
	private String openid;
	private String sex;
	private String headImageUrl;
	private String name1;
	private String city;
	private String getcode;
	private String wxwwwwwwwww;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newbangding);

		// These extras are only stored here; Registe and jiance send them with each request.
		name1 = this.getIntent().getStringExtra("name1");
		headImageUrl = this.getIntent().getStringExtra("headImageUrl");
		unionid = this.getIntent().getStringExtra("unionid");
		openid = this.getIntent().getStringExtra("openid");
		sex = this.getIntent().getStringExtra("sex");
		city = this.getIntent().getStringExtra("city");

		type = getIntent().getIntExtra("type", -1);
		if (type != -1) {
			assetname = getIntent().getStringExtra("name");
			assetid = getIntent().getStringExtra("id");
		}
		initTitleBar();
		initView();
	}
	/**
	 * Returns true only when v is a focused EditText and the touch lies outside its on-window
	 * rectangle. Example: a field at left 40, top 200, size 300x80 spans x 40..340 and y 200..280,
	 * so a touch at (100, 250) returns false and one at (100, 300) returns true. The comparisons
	 * are strict, so a touch exactly on an edge counts as outside.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// A null or non-EditText focus never hides the keyboard.
		return false;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN can hide the keyboard, and the event is still passed to super so the
		// touched view gets it. Other actions go to the window first, then to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isShouldHideInput returns true only for a
					// non-null EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
	/**
	 * Sets the title, hides the form sections (ll_top, ll_xia) and shows the choice panel, so
	 * nothing can be entered until a path is chosen.
	 */
	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("关联手机号");


		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_top.setVisibility(View.GONE);

		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		ll_xia = (LinearLayout) findViewById(R.id.ll_xia);
		ll_xia.setVisibility(View.GONE);

		ll_yincangback = (LinearLayout) findViewById(R.id.ll_yincangback);
		ll_yincangback.setVisibility(View.VISIBLE);

		iv_chuang = (ImageView) findViewById(R.id.iv_chuang);
		// New-account path: shows the form with both password rows. ll_bdmima and ll_qrbdmima are
		// assigned in initView, which onCreate calls after this method, but the listener body only
		// runs on a click, by which time both are set.
		iv_chuang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_yincangback.setVisibility(View.GONE);
				ll_top.setVisibility(View.VISIBLE);
				ll_xia.setVisibility(View.VISIBLE);
				ll_bdmima.setVisibility(View.VISIBLE);
				ll_qrbdmima.setVisibility(View.VISIBLE);
				yonghu="0";
			}
		});

		iv_yiyou = (ImageView) findViewById(R.id.iv_yiyou);
		// Existing-account path: shows the form without the password rows, so clickRegiste sends
		// an empty password.
		iv_yiyou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_yincangback.setVisibility(View.GONE);
				ll_top.setVisibility(View.VISIBLE);
				ll_xia.setVisibility(View.VISIBLE);
				ll_bdmima.setVisibility(View.GONE);
				ll_qrbdmima.setVisibility(View.GONE);
				yonghu="1";
			}
		});

	}
	private void initView() {
		tv_glan = (TextView) findViewById(R.id.tv_glan);
		tv_glan.setVisibility(View.VISIBLE);
		ll_qrbdmima = (LinearLayout) findViewById(R.id.ll_qrbdmima);
		ll_bdmima = (LinearLayout) findViewById(R.id.ll_bdmima);
		username_et = (EditText) findViewById(R.id.et_activity_registe_username);
		password_et = (EditText) findViewById(R.id.et_activity_registe_password);
		password_again_et = (EditText) findViewById(R.id.et_activity_registe_password_again);
		code_et = (EditText) findViewById(R.id.et_activity_registe_code);
		code_button = (TextView) findViewById(R.id.code_button);

		common_progressbar = (LinearLayout) findViewById(R.id.common_progressbar);
		common_progress_tv = (TextView) findViewById(R.id.common_progress_tv);

		// Shaken on any required field that is empty instead of showing a toast.
		shake = AnimationUtils.loadAnimation(this, R.anim.edittext_null_anim);

	}
	private TextView code_button;


	/**
	 * The number is trimmed and checked in order. Example: "" shakes the field, a 10-digit entry
	 * shows a toast, and 11 characters with a network start the countdown and the three requests.
	 */
	public void getCode(View view) {
		String mobile = username_et.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			username_et.startAnimation(shake);
		}else if (mobile.length() != 11) {
			MyToast.show(this,"请输入正确的手机号",0);
		}
		else {
			if (Utils.isOpenNetwork(getApplicationContext())) {
				// Sending message 1 at once makes the first tick decrement to 59 and show it
				// immediately, while the button stays unclickable.
				time = 60;
				code_button.setClickable(false);
				handler.sendEmptyMessage(1);

				// 签名：md5(md5(盐) + 手机号)
				String wx = md5(md5("YOUR_SIGN_SALT_1") + username_et.getText().toString()
						.trim());
				String wx1 = md5(md5("YOUR_SIGN_SALT_2") + username_et.getText().toString().trim());

				String wx2 = md5(md5("YOUR_SIGN_SALT_3") + username_et.getText().toString().trim());

				String wx3 = md5(md5("YOUR_SIGN_SALT_4") + username_et.getText().toString().trim());

				String wx4 = md5(md5("YOUR_SIGN_SALT_5") + username_et.getText().toString().trim());

				String wx5 = md5(md5("YOUR_SIGN_SALT_6") + username_et.getText().toString().trim());

				String wx6 = md5(md5("YOUR_SIGN_SALT_7") + username_et.getText().toString().trim());

				LogUtil.e("1111111111111111111111", wx);
				// Code needs verification, which only Code1 writes; if it is still null when Code
				// runs, Code reports the send as failed.
				new jiance().execute(mobile, yonghu);
				new Code1().execute(mobile, wx, wx1, wx2);
				new Code().execute(mobile, wx3, wx4, wx5, wx6);
			} else {
				MyToast.show(this,"当前网络不可用",0);
			}
		}
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of str's bytes in the platform default charset.
	 * If the digest throws, str is returned unchanged.
	 */
	public static String md5(String str) {
		try {
			// 生成一个MD5加密计算摘要
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 计算md5函数
			md.update(str.getBytes());
			byte[] digest = md.digest();
			StringBuffer buf = new StringBuffer("");
			int i;
			for (int offset = 0; offset < digest.length; offset++) {
				i = digest[offset];
				// Java bytes are signed. Example: byte -1 becomes 255, which is appended as "ff".
				if (i < 0) {
					i += 256;
				}
				// Pads single-digit values so each byte gives two characters. Example: 10 becomes
				// "0a", not "a".
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			str = buf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	private int SEND_CODE = 10;
	private int BIJIAO_CODE = 11;

	private int time = 60;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				finish();
			}
			if (msg.what == 1) {
				time--;
				if (time > 0) {
					code_button.setText(time + "秒后重新获取");
					handler.sendEmptyMessageDelayed(1, 1000);
				} else if (time == 0) {
					getcode = "";
					code_button.setText("获取验证码");
					code_button.setClickable(true);
				}
			}
		}
	};
	private LinearLayout common_progressbar;
	private TextView common_progress_tv;
	/**
	 * Checks run in this order: number present, 11 characters, code present, then passwords for
	 * yonghu "0". Registe receives the number, password, code and status in that order.
	 */
	public void clickRegiste(View view) {
		String username = username_et.getText().toString();
		if (TextUtils.isEmpty(username)) {
			username_et.startAnimation(shake);
		} else {
			if (username.length() != 11) {
				MyToast.show(this,"请输入正确的手机号",0);
			} else {
				String code = code_et.getText().toString();
				if (TextUtils.isEmpty(code)) {
					code_et.startAnimation(shake);
				}
				else {

					if (yonghu.equals("0")) {
						String password = password_et.getText().toString();
						String password_again = password_again_et.getText()
								.toString();
						// The confirmation field is checked before the first password field, so
						// with both empty the confirmation field shakes.
						if (TextUtils.isEmpty(password_again)) {
							password_again_et.startAnimation(shake);
						} else if (TextUtils.isEmpty(password)) {
							password_et.startAnimation(shake);
						} else if (!password.equals(password_again)) {
							MyToast.show(this,"两次输入的密码不一致",0);
						} else {
							Utils.hindKey(this, view);
							new Registe().execute(username_et.getText()
									.toString(), password, code, "0");
						}
					} else {
						Utils.hindKey(this, view);
						new Registe().execute(username_et.getText().toString(),
								"", code, "1");
					}
				}
			}
		}
	}



	// 发送验证码请求
	private class Code extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			// params are the number followed by wx3 to wx6, sent as tel, tels, tls and lop. The
			// task returns "n" on failure and null on success.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USERNAME", params[0]);
			map.put("tel", params[1]);
			map.put("tels", params[2]);
			map.put("tls", params[3]);
			map.put("lop", params[4]);

			// Null when Code1 has not stored a value, because it failed or has not finished.
			if (verification == null) {
				return "n";
			}
			try {
				String json = HttpTool.post3Http(verification, map);
				LogUtil.i(json);
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On failure, pending ticks are removed so the countdown stops and the button becomes
			// usable again at once.
			if ("n".equals(result)) {
				handler.removeMessages(1);
				getcode = "";
				code_button.setText("获取验证码");
				code_button.setClickable(true);
				MyToast.show(Bangdingshoujihao.this, "验证码发送失败", 0);
			}

			// Runs whether the send failed or succeeded.
			tv_glan.setVisibility(View.VISIBLE);
		}
	}
	// 获取验证码接口地址
	private class Code1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			// Code1 assigns its signatures to keys differently from Code: params[2] to tel,
			// params[3] to tels, params[1] to tls, the number to poi, and lop is a fixed label.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tel", params[2]);
			map.put("tels", params[3]);
			map.put("lop", "BAT-APPLE-每天农资");
			map.put("tls", params[1]);
			map.put("poi", params[0]);


			try {
				// Any network or JSON failure is only printed and leaves verification as it was.
				String json = HttpTool.post3Http("findeSendS", map);
				JSONObject jj=new JSONObject(json);
				JSONObject jll=jj.getJSONObject("object");
				verification=jll.getString("verification");
				LogUtil.i(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}
	}
	// 登陆请求
	private class Registe extends AsyncTask<String, String, String> {
		/**
		 * msg holds the server message shown after the request. flag is set in onPreExecute on the
		 * UI thread when there is no network.
		 */
		private String msg = "";// 向用户呈现的数据
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Bangdingshoujihao.this)) {
				flag = true;
			}
			common_progressbar.setVisibility(View.VISIBLE);
			common_progress_tv.setText("正在绑定...");

		}
		@Override
		protected String doInBackground(String... params) {
			// Result codes: "network" when offline, "y" when the server returns code "1",
			// otherwise "n".
			String outcome = "n";
			if (flag) {// 网络不可用
				outcome = NET_WORK;
			} else {

				HashMap<String, String> map = new HashMap<String, String>();
				// Identity fields come from the launch Intent, and the form values come from
				// params.
				map.put("UNIONID", unionid);
				map.put("PASSWORD", params[1]);
				map.put("USERNAME", params[0]);
				map.put("nickname", name1);
				map.put("sex", sex);
				map.put("city", city);
				map.put("openid", openid);
				map.put("headImageUrl", headImageUrl);
				map.put("YZM", params[2]);
				map.put("STATUS", params[3]);

				try {

					String json = HttpTool.post3Http("WeiXinLogin", map);

					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					msg =ob.getString("message");
					if ("1".equals(status)) {
						// The new-account path stores the typed number and password. The
						// existing-account path keeps whatever UserEntity.getInstance parsed,
						// since each setter writes back the value just read.
						if (yonghu.equals("0")) {
							JSONObject jo = ob.getJSONObject("data");
							Common.currUser=UserEntity.getInstance(jo);
							Common.currUser.setUsername(params[0]);
							Common.currUser.setPassword(params[1]);
							Common.currUser.setLogin(true);
							// Persists the logged-in user before the UI thread reads
							// Common.currUser in onPostExecute.
							UserEntity.saveToLocal(Common.currUser);
							outcome = "y";
						}
						else {
							JSONObject jo = ob.getJSONObject("data");
							Common.currUser=UserEntity.getInstance(jo);
							Common.currUser.setUsername(Common.currUser
									.getUsername());
							Common.currUser.setPassword(Common.currUser
									.getPassword());
							Common.currUser.setLogin(true);
							UserEntity.saveToLocal(Common.currUser);
							outcome = "y";
						}

					} else {
						msg=ob.getString("message");
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (TextUtils.isEmpty(msg)) {
						msg = "绑定失败";
					}
				}
			}




			return outcome;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (common_progressbar.getVisibility() == View.VISIBLE) {
				common_progressbar.setVisibility(View.GONE);
			}
			if (NET_WORK.equals(result)) {// 网络不可用
				MyToast.show(Bangdingshoujihao.this, "当前网络不可用",0);
			}
			else if ("y".equals(result)) {
				MyToast.show(Bangdingshoujihao.this,msg,0);

				// VIP "1" or "3" opens MainActivity; any other value opens FeihuiyuanMainActivity.
				if (Common.currUser.getVIP().equals("1")||Common.currUser.getVIP().equals("3")) {
					startActivity(new Intent(Bangdingshoujihao.this,
							MainActivity.class));

				} else {

					startActivity(new Intent(Bangdingshoujihao.this,
							FeihuiyuanMainActivity.class));
				}
			}
			else if ("n".equals(result)) {
				MyToast.show(Bangdingshoujihao.this, msg,0);
			}
		}
	}
	/**
	 * Leaves for LoginActivity and closes this screen, the same as onBackPressed.
	 */
	public void clickLeft(View view) {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
	public void clickRight(View view) {
		finish();
	}
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,LoginActivity.class));
		finish();
	}




















	// 检测手机号与微信的绑定情况
	private class jiance extends AsyncTask<String, String, String> {
		private String msg = "";// 向用户呈现的数据
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected String doInBackground(String... params) {
			// Posts PanDuanWeiXin with the unionid, the number and yonghu as STATUS. The server's
			// message is shown whether its code is "1" or not.
			String outcome = "n";
			if (flag) {// 网络不可用
				outcome = NET_WORK;
			} else {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("UNIONID", unionid);
				map.put("USERNAME", params[0]);
				map.put("STATUS", params[1]);

				LogUtil.i(map.toString());
				try {

					String json = HttpTool.post3Http("PanDuanWeiXin", map);

					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("1".equals(status)) {
						msg = ob.getString("message");
						outcome = "y";

					} else {
						msg=ob.getString("message");
						outcome="n";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return outcome;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The "y" and "n" branches both show msg, so the outcome only decides whether a
			// message is shown at all.
			if (NET_WORK.equals(result)) {// 网络不可用
				MyToast.show(Bangdingshoujihao.this, "当前网络不可用",0);
			}
			else if ("y".equals(result)) {
				MyToast.show(Bangdingshoujihao.this,msg,0);
			}
			else if ("n".equals(result)) {
				MyToast.show(Bangdingshoujihao.this, msg,0);
			}
		}
	}

}
