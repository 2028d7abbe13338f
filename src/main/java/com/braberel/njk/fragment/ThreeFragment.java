/*
 * Shows a paged, pull-to-refresh list of question posts and lets the user open, follow-status
 * view, or share each one. onActivityCreated registers a broadcast receiver, builds the views in
 * initView, then starts the first getshop task. Each getshop task posts pageIndex and the current
 * user's id to "findTiWen", parses the rows off the UI thread and appends them to shops in
 * onPostExecute. It then sends handler message 1, which creates or refreshes ListViewAdapter.
 * Pulling from the top, or receiving Common.GENXINTIWEN, clears shops, resets to page 1 and bumps
 * loadGeneration so that replies from older tasks are dropped.
 */
package com.braberel.njk.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.TiwenActivity;
import com.braberel.njk.activity.Tiwendetail;
import com.braberel.njk.activity.Woguanzhudetiwen;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Tiwen;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeFragment extends Fragment {

	private View rootView;

	/**
	 * Page number sent as pageNum, starting at 1; a pull from the bottom raises it before the task
	 * runs, and a failed load lowers it again.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private TextView dock_center_tv, dock_left_tv,dock_right_tv;
	private ImageView iv_tiwenanniu, dock_right_iv;

	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;
	/**
	 * Rows shown by ListViewAdapter, accumulated across pages; the adapter and every click
	 * listener index into it by position.
	 */
	private ArrayList<Tiwen> shops = new ArrayList<Tiwen>();
	/**
	 * Incremented on every reset to page 1; each getshop task copies it at construction, so a task
	 * started before a reset can tell its rows are stale.
	 */
	private int loadGeneration = 0;
	private ListViewAdapter adapter;

	private AlertDialog dlg;

	/** 广播接收者 **/
	private BroadcastReceiver ListBroadcastReceiver;

	private ShareModel model;

	/**
	 * Recreated on each showShareDialog call and read by ShareItemClickListener, so a share click
	 * always uses the params of the most recently opened dialog.
	 */
	private ShareUtils shareUtils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.tiwnfragment, null);
		return rootView;
	}

	/** 注册广播 **/
	private void registerListBroadcastReceiver() {
		// Does the same reset as a pull from the top: page 1, new generation, empty list redrawn
		// at once, then a fresh load.
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				pageIndex = 1;
				loadGeneration++;
				shops.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				new getshop().execute();
			}
		};
		getActivity().registerReceiver(ListBroadcastReceiver,
				new IntentFilter(Common.GENXINTIWEN));
	}

	// 分享
	public void showShareDialog(int position) {
		shareUtils = new ShareUtils(getActivity());
		model = new ShareModel();
		JSONArray jsonArray = null;
		try {
			// T_IMG holds a JSON array of objects with an "IMG" key; only the first image is
			// shared, and an empty array leaves the image URL unset.
			jsonArray = new JSONArray(shops.get(position).getT_IMG());
			if (jsonArray.length() > 0) {
				model.setImageUrl(jsonArray.getJSONObject(0).getString("IMG"));
			}

		} catch (JSONException e) {
			// Reached only when T_IMG is not valid JSON, in which case a fixed logo image is
			// shared instead.
			model.setImageUrl("http://www.farmapp.example/NJK/uploadFiles/uploadImgs/logo.png");
		}
		model.setText( shops.get(position).getMESSAGE());
		model.setTitle("我在农极客发了一条信息");
		model.setUrl(shops.get(position).getUrl());
		model.setTitleurl(shops.get(position).getUrl());
		shareUtils.initShareParams(model);
		// The dialog is shown before its window content is replaced with share_dialog, and the
		// four share rows are then looked up in that window.
		dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);

		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window
				.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);

		// The index passed here is what shareUtils.share receives: 0 and 1 for the two weixin
		// targets, 2 for qq and 3 for qqZone.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan
				.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before the first getshop task, because onPreExecute shows dialog and
		// onPostExecute touches pull_list_view, both created in initView.
		registerListBroadcastReceiver();
		initView();
		new getshop().execute();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onActivityCreated, so the receiver cannot fire into a
		// fragment whose views are gone.
		getActivity().unregisterReceiver(ListBroadcastReceiver);
	}

	/** 获取数据 **/
	private class getshop extends AsyncTask<String, String, String> {
		private String msg = null;
		private String NET_WORK = "network";
		private boolean flag;
		private boolean isEnd = false;
		private ArrayList<Tiwen> loaded = new ArrayList<Tiwen>();
		/**
		 * Copied from loadGeneration when the task object is created, not when it finishes.
		 */
		private int generation = loadGeneration;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Without a network the request is skipped entirely and doInBackground returns the
			// "network" marker.
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			} else {
				HashMap<String, String> param = new HashMap<String, String>();
				// pageIndex is read here on the background thread, so it is the value current when
				// the task actually runs.
				param.put("pageNum", pageIndex + "");
				param.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					String httpResult = HttpTool.post3Http("findTiWen",
							param);
					LogUtil.i("shop", httpResult);
					JSONObject json = new JSONObject(httpResult);
					String state = json.getString("code");
					msg = json.getString("message");
					// Only code "1" yields rows; any other code, or an exception, ends in "n" with
					// msg set to the failure text shown by onPostExecute.
					if ("1".equals(state)) {
						JSONArray array = json.getJSONObject("data")
								.getJSONArray("object");
						for (int i = 0; i < array.length(); i++) {
							// Rows are appended to shops in onPostExecute, so the list grows page by
							// page; callers that reload from page 1 must clear shops first.
							loaded.add(Tiwen
									.getInstance(array.getJSONObject(i)));
						}
						// A page with fewer than 20 rows is taken as the last one, and
						// onPostExecute then tells the list to stop offering further pages.
						if (array.length() < 20) {
							isEnd = true;
						}
						return "y";
					}
					msg = "获取失败";
					return "n";
				} catch (Exception e) {
					e.printStackTrace();
					msg = "获取失败";
				}

			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {// 没有网络
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Rows from a task whose generation no longer matches are discarded, so a slow
				// reply to a page requested before a reset never mixes into the new list.
				if (generation == loadGeneration) {
					shops.addAll(loaded);
				}
				if (isEnd) {
					pull_list_view.setIsEnd(true);
				}
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
			// Undoes the earlier pageIndex++ when a later page fails. For example, a failed load
			// of page 3 sets pageIndex back to 2, so the next pull from the bottom asks for page 3
			// again. Page 1 is never lowered, and a stale task leaves the index of the newer load
			// alone.
			if (!"y".equals(result) && pageIndex > 1
					&& generation == loadGeneration) {
				pageIndex--;
			}
			// Sent for every result, including failures, so the adapter is created on the first
			// completed load even when it returned nothing.
			handler.sendEmptyMessage(1);
		}
	}

	private void initView() {

		dock_center_tv = (TextView) rootView.findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("发现");
		dock_left_tv = (TextView) rootView.findViewById(R.id.dock_left_tv);
		dock_left_tv.setText("我的提问");
		dock_left_tv.setVisibility(View.VISIBLE);
		dock_left_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),Woguanzhudetiwen.class).putExtra("wx", "1").putExtra("name", "我的提问"));
				
			}
		});
		
		dock_right_tv = (TextView) rootView.findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("关注的提问");
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(),Woguanzhudetiwen.class).putExtra("wx", "2").putExtra("name", "我关注的提问"));
				
			}
		});
		

		iv_tiwenanniu = (ImageView) rootView.findViewById(R.id.iv_tiwenanniu);
		iv_tiwenanniu.setVisibility(View.VISIBLE);
		iv_tiwenanniu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(getActivity(), TiwenActivity.class));
			}
		});

		// Shared by every getshop task, which shows it in onPreExecute and dismisses it in
		// onPostExecute.
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		// Used both for the avatar in each row and for the post images in the nested grid.
		options = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showStubImage(R.drawable.default_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.default_img)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.default_img)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)

				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// 初始化ListView
		pull_list_view = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// 判断上拉或者下拉刷新
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							loadGeneration++;
							shops.clear();
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							new getshop().execute();
						} else {
							pageIndex++;
							new getshop().execute();
						}
					}
				});
	}

	// 处理信息
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The adapter is attached lazily on the first message; later messages only notify
				// it, since it reads shops directly.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};

	public void reflshUi() {
		int isShowTag = Common.isShowTag;
	}

	public void showUnread(int tag) {

	}

	private class ListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return shops.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the Tiwen; nothing in this fragment calls it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled rows are reused as is, so every child view below is set again on each call
			// to avoid showing a previous row's data.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.tiwenitem, null);
			}

			CircleImageView civ = (CircleImageView) convertView
					.findViewById(R.id.civ);
			TextView name = (TextView) convertView.findViewById(R.id.name);

			TextView time_xia = (TextView) convertView
					.findViewById(R.id.time_xia);
			TextView neirong = (TextView) convertView
					.findViewById(R.id.neirong);

			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.ll_guanzhu);
			ImageView iv_guanzhu = (ImageView) convertView
					.findViewById(R.id.iv_guanzhu);

			TextView tv_guanzhu = (TextView) convertView
					.findViewById(R.id.tv_guanzhu);
			TextView tv_pinglungshu = (TextView) convertView
					.findViewById(R.id.tv_pinglungshu);
			TextView tv_zanshu = (TextView) convertView
					.findViewById(R.id.tv_zanshu);
			ImageView iv_fengxiang = (ImageView) convertView
					.findViewById(R.id.iv_fengxiang);
			NoScrollGridView gridView = (NoScrollGridView) convertView
					.findViewById(R.id.myGridView);
			JSONArray jsonArray = null;
			try {
				// Malformed T_IMG leaves jsonArray null, which hides the grid just as an empty
				// array does.
				jsonArray = new JSONArray(shops.get(position).getT_IMG());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonArray != null && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// One column per image, so all of a post's images sit in a single row.
				gridView.setNumColumns(jsonArray.length());
				gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
			} else {
				gridView.setVisibility(View.GONE);
			}
			imageLoader.displayImage(shops.get(position).getIMG(), civ,
					options);
			name.setText(shops.get(position).getNAME());
			time_xia.setText(Utils.getTimeStr1(shops.get(position).getDATE()));
			neirong.setText(shops.get(position).getMESSAGE());
			
			// A COLLECTION value of "1" shows the followed icon and text; any other value shows
			// the follow state.
			if (shops.get(position).getCOLLECTION().equals("1")) {
				iv_guanzhu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tiwenyiguanzhu));
				tv_guanzhu.setText("已关注");
			} else {
				iv_guanzhu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tiwentiguanzhu));
				tv_guanzhu.setText("关注");
			}
			tv_pinglungshu.setText(shops.get(position).getHUIFU());
			tv_zanshu.setText(shops.get(position).getZAN());
			
			// Listeners are rebound on each call because a recycled row may now stand for a
			// different position.
			convertView.setOnClickListener(new zhaopindetailClickListener(
					position));
			iv_fengxiang.setOnClickListener(new fenxiang(position));

			return convertView;
		}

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
					convertView = View.inflate(getActivity(),
							R.layout.publish_image_item, null);
				}

				ImageView item = (ImageView) convertView
						.findViewById(R.id.publish_image_item);
				// Cell width is the screen width minus 30dp, split evenly among the images. With a
				// 1080px screen at density 3, 30dp is 90px, so three images get 330px squares and
				// two get 495px squares.
				float width = (float) Utils
						.getScreenWidth(getActivity())
						- Utils.dip2px(getActivity(), 30);
				width = width / jsonArray.length();
				if (jsonArray.length() > 2) {
					LayoutParams params = new LayoutParams((int) width,
							(int) width);
					item.setLayoutParams(params);
				} else if (jsonArray.length() > 1) {
					LayoutParams params = new LayoutParams((int) width,
							(int) width);
					item.setLayoutParams(params);
				} else if (jsonArray.length() > 0) {
					LayoutParams params = new LayoutParams((int) width,
							(int) width * 2 / 3);
					item.setLayoutParams(params);
				}
				try {
					imageLoader.displayImage(jsonArray.getJSONObject(position)
							.getString("IMG"), item,
							options);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return convertView;
			}
		}
	}

	private class zhaopindetailClickListener implements OnClickListener {

		private String FID;
		private int position;

		public zhaopindetailClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {

			// Opens the detail screen using the row's TIWEN_ID and url, read from shops at click
			// time rather than when the listener was bound.
			startActivity(new Intent(getActivity(), Tiwendetail.class).putExtra(
					"TIWEN_ID", shops.get(position).getTIWEN_ID()).putExtra("url", shops.get(position).getUrl()));

		}
	}

	private class fenxiang implements OnClickListener {

		private String FID;
		private int position;

		public fenxiang(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {

			showShareDialog(position);
		}
	}

	private class ShareItemClickListener implements OnClickListener {

		private int position;

		/**
		 * The share-target index set in showShareDialog, passed unchanged to shareUtils.share.
		 */
		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			shareUtils.share(position);
			// The dialog is closed after every share attempt, so each share needs a new
			// showShareDialog call.
			dlg.dismiss();
		}

	}
}
