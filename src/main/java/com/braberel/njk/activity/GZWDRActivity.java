/*
 * Shows a paged, pull-to-refresh list of people for the user id from the intent extra "uid". The
 * getList task posts that id, the page number and STATUS "1" to findGuanZhu, and parses
 * object.data into CollectPeopleEntity rows off the main thread. It merges those rows into
 * itemEntities on the UI thread only when the call succeeds. pageIndex is shared by the refresh
 * listener, onActivityResult and the task: a pull from the top or a matching activity result
 * restarts at page 1, a pull from the bottom advances it, and a failed or empty page rolls it
 * back. The handler creates the adapter after the first successful load.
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

/**
 * 我的粉丝
 * 
 */
public class GZWDRActivity extends Activity
{
	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;

	private LinearLayout ll_no_data;

	/**
	 * One-based page number sent as pageNum; it only changes on the UI thread.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	private ListAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	private ImageView dock_left_iv;

	private TextView dock_center_tv;
	
	private String uid ;
	/**
	 * Rows the adapter shows. They are cleared when page 1 starts and appended only after a
	 * successful page.
	 */
	private ArrayList<CollectPeopleEntity> itemEntities = new ArrayList<CollectPeopleEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		// Sent unchanged as USER_ID; it is null if the extra is absent.
		uid = getIntent().getStringExtra("uid");
		initTitleView();
		initView();
		new getList().execute();
	}

	private void initTitleView() {

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的粉丝");
		
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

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
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// A pull from the top restarts at page 1 and clears the list; a pull from
						// the bottom requests the next page.
						if (pull_list_view.hasPullFromTop()) {
							// 刷新
							pageIndex = 1;
						} else {
							// 加载
							pageIndex++;
						}
						new getList().execute();
					}
				});

		// Stub, empty-URI and failure images are all default_img, decoded as RGB_565 to halve
		// bitmap memory.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	
	
	/**
	 * Receives a message only after a successful load. Until then the list has no adapter and
	 * getList's adapter != null checks skip notification.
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
			}
		};
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 22 with result code 223 reloads. Resetting pageIndex to 1 makes
		// getList clear the rows before fetching; any other result leaves the list as it is.
		if (requestCode == 22 && resultCode == 223) {
			pageIndex = 1;
			new getList().execute();
		}
	};


	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemEntities.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row; rows are read from itemEntities directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view; all three fields are rebound below, so values from its
			// previous row are overwritten.
			if (convertView == null) {
				convertView = View.inflate(GZWDRActivity.this,R.layout.activity_collect_people_item , null) ;
			}
			CircleImageView civ_gerenzhongxin_head = (CircleImageView)convertView.findViewById(R.id.civ_gerenzhongxin_head) ;
			TextView tv_nc = (TextView)convertView.findViewById(R.id.tv_nc) ;
			TextView tv_xb = (TextView)convertView.findViewById(R.id.tv_xb) ;
			
			imageLoader.displayImage(itemEntities.get(position).getIMG(), civ_gerenzhongxin_head,options) ;
			tv_nc.setText(itemEntities.get(position).getUSERNAME()) ;
			tv_xb.setText(itemEntities.get(position).getQIANMING()) ;
			// A fresh listener on each bind keeps the click tied to the row this view now shows.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}

	}

	private class ItemClickListener implements View.OnClickListener {


		private int position;
		public ItemClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
		}
	
	}

	// 数据请求
	private class getList extends AsyncTask<String, String, String> {
		/**
		 * Set on the UI thread before doInBackground reads it. When true, no request is made and
		 * NET_WORK is returned.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Collected off the main thread and merged into itemEntities only in onPostExecute.
		 */
		private ArrayList<CollectPeopleEntity> rows = new ArrayList<CollectPeopleEntity>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(GZWDRActivity.this)) {
				flag = true;
			}
			// Page 1 is a fresh load: old rows are dropped and the list is notified right away so
			// it shows nothing stale.
			if (pageIndex == 1) {
				dialog.show();
				itemEntities.clear();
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
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", uid);
				map.put("pageNum", pageIndex+"");
				// STATUS is fixed at "1" for every page.
				map.put("STATUS", "1");
				try {
					String json = HttpTool.post4Http("findGuanZhu",map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						// Here data sits inside an "object" wrapper, not at the top level.
						JSONArray ayyay = ob.getJSONObject("object").getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							rows.add(CollectPeopleEntity.getInstance(ayyay.getJSONObject(i)));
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
			// Rows are merged only on "y"; on failure the list stays as it was.
			if ("y".equals(result)) {
				itemEntities.addAll(rows);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			// Example: with pages 1 and 2 loaded, a pull from the bottom sets pageIndex to 3. If
			// page 3 fails or comes back empty, it returns to 2, so the next pull asks for page 3
			// again instead of skipping ahead.
			if (pageIndex > 1 && (!"y".equals(result) || rows.isEmpty())) {
				pageIndex--;
			}

			// The empty-state view follows the row count after the merge, so a failed first page
			// shows it.
			if (itemEntities.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}

			// Ends the pull animation; loads from onCreate or onActivityResult have no refresh in
			// progress.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}

			if (NET_WORK.equals(result)) {
				MyToast.show(GZWDRActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				// Shows the server message. If the failure came before message was read, such as a
				// network exception, it shows the task's default failure text instead.
				MyToast.show(GZWDRActivity.this, msg, 0);
			}
		}

	}

}
