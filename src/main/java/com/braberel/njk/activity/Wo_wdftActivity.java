/*
 * Shows the posts of the user whose id arrives in the "uid" intent extra, one server page at a
 * time, in a pull-to-refresh list. LoadPostsTask sends USER_ID and pageNum to findPostUser off the
 * UI thread and parses data.object into Wo_fatie beans. On success it appends them to
 * itemListArray and messages the handler, which creates and attaches Wo_fatieAdapter on the first
 * success and only refreshes it after that. Pulling from the top resets pageIndex to 1, which
 * makes the task clear the list first, while pulling from the bottom requests the next page.
 * Tapping a row or any of its images opens Datiezidetail with that post's TID.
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
import android.view.View.OnClickListener;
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
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.other.bean.Wo_fatie;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发贴的
 * 
 * 
 */
public class Wo_wdftActivity extends Activity implements OnClickListener {
	private TextView dock_center_tv;
	private ImageView dock_left_iv;

	/**
	 * The one backing list read by Wo_fatieAdapter, its image grids and LoadPostsTask; it is only
	 * changed in onPreExecute and onPostExecute, so all reads and writes stay on the UI thread.
	 */
	private ArrayList<Wo_fatie> itemListArray = new ArrayList<Wo_fatie>();
	/**
	 * 1-based page sent as pageNum; the value 1 also tells onPreExecute to clear the list and show
	 * the dialog.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	private PullToRefreshListView pull_list_view;
	/**
	 * Only message 1 is handled, and LoadPostsTask sends it after a successful load; until then
	 * the list view has no adapter at all.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (adapter == null) {
					adapter = new Wo_fatieAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};
	private Wo_fatieAdapter adapter;
	private LinearLayout ll_no_data;
	private String uid;
	private ProgressDialog dialog;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		// Sent as USER_ID in every page request of this screen.
		uid = getIntent().getStringExtra("uid");
		initTopView();
		init();
		// The first load runs with pageIndex still at 1, so it shows the dialog and starts from an
		// empty list.
		new LoadPostsTask().execute(new String[0]);
	}

	private void initTopView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的发帖");
	}

	public void clickLeft(View view) {
		finish();
	}

	private void init() {
		// Shown only for page-1 loads and dismissed in every onPostExecute; touches outside it do
		// not cancel it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					public void onRefresh() {
						// A pull from the top reloads from page 1, and any other pull loads the
						// next page. If that page fails, onPostExecute steps pageIndex back, so
						// from page 3 a failed pull leaves it at 3 again instead of 4.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new LoadPostsTask().execute(new String[0]);
						} else {
							pageIndex++;
							new LoadPostsTask().execute(new String[0]);
						}
					}
				});
		// Every image cell shows default_img while loading, for an empty URI and on failure, and
		// is cached in memory and on disc; RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	/**
	 * Acts only on the view with id ll_xgmm, opening WenZhangDetailActivity with no extras; any
	 * other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_xgmm:
			intent = new Intent(this, WenZhangDetailActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Reads rows straight from itemListArray, so a change to that list shows after
	 * notifyDataSetChanged; getItem and getItemId both return the position, not the bean.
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
			// Rows are recycled, so every view below is set again on each call to clear what the
			// previous row left.
			if (convertView == null) {
				convertView = View.inflate(Wo_wdftActivity.this,
						R.layout.wo_fatie_item, null);
			}

			NoScrollGridView gridView = (NoScrollGridView) convertView
					.findViewById(R.id.myGridView);
			// IMG holds JSON array text; if it fails to parse, jsonArray stays null and the grid
			// is hidden just as for an empty array.
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(itemListArray.get(position).getIMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// One column per image puts all images of a post in a single row, for example 3
				// images give 3 columns.
				gridView.setNumColumns(jsonArray.length());
				gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
			} else {
				gridView.setVisibility(View.GONE);
			}

			TextView lable_tv = (TextView) convertView
					.findViewById(R.id.lable_tv);
			lable_tv.setVisibility(View.GONE);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView time = (TextView) convertView.findViewById(R.id.time);
			TextView neirong = (TextView) convertView
					.findViewById(R.id.neirong);
			CircleImageView view = (CircleImageView) convertView
					.findViewById(R.id.circleImageView);
			TextView zan = (TextView) convertView.findViewById(R.id.zan);
			TextView pinglun = (TextView) convertView
					.findViewById(R.id.pinglun);// 评论
			TextView tv_ri = (TextView) convertView.findViewById(R.id.tv_ri);
			TextView tv_yue = (TextView) convertView.findViewById(R.id.tv_yue);

			// YUE is compared with the two-digit strings "01" to "12" and shown as the Chinese
			// month name; any other value leaves tv_yue with the text it already had.
			if (itemListArray.get(position).getYUE().equals("01")) {
				tv_yue.setText("一月");
			} else if (itemListArray.get(position).getYUE().equals("02")) {
				tv_yue.setText("二月");
			} else if (itemListArray.get(position).getYUE().equals("03")) {
				tv_yue.setText("三月");
			} else if (itemListArray.get(position).getYUE().equals("04")) {
				tv_yue.setText("四月");
			} else if (itemListArray.get(position).getYUE().equals("05")) {
				tv_yue.setText("五月");
			} else if (itemListArray.get(position).getYUE().equals("06")) {
				tv_yue.setText("六月");
			} else if (itemListArray.get(position).getYUE().equals("07")) {
				tv_yue.setText("七月");
			} else if (itemListArray.get(position).getYUE().equals("08")) {
				tv_yue.setText("八月");
			} else if (itemListArray.get(position).getYUE().equals("09")) {
				tv_yue.setText("九月");
			} else if (itemListArray.get(position).getYUE().equals("10")) {
				tv_yue.setText("十月");
			} else if (itemListArray.get(position).getYUE().equals("11")) {
				tv_yue.setText("十一月");
			} else if (itemListArray.get(position).getYUE().equals("12")) {
				tv_yue.setText("十二月");
			}

			tv_ri.setText(itemListArray.get(position).getRI());
			name.setText(itemListArray.get(position).getNAME());
			title.setText(itemListArray.get(position).getSUBJECT());
			neirong.setText(itemListArray.get(position).getMESSAGE());
			time.setText(itemListArray.get(position).getTIME());
			// The zan view shows the VIEWS count and pinglun shows the HUIFU count.
			zan.setText(itemListArray.get(position).getVIEWS());
			pinglun.setText(itemListArray.get(position).getHUIFU());

			// A new listener on each bind makes a recycled row open the post it now shows, not the
			// one it showed before.
			convertView.setOnClickListener(new ItemClickListener(position,
					itemListArray.get(position).getTID()));
			return convertView;
		}

		/**
		 * 适配图片多的
		 */
		private class MyGridViewAdapter extends BaseAdapter {

			private JSONArray jsonArray;
			/**
			 * Index of the parent row in itemListArray, so a tap on an image opens the post it
			 * belongs to.
			 */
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
					convertView = View.inflate(Wo_wdftActivity.this,
							R.layout.publish_image_item, null);
				}

				ImageView item = (ImageView) convertView
						.findViewById(R.id.publish_image_item);
				// Each square cell gets an equal share of the screen width less 30dp. For a 1080px
				// screen where 30dp is 90px and 3 images, (1080 - 90) / 3 = 330px.
				float width = Utils.getScreenWidth(Wo_wdftActivity.this)
						- Utils.dip2px(Wo_wdftActivity.this, 30);
				width = (float) width / (float) jsonArray.length();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) width, (int) width);
				item.setLayoutParams(params);
				try {
					// Each array element is an object whose "IMG" key holds the URL; if the key is
					// missing the JSONException is caught and that cell gets no new image.
					imageLoader.displayImage(jsonArray.getJSONObject(position)
							.getString("IMG"), item, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Taps on an image go to the same post as a tap on the row.
				convertView
						.setOnClickListener(new ItemClickListener(topPosition,
								itemListArray.get(topPosition).getTID()));

				return convertView;
			}

		}
	}

	/**
	 * Runs one page load; doInBackground returns "network" when offline, "y" on code "1", and "n"
	 * for any other code or any exception.
	 */
	private class LoadPostsTask extends AsyncTask<String, String, String> {
		/**
		 * Set on the UI thread in onPreExecute when there is no network; doInBackground then
		 * returns NET_WORK without sending a request.
		 */
		private boolean flag;
		/**
		 * Toast text for "n"; it is replaced by the server's message once the response has been
		 * parsed that far.
		 */
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Beans parsed off the UI thread are held here and moved into itemListArray only in
		 * onPostExecute.
		 */
		private ArrayList<Wo_fatie> loaded = new ArrayList<Wo_fatie>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Wo_wdftActivity.this)) {
				flag = true;
			}
			// On a page-1 load the list is emptied and the adapter told at once, so old rows are
			// gone before new ones come.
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
			map.put("USER_ID", uid);
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findPostUser", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");

				// Only code "1" counts as success, and only then is data.object read.
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray(
							"object");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Wo_fatie.getInstance(ayyay
								.getJSONObject(i)));
					}
					return "y";
				} else {
					return "n";
				}

			} catch (Exception e) {
				// Network errors, missing code, message or data keys and bean parse errors all end
				// here as "n"; msg keeps its default only if message was not read yet.
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Called for every result, including page loads above 1 where the dialog was never
			// shown.
			dialog.dismiss();
			if ("y".equals(result)) {
				// New rows are added only on "y", after the rows already in the list.
				itemListArray.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if (pageIndex > 1) {
				// On "network" or "n" the page counter steps back, so the next bottom pull asks
				// for the same page again.
				pageIndex--;
			}
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			// The first load from onCreate is not a pull, so onRefreshComplete is only called when
			// a pull is in progress.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			// "network" and "n" show a toast, and "y" sends message 1 so the handler creates the
			// adapter or refreshes it.
			if (NET_WORK.equals(result)) {
				MyToast.show(Wo_wdftActivity.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(1);
			} else if ("n".equals(result)) {
				MyToast.show(Wo_wdftActivity.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * Opens Datiezidetail and passes the post id under the extra key "TID".
	 */
	private class ItemClickListener implements OnClickListener {
		private String tid;
		private int position;

		public ItemClickListener(int position, String tid) {
			super();
			this.tid = tid;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Wo_wdftActivity.this, Datiezidetail.class);
			intent.putExtra("TID", tid);
			startActivity(intent);
		}

	}

}
