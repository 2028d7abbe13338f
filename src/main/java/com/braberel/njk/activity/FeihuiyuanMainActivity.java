/*
 * Hosts a four-tab main screen: a NoTouchViewPager holding four fragments, kept in step with a row
 * of radio buttons and labels, plus a first-run guide made of four overlay images. On creation it
 * registers three broadcast receivers, starts the push service and launches four background tasks:
 * an unread-status check, a login record that stores an image value, a channel-id upload and a
 * version check. When the version check reports a new release, a dialog offers the update.
 * Accepting it downloads the package on a worker thread into the cache directory, while handler1
 * drives the progress bar on the main thread, and the finished file goes to the installer through
 * a FileProvider URI. The fields rootPath, downloadPath, length and downloadedLength carry state
 * from the version check to the download and its progress messages.
 */
package com.braberel.njk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.braberel.newshequ.NewMainFragment;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.fragment.FourFragment;
import com.braberel.njk.fragment.NewThreeFragment;
import com.braberel.njk.fragment.NewcentenFragment;
import com.calbenor.ui.NoTouchViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.SharedPreferencesUtil;
import com.calbenor.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FeihuiyuanMainActivity extends FragmentActivity {

	/**
	 * radios and radioNames are parallel arrays indexed by page position 0 to 3; both highlight
	 * loops walk them together, so they must match the order and size of fragments.
	 */
	private RadioButton[] radios;
	private TextView[] radioNames;
	/**
	 * Position in this list is the page position served by pageAdapter; it is filled once in
	 * initView.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public NoTouchViewPager viewPager;
	private ImageView unread;
	
	private TextView dialog_textview_content;
	private ProgressBar numberProgressBar;
	private Dialog dialog;
	private ImageView dialog_image_refresh;
	private String rootPath;
	/**
	 * Message codes for handler1: INIT_BAR sets the bar maximum, UPDATE_BAR refreshes progress and
	 * detects completion, ROTATE_IMAGE starts the refresh icon animation.
	 */
	private static final int INIT_BAR = 0;
	private static final int UPDATE_BAR = 1;
	private static final int ROTATE_IMAGE = 2;
	String downloadPath;
	/**
	 * Content length reported by the server, written by the download thread before INIT_BAR is
	 * sent so handler1 can read it.
	 */
	double length;
	NewThreeFragment threeFragment;

	/**
	 * Has no message cases; onBackPressed uses it only to post the delayed reset of isBack.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			}
		};
	};
	/**
	 * All three are registered in onCreate and unregistered in onDestroy, so the registration
	 * calls and the unregister calls must stay paired.
	 */
	private BroadcastReceiver ListBroadcastReceiver, registerListBroadcastReceiverdetail, registerListBroadcastReceiverdetailone;
	private int wx=0;
	/**
	 * Written on background threads by getList (STATUS1 to STATUS4) and Loginjilu (IMG), then read
	 * in their onPostExecute on the main thread.
	 */
	private String STATUS1,STATUS2,STATUS3,STATUS4,IMG;
	/**
	 * True only during the three seconds after a first back press.
	 */
	private boolean isBack=false;
	FourFragment fourFragment;
	private ImageView iv_one,iv_two,iv_three,iv_four;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feihuiyuanmainactivity);
		PushManager.startWork(getApplicationContext(),
				0,
				"api_key");
		registerListBroadcastReceivergeng();
		registerListBroadcastReceiverdetail();
		registerListBroadcastReceiverdetailone();
		getResources();
	      getPackageName();
	      // The second start passes the value returned by Utils.getMetaValue for the name api_key
	      // rather than the literal used above.
	      PushManager.startWork(getApplicationContext(),
					0,
					Utils.getMetaValue(this, "api_key"));
		initView();
		LogUtil.e("11111111111111111111", "22222222222222222222222");
		// Each task checks connectivity in onPreExecute and reports back on the main thread in
		// onPostExecute.
		new getList().execute();
		new Loginjilu().execute();
		new Upxin().execute();
		new loadUpdateInfo().execute();
	}


	/**
	 * 注册服务（接收广播）
	 */
	private void registerListBroadcastReceivergeng() {
		ListBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A UPHONGDIAN broadcast re-runs the status request, so the unread dot refreshes
				// without recreating the screen.
				new getList().execute();
			}
		};

		registerReceiver(ListBroadcastReceiver, new IntentFilter(
				Common.UPHONGDIAN));
	}
	private void registerListBroadcastReceiverdetail() {
		registerListBroadcastReceiverdetail = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		registerReceiver(registerListBroadcastReceiverdetail, new IntentFilter(
				Common.TOUCHUAN));
	}
	private void registerListBroadcastReceiverdetailone() {
		registerListBroadcastReceiverdetailone = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		registerReceiver(registerListBroadcastReceiverdetailone, new IntentFilter(
				Common.TOUCHUAN1));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(ListBroadcastReceiver);
		unregisterReceiver(registerListBroadcastReceiverdetail);
		unregisterReceiver(registerListBroadcastReceiverdetailone);
	}
	
	private void initView() {
		unread = (ImageView) findViewById(R.id.unread);
		iv_one = (ImageView) findViewById(R.id.iv_one);
		iv_two = (ImageView) findViewById(R.id.iv_two);
		iv_three = (ImageView) findViewById(R.id.iv_three);
		iv_four = (ImageView) findViewById(R.id.iv_four);
		// The guide appears only while the stored value is "one"; each tap hides the current image
		// and shows the next, and the fourth tap stores "two" so later launches skip the guide.
		if (SharedPreferencesUtil.getQidong(getApplicationContext()).equals("one")) {
			LogUtil.e("111111111111111111111", SharedPreferencesUtil.getQidong(getApplicationContext()));
			iv_one.setVisibility(View.VISIBLE);
			
			iv_one.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					iv_one.setVisibility(View.GONE);
					iv_two.setVisibility(View.VISIBLE);
				}
			});
			iv_two.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					iv_two.setVisibility(View.GONE);
					iv_three.setVisibility(View.VISIBLE);
				}
			});
			iv_three.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					iv_three.setVisibility(View.GONE);
					iv_four.setVisibility(View.VISIBLE);
				}
			});
			iv_four.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					iv_four.setVisibility(View.GONE);
					SharedPreferencesUtil.setQidong(getApplicationContext(), "two");
				}
					
				
			});
		}
		
		RadioButton one = (RadioButton) findViewById(R.id.dock_main_iv_1);
		RadioButton two = (RadioButton) findViewById(R.id.dock_main_iv_2_c);
		RadioButton three = (RadioButton) findViewById(R.id.dock_main_iv_3);
		RadioButton fore = (RadioButton) findViewById(R.id.dock_main_iv_4);
		// Array order matches the dock tags: tag n selects index n - 1.
		radios = new RadioButton[] { one, two ,three,fore};

		TextView name1 = (TextView) findViewById(R.id.dock_main_tv_1);
		TextView name2 = (TextView) findViewById(R.id.dock_main_tv_2_c);
		TextView name3 = (TextView) findViewById(R.id.dock_main_tv_3);
		TextView name4 = (TextView) findViewById(R.id.dock_main_tv_4);
		radioNames = new TextView[] { name1, name2 ,name3,name4};

		viewPager = (NoTouchViewPager) findViewById(R.id.mViewPager);
		// With four pages and a limit of 4, every page stays alive off screen instead of being
		// destroyed and rebuilt.
		viewPager.setOffscreenPageLimit(4);

		fragments.add(new NewMainFragment());
		fragments.add(new NewcentenFragment());
		threeFragment = new NewThreeFragment();
		fragments.add(threeFragment);
		fourFragment = new FourFragment();
		fragments.add(fourFragment);

		viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		// The listener re-highlights the tab row whenever the shown page changes.
		viewPager.setOnPageChangeListener(new pageChangeListener());
	}

	private class pageAdapter extends FragmentPagerAdapter {
		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances from fragments; no new fragment is created per call.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	private class pageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@SuppressLint("NewApi")
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@SuppressLint("NewApi")
		@Override
		public void onPageSelected(int arg0) {
			// Example: selecting page 2 checks radios[2] and colours its label with theme_color,
			// while indexes 0, 1 and 3 are unchecked and turned black.
			for (int i = 0; i < radios.length; i++) {
				if (arg0 == i) {
					radios[i].setChecked(true);
					radioNames[i].setTextColor(getResources().getColor(
							R.color.theme_color));

				} else {
					radios[i].setChecked(false);
					radioNames[i].setTextColor(getResources().getColor(
							R.color.common_black));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a user who is not logged in is sent to LoginActivity and this
		// screen is closed.
		if (!Common.currUser.isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
		
	}

	@SuppressLint("NewApi")
	public void clickDock(View view) {
		// The tag is parsed as an integer, so each dock view needs a numeric tag from 1 to 4; for
		// example, tag "3" shows page 2.
		int tag = Integer.parseInt(view.getTag().toString());
		
   		Utils.hindKey(this, view);
		viewPager.setCurrentItem((tag - 1), false);

		// This loop runs after setCurrentItem, so when the page change listener also fires, the
		// colours set here are the ones left on screen.
		for (int i = 0; i < radios.length; i++) {
			if ((tag - 1) == i) {
				radios[i].setChecked(true);
				radioNames[i].setTextColor(getResources().getColor(
						R.color.common_blue));

			} else {
				radios[i].setChecked(false);
				radioNames[i].setTextColor(getResources().getColor(
						R.color.common_black));
			}
		}
		
	}

	
	/**
	 * Indexes above 3 fall back to the first page: back(5) shows page 0, while back(2) shows page
	 * 2.
	 */
	public void back(int index) {
		if(index>3){
			viewPager.setCurrentItem(0, false);
		}else{
			viewPager.setCurrentItem(index, false);
		}

	}

	@Override
	public void onBackPressed() {
		
		// A second press within three seconds of the first leaves through the normal back
		// handling; otherwise a toast is shown and the window opens.
		if(isBack){
			super.onBackPressed();
		}else{
			MyToast.show(this, "再按一次离开农极客", 0);
			isBack=true;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					isBack = false;
				}
			}, 3000);
		}
			
		
	}
	/**
	 * 点击更新后弹出
	 */
	public void agreementUpdate(String summary) {
		// The dialog is kept in a field because the download failure path and handler1's
		// completion path dismiss it later.
		dialog = new Dialog(this, R.style.Theme_dialog);
		View view = View.inflate(this, R.layout.dialog_notice_update, null);
		dialog.setContentView(view);
		// Back presses and outside taps cannot close it, so only the two buttons leave this
		// dialog.
		dialog.setCancelable(false);
		dialog.show();
		
		TextView dialog_textview_title = (TextView) view.findViewById(R.id.dialog_textview_title);
		dialog_textview_content = (TextView) view.findViewById(R.id.dialog_textview_content);
		TextView dialog_textview_cancel = (TextView) view.findViewById(R.id.dialog_textview_cancel);
		TextView dialog_textview_enter = (TextView) view.findViewById(R.id.dialog_textview_enter);
		numberProgressBar = (ProgressBar) view.findViewById(R.id.numberProgressBar);
		dialog_image_refresh = (ImageView) view.findViewById(R.id.dialog_image_refresh);
		final LinearLayout dialog_bottom_ll1 = (LinearLayout) view.findViewById(R.id.dialog_bottom_ll1);
		final View dialog_bottom_line1 = (View) view.findViewById(R.id.dialog_bottom_line1);
		final View dialog_bottom_line2 = (View) view.findViewById(R.id.dialog_bottom_line2);
		
		
		
		
		dialog_textview_content.setText(summary);
		dialog_textview_title.setText("更新");
		dialog_textview_enter.setText("更新");
		dialog_textview_cancel.setText("取消");
		dialog_textview_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choosing cancel closes the whole activity as well as the dialog.
				finish();
				dialog.dismiss();
			}
		});
		
		
		
		dialog_textview_enter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches the dialog into progress mode: it shows the bar, hides the buttons and
				// divider lines and starts the icon rotation before the download begins.
				dialog_textview_content.setText("正在下载中...");
				numberProgressBar.setVisibility(View.VISIBLE);
				dialog_bottom_line1.setVisibility(View.INVISIBLE);
				dialog_bottom_line2.setVisibility(View.INVISIBLE);
				dialog_bottom_ll1.setVisibility(View.GONE);
				handler1.sendEmptyMessage(ROTATE_IMAGE);

				downloadStart();
			}
		});

	}
	public void downloadStart() {
		downloadPath = Common.DIR_CACHE;
		File file = new File(downloadPath);
		
		// If the directory already exists, any earlier temp.apk is deleted so the new download is
		// written to a fresh file.
		if (!file.exists()) {
			file.mkdir();
		}
		//存在的话需要删除重新保存
		else{
			file = new File(downloadPath + "/temp.apk");
			if (file.exists()) {
				file.delete();
				}
		}
		
		// Network and file I/O run on this worker thread; every UI change goes through handler1 on
		// the main thread.
		new Thread() {
			public void run() {
				

				// 开始下载任务
				HttpGet httpGet = new HttpGet(rootPath);
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpResponse response = httpClient.execute(httpGet);
					if (response.getStatusLine().getStatusCode() == 200) {
						InputStream is = response.getEntity().getContent();
						length = response.getEntity().getContentLength();
						// 开始下载返回下载总量
						handler1.sendEmptyMessage(INIT_BAR);

						// 创建写文件对象
						FileOutputStream fos = new FileOutputStream(
								downloadPath + "/temp.apk");

						// 开始写文件
						int count = 0;
						// The file is read in 8 KB chunks with one UPDATE_BAR message per chunk; a
						// 1 MB package therefore produces about 128 progress messages.
						byte[] buff = new byte[8 * 1024];
						while ((count = is.read(buff)) != -1) {
							fos.write(buff, 0, count);

							downloadedLength += count;

							handler1.sendEmptyMessage(UPDATE_BAR);

						}
						fos.close();
						is.close();
					} else {
						// A non-200 status is turned into an exception so it takes the same path
						// as I/O errors: the dialog is dismissed and a failure toast is shown.
						throw new Exception("HTTP " + response.getStatusLine().getStatusCode());
					}
				} catch (Exception e) {
					// Posted rather than run directly because the dialog and toast must be touched
					// on the main thread.
					handler1.post(new Runnable() {
						public void run() {
							dialog.dismiss();
							MyToast.show(FeihuiyuanMainActivity.this, "下载失败", 0);
						}
					});
				}
			};
		}.start();
	}

	/**
	 * Created as a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case INIT_BAR:
					
					// The maximum is the content length cast to int, the same unit as the progress
					// set from downloadedLength.
					numberProgressBar.setMax((int) length);
					break;
				case UPDATE_BAR:
					DecimalFormat df = new DecimalFormat(".##");
					// Completion is detected when the ratio is exactly 1.0; for example, 2,097,152
					// bytes of 2,097,152 gives 1.0, so the install starts and the dialog closes.
					if ((downloadedLength / length) == 1.0) {
						MyToast.show(FeihuiyuanMainActivity.this, "下载完成", 0);

						installApk(downloadPath+"/temp.apk");
						dialog.dismiss();
					}

					numberProgressBar.setProgress((int) downloadedLength);
					// The pattern ".##" keeps at most two decimals: one third downloaded gives
					// 33.3333, shown as 33.33%.
					dialog_textview_content.setText("已完成："
							+ df.format((downloadedLength / length)*100) + "%");
					break;
				case ROTATE_IMAGE:
					Animation rotate_update_image = AnimationUtils.loadAnimation(FeihuiyuanMainActivity.this, R.anim.rotate_update_image);//动画效果
					LinearInterpolator lin = new LinearInterpolator();
					rotate_update_image.setInterpolator(lin);
					dialog_image_refresh.setAnimation(rotate_update_image);
					break;
			}
		};
	};
	
	/**
	 * Bytes written so far, added to by the download thread and read by handler1 for the bar and
	 * the ratio.
	 */
	double downloadedLength = 0;

	/**
	 * 安装apk文件
	 */
	private void installApk(String filename) {
		// 通过Intent安装APK文件
		File file = new File(filename);
		Intent intent = new Intent();
		// NEW_TASK lets the installer start in its own task, and the read grant lets it open the
		// content URI produced by FileProvider.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		String type = "application/vnd.android.package-archive";
		// The authority string must match a FileProvider declared for this app, or getUriForFile
		// throws and no install screen opens.
		intent.setDataAndType(FileProvider.getUriForFile(this, "com.braberel.njk.luckProvider", file), type);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
	
	/**
	 * Posts the current USER_ID to JiLogin and, on success, stores the returned IMG value through
	 * setQidongtu.
	 */
	private class Loginjilu extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "登录失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The flag is set on the main thread before doInBackground reads it, so an offline
			// device short-circuits to the "network" result with no request.
			if (!Utils.isOpenNetwork(FeihuiyuanMainActivity.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {

			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			
			try {

				String json = HttpTool.post3Http("JiLogin", map);
				LogUtil.i(json);

				JSONObject ob = new JSONObject(json);

				// A missing IMG key throws, which returns "n", and that result is ignored without
				// a message.
				IMG = ob.getString("IMG");
				return "y";
			} catch (Exception e) {

				e.printStackTrace();
				return "n";
			}

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (NET_WORK.equals(result)) {
				MyToast.show(FeihuiyuanMainActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				
				SharedPreferencesUtil.setQidongtu(FeihuiyuanMainActivity.this,IMG);
				LogUtil.e("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww", SharedPreferencesUtil.getQidongtu(getApplicationContext()));
			} else if ("n".equals(result)) {

			}

		}
	}
	/**
	 * Sends USER_ID and Common.CHANNEL_ID to updateChannelid; a code of "1" is success, and any
	 * other result shows msg in a toast.
	 */
	private class Upxin extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(FeihuiyuanMainActivity.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {

			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("CHANNELID", Common.CHANNEL_ID);
			
			try {

				String json = HttpTool.post4Http("updateChannelid", map);
				LogUtil.i(json);

				JSONObject ob = new JSONObject(json);
				
				String code = ob.getString("code");
				// The server message is read before the code check, so a failed call shows the
				// server's text; if parsing throws, the default text stays.
				msg = ob.getString("message");
				if ("1".equals(code)) {
					return "y";
				}
				
				return "n";
			} catch (Exception e) {

				e.printStackTrace();
				return "n";
			}

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (NET_WORK.equals(result)) {
				MyToast.show(FeihuiyuanMainActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				
			} else if ("n".equals(result)) {
				MyToast.show(FeihuiyuanMainActivity.this, msg, 0);
			}

		}
	}
	
	/**
	 * Fetches four status values for the user and shows the unread dot when any of them equals
	 * "1".
	 */
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(FeihuiyuanMainActivity.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {

			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			
			try {

				String json = HttpTool.post3Http("findWoDeStatus", map);
				LogUtil.i("huodong", json);

				JSONObject ob = new JSONObject(json);
				
				String code = ob.getString("code");
				if ("1".equals(code)) {
					msg = ob.getString("message");
					STATUS1 = ob.getString("STATUS1");
					STATUS2 = ob.getString("STATUS2");
					STATUS3 = ob.getString("STATUS3");
					STATUS4 = ob.getString("STATUS4");
					return "y";
				} else {
					msg = "获取失败";
					return "n";
				}
			} catch (Exception e) {

				e.printStackTrace();
				return "n";
			}

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (NET_WORK.equals(result)) {
				MyToast.show(FeihuiyuanMainActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Example: statuses "0", "1", "0", "0" make the dot visible, while four "0" values
				// hide it.
				if (STATUS1.equals("1")||STATUS2.equals("1")||STATUS3.equals("1")||STATUS4.equals("1")) {
					unread.setVisibility(View.VISIBLE);
				}else{
					unread.setVisibility(View.GONE);	
				}
			} else if ("n".equals(result)) {
				MyToast.show(FeihuiyuanMainActivity.this, msg, 0);

			}

		}
	}

	/**
	 * Sends Common.versionCode to Edition; by this code, a response code of "400" means a newer
	 * release exists and carries its url and message.
	 */
	public class loadUpdateInfo extends AsyncTask<String, String, Boolean> {
		String summary = "";
		boolean flag = true;
		String msg = "获取资源失败";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(FeihuiyuanMainActivity.this)) {
				msg = "当前网络不可用";
				flag = false;
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			if (!flag) {
				return false;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("version", Common.versionCode);
			try {
				// 连接服务，获取数据
				String json = HttpTool.post3Http("Edition", map);
				LogUtil.i("upload", json);
				JSONObject obj = new JSONObject(json);
				String status = obj.getString("code");
				if ("400".equals(status)) {
					
					// rootPath is written here on the background thread and later read by the
					// download thread started from agreementUpdate.
					rootPath = obj.getJSONObject("data").getString("url");
					summary = obj.getJSONObject("data").getString("message");

					return true;
				}
				msg = "已是最新版本";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				// Each '#' in the summary becomes a line break; for example, "a#b" shows as two
				// lines in the dialog.
				agreementUpdate(summary.replaceAll("#", "\n"));
			} else {

			}

		}

	}
}
