/*
 * Inflates the wo_gwc layout and registers two views with one click listener, whose switch
 * finishes the activity only for layout_fankui.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.njk.R;

public class Wo_gwcActivity extends Activity implements View.OnClickListener {

	private LinearLayout layout_fankui;
	private TextView tv_hq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_gwc);
		init();
	}

	private void init() {
		layout_fankui = (LinearLayout) findViewById(R.id.layout_fankui);
		layout_fankui.setOnClickListener(this);

		tv_hq = (TextView) findViewById(R.id.tv_hq);
		tv_hq.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only layout_fankui has a case here, so a click on tv_hq falls through the switch.
		switch (v.getId()) {
		case R.id.layout_fankui:
			finish();
			break;
		}
	}

}
