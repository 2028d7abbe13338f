/*
 * Shows the current user's questions in a paged pull-to-refresh list. Each load runs a getList
 * task: onPreExecute checks the network and, for page 1, clears the shared entitys list;
 * doInBackground posts USER_ID and pageNum and parses the reply into a task-local list;
 * onPostExecute merges that list into entitys, adjusts pageIndex, and sends message 0 so the
 * handler creates or refreshes the adapter. Pulling from the top reloads page 1, and pulling from
 * the bottom asks for the next page. Tapping a row opens Tiwendetail for that question.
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
import com.braberel.other.bean.Wodetiwen;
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

public class Wodetiwenfour extends Activity {

	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	private ProgressDialog dialog;
	private LinearLayout ll_no_data;
	private PullToRefreshListView pull_list_view;
	/**
	 * A 1-based page number sent as pageNum. It is reset to 1 for a fresh load, advanced by a
	 * bottom pull, and stepped back in onPostExecute when a later page fails. For example, if page
	 * 3 fails it goes back to 2, so the next bottom pull asks for page 3 again.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ListAdapter adapter;

	
	private String uid;
	private String FID;
	private String POST_SPECIAL_TYPE_ID;
	private String name;

	private ArrayList<Wodetiwen> entitys=new ArrayList<Wodetiwen>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wo_fatie);
		initTitleView();
		initView();
		// pageIndex is still 1 here, so this first task shows the dialog and starts from an empty
		// list.
		new getList().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的提问");
	}

	public void clickLeft(View v) {
		finish();
	}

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
				// A top pull restarts at page 1 and a bottom pull moves one page on. Each pull
				// builds a new task because an AsyncTask instance can run only once.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex += 1;
					new getList().execute();
				}
			}
		});

		// Uses default_img while loading, for an empty URI and on failure, and caches images in
		// memory and on disk as RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	}

	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Set in onPreExecute when there is no network, so doInBackground returns NET_WORK without
		 * sending a request.
		 */
		private boolean flag;
		/**
		 * Holds only this run's rows. entitys is changed only in onPostExecute, so the list the
		 * adapter reads is not touched from doInBackground.
		 */
		private ArrayList<Wodetiwen> loaded = new ArrayList<Wodetiwen>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wodetiwenfour.this)) {
				flag = true;
			}
			// A page-1 load clears entitys before the request and notifies the adapter, so old
			// rows vanish at once rather than sitting under the dialog.
			if (pageIndex == 1) {
				dialog.show();
				entitys.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			if (flag) {
				return NET_WORK;
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("pageNum", pageIndex + "");
				try {
					// The reply must be JSON with code, message and data.object. Only code "1"
					// returns "y". Any exception, whether from the request, parsing or a missing
					// key, returns "n".
					String result = HttpTool.post4Http("findUserWenDa", map);
					LogUtil.i(result);
					JSONObject ob = new JSONObject(result);
					String code = ob.getString("code");
					// message is read before code is checked, so an "n" toast shows the server's
					// text. If parsing fails earlier, the toast shows the default msg.
					msg = ob.getString("message");
					if ("1".equals(code)) {
						JSONObject data = ob.getJSONObject("data");
						JSONArray ayyay = data.getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) {
							loaded.add(Wodetiwen
									.getInstance(ayyay.getJSONObject(i)));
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
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Only "y" appends rows. Any other result on a page above 1 steps pageIndex back so
			// the same page is requested next time.
			if ("y".equals(result)) {
				entitys.addAll(loaded);
			} else if (pageIndex > 1) {
				pageIndex -= 1;
			}
			if (entitys.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// The refresh header is closed whatever the result, so a failed pull does not leave
			// the list stuck refreshing.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Wodetiwenfour.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// On success the adapter work is sent to the handler as message 0.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Wodetiwenfour.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with requestCode 33 and resultCode 223 reloads the list from page 1.
		if (requestCode == 33 && resultCode == 223) {
			pageIndex = 1;
			new getList().execute();
		}
	}

	/**
	 * On the first success the handler builds the adapter and attaches it to the inner ListView.
	 * Later successes only notify it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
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

	/**
	 * Reads entitys directly, so its count follows every clear and addAll. getItem returns the
	 * position itself.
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
		public View getView(int position, View view, ViewGroup arg2) {
			if (view == null) {
				view = View.inflate(Wodetiwenfour.this, R.layout.wodetiwenitem,
						null);
			}
			TextView tv_mryd=(TextView) view
					.findViewById(R.id.tv_mryd);
			TextView time=(TextView) view
					.findViewById(R.id.time);
			TextView tv_zanshu=(TextView) view
					.findViewById(R.id.tv_zanshu);
			TextView tv_pinglung=(TextView) view
					.findViewById(R.id.tv_pinglung);
			tv_mryd.setText(entitys.get(position).getMESSAGE());
			time.setText(Utils.getTimeStr1(entitys.get(position).getDATE()));
			
			tv_zanshu.setText(entitys.get(position).getVIEWS());
			tv_pinglung.setText(entitys.get(position).getHUIFU());

			// A new listener is set on each bind, so a recycled row view always opens the row it
			// now shows.
			view.setOnClickListener(new ItemClickListener(position));
			return view;
		}

	}

	private class ItemClickListener implements View.OnClickListener {

		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Passes the row's TIWEN_ID and url as extras to Tiwendetail.
			startActivity(new Intent(Wodetiwenfour.this, Tiwendetail.class)
					.putExtra("TIWEN_ID", entitys.get(position).getTIWEN_ID())
					.putExtra("url", entitys.get(position).getUrl()));
		}
	}
}
