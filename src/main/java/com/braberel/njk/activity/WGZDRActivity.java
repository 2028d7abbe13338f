/*
 * Shows a paged, pull-to-refresh list of users returned by the "findGuanZhu" endpoint for the
 * "uid" passed in the intent. Each getList task reads the shared pageIndex, posts it with the uid,
 * and parses the reply into its own buffer. On success it appends the buffer to itemEntities on
 * the main thread. The adapter reads itemEntities directly, and handler message 0 attaches it on
 * the first successful load and refreshes it after later ones. A top pull restarts at page 1 and
 * clears the list, while a bottom pull asks for the next page, which is rolled back if it fails.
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
import com.braberel.njk.R;
import com.braberel.other.bean.CollectPeopleEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WGZDRActivity extends Activity {
	
	/**
	 * Read once from the "uid" intent extra and sent as USER_ID with every page request.
	 */
	private String uid;
	
	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	/**
	 * A 1-based page number shared by all tasks; onRefresh moves it before a task starts, so after
	 * a failure it is stepped back to the last page that loaded.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ProgressDialog dialog;
	
	private LinearLayout ll_no_data;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Touched only on the main thread: it is cleared when a page-1 load starts and extended after
	 * a successful load.
	 */
	private ArrayList<CollectPeopleEntity> itemEntities = new ArrayList<CollectPeopleEntity>();
	
	/**
	 * Built on the main thread, so message 0 runs there; the adapter is created here on the first
	 * successful load, and afterwards only a notify is needed.
	 */
	private Handler handler = new Handler(){
			

			@Override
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
			};
		};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		uid = getIntent().getStringExtra("uid");
		initTitleView();
		initView();
		new getList().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("关注的人");
	}
	
	public void clickLeft(View view) {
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
				// A top pull reloads from page 1; a bottom pull asks for pageIndex+1, e.g. 2
				// becomes 3.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex++;
					new getList().execute();
				}
			}
		});

		// Avatars use default_img as the placeholder, for an empty URI and on failure, are cached
		// in memory and on disk, and decode as RGB_565, which uses 2 bytes per pixel instead of 4.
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
		if (requestCode == 0x21 && resultCode == 0xdf) {
			pageIndex = 1;
			new getList().execute();
		}
	}
	
	// ListView点击事件对应的类
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		}
	}
	
	/**
	 * Reads itemEntities live, so every change to that list must be followed by
	 * notifyDataSetChanged on the main thread.
	 */
	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemEntities.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(WGZDRActivity.this, R.layout.activity_collect_people_item, null);
			}
			CircleImageView civ_gerenzhongxin_head=(CircleImageView)convertView.findViewById(R.id.civ_gerenzhongxin_head);
			TextView tv_nc = (TextView) convertView.findViewById(R.id.tv_nc);
			TextView tv_xb = (TextView) convertView.findViewById(R.id.tv_xb);
			imageLoader.displayImage(itemEntities.get(position).getIMG(),
					civ_gerenzhongxin_head, options);
			tv_nc.setText(itemEntities.get(position).getUSERNAME());
			tv_xb.setText(itemEntities.get(position).getQIANMING());
			// A new listener is attached on each bind because a recycled row may now show a
			// different position.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}
	
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<CollectPeopleEntity> loaded = new ArrayList<CollectPeopleEntity>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before doInBackground; if there is no network, flag makes
			// doInBackground return NET_WORK without a request.
			if (!Utils.isOpenNetwork(WGZDRActivity.this)) {
				flag = true;
			}
			// Page 1 is a fresh load, so the old rows are dropped and the list is emptied before
			// the response arrives.
			if (pageIndex == 1) {
				dialog.show();
				itemEntities.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				//findGuanZhu
				map.put("USER_ID", uid);
				map.put("pageNum", pageIndex+"");
				map.put("STATUS", "0");
				try {
					String json = HttpTool.post4Http("findGuanZhu", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// Only code "1" is success, and then object.data must be an array with one
					// entity per element. Any exception ends in "n", and the partly filled loaded
					// list is discarded.
					if ("1".equals(code)) {
						JSONArray ayyay=ob.getJSONObject("object").getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							loaded.add(CollectPeopleEntity.getInstance(ayyay.getJSONObject(i)));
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
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if ("y".equals(result)) {
				itemEntities.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if (pageIndex > 1) {
				// This undoes the bottom-pull increment so the next pull retries the same page. If
				// page 3 fails, pageIndex goes back to 2 and the next pull asks for 3 again.
				pageIndex--;
			}
			// Checked after merging, so a failed page-1 load also shows the empty view, because
			// the list was cleared in onPreExecute.
			if ((itemEntities.size()==0)) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(WGZDRActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Only a successful load creates the adapter.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(WGZDRActivity.this, msg, 0);
			}
		}
	}
}
