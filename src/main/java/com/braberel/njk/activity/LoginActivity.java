/*
 * Signs a user in either with a username and password posted to the "Login" endpoint, or through
 * ShareSDK Wechat authorization whose profile fields are posted to "WeiXinGuoDu". Each path runs
 * in an AsyncTask whose background step stores the returned user in Common.currUser and saves it
 * locally. Its post-execute step then sends messages to the shared handler, which drives the
 * progress button and opens MainActivity or FeihuiyuanMainActivity by the user's VIP value.
 * onCreate sets the content view before initTitleBar and initView look up views, and onResume
 * refills both fields from the saved user.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.socialize.UMShareAPI;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.LoginBean;
import com.braberel.other.bean.UserEntity;
import com.dd.CircularProgressButton;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登陆
 */

public class LoginActivity extends Activity implements View.OnClickListener, PlatformActionListener{
	// 当前类的标识符
	private String TAG = getClass().getSimpleName();

	/** 账号 */
	private EditText username_et;

	/** 密码 */
	private EditText password_et;

	/**	按钮控件 */
	private CircularProgressButton loginButton;

	private TextView dock_center_tv;
	private LinearLayout common_progressbar;
	private LinearLayout guo_du;
	private TextView common_progress_tv;
	private ImageView iv_gif;
	private LinearLayout ll_wxdl,ll_tou,ll_xia;
	private TextView ming;
	private Map<String,Object> map;
	private PlatformDb platDB;
	private String name;
	private Platform wx,platform;
	private String pwd;
	private LoginBean bean;
	UMShareAPI mShareAPI;

	private ProgressDialog dialog;

	//摇晃动画
	private Animation shake;
	private ArrayList<LoginBean> log = new ArrayList<LoginBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_login);
		initTitleBar();
		initView();

	}


	/**
	 * Builds a spinner ProgressDialog that outside touches cannot dismiss, sets the title text,
	 * and routes taps on the Wechat row to onClick, the only entry to the third-party path.
	 */
	private void initTitleBar() {
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式
		dialog.setCanceledOnTouchOutside(false);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("登录");

		common_progressbar = (LinearLayout) findViewById(R.id.common_progressbar);
		common_progress_tv = (TextView) findViewById(R.id.common_progress_tv);


		ll_wxdl = (LinearLayout) findViewById(R.id.ll_wxdl);
		ll_wxdl.setOnClickListener(this);
		iv_gif = (ImageView) findViewById(R.id.iv_gif);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_wxdl:
					// Disabling the row blocks repeated taps while authorization runs; onError,
					// onCancel and Wxdenglu.onPostExecute enable it again.
					ll_wxdl.setEnabled(false);
					LogUtil.e("22222222222222222222222","eeeeeeeeeeeee");
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
					authorize(wechat);
					LogUtil.e("22222222222222222222222","ccccccccccccc");
				break;
		}


	}

	/**
	 * showUser(null) requests the authorizing user's profile; the outcome arrives through this
	 * activity's onComplete, onError or onCancel, registered on the line before, and a null
	 * platform does nothing, leaving the row disabled.
	 */
	private void authorize(Platform plat) {
		if (plat != null) {
			plat.SSOSetting(false);
			plat.setPlatformActionListener(this);
			plat.showUser(null);
		}
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
		// A key missing from res makes its toString throw NullPointerException, so all six profile
		// fields must be present.
		String ming1 = res.get("nickname").toString();
		String tou = res.get("headimgurl").toString();
		String shoujihao = res.get("unionid").toString();
		String email = res.get("openid").toString();
		String sex = res.get("sex").toString();
		String sex1 = res.get("city").toString();
		LogUtil.e("22222222222222222wwww", ming1);
		LogUtil.e("333333333333",tou);
		LogUtil.e("44444444444",shoujihao);
		LogUtil.e("55555555555555",sex);
		LogUtil.e("6666666666",sex1);
		LogUtil.e("77777777777777777",email);
		// Wxdenglu reads by position: strings[0] nickname, [1] head image URL, [2] sex, [3] city,
		// [4] unionid, [5] openid, so this argument order must not change.
		new Wxdenglu().execute(ming1,tou,sex,sex1,shoujihao,email);
	}


	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		enableWxLogin();
		Toast.makeText(LoginActivity.this,"错误",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform platform, int i) {
		enableWxLogin();
	}

	/**
	 * runOnUiThread runs the block at once on the UI thread and posts it otherwise, so this is
	 * callable from any listener callback.
	 */
	private void enableWxLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ll_wxdl.setEnabled(true);
			}
		});
	}

	//callback执行在子线程，所以调用handler或者UI线程进行更新
	private void getUserInfo(String name,String imgUrl){

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(LoginActivity.this.getApplicationContext(),name,3000).show();
				LogUtil.e("name",name);

			}
		});
	}

	private void initView() {
		username_et = (EditText) findViewById(R.id.et_activity_login_username);
		password_et = (EditText) findViewById(R.id.et_activity_login_password);
		loginButton = (CircularProgressButton) findViewById(R.id.circularButton1);
		loginButton.setIndeterminateProgressMode(true);


		//登录
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Progress doubles as state: 0 idle, 50 while Login runs, -1 failed (handler
				// message 0), 100 succeeded (message 100). A tap while failed resets to 0, and
				// taps at 50 or 100 do nothing, so a second request cannot start while one is
				// pending.
				if(loginButton.getProgress() == 0) {
					if (isContiniu()) {
						loginButton.setProgress(50);
						new Login().execute(username_et.getText().toString(),
								password_et.getText().toString());
					}
				} else if(loginButton.getProgress() == -1){
					loginButton.setProgress(0);
				} else {
					loginButton.getProgress();
				}

			}
		});


		// Played by isContiniu on whichever field is empty.
		shake = AnimationUtils.loadAnimation(this, R.anim.edittext_null_anim);
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its window rectangle;
	 * null or other views give false. Example: a field at (40, 300) sized 200 by 60 spans to (240,
	 * 360), so a touch at (100, 330) keeps it and one at (100, 370) returns true.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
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
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN can hide the keyboard, and the event still goes on to normal dispatch;
		// other actions go to the window first and fall back to onTouchEvent when unhandled.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 判断请求是否继续
	 */
	private boolean isContiniu() {
		if (TextUtils.isEmpty(username_et.getText().toString())) {
			username_et.startAnimation(shake);
			return false;

		} else if (TextUtils.isEmpty(password_et.getText().toString())) {
			password_et.startAnimation(shake);
			return false;
		}
		Utils.hindKey(LoginActivity.this, password_et);
		return true;
	}



	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to the front, so a user saved by either login path refills both
		// fields; when nothing is saved, currUser becomes null and the fields keep their text.
		Common.currUser = UserEntity.toRead();
		if(Common.currUser != null) {
			username_et.setText(Common.currUser.getUsername());
			password_et.setText(Common.currUser.getPassword());
		}
	}

	/**
	 * Opens the registration screen with the same slide transition that WangJiMiMa uses.
	 */
	public void clickRegist(View view){
		Intent intent = new Intent(LoginActivity.this,RegisteActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);

	}
	//忘记密码
	public void WangJiMiMa(View view){
		startActivity(new Intent(LoginActivity.this,BackPwdActivity.class));
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
	}




	/**
	 * Message 0 marks the button failed; 100 marks it complete and schedules 200 after 800 ms; 1
	 * and 200 open MainActivity when VIP is "1" or "3", FeihuiyuanMainActivity otherwise, then
	 * finish. Both need Common.currUser set, which each task does before returning "y". Password
	 * path: "y", then 2000 ms, then 100, then 800 ms, then 200, about 2.8 s in all; the Wechat
	 * path sends 1 at once.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					loginButton.setProgress(-1);
					break;
				case 1:
					if(Common.currUser.getVIP().equals("1")||Common.currUser.getVIP().equals("3")) {
						Intent intent = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}else{
						Intent intent = new Intent(LoginActivity.this, FeihuiyuanMainActivity.class);
						startActivity(intent);
						finish();
					}
					break;
				case 100:
					loginButton.setProgress(100);
					handler.sendEmptyMessageDelayed(200, 800);
					break;
				case 200:
					if(Common.currUser.getVIP().equals("1")||Common.currUser.getVIP().equals("3")) {
						Intent intent = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					}else{
						Intent intent = new Intent(LoginActivity.this, FeihuiyuanMainActivity.class);
						startActivity(intent);
						finish();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 登录
	 *
	 */
	private class Login extends AsyncTask<String, String, String> {
		/**
		 * Set on the UI thread in onPreExecute and read in doInBackground; true skips the request
		 * and returns NET_WORK.
		 */
		private boolean flag;
		/** 错误信息 */
		private String msg = "登录失败";
		private String NET_WORK= "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(LoginActivity.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... strings) {

			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("USERNAME", strings[0]);
				params.put("PASSWORD", strings[1]);
				params.put("CHANNELID", Common.CHANNEL_ID);
				params.put("TYPE","Android");

				LogUtil.i("username" + strings[0]);
				LogUtil.i("channel" + Common.CHANNEL_ID);

				try {
					String json = HttpTool.post3Http("Login", params);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// Only code "1" logs in: the data object becomes the current user, marked
					// logged in and saved so onResume can refill the fields. Any other code, a
					// missing key or any exception yields "n".
					if ("1".equals(code)) {
						JSONObject jo = ob.getJSONObject("data");
						Common.currUser = UserEntity.getInstance(jo);
						Common.currUser.setLogin(true);
						UserEntity.saveToLocal(Common.currUser);
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String bool) {
			super.onPostExecute(bool);
			if (NET_WORK.equals(bool)) {
				MyToast.show(LoginActivity.this, "当前网络不可用", 0);
			} else {
				if ("y".equals(bool)) {
					// Leaves the spinner showing for 2000 ms before the success state, which then
					// chains to navigation.
					handler.sendEmptyMessageDelayed(100,2000);
				} else if("n".equals(bool)){
					MyToast.show(LoginActivity.this, msg, 0);
					// The failure state appears 2000 ms after the toast; the next tap resets the
					// button to 0.
					handler.sendEmptyMessageDelayed(0,2000);

				}
			}
		}
	}




//微信第三方登录
	private class Wxdenglu extends AsyncTask<String, String, String> {
		/**
		 * Same network guard as Login: set in onPreExecute and checked before any request.
		 */
		private boolean flag;
		private String NET_WORK= "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(LoginActivity.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... strings) {

			if (flag) {
				return NET_WORK;
			} else {

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("nickname", strings[0]);
				params.put("sex", strings[2]);
				params.put("city", strings[3]);
				params.put("UNIONID", strings[4]);
				params.put("TYPE","Android");
				params.put("openid",strings[5]);
				params.put("headImageUrl",strings[1]);
				try {

					String json = HttpTool.post3Http("WeiXinGuoDu", params);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// getString throws JSONException when STATUS is absent, so such a reply ends
					// as "n" even with code "1".
					String STATUS = ob.getString("STATUS");
					if ("1".equals(code)) {
						// Any STATUS other than "2" logs in directly and keeps the unionid on the
						// saved user. "2" instead opens Bangdingshoujihao with all six profile
						// values as extras, closes this activity and returns "b", for which
						// onPostExecute shows nothing.
						if (!STATUS.equals("2")) {
							JSONObject jo = ob.getJSONObject("data");
							Common.currUser = UserEntity.getInstance(jo);
							Common.currUser.setUNIONID(strings[4]);
							Common.currUser.setLogin(true);
							UserEntity.saveToLocal(Common.currUser);
							return "y";
						}else{
							startActivity(new Intent(LoginActivity.this,Bangdingshoujihao.class)
									.putExtra("name1",strings[0]).putExtra("headImageUrl",strings[1])
									.putExtra("unionid",strings[4]).putExtra("openid",strings[5])
									.putExtra("sex",strings[2]).putExtra("city",strings[3])
							);

							finish();
							return "b";
						}

					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					return "n";
				}
			}
		}

		@Override
		protected void onPostExecute(String bool) {
			super.onPostExecute(bool);
			if (NET_WORK.equals(bool)) {
				MyToast.show(LoginActivity.this, "当前网络不可用", 0);
			} else {
				if ("y".equals(bool)) {
					ll_wxdl.setEnabled(true);
					handler.sendEmptyMessage(1);
				} else if ("n".equals(bool)) {
					MyToast.show(LoginActivity.this, "登录失败", 0);
				}
			}
			// Runs for every result, including the network case and "b", so the row is never left
			// disabled after a request.
			ll_wxdl.setEnabled(true);
		}
	}
}
