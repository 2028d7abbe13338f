/*
 * Shows a paged, pull-to-refresh list of questions fetched from a server, and lets the user open a
 * question, share it or start a new one. The "wx" extra picks the endpoint: "2" requests
 * findCollectionTiWen and "1" requests findTiWenUser; "1" also registers a broadcast receiver that
 * reloads from page one. Each fetch runs in a getshop AsyncTask, whose rows are appended to the
 * shared shops list on the main thread, and then the handler creates or refreshes the list
 * adapter. A generation counter, bumped on every reset, keeps late results from an earlier load
 * out of the fresh list.
 */
package com.braberel.njk.activity;

import android.app.Activity;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class Woguanzhudetiwen extends Activity{
	private PullToRefreshListView pull_list_view;
	/**
	 * One-based page number sent as pageNum. A bottom pull increments it before the fetch, and
	 * onPostExecute steps it back when that page fails.
	 */
	private int pageIndex = 1;
	/**
	 * Incremented on every reset of the list. Each getshop copies it when created and adds its
	 * rows only if the value still matches. For example, a task started at generation 3 is ignored
	 * if a top pull raises the counter to 4 before it finishes.
	 */
	private int loadGeneration = 0;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ProgressDialog dialog;
	private TextView dock_center_tv;
	private ImageView dock_left_iv,dock_right_iv;
	private TextView dock_right_tv;
	private ListViewAdapter adapter;
	private ImageView iv_tiwenanniu;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ShareUtils shareUtils;
	private ShareModel model;
	private AlertDialog dlg;
	private String wx;
	private String name;
	private BroadcastReceiver ListBroadcastReceiver;
	/**
	 * Resets paging and reloads the list whenever a Common.GENXINTIWEN broadcast arrives;
	 * onDestroy unregisters the receiver.
	 */
	private void registerListBroadcastReceiver() {
		/** 广播 传递相关数据 **/
		ListBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// 清空数据重新加载
				pageIndex = 1;
				// Incremented before the clear so a task still running from the previous load
				// finds a mismatched generation and drops its rows.
				loadGeneration++;
				shops.clear();
				if (adapter != null) {
					// Notified right after the clear so the ListView never binds positions that no
					// longer exist in shops.
					adapter.notifyDataSetChanged();
				}
				wx = "1";
				new getshop().execute();
			}
		};
		/** 注册广播 **/
		registerReceiver(ListBroadcastReceiver, new IntentFilter(Common.GENXINTIWEN));
	}
	
	/**
	 * Builds a share model from the row at position and shows a dialog with four targets, indexed
	 * 0 to 3 for ShareUtils.share. The shareUtils and dlg fields are replaced on each call, so the
	 * target listeners act on the newest dialog.
	 */
	public void showShareDialog(int position) {
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		JSONArray jsonArray=new JSONArray();
		try {
			// T_IMG holds a JSON array of objects with an "IMG" key, and the first entry becomes
			// the share image. An empty array leaves the image unset; only text that fails to
			// parse falls back to the fixed logo URL.
			jsonArray = new JSONArray(shops.get(position).getT_IMG());
			if(jsonArray.length()>0)
				model.setImageUrl(jsonArray.getJSONObject(0).getString("IMG"));
		} catch (JSONException e) {
			model.setImageUrl("http://shop.example/NJK/uploadFiles/uploadImgs/logo.png");
		}
		model.setText(shops.get(position).getMESSAGE());
		model.setTitle("我在农极客发布了一个问题");
		model.setUrl(shops.get(position).getUrl());
		model.setTitleurl(shops.get(position).getUrl());
		shareUtils.initShareParams(model);
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		// show() runs before setContentView because AlertDialog installs its own layout when first
		// shown, which would replace content set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.share_dialog);
		LinearLayout share_weixin = (LinearLayout) window.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window.findViewById(R.id.share_qqZone);
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
	}

	/**
	 * The position held here is the share target index, not a list row.
	 */
	private class ShareItemClickListener implements View.OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			shareUtils.share(position);
			dlg.dismiss();
		}
	}
	private ArrayList<Tiwen> shops = new ArrayList<Tiwen>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.woguanzhudetiwen);
		// The launching Intent must carry a "wx" extra, since it is dereferenced just below;
		// "name" becomes the title text.
		wx = getIntent().getStringExtra("wx");
		name = getIntent().getStringExtra("name");
		if(wx.equals("1")){
			LogUtil.e("11111111111111111", "走这了");
			registerListBroadcastReceiver();
		}
		initView();
		// Loads the first page as soon as the views exist.
		new getshop().execute();
	}

	@Override
	protected void onDestroy() {
		// The receiver is only registered when wx was "1", so it is unregistered only if present.
		if (ListBroadcastReceiver != null) {
			unregisterReceiver(ListBroadcastReceiver);
			ListBroadcastReceiver = null;
		}
		super.onDestroy();
	}

	private void initView() {
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText(name);
		
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		
		iv_tiwenanniu = (ImageView) findViewById(R.id.iv_tiwenanniu);
		iv_tiwenanniu.setVisibility(View.VISIBLE);
		iv_tiwenanniu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Woguanzhudetiwen.this,TiwenActivity.class));
			}
		});
		

		// Each getshop shows this dialog in onPreExecute and dismisses it in onPostExecute.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		// The stub, empty-URI and failure images all use default_img; RGB_565 uses half the memory
		// per pixel of ARGB_8888.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top restarts at page one under a new generation; a pull from the
				// bottom requests the next page and appends it.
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

	/**
	 * Reads shops directly, so every change to shops must be followed by notifyDataSetChanged on
	 * the main thread.
	 */
	private class ListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shops.size();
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
			// Row views are recycled, so every field below, including the grid's visibility, is
			// set on each call to clear the previous row's state.
			if (convertView == null) {
				convertView = View.inflate(Woguanzhudetiwen.this, R.layout.tiwenitem, null);
			}

			CircleImageView civ = (CircleImageView) convertView.findViewById(R.id.civ);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView time_xia = (TextView) convertView.findViewById(R.id.time_xia);
			TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
			LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_guanzhu);
			ImageView iv_guanzhu = (ImageView) convertView.findViewById(R.id.iv_guanzhu);
			TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu);
			TextView tv_pinglungshu = (TextView) convertView.findViewById(R.id.tv_pinglungshu);
			TextView tv_zanshu = (TextView) convertView.findViewById(R.id.tv_zanshu);
			ImageView iv_fengxiang = (ImageView) convertView.findViewById(R.id.iv_fengxiang);
			
			NoScrollGridView gridView=(NoScrollGridView) convertView.findViewById(R.id.myGridView);
			
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(shops.get(position).getT_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Unparsable or empty T_IMG hides the grid; otherwise there is one column per image so
			// they all sit on a single row.
			if (jsonArray != null && jsonArray.length() > 0) {
				gridView.setVisibility(View.VISIBLE);
				gridView.setNumColumns(jsonArray.length());
				gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
			} else {
				gridView.setVisibility(View.GONE);
			}
			
			
			
			imageLoader.displayImage(shops.get(position).getIMG(), civ, options);
			name.setText(shops.get(position).getNAME());
			time_xia.setText(Utils.getTimeStr1(shops.get(position).getDATE()));
			neirong.setText(shops.get(position).getMESSAGE());
			// A COLLECTION value of "1" shows the followed icon and label; any other value shows
			// the follow prompt.
			if(shops.get(position).getCOLLECTION().equals("1")){
				iv_guanzhu.setBackgroundDrawable(getResources().getDrawable(R.drawable.tiwenyiguanzhu));
				tv_guanzhu.setText("已关注");
			}else{
				iv_guanzhu.setBackgroundDrawable(getResources().getDrawable(R.drawable.tiwentiguanzhu));
				tv_guanzhu.setText("关注");
			}
			tv_pinglungshu.setText(shops.get(position).getHUIFU());
			tv_zanshu.setText(shops.get(position).getZAN());

			// New listeners are made on each bind so they capture the current position, and a
			// recycled view opens the right row.
			convertView.setOnClickListener(new zhaopindetailClickListener(position));
			iv_fengxiang.setOnClickListener(new fenxiang(position));
			return convertView;
		}
		/**
		 * Lays out the row's images from its T_IMG array, one cell per entry.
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
					convertView = View.inflate(Woguanzhudetiwen.this, R.layout.publish_image_item, null);
				}
				ImageView item = (ImageView) convertView.findViewById(R.id.publish_image_item);
				// Cell width is the screen width minus 30dp, split evenly across the images. On a
				// 1080px screen at density 3, 30dp is 90px, leaving 990; three images give 330x330
				// cells. Two or more images get square cells, and a single image gets 990x660,
				// because the width is cast to int before the integer 2/3 scaling.
				float width = (float) Utils.getScreenWidth(Woguanzhudetiwen.this) - (float) Utils.dip2px(Woguanzhudetiwen.this, 30);
				width = width / (float) jsonArray.length();
				if (jsonArray.length() > 2) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width);
					item.setLayoutParams(params);
				} else if (jsonArray.length() > 1) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width);
					item.setLayoutParams(params);
				} else if (jsonArray.length() > 0) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width * 2 / 3);
					item.setLayoutParams(params);
				}
				try {
					imageLoader.displayImage(jsonArray.getJSONObject(position).getString("IMG"), item, options);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return convertView;
			}
		}
	}

	/**
	 * Opens the share dialog for the row it was created with.
	 */
	private class fenxiang implements View.OnClickListener {
		private String FID;
		private int position;

		public fenxiang(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			showShareDialog(position);
		}
	}

	private class zhaopindetailClickListener implements View.OnClickListener {
		private String FID;
		private int position;

		public zhaopindetailClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Opens the detail screen with the row's TIWEN_ID and url.
			startActivity(new Intent(Woguanzhudetiwen.this, Tiwendetail.class).putExtra("TIWEN_ID", shops.get(position).getTIWEN_ID()).putExtra("url", shops.get(position).getUrl()));
		}
	}
	

	/**
	 * Message 1 arrives after every fetch; the first one attaches the adapter and later ones
	 * refresh it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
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
		}
	};

	/**
	 * Fetches one page for the current wx mode and pageIndex, collects the rows off the main
	 * thread and merges them in onPostExecute. Results are "network", "y" or "n".
	 */
	private class getshop extends AsyncTask<String, String, String> {
		private final String NET_WORK = "network";
		private boolean flag;
		private String msg = null;
		private boolean isEnd = false;
		private ArrayList<Tiwen> loaded = new ArrayList<Tiwen>();
		/**
		 * Captured when the task is created on the main thread, just before execute.
		 */
		private int generation = loadGeneration;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Network state is checked on the main thread; flag makes doInBackground return
			// "network" without sending any request.
			if (!Utils.isOpenNetwork(Woguanzhudetiwen.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
				HashMap<String, String> map = new HashMap<String, String>();
				// pageIndex is read here on the background thread, after any increment made by the
				// refresh listener.
				map.put("pageNum", pageIndex+"");
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					String json = null;
					if(wx.equals("2")){
						 json = HttpTool.post3Http("findCollectionTiWen", map);
						LogUtil.i("shop", json);
					}else if(wx.equals("1")){
						 json = HttpTool.post3Http("findTiWenUser", map);
						LogUtil.i("shop", json);
					}
					JSONObject ob1 = new JSONObject(json);
					String code = ob1.getString("code");
					msg = ob1.getString("message");
					// Only code "1" counts as success. Rows go into loaded rather than shops, so
					// the background thread never touches the list the adapter reads.
					if ("1".equals(code)) {
						JSONArray jsonArray = ob1.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < jsonArray.length(); i++) {
							loaded.add(Tiwen.getInstance(jsonArray.getJSONObject(i)));
						}
						// A page with fewer than 20 rows is treated as the last one.
						if (jsonArray.length() < 20) {
							isEnd = true;
						}
						return "y";
					} else {
						msg = "获取失败";
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg = "获取失败";
				}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing())
				dialog.dismiss();
			if (pull_list_view.isRefreshing())
				pull_list_view.onRefreshComplete();

			// A failed page beyond the first is stepped back so the next bottom pull asks for it
			// again; pageIndex 3 failing returns to 2. This is skipped after a reset, because
			// pageIndex then belongs to the new load.
			if (!"y".equals(result) && pageIndex > 1
					&& generation == loadGeneration) {
				pageIndex--;
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Woguanzhudetiwen.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Rows from a stale generation are dropped, but the dialog is still dismissed and
				// the handler still notified.
				if (generation == loadGeneration) {
					shops.addAll(loaded);
				}
				if (isEnd) {
					pull_list_view.setIsEnd(true);
				}
			} else if ("n".equals(result)) {
				MyToast.show(Woguanzhudetiwen.this, msg, Toast.LENGTH_SHORT);
			}
			// Sent on every outcome, so the adapter is attached even when the first load fails,
			// which leaves an empty list.
			handler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Closes the screen with the back slide animation.
	 */
	public void clickLeft(View v) {
		finish();
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
	}
}
