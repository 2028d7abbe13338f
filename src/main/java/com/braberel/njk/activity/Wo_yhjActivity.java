/*
 * Shows the signed-in user's coupons in a list. onCreate builds the title bar and views, then
 * starts the Meyhj task. That task checks connectivity and shows a progress dialog on the UI
 * thread, then posts USER_ID to "findCoupon" on a worker thread and appends each entry of the
 * response's data array to itemListArray as a YhjBean. Back on the UI thread it toggles the
 * empty-state layout and, on success, messages handler, which attaches ListAdapter the first time
 * and otherwise refreshes it. The adapter reads itemListArray directly, so that list is the one
 * store of rows shared by the task and the adapter.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wo_yhjActivity extends Activity {

	private ProgressDialog dialog;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private ListView pull_list_view;
	
	private LinearLayout ll_no_data;

	private ListAdapter adapter;

	/**
	 * Read only in onPreExecute, where a value of 1 makes the task show the blocking progress
	 * dialog.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Meyhj only appends to this list, so running the task again adds rows after the existing ones
	 * rather than replacing them.
	 */
	private ArrayList<YhjBean> itemListArray = new ArrayList<YhjBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhuijuan);
		initTitleView();
		initView();
		// The task must start after initView, because onPreExecute uses dialog and onPostExecute
		// uses ll_no_data, both assigned there.
		new Meyhj().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("优惠劵");
	}

	/**
	 * Closes the screen; the public signature with a single View parameter is the form an XML
	 * onClick attribute needs.
	 */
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

		// Stub, empty-URI and failure images all fall back to default_img, and RGB_565 stores two
		// bytes per pixel.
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
			// The connectivity check runs on the UI thread; flag carries its result into
			// doInBackground, which then returns NET_WORK without sending a request.
			if (!Utils.isOpenNetwork(Wo_yhjActivity.this)) {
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				// Any failure from here on (I/O, malformed JSON, a missing code, message or data
				// key) lands in the catch and yields "n"; msg keeps its preset text unless message
				// was parsed first.
				String jstr = HttpTool.post4Http("findCoupon", map);
				LogUtil.i(jstr);
				JSONObject ob = new JSONObject(jstr);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" counts as success; for example {"code":"0","message":"X"} returns
				// "n", and onPostExecute then toasts X.
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONArray("data");
					for (int i = 0; i < ayyay.length(); i++) {
						itemListArray.add(YhjBean.getInstance(ayyay.getJSONObject(i)));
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
			// The empty-state view is set before the result is examined, so it is also shown after
			// a network or server failure whenever no rows exist yet.
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_yhjActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
				return;
			} else if ("y".equals(result)) {
				// On "y" the list is refreshed through the handler. On "n" the message is shown as
				// a toast.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Wo_yhjActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there;
	 * what 0 is the only message it acts on.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The first successful load attaches the adapter; later loads only notify it,
				// because it already reads itemListArray.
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
			// Returns the position itself rather than the YhjBean at that index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings({ "deprecation" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; both TextViews are rewritten on every bind, so no earlier
			// row's text is left behind.
			if (convertView == null) {
				convertView = View.inflate(Wo_yhjActivity.this, R.layout.activity_youhuijuan_item, null);
			}
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			// For example, MAX 100 and JIAN 10 give "优惠券 满100减10"; the next line joins DATE and
			// END with "至".
			tv_name.setText("优惠券 满" + itemListArray.get(position).getMAX() + "减" + itemListArray.get(position).getJIAN());
			tv_time.setText(itemListArray.get(position).getDATE() + "至" + itemListArray.get(position).getEND());
			return convertView;
		}
	}
}
