/*
 * Submits a live room application for the activity given in the ACTIVITY_ID extra: clickRight
 * checks the crop and place fields, then ApplyTask posts them with USER_ID to saveActivityRoom in
 * the background. On code 1 it broadcasts Common.ZHIBOFATIE so listening screens can reload, then
 * closes; otherwise it stays open with the server's or a default message.
 */
package com.braberel.newshequ;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.util.HttpTool;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A guest of a live activity (extra ACTIVITY_ID) applies for a live room there: the crop it is
 * tried on and the place it is broadcast from. Once the room is made the activity's list is told
 * to reload (Common.ZHIBOFATIE), where the guest's button then opens the room.
 */
public class Zhiboshenqingzhibojian extends Activity {
	/**
	 * Read once in onCreate; null if the extra is missing, and then sent as null.
	 */
	private String ACTIVITY_ID;
	private EditText et_zuowu, et_dizhi;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiboshenqingzhibojian);
		ACTIVITY_ID = getIntent().getStringExtra("ACTIVITY_ID");
		et_zuowu = (EditText) findViewById(R.id.et_zuowu);
		et_dizhi = (EditText) findViewById(R.id.et_dizhi);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在提交...");
		dialog.setCanceledOnTouchOutside(false);
	}

	public void clickLeft(View view) {
		finish();
	}

	public void clickRight(View view) {
		String crop = et_zuowu.getText().toString().trim();
		String address = et_dizhi.getText().toString().trim();
		if (TextUtils.isEmpty(crop)) {
			MyToast.show(this, "请输入试验作物", 0);
		} else if (TextUtils.isEmpty(address)) {
			MyToast.show(this, "请输入直播地", 0);
		} else {
			// The trimmed values travel as params so the background thread does not read the
			// EditTexts; params[0] is the crop and params[1] the place.
			new ApplyTask().execute(crop, address);
		}
	}

	private class ApplyTask extends AsyncTask<String, String, String> {
		private String msg = "申请失败";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The network check runs on the background thread, setting msg before returning "n".
			if (!Utils.isOpenNetwork(Zhiboshenqingzhibojian.this)) {
				msg = "当前网络不可用";
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ACTIVITY_ID", ACTIVITY_ID);
			map.put("CROP", params[0]);
			map.put("ADDRESS", params[1]);
			try {
				JSONObject ob = new JSONObject(HttpTool.post4Http("saveActivityRoom", map));
				msg = ob.getString("message");
				// message is read first, so a failing code still shows the server's text.
				return "1".equals(ob.getString("code")) ? "y" : "n";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			MyToast.show(Zhiboshenqingzhibojian.this, msg, 0);
			if ("y".equals(result)) {
				// Broadcast before finish so receivers of ZHIBOFATIE update while this screen
				// closes.
				sendBroadcast(new Intent(Common.ZHIBOFATIE), null);
				finish();
			}
		}
	}
}
