/*
 * Runs the settings screen, whose rows and buttons all route through one click switch. Some rows
 * open the password, feedback and about screens. Others clear the app cache or show a fixed
 * message about the current version. The logout button revokes the stored WeChat authorization,
 * blanks the login fields on the shared Common.currUser, saves that user and closes the screen.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jungly.gridpasswordview.GridPasswordView;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.calbenor.util.CleanMessageUtil;

public class Wo_shezhiActivity extends Activity implements OnClickListener{
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private LinearLayout ll_xgmm,ll_yjfk,ll_gywm;
	private LinearLayout ll_qinglihuancun;
	private GridPasswordView passwordView;
	/**
	 * 清除缓存progressdialog
	 */
	private ProgressDialog dialog;
	private TextView xxl_jcbb;
	private Button xx_btn;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_shezhi);
		init();
	}
	private void init() {
		dock_left_iv = (ImageView)findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("设置");
		
		//清理缓存progressdialog
		dialog=new ProgressDialog(this);
		dialog.setMessage("清理中...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Touches outside the dialog do not dismiss it while clearing is in progress.
		dialog.setCanceledOnTouchOutside(false);
		
		ll_xgmm=(LinearLayout)findViewById(R.id.ll_xgmm);
		ll_xgmm.setOnClickListener(this);
		ll_yjfk=(LinearLayout)findViewById(R.id.ll_yjfk);
		ll_yjfk.setOnClickListener(this);
		ll_gywm=(LinearLayout)findViewById(R.id.ll_gywm);
		ll_gywm.setOnClickListener(this);
		xx_btn=(Button)findViewById(R.id.xx_btn);
		xx_btn.setOnClickListener(this);
		
		xxl_jcbb=(TextView)findViewById(R.id.xxl_jcbb);
		xxl_jcbb.setOnClickListener(this);
		ll_qinglihuancun=(LinearLayout)findViewById(R.id.ll_qinglihuancun);
		ll_qinglihuancun.setOnClickListener(this);
	}
	/**
	 * Closes this screen, returning to whatever is beneath it in the back stack.
	 */
	public void clickLeft(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_xgmm:
			startActivity(new Intent(Wo_shezhiActivity.this,ModifyPwdActivity.class));
			break;
		case R.id.ll_yjfk:
			startActivity(new Intent(Wo_shezhiActivity.this,FeedbackActivity.class));
			break;
		case R.id.ll_qinglihuancun:
			dialog.show();
			// The cache is cleared synchronously on the UI thread, between show and dismiss.
			CleanMessageUtil.clearAllCache(getApplicationContext());
			dialog.dismiss();
			break;
		case R.id.ll_gywm:
			startActivity(new Intent(Wo_shezhiActivity.this,Wo_guanyu_women.class));
			break;
		case R.id.xxl_jcbb:
			// The version check makes no request; it always shows the same message.
			Toast.makeText(Wo_shezhiActivity.this, "当前版本为最新版本，暂无新版本需要更新", Toast.LENGTH_LONG).show();
			break;
		case R.id.xx_btn:
			Platform wx=ShareSDK.getPlatform(Wechat.NAME);
			// Passing true to removeAccount also clears ShareSDK's stored WeChat credentials, so
			// the next login needs a fresh authorization.
			wx.removeAccount(true);
			// Common.currUser is shared app-wide, so these blanked fields apply to every screen
			// that reads it.
			Common.currUser.setLogin(false);
			Common.currUser.setUsername("");
			Common.currUser.setPassword("");
			Common.currUser.setUNIONID("");
			// The logged-out user is saved through UserEntity.saveToLocal before the screen
			// closes.
			UserEntity.saveToLocal(Common.currUser);
		   finish();
			break;
		default:
			break;
		}
	}
}
