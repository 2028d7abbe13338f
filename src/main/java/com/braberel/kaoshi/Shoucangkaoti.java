/*
 * Shows the user's collected exam questions a page at a time. onResume and pull-to-refresh both
 * run getList, which posts USER_ID and pageNum to findCollectioWenDa in the background;
 * onPostExecute replaces entitys for page 1, appends otherwise, and creates the ListAdapter on the
 * first successful load. A tapped row opens Kaotixiangqing with the question's fields as extras.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏考题: the exam questions the user collected while answering a paper, a page at a time. A
 * question opens its detail (Kaotixiangqing), where it can be dropped from the collection; the list
 * is read again each time the screen shows.
 */
public class Shoucangkaoti extends Activity {
	private PullToRefreshListView pull_list_view;
	private LinearLayout ll_no_data;
	private ProgressDialog dialog;
	/**
	 * 1-based page number sent as pageNum; every successful load of page 1 replaces the list.
	 */
	private int pageIndex = 1;
	/**
	 * Rows the adapter shows; it is changed only in onPostExecute on the main thread.
	 */
	private ArrayList<JSONObject> entitys = new ArrayList<JSONObject>();
	private ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucangkaoti);
		ImageView dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.dock_center_tv)).setText("收藏考题");
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling from the top reloads page 1; pulling from the bottom asks for the next
				// page, e.g. with pageIndex 2 a bottom pull requests page 3.
				pageIndex = pull_list_view.hasPullFromTop() ? 1 : pageIndex + 1;
				new getList().execute();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen shows again, so the list is read afresh from page 1 each
		// time.
		pageIndex = 1;
		new getList().execute();
	}

	public void clickLeft(View view) {
		finish();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Views are recycled; the text and click listener are set again on every call so a
				// reused row never keeps the old question.
				convertView = View.inflate(Shoucangkaoti.this, R.layout.kaojuan_item, null);
			}
			final JSONObject entity = entitys.get(position);
			((TextView) convertView.findViewById(R.id.tv_mryd)).setText(entity.optString("SUBJECT"));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Shoucangkaoti.this, Kaotixiangqing.class).putExtra("id", entity.optString("WENDA_ID"))
							.putExtra("timu", entity.optString("SUBJECT")).putExtra("jiexi", entity.optString("MESSAGE"))
							.putExtra("IMGGG", entity.optString("IMG"))
							.putExtra("COLLECTION_WENDA_ID", entity.optString("COLLECTION_WENDA_ID")));
				}
			});
			return convertView;
		}
	}

	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean flag;
		private ArrayList<JSONObject> page = new ArrayList<JSONObject>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Checked on the main thread before the dialog shows; when offline, doInBackground
			// returns without sending any request.
			flag = !Utils.isOpenNetwork(Shoucangkaoti.this);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return "network";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			try {
				// Any exception, network or JSON, falls through to "n" with msg left at its
				// default unless message was already read.
				JSONObject ob = new JSONObject(HttpTool.post4Http("findCollectioWenDa", map));
				msg = ob.getString("message");
				// Only code "1" counts as success; other codes keep the server's message for the
				// toast.
				if ("1".equals(ob.getString("code"))) {
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < array.length(); i++) {
						page.add(array.getJSONObject(i));
					}
					return "y";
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
			// Stops the pull spinner for loads started by a pull; loads from onResume are not
			// refreshing.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if ("network".equals(result)) {
				MyToast.show(Shoucangkaoti.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				if (pageIndex == 1) {
					entitys.clear();
				}
				entitys.addAll(page);
				if (adapter == null) {
					adapter = new ListAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				MyToast.show(Shoucangkaoti.this, msg, Toast.LENGTH_SHORT);
			}
			// A failed or offline next page is undone, so the next bottom pull asks for the same
			// page again; page 1 never goes below 1.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			// Evaluated after every result, so the no-data view also shows when the very first
			// load fails.
			ll_no_data.setVisibility(entitys.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
