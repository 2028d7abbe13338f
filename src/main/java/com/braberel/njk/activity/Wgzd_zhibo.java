/*
 * Shows a paged list of live broadcasts for the user id passed in the intent, loaded from the
 * "findCollectionActivity" endpoint. getList runs when the activity is created and on each pull. A
 * pull from the top resets to page 1 and clears the list, and a pull from the bottom requests the
 * next page. On success, rows are appended to entitys, and the handler either creates the
 * ListAdapter on the first success or refreshes it afterwards. Tapping a row opens
 * Newzhibotiezilist with that row's ACTIVITY_ID. Xiugai posts the current user's id to the same
 * endpoint and reloads the list when it succeeds.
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
import com.braberel.newshequ.Newzhibotiezilist;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Zhibobean;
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

public class Wgzd_zhibo extends Activity {

	private String uid;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;

	private TextView dock_center_tv;

	/**
	 * 1-based page number sent as pageNum. A pull from the top sets it to 1 and a pull from the
	 * bottom adds 1. A failed load past page 1 steps it back by one.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	private int pageTotal = 1;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private ProgressDialog dialog;

	private LinearLayout ll_no_data;

	private DisplayImageOptions options;

	/**
	 * Rows behind the adapter, indexed by list position. A page-1 load clears it and each
	 * successful load appends to it.
	 */
	private ArrayList<Zhibobean> entitys = new ArrayList<Zhibobean>();
	private ImageView dock_left_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);

		uid = getIntent().getStringExtra("uid");
		initTitleView();
		initView();
		// pageIndex is still 1 here, so this first load shows the dialog and starts from an empty
		// list.
		new getList().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("关注的直播");
	}

	public void clickLeft(View view) {
		finish();
	}

	/**
	 * 初始化控件
	 */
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
				if (pull_list_view.hasPullFromTop()) {// 下拉刷新
					pageIndex = 1;
					new getList().execute();
				} else {// 上拉加载更多
					// If this page fails, onPostExecute steps pageIndex back, so the next pull
					// asks for the same page again. For example, 2 goes to 3, the load fails, and
					// it returns to 2.
					pageIndex += 1;
					new getList().execute();
				}
			}
		});
		// default_img appears while an image loads, when the URI is empty and when loading fails.
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	}

	/**
	 * Its count is the size of entitys. getItem returns the position rather than the bean.
	 */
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is offered. Child views are looked up again on every
			// bind.
			if (convertView == null) {
				convertView = View.inflate(Wgzd_zhibo.this, R.layout.zhiboitem, null);
			}
			LinearLayout yiguanzhu_ll = (LinearLayout) convertView.findViewById(R.id.yiguanzhu_ll);
			LinearLayout weiguanzhu_ll = (LinearLayout) convertView.findViewById(R.id.weiguanzhu_ll);

			ImageView civ = (ImageView) convertView.findViewById(R.id.civ);
			TextView tv_top_name = (TextView) convertView.findViewById(R.id.tv_top_name);
			TextView tv_faqiren = (TextView) convertView.findViewById(R.id.tv_faqiren);
			TextView shanchu = (TextView) convertView.findViewById(R.id.shanchu);
			TextView tv_bq1 = (TextView) convertView.findViewById(R.id.tv_bq1);
			TextView tv_bq2 = (TextView) convertView.findViewById(R.id.tv_bq2);
			TextView top_tiezi = (TextView) convertView.findViewById(R.id.top_tiezi);
			TextView top_pinglun = (TextView) convertView.findViewById(R.id.top_pinglun);

			// STATUS "0" shows the live badge and any other value shows the ended badge.
			if (entitys.get(position).getSTATUS().equals("0")) {
				shanchu.setBackgroundResource(R.drawable.zhibozhuangtai);
				shanchu.setText("正在直播");
			} else {
				shanchu.setBackgroundResource(R.drawable.zhibozhuangtaiend);
				shanchu.setText("直播结束");
			}
			imageLoader.displayImage(entitys.get(position).getIMG(), civ, options);
			tv_top_name.setText(entitys.get(position).getTITLE());
			tv_faqiren.setText(entitys.get(position).getMESSAGE());
			top_tiezi.setText("帖子 " + entitys.get(position).getVIEWS());
			top_pinglun.setText(entitys.get(position).getHUIFU());
			// Tag views are hidden when the keyword is blank after trimming. A recycled row
			// therefore never keeps a tag left over from another item.
			if (!entitys.get(position).getKEYWORD1().trim().equals("")) {
				tv_bq1.setVisibility(View.VISIBLE);
				tv_bq1.setText(entitys.get(position).getKEYWORD1());
			} else {
				tv_bq1.setVisibility(View.GONE);
			}
			if (!entitys.get(position).getKEYWORD2().trim().equals("")) {
				tv_bq2.setVisibility(View.VISIBLE);
				tv_bq2.setText(entitys.get(position).getKEYWORD2());
			} else {
				tv_bq2.setVisibility(View.GONE);
			}
			// A new listener is attached on each bind and captures the current position, so a
			// recycled row opens the item it now shows.
			convertView.setOnClickListener(new ZhuanTiClickListener(position));
			return convertView;
		}

	}

	/**
	 * Fetches one page. The result is "y" for success, "n" for a server or parse failure, or
	 * "network" when no connection was found before starting.
	 */
	private class getList extends AsyncTask<String, String, String> {

		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<Zhibobean> loaded = new ArrayList<Zhibobean>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work. Setting flag makes doInBackground
			// skip the request and report "network".
			if (!Utils.isOpenNetwork(Wgzd_zhibo.this)) {
				flag = true;
			}
			// A page-1 load empties the list before the request, so a refresh replaces the rows
			// instead of adding to them. Notifying the adapter keeps the ListView in step with the
			// emptied list.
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
			String status = "y";
			if (flag) {
				status = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", uid);
				map.put("pageNum", pageIndex + "");

				try {
					String json = HttpTool.post4Http("findCollectionActivity", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// Only code "1" counts as success. Any other code returns "n", and the
					// server's message is shown as a toast.
					if ("1".equals(code)) {
						JSONArray ayyay = ob.getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							// Rows are collected here and appended in onPostExecute to what earlier
							// pages already loaded, so the list grows page by page until a
							// first-page load clears it.
							loaded.add(Zhibobean.getInstance(ayyay.getJSONObject(i)));
						}
					} else {
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// New rows are merged only on success, so a failed page leaves the earlier rows in
			// place.
			if ("y".equals(result)) {
				entitys.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			// The empty-state view follows the list size after every load, including a failed
			// first page.
			if (entitys.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// Ends the pull animation when this load was started by a pull.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Wgzd_zhibo.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// The adapter is created through the handler, so it exists only after the first
				// successful load.
				handler.sendEmptyMessage(0);

			} else if ("n".equals(result)) {
				MyToast.show(Wgzd_zhibo.this, msg, 0);
				// Page 1 is never stepped below 1.
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
			}
		}
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs on that
	 * thread. what 0 is the only message handled.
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
			default:
				break;
			}
		}
	};

	/**
	 * Holds the position it was bound with and reads entitys at click time.
	 */
	private class ZhuanTiClickListener implements View.OnClickListener {
		private int position;

		public ZhuanTiClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			startActivity(
					new Intent(Wgzd_zhibo.this, Newzhibotiezilist.class).putExtra("ACTIVITY_ID", entitys.get(position).getACTIVITY_ID()));
		}
	}

	/**
	 * Posts Common.currUser's id instead of uid and sends no page number. The dialog appears only
	 * while pageIndex is 1.
	 */
	private class Xiugai extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wgzd_zhibo.this)) {
				flag = true;
			}
			if (pageIndex == 1) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String status = "y";
			if (flag) {
				status = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());

				try {
					String json = HttpTool.post4Http("findCollectionActivity", map);
					LogUtil.i("findQuanBu", json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// On code "1" the status stays "y". Nothing in the response body is read.
					if (code.equals("1")) {
					} else {
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Wgzd_zhibo.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Reloads the list with the current pageIndex, which clears the rows only when
				// that is 1, then shows the server message.
				new getList().execute();
				MyToast.show(Wgzd_zhibo.this, msg, 0);
			} else if ("n".equals(result)) {

			}
		}
	}

}
