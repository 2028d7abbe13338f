/*
 * Lists one topic section's posts page by page from findPostList and opens a post's detail on tap.
 * pageIndex is shared between the pull-to-refresh listener and getList. A pull from the top resets
 * it to 1, a pull from the bottom advances it, and getList sends it to the server. On page 1,
 * getList replaces entitys instead of appending to it. ListAdapter reads entitys directly, and
 * entitys is changed only on the UI thread in onPostExecute.
 */
package com.braberel.njk.activity;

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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.other.bean.Qb_tiezi;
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
 * All the posts of one section of a topic (extras FID, POST_SPECIAL_TYPE_ID and its name), opened
 * from the topic's "more" under the section; a post opens its detail.
 */
public class Ztxiaoitemtiezi extends Activity {
	private String FID, POST_SPECIAL_TYPE_ID;
	/**
	 * 1-based page number sent as pageNum; the value 1 also means reload from scratch.
	 */
	private int pageIndex = 1;
	private PullToRefreshListView pull_list_view;
	private LinearLayout ll_no_data;
	private ProgressDialog dialog;
	private ListAdapter adapter;
	private ArrayList<Qb_tiezi> entitys = new ArrayList<Qb_tiezi>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		FID = getIntent().getStringExtra("FID");
		POST_SPECIAL_TYPE_ID = getIntent().getStringExtra("POST_SPECIAL_TYPE_ID");
		ImageView dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.dock_center_tv)).setText(getIntent().getStringExtra("name"));
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling down from the top reloads page 1, and pulling up at the end asks for the
				// next page, so after page 2 a pull from the bottom fetches page 3.
				pageIndex = pull_list_view.hasPullFromTop() ? 1 : pageIndex + 1;
				new getList().execute();
			}
		});
		new getList().execute();
	}

	public void clickLeft(View view) {
		finish();
	}

	/**
	 * Collects one page into its own list in the background and merges it into entitys only in
	 * onPostExecute, on the UI thread.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean isEnd;
		private ArrayList<Qb_tiezi> page = new ArrayList<Qb_tiezi>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The blocking dialog covers only the first page; later pages use the list's own
			// refresh indicator.
			if (pageIndex == 1) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (!Utils.isOpenNetwork(Ztxiaoitemtiezi.this)) {
				msg = "当前网络不可用";
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("FID", FID);
			map.put("POST_SPECIAL_TYPE_ID", POST_SPECIAL_TYPE_ID);
			map.put("pageNum", pageIndex + "");
			try {
				JSONObject ob = new JSONObject(HttpTool.post4Http("findPostList", map));
				msg = ob.getString("message");
				if ("1".equals(ob.getString("code"))) {
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < array.length(); i++) {
						page.add(Qb_tiezi.getInstance(array.getJSONObject(i)));
					}
					// The end of the data is detected only by this exact server message. Any other
					// message on code 1 lets the list keep offering more pages.
					isEnd = "已加载全部数据!".equals(msg);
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
			// Ends the pull indicator whether or not the load worked.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if ("y".equals(result)) {
				if (pageIndex == 1) {
					// Page 1 replaces the old rows, so a refresh from the top does not duplicate
					// posts.
					entitys.clear();
				}
				entitys.addAll(page);
				pull_list_view.setIsEnd(isEnd);
				// Shown when the list is still empty after merging, for example when page 1 comes
				// back with an empty object array.
				ll_no_data.setVisibility(entitys.isEmpty() ? View.VISIBLE : View.GONE);
				// The adapter is set once, on the first successful load; later loads only notify
				// it.
				if (adapter == null) {
					adapter = new ListAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				MyToast.show(Ztxiaoitemtiezi.this, msg, 0);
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
			// Returns the position, not the post; rows read entitys directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(Ztxiaoitemtiezi.this, R.layout.ztxiaoitemtiezi, null);
			}
			Qb_tiezi post = entitys.get(position);
			((TextView) view.findViewById(R.id.title)).setText(post.getSUBJECT());
			((TextView) view.findViewById(R.id.neirong)).setText(post.getMESSAGE());
			((TextView) view.findViewById(R.id.tv_time)).setText(Utils.getTimeStr1(post.getDATE()));
			((TextView) view.findViewById(R.id.tv_zan)).setText(post.getVIEWS());
			((TextView) view.findViewById(R.id.tv_pinglun)).setText(post.getHUIFU());
			ImageView iv_tu = (ImageView) view.findViewById(R.id.iv_tu);
			try {
				// POST_IMG is a JSON array of objects, each with an IMG address, and only the
				// first is shown. An empty array, or text that is not such an array, hides the
				// picture.
				JSONArray images = new JSONArray(post.getPOST_IMG());
				iv_tu.setVisibility(images.length() > 0 ? View.VISIBLE : View.GONE);
				if (images.length() > 0) {
					imageLoader.displayImage(images.getJSONObject(0).getString("IMG"), iv_tu);
				}
			} catch (Exception e) {
				iv_tu.setVisibility(View.GONE);
			}
			// A new listener is set on every bind and captures this row's position, so a recycled
			// view opens the post it now shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Ztxiaoitemtiezi.this, Datiezidetail.class).putExtra("TID",
							entitys.get(position).getTID()));
				}
			});
			return view;
		}
	}
}
