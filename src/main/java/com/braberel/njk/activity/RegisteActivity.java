/*
 * Registers a new user by phone number. getCode checks the number, starts a 60-second countdown on
 * the shared handler and launches Code1 and then Code, which post hashed tokens to request an SMS
 * code; clickRegiste checks each field in turn and sends the form through Registe. Code1 stores
 * the endpoint name that Code posts to in the verification field. The handler drives the countdown
 * with message 1 and closes the screen with message 0 after a successful registration, and touches
 * outside the focused EditText hide the soft keyboard.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Context;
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
import com.braberel.other.bean.UserEntity;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONObject;

public class RegisteActivity extends Activity {

	private EditText username_et;
	private EditText nickname_et;
	private EditText password_et;
	private EditText password_again_et;
	private EditText code_et;
	private Animation shake;
	private LinearLayout common_progressbar;
	private TextView common_progress_tv;
	/**
	 * Stays -1 when the intent has no "type" extra; any other value makes onCreate also read the
	 * "name" and "id" extras.
	 */
	private int type = -1;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView dock_right_tv;
	
	private TextView code_button;
    private int SEND_CODE = 10;
    private int BIJIAO_CODE = 11;
	private  String getcode;
	/**
	 * Seconds left before the code button can be pressed again; getCode resets it to 60 and a
	 * failed Code1 sets it to 0.
	 */
	private int time = 60;
	private String assetname;
	private String assetid;
	/**
	 * Endpoint name taken from the findeSendS reply by Code1 and used by Code as the request path.
	 */
	private String  verification;// 认证
	/**
	 * Message 0 closes the activity; message 1 is one countdown tick that re-posts itself every
	 * second.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0)
			{
				finish();				
			}
			else if (msg.what == 1) 
			{
				// Decrement comes first, so starting from 60 the first tick shows 59 and the chain
				// stops when time reaches 0, which restores the button.
				time--;
				if (time > 0) 
				{
					code_button.setText(time+"秒后"+"重新获取");
					handler.sendEmptyMessageDelayed(1, 1000);
				}
				else if(time==0){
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
        setContentView(R.layout.activity_registe);
        type = getIntent().getIntExtra("type", -1);
        if (type!=-1) {
        	assetname = getIntent().getStringExtra("name");
        	assetid = getIntent().getStringExtra("id");
		}
        initTitleBar();
        initView();
    }
	  /**
	   * Returns true only when the focused view is an EditText and the touch falls outside its
	   * on-screen rectangle; the bounds are strict, so a touch exactly on an edge counts as
	   * outside.
	   */
	  public boolean isShouldHideInput(View v, MotionEvent event) {

	        if (v != null && (v instanceof EditText)) {

	            // getLocationInWindow gives window coordinates, which match the event coordinates
	            // the activity receives in dispatchTouchEvent.
	            int[] leftTop = {0, 0};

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

	    //隐藏键盘

	    @Override
	    public boolean dispatchTouchEvent(MotionEvent ev) 
	    {
	        // Only ACTION_DOWN can hide the keyboard, and the event is still passed on so the
	        // touched view gets it.
	        if (ev.getAction() == MotionEvent.ACTION_DOWN) 
	        {

	            View v = getCurrentFocus();

	            if (isShouldHideInput(v, ev)) {
	                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                if (imm != null) 
	                {
	                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	                }
	            }
	            return super.dispatchTouchEvent(ev);
	        }
	        // 必不可少，否则所有的组件都不会有TouchEvent了

	        if (getWindow().superDispatchTouchEvent(ev)) 
	        {
	            return true;
	        }
	        // Other actions go to the window first and fall back to onTouchEvent, so every control
	        // still receives its events.
	        return onTouchEvent(ev);

	    }
	@SuppressWarnings("deprecation")
	private void initTitleBar(){
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);
		
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("注册");
		
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
	}
	
	private void initView() {
		username_et = (EditText) findViewById(R.id.et_activity_registe_username);
		nickname_et = (EditText) findViewById(R.id.et_activity_registe_nickname);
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
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Bound to the code button; an empty number shakes the field and a number that is not 11
	 * characters long shows a toast instead of sending.
	 */
	public void getCode(View v){
		String phone = username_et.getText().toString().trim();
		if(TextUtils.isEmpty(phone))
		{
			username_et.startAnimation(shake);
		}else
		{
			if(phone.length()==11)
			{
		    	if(Utils.isOpenNetwork(getApplicationContext()))
				{
		    		// Restarting at 60 and disabling the button before the first tick stops the
		    		// user from requesting again until the countdown ends or Code1 fails.
		    		time = 60;
		    		code_button.setClickable(false);
		    		handler.sendEmptyMessage(1);
					// Each token is the MD5 of a salt's MD5 with the trimmed phone appended; the
					// first three go to Code1 and the other four to Code.
					String wx =  md5(md5("YOUR_SMS_SALT_1")+username_et.getText().toString().trim());
					String wx1 =  md5(md5("YOUR_SMS_SALT_1"+"ww")+username_et.getText().toString().trim());
					String wx2 =  md5(md5("YOUR_SMS_SALT_1"+"xx")+username_et.getText().toString().trim());
					String wx3 =  md5(md5("YOUR_SMS_SALT_2")+username_et.getText().toString().trim());
					String wx4 =  md5(md5("wx"+"YOUR_SMS_SALT_2")+username_et.getText().toString().trim());
					String wx5 =  md5(md5("xw"+"YOUR_SMS_SALT_2")+username_et.getText().toString().trim());
					String wx6 =  md5(md5("hh"+"YOUR_SMS_SALT_2")+username_et.getText().toString().trim());
					LogUtil.e("1111111111111111111111", wx);
					 // Code1 sends the phone as poi, wx as tls, wx1 as tel and wx2 as tels.
					 new Code1().execute(phone, wx,wx1,wx2);
					 // Code sends the phone as USERNAME, wx3 as tel, wx4 as tels, wx5 as tls and
					 // wx6 as lop, posting to the path Code1 stored in verification.
					 new Code().execute(phone, wx3,wx4 ,wx5,wx6);
				}
		    	else
				{
		    		MyToast.show(RegisteActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
		    		
				}
			}
			else
			{
				MyToast.show(RegisteActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT);
				
			}
		}
	}
	
	/**
	 * 计算字符串的MD5，返回小写十六进制；出错时返回原字符串
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			md.update(str.getBytes());
			byte[] b = md.digest();
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Bytes are signed, so 0xff arrives as -1 and becomes 255 ("ff"); values below 16
				// get a leading zero, so 0x0a gives "0a" and the result is always 32 characters.
				int i = b[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			str = buf.toString();
			return str;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when hashing throws, in which case the input comes back unchanged.
		return str;
	}
	
	
	/**
	 * 
	 * 点击了注册按钮
	 * @param v
	 */
	public void clickRegiste(View v){
		// Checks run in order (phone, nickname, password, repeat, code) and the first empty field
		// is shaken and ends the check; the phone length is tested untrimmed here.
		String username = username_et.getText().toString();
		if(TextUtils.isEmpty(username))
		{
			username_et.startAnimation(shake);
		}else
		{
			if(username.length() == 11)
			{
				String nickname = nickname_et.getText().toString();
				if(TextUtils.isEmpty(nickname))
				{
					nickname_et.startAnimation(shake);
				}else{
					String password = password_et.getText().toString();
					if(TextUtils.isEmpty(password))
					{
						password_et.startAnimation(shake);
					}else{
						String password_again = password_again_et.getText().toString();
						if(TextUtils.isEmpty(password_again))
						{
							password_again_et.startAnimation(shake);
						}else if(!password.equals(password_again)){
							password_again_et.startAnimation(shake);
							MyToast.show(RegisteActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT);
						}else{
							String code = code_et.getText().toString();
							if(TextUtils.isEmpty(code))
							{
								code_et.startAnimation(shake);
							}
							else{
								Utils.hindKey(RegisteActivity.this, v);
									// The order phone, password, code matches the params[0],
									// params[1] and params[2] that Registe reads.
									new Registe().execute(username_et.getText().toString(),password_et.getText().toString(),code);
							
							}
							
						}
					}
				}
			}
			else
			{
				MyToast.show(RegisteActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * 返回
	 * @param view
	 */
	public void clickLeft(View view)
	{
		finish();
		// Called after finish so the closing uses the slide animations instead of the default
		// transition.
		overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}
	
	/**
	 * 返回
	 * @param view
	 */
	public void clickRight(View view)
	{
		// Behaves exactly like the back arrow; the view argument is not used.
		clickLeft(null);
	}
	
	/**
	 * 后退键
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}
	/**
	 * Returns "network" when there is no connection, "y" on success and "n" on any failure, with
	 * msg holding the text to show.
	 */
	private class Registe extends AsyncTask<String, String, String>{
		
		private boolean flag;
		private String msg = "";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the UI thread before the request, and flag makes
			// doInBackground skip the request entirely.
			if(!Utils.isOpenNetwork(RegisteActivity.this))
			{
				flag = true;
			}
			common_progressbar.setVisibility(View.VISIBLE);
			common_progress_tv.setText("正在注册...");
		}

		@Override
		protected String doInBackground(String... params) {
			
			if(flag){return NET_WORK;}
			else{
				HashMap<String,String> map = new HashMap<String,String>();
				// The nickname is read from its field when the task runs, not passed in through
				// params.
				map.put("NAME", nickname_et.getText().toString());
				map.put("PASSWORD", params[1]);
				map.put("USERNAME", params[0]);
				map.put("YZM", params[2]);
				LogUtil.i(map.keySet().toString());
				try {
					String json = HttpTool.post3Http("register", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					// Only a code of "1" counts as success; the phone and password are then saved
					// locally before returning "y".
					if("1".equals(status))
					{
						msg = "注册成功";
						UserEntity entity = new UserEntity();
						entity.setUsername(params[0]);
						entity.setPassword(params[1]);
						UserEntity.saveToLocal(entity);
						return "y";
					}else
					{
						msg = ob.getString("message");
						return "n";
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					msg = "注册失败，请稍后重试";
					
				}
				// Reached only after an exception, with msg already set to the generic failure
				// text.
				return "n";
			}
			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(common_progressbar.getVisibility() == View.VISIBLE)
			{
				common_progressbar.setVisibility(View.GONE);
			}
			
			if(NET_WORK.equals(result))
			{
				MyToast.show(RegisteActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}
			else if("y".equals(result))
			{
				MyToast.show(RegisteActivity.this, msg, Toast.LENGTH_SHORT);
				// Closes the screen through the handler's message 0 once the success toast is
				// shown.
				handler.sendEmptyMessage(0);
				
			}
			else if("n".equals(result))
			{
				MyToast.show(RegisteActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}



	private class Code1 extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {

			HashMap<String,String> map = new HashMap<String,String>();
			map.put("tel", params[2]);
			map.put("tels", params[3]);
			map.put("lop", "BAT-APPLE-每天农资");
			map.put("tls", params[1]);
			map.put("poi", params[0]);


			try {
				// A reply without an "object" holding "verification" throws and returns "n";
				// success returns null, which onPostExecute ignores.
				String json = HttpTool.post3Http("findeSendS", map);
				JSONObject jj=new JSONObject(json);
				JSONObject jja=jj.getJSONObject("object");
				verification=jja.getString("verification");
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
			if("n".equals(result))
			{
				// Removing pending ticks and zeroing time stops the countdown, so the button is
				// re-enabled at once.
				handler.removeMessages(1);
				time = 0;
				code_button.setText("获取验证码");
				code_button.setClickable(true);
				MyToast.show(RegisteActivity.this, "获取验证码失败", Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * 调用发送接口 验证
	 */
	private class Code extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("USERNAME", params[0]);
			map.put("tel", params[1]);
			map.put("tels", params[2]);
			map.put("tls", params[3]);
			map.put("lop", params[4]);
			try {
				// Posts to whatever path Code1 stored; errors are only printed, and the null
				// result leaves the UI unchanged.
				String json = HttpTool.post3Http(verification, map);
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

}
