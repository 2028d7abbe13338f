/*
 * Shows the courier company and tracking number handed in as the WULIUNAME and KUAIDIHAO intent
 * extras; nothing is loaded from the network.
 */
package com.braberel.naobaopina;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;

/**
 * 查看快递：团购订单交给它的快递公司（WULIUNAME）和快递单号（KUAIDIHAO）
 */
public class Chaxunkuaidi extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_lookup);
		ImageView dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		((TextView) findViewById(R.id.dock_center_tv)).setText("物流信息");
		((TextView) findViewById(R.id.tv_company)).setText("快递公司：" + getIntent().getStringExtra("WULIUNAME"));
		((TextView) findViewById(R.id.tv_number)).setText("快递单号：" + getIntent().getStringExtra("KUAIDIHAO"));
	}

	/**
	 * As a layout click handler it must stay public with a single View parameter.
	 */
	public void clickLeft(View view) {
		finish();
	}
}
