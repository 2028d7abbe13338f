/*
 * Shows the logged-in user's replies in a pull-to-refresh list, one server page at a time.
 * LoadRepliesTask sends Common.currUser's USER_ID and pageNum to findPostInfo off the UI thread
 * and parses data.object into Wdhy beans, which onPostExecute adds to itemListArray. A "y" result
 * sends message 1, and the handler then builds Wo_huAdapter on the first success and refreshes it
 * after that. A pull from the top reloads page 1, which clears the list first, and a pull from the
 * bottom asks for the next page.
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
import com.braberel.other.bean.Wdhy;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的回复
 * 
 */
public class Wo_wdhfActivity extends Activity {

	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	private PullToRefreshListView pull_list_view;
	private Wo_huAdapter adapter;
	/**
	 * 1-based page sent as pageNum; the value 1 also makes onPreExecute clear itemListArray and
	 * show the dialog.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private LinearLayout ll_no_data;
	private ProgressDialog dialog;

	private DisplayImageOptions options;

	private ArrayList<Wdhy> itemListArray = new ArrayList<Wdhy>();
	/**
	 * The adapter is built on the first successful load and gets itemListArray, imageLoader and
	 * options; imageLoader is declared below, but it is set by the time a message comes.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (adapter == null) {
					adapter = new Wo_huAdapter(Wo_wdhfActivity.this,
							itemListArray, imageLoader, options);
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	};

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_wdhf);
		initTitleView();
		init();
		new LoadRepliesTask().execute(new String[0]);
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的评论");
	}

	public void clickLeft(View view) {
		finish();
	}

	private void init() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// Every image gets default_img while loading, for an empty URI and on failure, and is
		// cached in memory and on disc in RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					public void onRefresh() {
						// A pull from the top resets to page 1; any other pull asks for the next
						// page, and onPostExecute steps it back if that load fails.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new LoadRepliesTask().execute(new String[0]);
						} else {
							pageIndex++;
							new LoadRepliesTask().execute(new String[0]);
						}
					}
				});
	}

	private class LoadRepliesTask extends AsyncTask<String, String, String> {

		/**
		 * Set in onPreExecute when there is no network, so doInBackground returns NET_WORK without
		 * a request.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private ArrayList<Wdhy> loaded = new ArrayList<Wdhy>();
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wo_wdhfActivity.this)) {
				flag = true;
			}
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			// Replies are always fetched for the user in Common.currUser, not for an intent extra.
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findPostInfo", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");

				// Each data.object entry becomes one Wdhy, appended after the current rows on the UI thread.
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Wdhy.getInstance(ayyay
								.getJSONObject(i)));
					}

					return "y";
				} else {
					return "n";
				}

			} catch (Exception e) {
				// Any exception, such as a network error, a missing key or a bean parse error,
				// gives "n".
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Added for every result, but loaded only holds beans after a success, so a failed
			// page adds nothing; 10 parsed beans on page 2 give 20 rows.
			itemListArray.addAll(loaded);
			// A failed page after the first moves pageIndex back, so the next pull asks for the
			// same page again.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// Only a pull is in progress here; the first load from onCreate leaves nothing to
			// complete.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			// Offline shows a toast, and "n" shows the server message.
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_wdhfActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Wo_wdhfActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}
}
