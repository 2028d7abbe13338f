/*
 * Shows the favourites screen from a fixed layout with two clickable views that share one onClick.
 * The layout_fankui view closes the screen, and the ll_scitem view opens WenZhangDetailActivity
 * with no extras.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.braberel.njk.R;

/**
 * 我的收藏
 * 
 */
public class Wo_wdscActivity extends Activity implements OnClickListener {
	private LinearLayout layout_fankui;

	private LinearLayout ll_scitem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_wdsc);

		init();
	}

	/**
	 * Both views have this activity as their listener, so onClick chooses what to do by view id.
	 */
	private void init() {
		layout_fankui = (LinearLayout) findViewById(R.id.layout_fankui);
		layout_fankui.setOnClickListener(this);
		ll_scitem = (LinearLayout) findViewById(R.id.ll_scitem);
		ll_scitem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_fankui:
			finish();
			break;
		case R.id.ll_scitem:
			intent = new Intent(this, WenZhangDetailActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
