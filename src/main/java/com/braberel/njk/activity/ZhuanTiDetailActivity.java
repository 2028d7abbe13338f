/*
 * Shows one forum topic, chosen by the "fid" intent extra, as a pull-to-refresh list. The list has
 * a header with the topic's picture, title, counts, a follow button and pinned threads, followed
 * by paged thread rows. getTieZhiList posts fid, the user id and pageIndex on a background thread,
 * parses the reply, then on the UI thread appends to the shared lists and messages the handler to
 * attach or refresh the adapter. A pull from the top reloads page 1, a pull from the bottom asks
 * for the next page, and a failed fetch steps the page back. GuanZhuTask toggles following, and
 * tapping any thread opens the article screen with its tid.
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
import com.braberel.other.bean.SheItem;
import com.braberel.other.bean.Shetop;
import com.braberel.other.bean.ZhuanTiEntity;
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

public class ZhuanTiDetailActivity extends Activity {

	private ProgressDialog dialog;

	private String fid;

	/**
	 * 1-based page to request. Page 1 means a full reload; a failed later page is undone in
	 * onPostExecute. For example, a pull-up from 2 makes it 3, and if that fails it returns to 2,
	 * so the next pull-up asks for 3 again.
	 */
	private int pageIndex = 1;

	private int pageSize = 10;

	private int pageTotal = 1;

	private PullToRefreshListView pull_list_view;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private DisplayImageOptions options;

	private ListViewAdapter adapter;

	/**
	 * Message 0 is the only case handled. The first time, it creates the adapter and sets it on
	 * the inner ListView. onPostExecute calls initTopView before sending this message, so the
	 * header is already added when the adapter is set. Later messages only refresh the rows.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListViewAdapter();
					((ListView) pull_list_view.getRefreshableView())
							.setAdapter(adapter);
				} else
					adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Header data for the topic, filled only from page-1 replies and read by initTopView.
	 */
	private ZhuanTiEntity entity = new ZhuanTiEntity();

	/**
	 * Pinned threads shown in the header, and the thread rows the adapter reads. Both lists are
	 * cleared and appended only on the UI thread, in onPreExecute and onPostExecute.
	 */
	private ArrayList<Shetop> topListArray = new ArrayList<Shetop>();

	private ArrayList<SheItem> itemListArray = new ArrayList<SheItem>();

	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView dock_right_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanti);
		// fid is sent with every list and follow request and is passed to the posting screen as
		// "FID".
		fid = getIntent().getStringExtra("fid");
		initTitleBar();
		initView();
		new getTieZhiList().execute();
	}

	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("专题详情");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("发贴");
		dock_right_tv.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the posting screen with request code 88, which onActivityResult checks to decide
	 * whether to reload.
	 */
	public void clickRight(View view) {
		startActivityForResult(new Intent(this, FaBuDongTaiActivity.class)
				.putExtra("FID", fid), 88);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result of 100 from the posting screen counts as a new post. It triggers a reload
		// from page 1, so the new post appears in the first page.
		if (requestCode == 88 && resultCode == 100) {
			pageIndex = 1;
			new getTieZhiList().execute();
		}
	}

	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		// default_img covers loading, an empty URI and a failed load. RGB_565 uses 2 bytes per
		// pixel instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {// 刷新监听

					@Override
					public void onRefresh() {
						// The pull direction decides the action: from the top it restarts at page
						// 1, from the bottom it moves one page forward.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new getTieZhiList().execute();
						} else {
							pageIndex++;
							new getTieZhiList().execute();
						}
					}
				});
	}

	private View topView;
	TextView guanzhu;

	/**
	 * Inflates the header once, on the first successful load, from entity and topListArray. Later
	 * reloads keep this header as it is.
	 */
	private void initTopView() {
		topView = View.inflate(this, R.layout.activity_zhuanti_top, null);
		guanzhu = (TextView) topView.findViewById(R.id.guanzhu);
		// A followstatus of "1" means already followed. From then on the button's label is the
		// follow state that GuanZhuTask reads and flips.
		if ("1".equals(entity.getFollowstatus())) {
			guanzhu.setText("取消关注");
		} else {
			guanzhu.setText("+关注");
		}
		guanzhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new GuanZhuTask().execute();
			}
		});
		ImageView img = (ImageView) topView.findViewById(R.id.img);
		TextView name = (TextView) topView.findViewById(R.id.name);
		TextView content1 = (TextView) topView.findViewById(R.id.top_content1);
		TextView content2 = (TextView) topView.findViewById(R.id.top_content2);
		imageLoader.displayImage(entity.getPic(), img, options);
		name.setText(entity.getTitle());
		content1.setText(entity.getCollectusers() + "人关注");
		content2.setText(entity.getPosts() + "个相关问题/文章");
		ArrayList<LinearLayout> titles = new ArrayList<LinearLayout>();
		titles.add((LinearLayout) topView.findViewById(R.id.ll_title01));
		titles.add((LinearLayout) topView.findViewById(R.id.ll_title02));
		titles.add((LinearLayout) topView.findViewById(R.id.ll_title03));
		ArrayList<TextView> contents = new ArrayList<TextView>();
		contents.add((TextView) topView.findViewById(R.id.content1));
		contents.add((TextView) topView.findViewById(R.id.content2));
		contents.add((TextView) topView.findViewById(R.id.content3));
		LinearLayout ll_title = (LinearLayout) topView.findViewById(R.id.ll_title);
		// With no pinned threads the whole section is hidden. Otherwise pinned thread i fills
		// title slot i and content slot i, and its tap opens that thread.
		if (topListArray.size() == 0) {
			ll_title.setVisibility(View.GONE);
		} else {
			ll_title.setVisibility(View.VISIBLE);
			for (int i = 0; i < topListArray.size(); i++) {
				titles.get(i).setVisibility(View.VISIBLE);
				titles.get(i).setOnClickListener(
						new ItemClickListener(topListArray.get(i).getTid()));
				contents.get(i).setText(topListArray.get(i).getSubject());
			}
		}
		pull_list_view.getRefreshableView().addHeaderView(topView);
	}

	/**
	 * Loads one page of the topic. The result strings are "network" when offline, "n" on a server
	 * error or exception, and "y" on success.
	 */
	private class getTieZhiList extends AsyncTask<String, String, String> {
		private boolean flag;

		private ArrayList<Shetop> newTops = new ArrayList<Shetop>();
		private ArrayList<SheItem> newItems = new ArrayList<SheItem>();

		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Connectivity is checked on the UI thread. flag then makes doInBackground return
			// "network" without sending a request.
			if (!Utils.isOpenNetwork(ZhuanTiDetailActivity.this)) {
				flag = true;
			}
			// Page 1 means a fresh load, so the spinner is shown and both lists are cleared here
			// before the new rows are added. Later pages append to the existing rows.
			if (pageIndex == 1) {
				dialog.show();
				topListArray.clear();
				itemListArray.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String status = "n";
			if (flag) {
				status = NET_WORK;
				return status;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fid", fid);
			// Common.currUser must already be set, since its id is sent with each request.
			map.put("uid", Common.currUser.getUSER_ID());
			map.put("page", pageIndex + "");
			try {
				String json = HttpTool.postHttp(
						"/interface/forumdisplay_top.php", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// Here the server's code "400" marks success; any other code keeps status "n" and
				// shows the generic message.
				if ("400".equals(code)) {
					msg = ob.getString("message");
					JSONObject data = ob.getJSONObject("data");
					// The header fields are read only from page 1, because later pages are only
					// used for their thread arrays.
					if (pageIndex == 1) {
						entity.setCollectusers(data.getString("collectusers"));
						entity.setPosts(data.getString("posts"));
						entity.setTitle(data.getString("title"));
						entity.setPic(data.getString("pic"));
						entity.setFollowstatus(data.getString("followstatus"));
					}
					JSONArray topArray = data.getJSONArray("top");
					JSONArray listArray = data.getJSONArray("list");
					// Parsed rows go into lists owned by the task rather than the shared lists,
					// because this runs off the UI thread. They are merged in onPostExecute.
					for (int i = 0; i < topArray.length(); i++) {
						newTops.add(Shetop.getInstance(topArray
								.getJSONObject(i)));
					}
					for (int i = 0; i < listArray.length(); i++) {
						newItems.add(SheItem.getInstance(listArray
								.getJSONObject(i)));
					}
					status = "y";
				} else {
					msg = "获取失败";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The spinner is dismissed for every page, even though it is shown only for page 1.
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(ZhuanTiDetailActivity.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				topListArray.addAll(newTops);
				itemListArray.addAll(newItems);
				// topView stays null until the first success, so the header is built exactly once.
				if (topView == null) {
					initTopView();
				}
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(ZhuanTiDetailActivity.this, msg,
						Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Binds each row to itemListArray by position. getItem and getItemId both return the position
	 * itself.
	 */
	private class ListViewAdapter extends BaseAdapter {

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
				convertView = View
						.inflate(ZhuanTiDetailActivity.this,
								R.layout.activity_baopin_detail_fragment_two_item,
								null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(itemListArray.get(position).getSubject());
			// A new listener is set on each bind, because a recycled row would otherwise still
			// open the thread it showed before.
			convertView.setOnClickListener(new ItemClickListener(
					itemListArray.get(position).getTid()));
			return convertView;
		}
	}

	/**
	 * Set after any successful follow toggle, even one that is later undone. Leaving by the back
	 * icon or the back key then returns result 123.
	 */
	private boolean isGuanZhu = false;

	public void clickLeft(View view) {
		if (isGuanZhu) {
			setResult(123);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		if (isGuanZhu) {
			setResult(123);
		}
		super.onBackPressed();
	}

	/**
	 * Follows or unfollows the topic. The endpoint is picked by the button's current label: "取消关注"
	 * calls the delete endpoint and any other label calls the add endpoint.
	 */
	private class GuanZhuTask extends AsyncTask<String, String, String> {
		private boolean flag;

		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(ZhuanTiDetailActivity.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String status = "n";
			if (flag) {
				status = NET_WORK;
				return status;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fid", fid);
			map.put("uid", Common.currUser.getUSER_ID());
			try {
				String json;
				if ("取消关注".equals(guanzhu.getText().toString())) {
					json = HttpTool.postHttp("/interface/mycollectdel.php", map);
				} else {
					json = HttpTool.postHttp("/interface/mycollectadd.php", map);
				}
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("400".equals(code)) {
					msg = ob.getString("message");
					status = "y";
				} else {
					msg = "获取失败";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(ZhuanTiDetailActivity.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The label is flipped only on success, so it keeps matching the server's state.
				// Its new text then selects the opposite endpoint on the next tap.
				if ("取消关注".equals(guanzhu.getText().toString())) {
					guanzhu.setText("+关注");
				} else {
					guanzhu.setText("取消关注");
				}
				isGuanZhu = true;
			} else if ("n".equals(result)) {
				MyToast.show(ZhuanTiDetailActivity.this, msg,
						Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Holds one thread id and opens WenZhangDetailActivity with it as the "tid" extra. It is used
	 * for both pinned slots and list rows.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private String tid;

		public ItemClickListener(String tid) {
			this.tid = tid;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ZhuanTiDetailActivity.this,
					WenZhangDetailActivity.class);
			intent.putExtra("tid", tid);
			startActivity(intent);
		}
	}
}
