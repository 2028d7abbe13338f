/*
 * Shows a paged, pull-to-refresh list of daily reading entries and opens an entry's detail screen
 * when its row is tapped. onCreate sets up the title bar, the list and a spinner dialog, then
 * starts the first getList task. Each getList posts the user id and pageNum to "findMeiRi" on a
 * background thread and merges the parsed Mryd rows into entitys on the UI thread. The handler
 * then creates the adapter on the first successful load and only refreshes it after that.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Mryd;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayActivity extends Activity {
	/**
	 * Page number sent as pageNum, starting at 1; it is reset to 1 for a full reload and advanced
	 * by one for each pull-up.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;


	private PullToRefreshListView pull_list_view;
	private LinearLayout ll_no_data;
	private ListAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Rows shown by the adapter and read by the click listeners; getList changes them only in
	 * onPreExecute and onPostExecute, which run on the UI thread.
	 */
	private ArrayList<Mryd> entitys = new ArrayList<Mryd>();
	private DisplayImageOptions options;
	private String name;
	private String FID;
	private String uid;
	private String POST_SPECIAL_TYPE_ID;
	private ProgressDialog dialog;
	private TextView dock_center_tv;
	private ImageView dock_left_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		initTitleView();
		initView();
		new getList().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("每日一读");
	}

	public void clickLeft(View view) {
		finish();
	}


	/**
	 * Runs after a successful load. The first call creates the adapter and attaches it to the
	 * inner ListView; later calls only tell it the data changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (adapter == null) {
						adapter = new ListAdapter();
						((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	};


	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling from the top restarts at page 1, which clears the current rows in
				// onPreExecute. Pulling from the bottom requests the next page, whose rows are
				// appended.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex++;
					new getList().execute();
				}
			}
		});

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this exact request and result code pair reloads the list from the first page.
		if (requestCode == 33 && resultCode == 223) {
			pageIndex = 1;
			new getList().execute();
		}
	}

	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;
		/**
		 * Rows parsed on the background thread are collected here and merged into entitys in
		 * onPostExecute, so the shared list is never changed off the UI thread.
		 */
		private ArrayList<Mryd> loaded = new ArrayList<Mryd>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The connectivity check runs on the UI thread before the request. When offline,
			// doInBackground returns the network marker without contacting the server.
			if (!Utils.isOpenNetwork(TodayActivity.this)) {
				flag = true;
			}
			// A first-page load shows the spinner and empties the list before the request. A
			// failed or offline reload therefore leaves the no-data view visible.
			if (pageIndex == 1) {
				dialog.show();
				entitys.clear();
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
			Map<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			String s;
			try {
				s = HttpTool.post4Http("findMeiRi", map);
				LogUtil.i(s);
				JSONObject ob = new JSONObject(s);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" counts as success, and each element of data.object becomes one
				// Mryd. Any other code, or any exception from the request or the parsing, yields
				// "n".
				if ("1".equals(code)) {
					JSONObject obb = ob.getJSONObject("data");
					JSONArray ayyay = obb.getJSONArray("object");
					for (int i = 0; i < ayyay.length(); i++) {
						Mryd c = Mryd.getInstance(ayyay.getJSONObject(i));
						loaded.add(c);
					}
					return "y";
				} else {
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if ("y".equals(result)) {
				entitys.addAll(loaded);
			} else if (pageIndex > 1) {
				pageIndex--;
			}
			if (entitys.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(TodayActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// dispatchMessage calls handleMessage at once on this thread instead of queueing
				// the message.
				handler.dispatchMessage(handler.obtainMessage(0));
			} else if ("n".equals(result)) {
			}
		}
	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							final ViewGroup parent) {
			if (convertView == null) {

				convertView = View.inflate(TodayActivity.this,
						R.layout.mryduitem, null);

			}
			TextView iv_mryd=(TextView) convertView.findViewById(R.id.iv_mryd);
			TextView tv_mryd = (TextView) convertView
					.findViewById(R.id.tv_mryd);
			// The date is shown through Utils.Datefirnatter and the subject below it. The views
			// are looked up again on every bind because no holder is cached.
			iv_mryd.setText(Utils.Datefirnatter(entitys.get(position)
					.getDATE()));
			tv_mryd.setText(entitys.get(position).getSUBJECT());
			// Each bind sets a new listener holding this row's position, so a recycled view opens
			// the entry it currently shows.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}

	}

	/**
	 * listview item内容单击事件
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Opens the detail screen for the tapped row, passing its TID.
			startActivity(new Intent(TodayActivity.this, Datiezidetail.class)
					.putExtra("TID", entitys.get(position).getTID()));
		}
	}

}
