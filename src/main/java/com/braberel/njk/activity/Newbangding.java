/*
 * Lets a user who arrived from a WeChat login link that account to a mobile number, using the
 * profile fields passed in the launching Intent. getCode checks the number, starts a 60-second
 * countdown on the code button through the handler, and queues two requests. Code1 stores the
 * server's user flag in yonghu and a request target in verification, and Code then posts to that
 * target. clickRegiste needs yonghu to be set, asks for a password only when yonghu is "0", and
 * runs Registe, which saves the returned user in Common.currUser and opens one of two main
 * screens.
 */
package com.braberel.njk.activity;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class Newbangding extends Activity {

	private ImageView dock_left_iv;
	private TextView dock_center_tv, dock_right_tv;

	private EditText username_et, password_et, password_again_et, nickname_et, code_et;
	private TextView code_button;

	private LinearLayout common_progressbar, ll_qrbdmima,ll_bdmima;
	private TextView common_progress_tv;

	private Animation shake;

	/**
	 * verification and yonghu are written by Code1 on a background thread and read by Code,
	 * Registe and clickRegiste; both stay null until a Code1 reply parses.
	 */
	private String name1, headImageUrl, openid, unionid, sex, city, verification, yonghu;
	private String assetname,assetid;
	private String getcode;
	/**
	 * type is -1 when the Intent carries no "type" extra, and then assetname and assetid are left
	 * null.
	 */
	private int type = -1;

	private int SEND_CODE = 10;
	private int BIJIAO_CODE = 11;
	private int time = 60;
	/**
	 * Message 0 closes the screen; message 1 is one countdown tick that reposts itself every
	 * second until time reaches 0.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Newbangding.this.finish();
			} else if (msg.what == 1) {
				// Example: getCode sets time to 60 and sends the first tick at once, so the button
				// shows 59 straight away and is enabled again about 59 seconds later.
				time--;
				if (time > 0) {
					code_button.setText(time + "秒后重新获取");
					handler.sendEmptyMessageDelayed(1, 1000);
				} else if (time == 0) {
					getcode="";
					code_button.setText("获取验证码");
					code_button.setClickable(true);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newbangding);
		name1=getIntent().getStringExtra("name1");
		headImageUrl=getIntent().getStringExtra("headImageUrl");
		unionid=getIntent().getStringExtra("unionid");
		openid=getIntent().getStringExtra("openid");
		sex=getIntent().getStringExtra("sex");
		city=getIntent().getStringExtra("city");
		type=getIntent().getIntExtra("type",-1);
		if(type!=-1){
			assetname=getIntent().getStringExtra("name");
			assetid=getIntent().getStringExtra("id");
		}

		initTitleBar();

		initView();

	}

	/**
	 * Returns true only when v is an EditText and the touch falls strictly outside its bounds in
	 * window coordinates, so a touch exactly on an edge counts as outside; a null or non-EditText
	 * focus returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && ( v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置  
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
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
		// Only the down event of a gesture can hide the keyboard, which happens when the focused
		// field is not the one touched; the event is still passed on so the touched view gets it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();

			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent( ev );
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了  
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("关联手机号");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
	}

	private void initView() {
		ll_qrbdmima=(LinearLayout)findViewById(R.id.ll_qrbdmima);
		ll_bdmima=(LinearLayout)findViewById(R.id.ll_bdmima);
		username_et = (EditText) findViewById(R.id.et_activity_registe_username);
		password_et = (EditText) findViewById(R.id.et_activity_registe_password);
		password_again_et = (EditText) findViewById(R.id.et_activity_registe_password_again);
		code_et = (EditText) findViewById(R.id.et_activity_registe_code);
		code_button = (TextView) findViewById(R.id.code_button);

		common_progressbar = (LinearLayout) findViewById(R.id.common_progressbar);
		common_progress_tv = (TextView) findViewById(R.id.common_progress_tv);

		shake = AnimationUtils.loadAnimation(this, R.anim.edittext_null_anim);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so the handler no longer updates code_button after the
		// screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 获取验证码
	 * @param view
	 */
	public void getCode(View view) {
		// The number must be non-empty and exactly 11 characters long after trimming before any
		// request is made; nothing else about its content is checked.
		String mobile = username_et.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			username_et.startAnimation(shake);
			return;
		} else {
			if (mobile.length() != 11) {
				MyToast.show(Newbangding.this, "请输入正确的手机号", Toast.LENGTH_SHORT);
				return;
			}
			if (Utils.isOpenNetwork(getApplicationContext())) {
				// The countdown restarts from 60 and the button stays disabled until the handler's
				// last tick turns it back on.
				time = 60;
				code_button.setClickable(false);
				handler.sendEmptyMessage(1);

				// Each value is the MD5 of the MD5 of a fixed string, followed by the trimmed
				// number; wx to wx2 go to Code1 and wx3 to wx6 go to Code.
				String wx = md5(md5("asdas-asdaskjslfklsasdf-dklfgkdjsgjdfljgldf-asdjaksldjaslkdas-dsfsfasd")+username_et.getText().toString().trim());
				String wx1 = md5(md5("asdas-asdaskjslfklsasdf-dklfgkdjsgjdfljgldf-asdjaksldjaslkdas-dsfsfasdww")+username_et.getText().toString().trim());
				String wx2 = md5(md5("asdas-asdaskjslfklsasdf-dklfgkdjsgjdfljgldf-asdjaksldjaslkdas-dsfsfasdxx")+username_et.getText().toString().trim());

				String wx3= md5(md5("asdas-asdaskjslfklsasdf-sfsdfks=asdjaks=sadas-asdjaksldjaslkdas-dsfsfasd")+username_et.getText().toString().trim());
				String wx4= md5(md5("wxasdas-asdaskjslfklsasdf-sfsdfks=asdjaks=sadas-asdjaksldjaslkdas-dsfsfasd")+username_et.getText().toString().trim());

				String wx5= md5(md5("xwasdas-asdaskjslfklsasdf-sfsdfks=asdjaks=sadas-asdjaksldjaslkdas-dsfsfasd")+username_et.getText().toString().trim());
				String wx6= md5(md5("hhasdas-asdaskjslfklsasdf-sfsdfks=asdjaks=sadas-asdjaksldjaslkdas-dsfsfasd")+username_et.getText().toString().trim());
				LogUtil.e("1111111111111111111111",wx);
				// Code1 is queued before Code, and with AsyncTask's default serial executor its
				// reply sets verification and yonghu before Code runs.
				new Code1().execute(mobile,wx,wx1,wx2);
				new Code().execute(mobile,wx3,wx4,wx5,wx6);
			} else {
				MyToast.show(Newbangding.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * MD5加密算法
	 * @param str
	 *            需要 MD5 加密的字符串
	 * @return MD5
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte[] b = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			// Each signed byte becomes two lowercase hex digits, giving 32 characters: byte -1 is
			// shifted by 256 to 255 and becomes "ff", and byte 10 is padded to "0a".
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			str = buf.toString();
			return str;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	private class Code extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String,String> map=new HashMap<>();
			map.put("USERNAME",params[0]);
			map.put("tel",params[1]);
			map.put("tels",params[2]);
			map.put("tls",params[3]);
			map.put("lop",params[4]);
			// The post is skipped if Code1 has not stored a verification value; the reply is only
			// logged either way.
			if (verification == null)
				return null;
			try {
				String json=HttpTool.post3Http(verification,map);
				LogUtil.i(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The two password rows are shown for yonghu "0" and hidden for "1"; any other value,
			// including null, leaves them as they are.
			if ("0".equals(yonghu)) {
				ll_bdmima.setVisibility(View.VISIBLE);
				ll_qrbdmima.setVisibility(View.VISIBLE);
			}else if("1".equals(yonghu)){
				ll_bdmima.setVisibility(View.GONE);
				ll_qrbdmima.setVisibility(View.GONE);
			}
		}
	}

	private class Code1 extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String,String> map=new HashMap<>();
			// Hash and number order differs from Code: the number goes under "poi" and wx under
			// "tls".
			map.put("tel",params[2]);
			map.put("tels",params[3]);
			map.put("lop","BAT-APPLE-每天农资");
			map.put("tls",params[1]);
			map.put("poi",params[0]);
			try {
				String json=HttpTool.post3Http("findeSendS",map);
				JSONObject ob=new JSONObject(json);
				// If the request or parsing fails, yonghu and verification keep their old values,
				// so clickRegiste still blocks while yonghu is null.
				yonghu=ob.getString("YH");
				JSONObject jj=ob.getJSONObject("object");
				verification=jj.getString("verification");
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

	/**
	 * 绑定的异步任务
	 */
	private class Registe extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, which reads flag to skip the request
			// when there is no network.
			if (!Utils.isOpenNetwork(Newbangding.this))
				flag = true;
			common_progressbar.setVisibility(View.VISIBLE);
			common_progress_tv.setText("正在绑定...");
		}

		@Override
		protected String doInBackground(String... params) {
			// The results are "network", "y" or "n"; onPostExecute picks a message or screen from
			// these.
			if (flag)
				return NET_WORK;
			HashMap<String,String> map=new HashMap<>();
			map.put("UNIONID",unionid);
			map.put("PASSWORD", params[1]);
			map.put("USERNAME", params[0]);
			map.put("nickname",name1);
			map.put("sex",sex);
			map.put("city",city);
			map.put("openid",openid);
			map.put("headImageUrl",headImageUrl);
			map.put("YZM",params[2]);
			try {
				String json=HttpTool.post3Http("WeiXinLogin", map);
				LogUtil.i(json);
				JSONObject ob=new JSONObject(json);
				String status=ob.getString("code");
				// Only code "1" counts as success; for a new user (yonghu "0") the typed number
				// and password are also stored on the saved user.
				if("1".equals(status)){
					if ("0".equals(yonghu)) {
						JSONObject jo=ob.getJSONObject("data");
						Common.currUser = UserEntity.getInstance(jo);
						Common.currUser.setUsername(params[0]);
						Common.currUser.setPassword(params[1]);
						Common.currUser.setLogin(true);
						UserEntity.saveToLocal(Common.currUser);

						return "y";
					}else{

						Common.currUser = UserEntity.getInstance(ob.getJSONObject("data"));
						Common.currUser.setLogin(true);
						UserEntity.saveToLocal(Common.currUser);
						return "y";
					}

				}
				else{
					msg=ob.getString("message");
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On an exception msg stays "", so the failure toast shows an empty text.
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (common_progressbar.getVisibility() == View.VISIBLE)
				common_progressbar.setVisibility(View.GONE);
			if (NET_WORK.equals(result)) {
				MyToast.show(Newbangding.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {

				MyToast.show(Newbangding.this, "关联成功", Toast.LENGTH_SHORT);
				// VIP "1" or "3" leads to MainActivity and any other value to
				// FeihuiyuanMainActivity; either way this screen closes.
				if(Common.currUser.getVIP().equals("1")||Common.currUser.getVIP().equals("3")){
					Intent intent=new Intent(Newbangding.this,MainActivity.class);
					startActivity(intent);
					finish();

				}else{
					Intent intent=new Intent(Newbangding.this,FeihuiyuanMainActivity.class);
					startActivity(intent);
					finish();
				}
			} else if("n".equals(result)) {

				MyToast.show(Newbangding.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	public void clickRegiste(View view) {
		// Unlike getCode, the number is not trimmed here, so surrounding spaces count toward the
		// 11-character check.
		String username = username_et.getText().toString();
		if (TextUtils.isEmpty(username)) {
			username_et.startAnimation(shake);
			return;
		}else{
			if (username.length()!=11) {
				MyToast.show(Newbangding.this, "请输入正确的手机号", Toast.LENGTH_SHORT);
				return;
			}
		}
		String code=code_et.getText().toString();
		if (TextUtils.isEmpty(code)) {
			code_et.startAnimation(shake);
			return;
		}
		// A null yonghu means no Code1 reply has been parsed yet, so there is no user flag to
		// decide whether a password is needed.
		if (yonghu == null) {
			MyToast.show(Newbangding.this, "请先获取验证码", Toast.LENGTH_SHORT);
			return;
		}
		String password = "";
		if("0".equals(yonghu)){
			password=password_et.getText().toString();
			String password_again = password_again_et.getText().toString();
			// The confirmation is checked first, so if both fields are empty the confirmation
			// field shakes.
			if (TextUtils.isEmpty(password_again)) {
				password_again_et.startAnimation(shake);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				password_et.startAnimation(shake);
				return;
			}
			if (!password.equals(password_again)) {
				MyToast.show(Newbangding.this, "两次输入的密码不一致", Toast.LENGTH_SHORT);
				return;
			}

			Utils.hindKey(this, view);
			new Registe().execute(username_et.getText().toString(),password,code);
		}else{
			Utils.hindKey(this, view);
			// Users whose flag is not "0" are bound with an empty password.
			new Registe().execute(username_et.getText().toString(),"",code);
		}
	}

	public void clickLeft(View view) {
		finish();
		overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}

	/**
	 * 标题栏的右键
	 * @param view
	 */
	public void clickRight(View view) {
		// The right title button does the same as the left one.
		clickLeft(null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}
}
