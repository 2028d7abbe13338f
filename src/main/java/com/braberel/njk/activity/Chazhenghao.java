/*
 * Search form for either pesticides or fertilizers, chosen by the "bianhao" extra: "1" picks the
 * pesticide labels and NongyaolistActivity, and any other value picks the fertilizer labels and
 * FeiliaolistActivity. onCreate reads the extras before init wires up the views. The query button
 * requires at least one of three trimmed fields, passes them on as zhenghao, name and twoname,
 * then clears the form. dispatchTouchEvent hides the soft keyboard when a press lands outside the
 * focused EditText.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.newthree.FeiliaolistActivity;
import com.braberel.newthree.NongyaolistActivity;
import com.braberel.njk.R;

public class Chazhenghao extends Activity {
	private ImageView dock_left_iv;

	private TextView dock_center_tv;

	private EditText et_dengji_fl;
	private EditText et_name_fl;
	private EditText et_tongymc_fl;
	private TextView tv_chaxun;
	private TextView youxiaotongyong;
	private String content1;
	private String content2;
	private String content3;
	private String bianhao;
	private String name;
	private TextView dock_right_tv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.newchaxunitem);
		name = this.getIntent().getStringExtra("name");
		// bianhao must be present, because init calls equals on it.
		bianhao = this.getIntent().getStringExtra("bianhao");
		init();
	}

	/**
	 * 返回键的方法
	 */
	public void clickLeft(View view) {
		finish();
	}

	/**
	 * 判断点击位置是否在输入框外，以决定是否隐藏软键盘
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Checks the touch point against the field's bounds in window coordinates. For a field at
		// left 20, top 100 that is 300 wide and 50 high, a press at x from 21 to 319 and y from
		// 101 to 149 keeps the keyboard, and presses on the edges count as outside. A null focus
		// or a focused view that is not an EditText returns false.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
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

	// 点击输入框以外区域时隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only presses are checked; the event is still dispatched afterwards, so the tap reaches
		// its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isShouldHideInput returns true only for a
					// non-null EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	private void init() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.back);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);

		et_dengji_fl = (EditText) findViewById(R.id.et_dengji_fl);
		et_name_fl = (EditText) findViewById(R.id.et_name_fl);
		et_tongymc_fl = (EditText) findViewById(R.id.et_tongymc_fl);
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("分享");
		dock_right_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		tv_chaxun = (TextView) findViewById(R.id.tv_chaxun);
		youxiaotongyong = (TextView) findViewById(R.id.youxiaotongyong);



		// The mode is fixed when the screen is created and also decides which list activity the
		// query opens.
		if (bianhao.equals("1")) {
			youxiaotongyong.setText("有效成分:");
			dock_center_tv.setText("农药查询");
			tv_chaxun.setText("查询农药");
		} else {
			youxiaotongyong.setText("通用名称:");
			dock_center_tv.setText("肥料查询");
			tv_chaxun.setText("查询肥料");
		}

		tv_chaxun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					content1 = et_dengji_fl.getText().toString().trim();
					content2 = et_name_fl.getText().toString().trim();
					content3 = et_tongymc_fl.getText().toString().trim();
					// The query is refused only when all three fields are empty after trimming.
					if(content1.equals("")&&content2.equals("")&&content3.equals("")){
						Toast.makeText(Chazhenghao.this, "最少一个查询条件不能为空," +
								"请正确填写", Toast.LENGTH_LONG).show();
						return;
					}
					if(bianhao.equals("1")){
						startActivity(new Intent(Chazhenghao.this,NongyaolistActivity.class).putExtra("zhenghao",content1).putExtra("name",content2).putExtra("twoname",content3));
						// The form is cleared after launching the search, so it is empty when the
						// user comes back.
						et_dengji_fl.setText("");
						et_name_fl.setText("");
						et_tongymc_fl.setText("");
					}else{
						startActivity(new Intent(Chazhenghao.this,FeiliaolistActivity.class).putExtra("zhenghao",content1).putExtra("name",content2).putExtra("twoname",content3));
						et_dengji_fl.setText("");
						et_name_fl.setText("");
						et_tongymc_fl.setText("");
					}

			}
		});

	}
}
