/*
 * Shows a paged, pull-to-refresh list of exam papers returned by the "findUnreadWenDa" request for
 * the current user, and opens Shijuan for a paper when its row is tapped. onCreate builds the
 * title bar and list, then starts a getList task. Pulling from the top reloads page 1, and pulling
 * from the bottom asks for the next page. getList clears the shared entitys list before a page-1
 * request, appends fetched rows on success, and posts message 0 to the handler. The handler
 * creates and attaches the adapter on the first successful load and only notifies it after that.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.braberel.other.bean.Weizuobean;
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

public class Weizuokaojuan extends Activity {

	private ImageView dock_left_iv;// 标题栏 左侧图标关闭
	private TextView dock_center_tv;// 标题栏中间显示文字

	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	/**
	 * 1-based page sent as "pageNum"; the refresh listener raises it before a bottom pull and
	 * getList.onPostExecute lowers it again when that page adds nothing, so the same page number
	 * is retried next time.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ProgressDialog dialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Rows the adapter shows; getList clears it for page 1 and appends to it for later pages, and
	 * ItemClickListener reads it by position at click time.
	 */
	private ArrayList<Weizuobean> entitys = new ArrayList<Weizuobean>();

	private LinearLayout ll_no_data;
	private String uid;
	private String name;
	private String FID;
	private String POST_SPECIAL_TYPE_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		initTitleView();
		initView();
		// pageIndex is still 1 here, so this first load shows the progress dialog and starts from
		// an empty list.
		new getList().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("未做考卷");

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
				// Example: with page 2 loaded, a bottom pull sets pageIndex to 3 before the new
				// task reads it, while a top pull resets it to 1 and reloads everything.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex++;
					new getList().execute();
				}
			}
		});

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		options = builder.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the 33/223 request/result pair reloads from page 1; any other result leaves the
		// list unchanged.
		if (requestCode == 33 && resultCode == 223) {
			pageIndex = 1;
			new getList().execute();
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
				ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(Weizuokaojuan.this, R.layout.kaojuan_item, null);

			}
			
			LinearLayout ll_background = (LinearLayout) convertView.findViewById(R.id.ll_background);
			//设置list背景色的交替
			if(position % 2 == 0){
				ll_background.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				ll_background.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			TextView tv_mryd = (TextView) convertView.findViewById(R.id.tv_mryd);
			tv_mryd.setText(entitys.get(position).getWENDA_SHIJUAN_NAME());
		
			// A fresh listener is set on every bind, so a recycled row always opens the paper at
			// its current position.
			convertView.setOnClickListener(new ItemClickListener(position));	
			return convertView;
			
		}
	}
	private class ItemClickListener implements View.OnClickListener{
		private int position;
		public ItemClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View view) {
			// Passes the paper's id, description and name under the keys "WENDA_SHIJUAN_ID",
			// "miaosu" and "name".
			startActivity(new Intent(Weizuokaojuan.this,Shijuan.class).putExtra("WENDA_SHIJUAN_ID", entitys.get(position).getWENDA_SHIJUAN_ID()).putExtra("miaosu", entitys.get(position).getWENDA_SHIJUAN_MIAOSHU()).putExtra("name", entitys.get(position).getWENDA_SHIJUAN_NAME()));
		}
	}
	private class getList extends AsyncTask<String, String, String> {

		/**
		 * Set on the UI thread when there is no network; doInBackground then returns NET_WORK
		 * without sending a request.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Filled on the background thread and merged into entitys only in onPostExecute on the UI
		 * thread, so the adapter's list is never changed off the main thread.
		 */
		private ArrayList<Weizuobean> rows = new ArrayList<Weizuobean>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Weizuokaojuan.this)) {
				flag = true;
			}
			if (pageIndex == 1) {
				dialog.show();
				// Clearing and notifying before the request keeps the adapter in step with the
				// emptied list while page 1 reloads.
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
			try {
				String json = HttpTool.post4Http("findUnreadWenDa", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" counts as success; any other code, or any exception while posting
				// or parsing, ends in "n".
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int i = 0; i < ayyay.length(); i++) {
						rows.add(Weizuobean.getInstance(ayyay
								.getJSONObject(i)));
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
			if ("y".equals(result)) {
				entitys.addAll(rows);
			}
			// Example: a bottom pull moves pageIndex from 2 to 3; if page 3 fails or returns no
			// rows it goes back to 2, so the next bottom pull asks for 3 again. Page 1 is never
			// lowered.
			if (pageIndex > 1 && (rows.isEmpty() || !"y".equals(result))) {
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
				MyToast.show(Weizuokaojuan.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				
					// Only a successful load refreshes the list; an "n" result shows no message in
					// this screen.
					handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
			}
		}

	}

	/**
	 * Created in a field initializer of the activity, so messages are handled on the main thread;
	 * message 0 builds the adapter once and otherwise just redraws.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else
					adapter.notifyDataSetChanged();
				break;
			}
		};
	};
}
