/*
 * Shows the About screen: a title bar with a back icon, the version from Common.versionCode, a
 * link that opens WebViewContantTitleActivity with title and url extras, and a phone entry that
 * passes a fixed number to ToolPhone.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.ToolPhone;

public class Wo_guanyu_women extends Activity{
	private TextView tv_banben,wangzhi,dock_center_tv,tv_phone,xxl_jcbb;
	private ImageView dock_left_iv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyuwomen);
		init();
	}

	private void init() {
		dock_left_iv=(ImageView)findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv=(TextView)findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("关于我们");
		
		tv_banben=(TextView)findViewById(R.id.tv_banben);
		// Shows the version with the suffix 版 appended.
		tv_banben.setText(Common.versionCode+"版");
		
		wangzhi=(TextView)findViewById(R.id.wangzhi);
		wangzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The web view screen receives its heading in the "title" extra and the page in
				// the "url" extra.
				startActivity(new Intent(Wo_guanyu_women.this, WebViewContantTitleActivity.class).putExtra("title", "示例公司官网").putExtra("url", "http://www.official-site.example"));
			}
		});
		
		tv_phone=(TextView)findViewById(R.id.tv_phone);
		tv_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToolPhone.toCallPhoneActivity(getApplicationContext(), "000-00000000");
			}
		});
		
	}

	// 点击返回
	public void clickLeft(View view) {
		finish();
	}
}
