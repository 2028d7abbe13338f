/*
 * Splash screen that starts the push service, shows a stored launch image, and then picks the next
 * screen. ceshi compares the version saved in the "njk" preferences with Common.versionCode. A
 * mismatch stores the new version and opens the guide, while a match tries to log in automatically
 * with the locally saved UserEntity. Login and Wxdenglu run in the background, set and save
 * Common.currUser, then post a handler message. Messages 0, 1 and 2 each start one activity and
 * finish this one.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.calbenor.guid.GuideActivity;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.SharedPreferencesUtil;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class WelcomeActivity extends Activity {

	private ImageView welcome_image;

	private String IMG;
	private String imageString;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageView iv_gif;
	private String versionNum;
	private SharedPreferences shared;
	private boolean tag = true;
	private int totalTime = 0;

	/**
	 * Message 0 needs Common.currUser to be set: VIP "1" or "3" opens MainActivity, and other
	 * values take the second branch. Message 1 opens LoginActivity and message 2 opens
	 * GuideActivity; every branch finishes this activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Common.currUser.getVIP().equals("1")||Common.currUser.getVIP().equals("3")) {
					startActivity(new Intent(WelcomeActivity.this,
							MainActivity.class));
					finish();
					overridePendingTransition(R.anim.translate_in,
							R.anim.translate_out);
				} else {
					// 跳转到非会员界面
					startActivity(new Intent(WelcomeActivity.this,
							FeihuiyuanMainActivity.class));
					finish();
					overridePendingTransition(R.anim.translate_in,
							R.anim.translate_out);
				}
				break;
			case 1:
				startActivity(new Intent(WelcomeActivity.this,
						LoginActivity.class));
				finish();
				overridePendingTransition(R.anim.translate_in,
						R.anim.translate_out);
				break;
			case 2:
				startActivity(new Intent(WelcomeActivity.this,
						GuideActivity.class));
				finish();
				overridePendingTransition(R.anim.translate_in,
						R.anim.translate_out);
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// Starts push registration with the "api_key" meta-data value returned by
		// Utils.getMetaValue.
		PushManager.startWork(getApplicationContext(),
				0,
				Utils.getMetaValue(this, "api_key"));
		iv_gif = (ImageView) findViewById(R.id.iv_gif);

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.starzan)
				.showImageForEmptyUri(R.drawable.starzan)
				.showImageOnFail(R.drawable.starzan).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		iv_beijing = (ImageView) findViewById(R.id.iv_beijing);
		// An empty saved image URL falls back to the bundled starzan drawable; otherwise the
		// loader fetches it, with starzan as the placeholder and failure image.
		if (SharedPreferencesUtil.getQidongtu(getApplicationContext()).equals(
				"")) {
			iv_beijing.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.starzan));
		} else {
			imageLoader.displayImage(
					SharedPreferencesUtil.getQidongtu(getApplicationContext()),
					iv_beijing, options);
		}
		ceshi();
	}

	/**
	 * Posts a message with what=3 every 200 ms for as long as tag stays true; an exception during
	 * sleep is printed and the loop continues.
	 */
	class ThreadShow implements Runnable {
		@Override
		public void run() {
			while (tag) {
				try {
					Thread.sleep(200);
					Message message = new Message();
					message.what = 3;
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private ImageView iv_beijing;

	private void ceshi() {

		shared = getSharedPreferences("njk", MODE_PRIVATE);
		versionNum = shared.getString("versionNum", "0");
		// Equal versions mean this build has started before, so a saved login is tried.
		if (versionNum.equals(Common.versionCode)) {
			UserEntity entity = UserEntity.toRead();
			// Both credential branches lead to Login, so a logged-in entity with a non-empty
			// username and password uses them whether or not a UNIONID is stored. A UNIONID that
			// is neither empty nor "null", with no username or password, goes to Wxdenglu.
			// Anything else, including no saved entity, opens the login screen after 1 s.
			if (entity != null && entity.isLogin()
					&& !entity.getUsername().equals("")
					&& !entity.getPassword().equals("")
					&& !entity.getUNIONID().equals("")) {
				new Login().execute(entity.getUsername(), entity.getPassword());
			} else if (entity != null && !entity.getUNIONID().equals("")
					&& !entity.getUNIONID().equals("null")
					&& entity.getUsername().equals("")
					&& entity.getPassword().equals("")) {
				new Wxdenglu().execute(entity.getUNIONID());
			} else if (entity != null && entity.isLogin()
					&& !entity.getUsername().equals("")
					&& !entity.getPassword().equals("")
					&& entity.getUNIONID().equals("")) {
				new Login().execute(entity.getUsername(), entity.getPassword());
			} else {
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		} else {
			// The new version is committed before the guide opens, so the next start takes the
			// login path.
			SharedPreferences.Editor editor = shared.edit();
			editor.putString("versionNum", Common.versionCode);
			editor.commit();
			handler.sendEmptyMessageDelayed(2, 1000);
		}
	}

	// 使用本地保存的账号自动登录
	private class Login extends AsyncTask<String, String, String> {
		/**
		 * Set in onPreExecute when no network is available, so that doInBackground skips the
		 * request.
		 */
		private boolean flag;
		private String msg = "登录失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WelcomeActivity.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USERNAME", params[0]);
				map.put("PASSWORD", params[1]);
				map.put("CHANNELID", Common.CHANNEL_ID);
				map.put("TYPE", "Android");
				LogUtil.i("channel" + Common.CHANNEL_ID);
				try {
					String json = HttpTool.post3Http("Login", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// The response's data object becomes Common.currUser, which is marked as
					// logged in and saved locally before "y" is returned.
					if ("1".equals(code)) {

						JSONObject jo = ob.getJSONObject("data");
						Common.currUser = UserEntity.getInstance(jo);
						Common.currUser.setLogin(true);
						UserEntity.saveToLocal(Common.currUser);
						return "y";
					} else {
						msg = "请检查手机号密码是否有误";
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A network loss or a failed login falls back to the login screen after 2 s; success
			// routes through message 0 after 1 s.
			if (NET_WORK.equals(result)) {
				handler.sendEmptyMessageDelayed(1, 2000);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessageDelayed(0, 1000);
			} else if ("n".equals(result)) {
				handler.sendEmptyMessageDelayed(1, 2000);
			}
		}
	}

	/**
	 * Logs in with only the stored UNIONID; every other WeiXinLogin field is sent empty.
	 */
	private class Wxdenglu extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "登录失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WelcomeActivity.this)) {
				flag = true;
			}

		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("nickname", "");
				map.put("sex", "");
				map.put("city", "");
				map.put("UNIONID", params[0]);
				map.put("openid", "");
				map.put("headImageUrl", "");
				try {
					String json = HttpTool.post3Http("WeiXinLogin", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						JSONObject jo = ob.getJSONObject("data");
						Common.currUser = UserEntity.getInstance(jo);
						// The UNIONID that was passed in is stored on the parsed user, so the
						// saved entity keeps it for the next start's branch choice.
						Common.currUser.setUNIONID(params[0]);
						Common.currUser.setLogin(true);
						UserEntity.saveToLocal(Common.currUser);
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Without a network, only a toast is shown and no message is posted, so the splash
			// stays up. On "n", the server message is shown and message 0 is sent after 2 s,
			// routing with whatever Common.currUser holds.
			if (NET_WORK.equals(result)) {
				MyToast.show(WelcomeActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(WelcomeActivity.this, msg, 0);
				handler.sendEmptyMessageDelayed(0, 2000);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// 不执行返回操作
	}

}
