/*
 * Lets the user pick one of their coupons and hands it back to the activity that opened this
 * screen. onCreate reads the "money" extra, sets up the views and starts Meyhj. On a worker
 * thread, Meyhj posts uid and page to "/interface/mycoupons.php" and, when code is "400", appends
 * each element of data to itemListArray as a YhjBean. On the UI thread the result toggles the
 * empty-state view and, on success, sends message 0 to handler, which attaches or refreshes
 * ListAdapter. Tapping a row sets result code 666 with the chosen bean under "entity" and
 * finishes.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.YhjBean;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wo_yhj_chose_Activity extends Activity {
	/**
	 * Taken from the launching intent's "money" extra; getStringExtra gives null when the caller
	 * did not supply it.
	 */
	private String money;
	private ProgressDialog dialog;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private ListView pull_list_view;

	private LinearLayout ll_no_data;

	private ListAdapter adapter;

	/**
	 * Sent as the page parameter of the request and, when 1, makes onPreExecute show the progress
	 * dialog.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Meyhj appends to this list and ListAdapter and ItemClickListener read from it by position.
	 */
	private ArrayList<YhjBean> itemListArray = new ArrayList<YhjBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhuijuan_chose);
		money = getIntent().getStringExtra("money");
		initTitleView();
		initView();
		// Runs after initView, because the task's callbacks use dialog and ll_no_data.
		new Meyhj().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("优惠劵");
	}

	public void clickLeft(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before destruction keeps its window from
		// outliving the activity.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (ListView) findViewById(R.id.pull_list_view);

		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	private class Meyhj extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The check runs on the UI thread, and flag makes doInBackground return NET_WORK
			// without sending a request.
			if (!Utils.isOpenNetwork(Wo_yhj_chose_Activity.this)) {
				flag = true;
			}
			if (pageIndex == 1) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", Common.currUser.getUSER_ID());
			// Concatenating with "" turns the int into its decimal text, so page 1 is sent as "1".
			map.put("page", pageIndex + "");
			try {
				// An I/O error, malformed JSON or a missing code, message or data key goes to the
				// catch and yields "n".
				String jstr = HttpTool.postHttp("/interface/mycoupons.php", map);
				LogUtil.i(jstr);
				JSONObject ob = new JSONObject(jstr);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Success on this endpoint is code "400"; any other code returns "n", and the
				// toast shows the server's message.
				if ("400".equals(code)) {
					JSONArray ayyay = ob.getJSONArray("data");
					for (int i = 0; i < ayyay.length(); i++) {
						YhjBean bean = YhjBean.getInstance(ayyay.getJSONObject(i));
						itemListArray.add(bean);
					}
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
			// Set before the result is examined, so the empty-state view also appears after a
			// failure when no rows exist yet.
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_yhj_chose_Activity.this, "当前网络不可用", Toast.LENGTH_SHORT);
				return;
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Wo_yhj_chose_Activity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The first success attaches the adapter; later ones only notify it, because it
				// reads itemListArray directly.
				if (adapter == null) {
					adapter = new ListAdapter();
					pull_list_view.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemListArray.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the YhjBean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings({ "deprecation" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their old views, but both texts and the click listener are reset
			// below on every bind.
			if (convertView == null) {
				convertView = View.inflate(Wo_yhj_chose_Activity.this, R.layout.activity_youhuijuan_item, null);
			}
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_name.setText("优惠券 满" + itemListArray.get(position).getMAX() + "减" + itemListArray.get(position).getJIAN());
			tv_time.setText(itemListArray.get(position).getDATE() + "至" + itemListArray.get(position).getEND());
			// A new listener is bound on every call, so a recycled row always carries its current
			// position rather than the one it was first inflated for.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}

	/**
	 * Holds the row position captured at bind time; the click looks up itemListArray at that
	 * index.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The caller receives result code 666 with the YhjBean under "entity"; the cast
			// compiles for any object, but at click time it throws ClassCastException unless
			// YhjBean implements Serializable.
			setResult(666, new Intent().putExtra("entity", (Serializable) itemListArray.get(position)));
			// Finishing right after setResult delivers that result to the caller.
			finish();
		}
	}
}
