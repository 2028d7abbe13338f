/*
 * Shows a paged pull-to-refresh list of live-stream posts for the user id passed in the "uid"
 * extra. A Metz task does each load: page 1 clears the shared itemListArray, doInBackground posts
 * USER_ID and pageNum and parses the reply into newItems, and onPostExecute appends those items,
 * adjusts pageIndex, and sends message 1 so the handler creates or refreshes the adapter. Each row
 * decodes the post's POST_IMG JSON into a grid of square images that share the screen width.
 * Tapping a row opens Zhibolistxiangqing with that post's ids and title.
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
import com.braberel.newshequ.Zhibolistxiangqing;
import com.braberel.njk.R;
import com.braberel.other.bean.Wodezhibo;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WodezhiboActivity extends Activity implements View.OnClickListener {
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;
	private LinearLayout ll_no_data;
	private DisplayImageOptions options;
	private Wo_fatieAdapter adapter;
	/**
	 * The rows the adapter shows. It is cleared in onPreExecute for page 1 and appended in
	 * onPostExecute.
	 */
	private ArrayList<Wodezhibo> itemListArray = new ArrayList<Wodezhibo>();
	/**
	 * A 1-based page number sent as pageNum. A top pull resets it to 1 and a bottom pull adds 1.
	 * onPostExecute undoes the step when a later page fails or comes back empty.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		// uid must be read before the first Metz runs, because doInBackground sends it as USER_ID.
		uid = getIntent().getStringExtra("uid");
		initTopView();
		init();
		new Metz().execute();
	}

	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的直播");

	}
	public void clickLeft(View v) {
		finish();
	}
	private void init() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A top pull reloads page 1 and a bottom pull requests the next page. Each pull
				// needs a fresh task instance.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new Metz().execute();
				} else {
					pageIndex += 1;
					new Metz().execute();
				}
			}
		});
		// These options are used for both the row avatar and the grid images. default_img is shown
		// while loading, for an empty URI and on failure.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	@Override
	public void onClick(View v) {
		// Only ll_xgmm is acted on. It opens WenZhangDetailActivity with no extras, and other ids
		// do nothing.
		switch (v.getId()) {

		case R.id.ll_xgmm:
			Intent intent = new Intent(WodezhiboActivity.this,
					WenZhangDetailActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private class Metz extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Set when onPreExecute finds no network, so doInBackground returns NET_WORK without
		 * sending a request.
		 */
		private boolean flag;
		/**
		 * This run's parsed rows, kept apart from itemListArray until onPostExecute runs.
		 */
		private ArrayList<Wodezhibo> newItems = new ArrayList<Wodezhibo>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(WodezhiboActivity.this)) {
				flag = true;
			}
			// A page-1 load shows the dialog, empties the list and notifies the adapter before the
			// request starts.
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
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", uid);
				map.put("pageNum", pageIndex + "");
				try {
					// The reply must be JSON with code, message and data.object. Code "1" returns
					// "y", any other code returns "n", and any exception also returns "n".
					String result = HttpTool.post4Http("findActivityPostList",
							map);
					LogUtil.i(result);
					JSONObject ob = new JSONObject(result);
					String code = ob.getString("code");
					// message is stored before the code check, so an "n" toast shows the server's
					// text when the reply parsed.
					msg = ob.getString("message");
					if ("1".equals(code)) {
						JSONObject data = ob.getJSONObject("data");
						JSONArray ayyay = data.getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) {
							Wodezhibo item = Wodezhibo.getInstance(ayyay
									.getJSONObject(i));
							newItems.add(item);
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
			// newItems is empty after a network failure or a non-"1" code, so appending it then
			// adds nothing.
			itemListArray.addAll(newItems);
			// The page number steps back on failure or on an empty page. For example, if page 4
			// returns 0 items, pageIndex goes back to 3, so another bottom pull asks for page 4
			// again.
			if ((!"y".equals(result) || newItems.size() == 0) && pageIndex > 1) {
				pageIndex -= 1;
			}
			if (itemListArray.size() == 0) {// 为0的时候显示暂无数据提示
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// The refresh header is closed after every load, whether it succeeded or failed.
			if (pull_list_view.isRefreshing()) {// 不论加载情况，都取消刷新状态
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(WodezhiboActivity.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {// 取接口数据成功
				// On success the adapter is created or refreshed through the handler as message 1.
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(WodezhiboActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// The first success creates the adapter and attaches it to the inner ListView.
				// Later successes only notify it.
				if (adapter == null) {
					adapter = new Wo_fatieAdapter();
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
	 * Reads itemListArray directly. getItem returns the position.
	 */
	private class Wo_fatieAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemListArray.size();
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
				convertView = View.inflate(WodezhiboActivity.this,
						R.layout.zhibolist_item, null);
			}

			NoScrollGridView myGridView = (NoScrollGridView) convertView
					.findViewById(R.id.myGridView);
			// POST_IMG is parsed as a JSON array. If parsing fails, jsonArray stays null and the
			// grid is hidden like an empty array.
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(itemListArray.get(position)
						.getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				myGridView.setVisibility(View.VISIBLE);
				// There is one column per image, so 3 images give a single row of 3 columns.
				myGridView.setNumColumns(jsonArray.length());
				// A new grid adapter is built on every bind, so a recycled row never keeps the
				// images of the post it showed before.
				MyGridViewAdapter adapter = new MyGridViewAdapter(jsonArray,
						position);
				myGridView.setAdapter(adapter);
			} else {
				myGridView.setVisibility(View.GONE);
			}

			TextView tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView time = (TextView) convertView.findViewById(R.id.time);
			TextView neirong = (TextView) convertView
					.findViewById(R.id.neirong);
			CircleImageView civ = (CircleImageView) convertView
					.findViewById(R.id.civ);
			TextView zan = (TextView) convertView.findViewById(R.id.zan);
			TextView pinglun = (TextView) convertView
					.findViewById(R.id.pinglun);

			TextView time_xia = (TextView) convertView
					.findViewById(R.id.time_xia);
			TextView title_er = (TextView) convertView
					.findViewById(R.id.title_er);
			TextView tv_gd = (TextView) convertView.findViewById(R.id.tv_gd);
			// An empty MESSAGE2 shows a placeholder and blanks tv_gd. tv_gd shows 更多 again when
			// MESSAGE2 has text.
			if (itemListArray.get(position).getMESSAGE2().equals("")) {
				title_er.setText("暂无更多发帖,期待精彩直播");
				tv_gd.setText(" ");
			} else {
				title_er.setText(itemListArray.get(position).getMESSAGE2());
				tv_gd.setText("更多");
			}
			// TITLE goes to tv_name and NAME to title. YUE is shown in both time fields.
			tv_name.setVisibility(View.VISIBLE);
			tv_name.setText(itemListArray.get(position).getTITLE());
			time.setText(itemListArray.get(position).getYUE());
			time_xia.setText(itemListArray.get(position).getYUE());
			title.setText(itemListArray.get(position).getNAME());
			neirong.setText(itemListArray.get(position).getMESSAGE1());

			// Loads the post's IMG into the round avatar using the shared options.
			imageLoader.displayImage(itemListArray.get(position).getIMG(), civ,
					options);
			zan.setText(itemListArray.get(position).getVIEWS());
			pinglun.setText(itemListArray.get(position).getHUIFU());

			// ACTIVITY_ID is captured when the row is bound, and position is kept so TITLE and
			// USER_ID can be read when the row is clicked.
			convertView.setOnClickListener(new ItemClickListener(position,
					itemListArray.get(position).getACTIVITY_ID()));
			return convertView;
		}

		/**
		 * Adapts the decoded POST_IMG array, one cell per element.
		 */
		private class MyGridViewAdapter extends BaseAdapter {

			private JSONArray jsonArray;
			private int topPosition;

			public MyGridViewAdapter(JSONArray jsonArray, int topPosition) {
				this.jsonArray = jsonArray;
				this.topPosition = topPosition;
			}

			@Override
			public int getCount() {
				return jsonArray.length();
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
					convertView = View.inflate(WodezhiboActivity.this,
							R.layout.publish_image_item, null);
				}
				ImageView publish_image_item = (ImageView) convertView
						.findViewById(R.id.publish_image_item);
				// Each cell is a square (screenWidth - dp30) / count wide. For example, with a
				// screen width of 1080 and dp30 of 90, three images get 330-pixel squares.
				float screenWidth = (float) Utils
						.getScreenWidth(WodezhiboActivity.this);
				float dp30 = (float) Utils.dip2px(WodezhiboActivity.this, 30);
				float other = screenWidth - dp30;
				float width = other / (float) jsonArray.length();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) width, (int) width);
				publish_image_item.setLayoutParams(params);
				try {
					// Each element must be an object with an IMG string. If one is not, that cell
					// keeps whatever image its view already had.
					String imgUrl = jsonArray.getJSONObject(position)
							.getString("IMG");
					imageLoader.displayImage(imgUrl, publish_image_item,
							options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return convertView;
			}
		}
	}

	private class ItemClickListener implements View.OnClickListener {
		private String ACTIVITY_ID;
		private int position;

		public ItemClickListener(int position, String ACTIVITY_ID) {
			this.ACTIVITY_ID = ACTIVITY_ID;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// ACTIVITY_ID, TITLE and USER_ID go to Zhibolistxiangqing as extras.
			Intent intent = new Intent(WodezhiboActivity.this,
					Zhibolistxiangqing.class).putExtra("ACTIVITY_ID",
					ACTIVITY_ID);
			intent.putExtra("TITLE", itemListArray.get(position).getTITLE());
			intent.putExtra("USER_ID", itemListArray.get(position)
					.getUSER_ID());
			startActivity(intent);
		}
	}
}
