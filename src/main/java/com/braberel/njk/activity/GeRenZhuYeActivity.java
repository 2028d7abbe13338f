/*
 * Shows another user's profile and lets the current user follow or unfollow them. onCreate reads
 * the "uid" extra, binds the views, then starts GetDetail, which posts SUSER_ID and the current
 * user's USER_ID to "findAppUserInfo" off the UI thread, stores the returned fields in activity
 * fields and fills the views in onPostExecute. After a successful load the follow button runs
 * GuanZhuTask, which picks the "QuXiaoGuanZhu" or "GuanZhu" call from the button's current label
 * and flips that label on success. Both tasks share the one ProgressDialog built in initView. A
 * successful toggle makes clickLeft and onBackPressed report result code 223.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.PeopleEntity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class GeRenZhuYeActivity extends Activity implements View.OnClickListener {
	private Button bt_gz;
	private ProgressDialog dialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private CircleImageView civ_gerenzhongxin_head;
	private ImageView dock_left_iv,iv_vip;
	private TextView dock_center_tv, tv_nc, tv_qiangming, tv_zt, tv_gz, tv_fs,
			guanzhu;
	private RelativeLayout rl_wdzb;
	private String uid;
	private PeopleEntity entity;
	/**
	 * Filled from the response's "data" object by GetDetail.doInBackground and read on the UI
	 * thread in onPostExecute; VIP is also read by onClick, where it is still null until a load
	 * succeeds.
	 */
	private String IMG, POST, USER_ID, NAME, ACTIVITY, HOME, VIP, QIANMING,USERNAME;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gerenzhuye);
		// The profile owner's id, sent as SUSER_ID to both tasks and passed on as the "uid" extra
		// to every sub-screen opened here.
		uid=getIntent().getStringExtra("uid");
		initTitleView();
		initView();
		// initView must already have run, because GetDetail.onPreExecute calls dialog.show().
		new GetDetail().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("个人主页");
	
		rl_wdzb = (RelativeLayout) findViewById(R.id.rl_wdzb);
		rl_wdzb.setOnClickListener(this);
	}

	/**
	 * Sets result 223 only when a follow toggle succeeded during this visit, then closes;
	 * onBackPressed applies the same rule.
	 */
	public void clickLeft(View view) {
		if(isGuanZhu){
			this.setResult(223);
		}
		finish();
	}
	@Override
	public void onBackPressed() {
		if(isGuanZhu){
			this.setResult(223);
		}
		super.onBackPressed();
	}
	public void FaTie(View view) {
		startActivity(new Intent(this, Wo_wdftActivity.class).putExtra("title",
				"Ta的发帖").putExtra("uid", uid));
	}

	public void ZhuanTi(View view) {
		startActivity(new Intent(this, GZDZTActivity.class).putExtra("uid", uid));
	}

	public void Zhibo(View view) {
		startActivity(new Intent(this, Wgzd_zhibo.class).putExtra("uid", uid));
	}

	public void GZDR(View view) {
		startActivity(new Intent(this, WGZDRActivity.class).putExtra("uid", uid));

	}

	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		civ_gerenzhongxin_head = (CircleImageView) findViewById(R.id.civ_gerenzhongxin_head);
		tv_nc = (TextView) findViewById(R.id.tv_nc);
		tv_qiangming = (TextView) findViewById(R.id.tv_qiangming);
		tv_zt = (TextView) findViewById(R.id.tv_zt);
		tv_gz = (TextView) findViewById(R.id.tv_gz);
		tv_fs = (TextView) findViewById(R.id.tv_fs);
		guanzhu = (TextView) findViewById(R.id.guanzhu);
		bt_gz = (Button) findViewById(R.id.bt_gz);
		iv_vip=(ImageView) findViewById(R.id.iv_vip);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_wdzb:
			// Only VIP "3" opens the live screen; a null VIP before loading also falls to the
			// toast branch.
			if("3".equals(VIP)){
				startActivity(new Intent(GeRenZhuYeActivity.this,
						WodezhiboActivity.class).putExtra("uid", uid));
			}else{
				Toast.makeText(getApplicationContext(), "该用户暂无直播", 3000).show();
			}
			break;
		}

	}

	private class GetDetail extends AsyncTask<String, String, String> {// 获取用户资料
		private java.lang.String msg = "获取失败";
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the UI thread before doInBackground; when it fails,
			// doInBackground returns NET_WORK without a request, and onPostExecute still dismisses
			// the dialog.
			if (!Utils.isOpenNetwork(GeRenZhuYeActivity.this))
				flag = true;
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<>();
			map.put("SUSER_ID", uid);
			map.put("USER_ID", Common.currUser.getUSER_ID());
	
			try {
				String json = HttpTool.post4Http("findAppUserInfo", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// getString throws JSONException for a missing key, which the catch turns into
				// "n"; msg then keeps whatever it held before the throw.
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" is success, and every data key is required, so one missing key
				// yields "n" even if earlier fields were already assigned.
				if ("1".equals(code)) {
					JSONObject jjt=ob.getJSONObject("data");
				  IMG=jjt.getString("IMG");
				  POST=jjt.getString("POST");
				  USER_ID=jjt.getString("USER_ID");
				  NAME=jjt.getString("NAME");
				  ACTIVITY=jjt.getString("ACTIVITY");
				  HOME=jjt.getString("HOME");
				  VIP=jjt.getString("VIP");
				  QIANMING=jjt.getString("QIANMING");
				  
					return "y";
				} else {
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
				MyToast.show(GeRenZhuYeActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				tv_nc.setText(NAME);
				tv_qiangming.setText(QIANMING);
				imageLoader.displayImage(IMG, civ_gerenzhongxin_head, options);
				// VIP is non-null on this path because getString either returned a value or threw;
				// "1" selects the shivip badge, anything else bushivip.
				if(VIP.equals("1")){
					iv_vip.setBackgroundResource(R.drawable.shivip);
				}else{
					iv_vip.setBackgroundResource(R.drawable.bushivip);
				}
			
				// HOME "1" sets the label "取消关注", and that label is the state GuanZhuTask later
				// reads to pick its request.
				if("1".equals(HOME)){
					bt_gz.setText("取消关注");
				}else{
					bt_gz.setText("关注");
				}

				// The listener is attached only after a successful load, so a toggle never runs
				// before NAME fills tv_nc.
				bt_gz.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						new GuanZhuTask().execute();
					}
				});

			} else if ("n".equals(result)) {
				
				MyToast.show(GeRenZhuYeActivity.this, msg, 0);
			}
		}
	}
	/**
	 * Set by any successful toggle and never reset, so following and then unfollowing still
	 * reports 223.
	 */
	private boolean isGuanZhu=false;
	private class GuanZhuTask extends AsyncTask<String, String, String> {// 关注或取消关注
		private java.lang.String msg = "获取失败";
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(GeRenZhuYeActivity.this))
				flag = true;
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<>();
			map.put("SUSER_ID", uid);
			map.put("USER_ID", Common.currUser.getUSER_ID());
			// SUSERNAME comes from the displayed name, which holds NAME after GetDetail succeeds.
			map.put("SUSERNAME", tv_nc.getText().toString());
			try {
				String json;
				// The label picks the endpoint: "取消关注" posts to QuXiaoGuanZhu, and any other text,
				// including "关注", posts to GuanZhu.
				if("取消关注".equals(bt_gz.getText().toString())){
					json = HttpTool.post4Http("QuXiaoGuanZhu", map);
				}else{
					json = HttpTool.post4Http("GuanZhu", map);
				}
				
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("1".equals(code)) {
					msg = ob.getString("message");
					return "y";
				} else {
					// Any code other than "1" replaces the server message with the fixed failure
					// text shown in onPostExecute.
					msg = "获取失败";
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
				MyToast.show(GeRenZhuYeActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				isGuanZhu = true;
				// Flipping the label makes the next tap send the opposite request.
				if("取消关注".equals(bt_gz.getText().toString())){
					bt_gz.setText("关注");
				}else{
					bt_gz.setText("取消关注");
				}
			} else if ("n".equals(result)) {
				MyToast.show(GeRenZhuYeActivity.this, msg, 0);
			}
		}
	}

}
