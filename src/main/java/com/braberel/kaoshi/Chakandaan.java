/*
 * Shows the graded answers of one exam paper, whose WENDA_SHIJUAN_ID arrives in the starting
 * Intent. The getList task posts USER_ID, that id and a page number to findDaTiShiJuan and parses
 * the data array into Shijuanbean items. On the UI thread it appends them to entitys, which
 * ListAdapter renders as numbered question stems with explanations. getView parses each question's
 * INFO string again into Kaoshixuanze options, shown by a nested huifuAdapter that marks the
 * chosen and correct options. Pulling from the top reloads page 1, pulling from the bottom loads
 * the next page, and result 223 for request 33 also reloads page 1.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Kaoshixuanze;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chakandaan extends Activity {
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private LinearLayout ll_no_data;
	private PullToRefreshListView pull_list_view;
	private String FID;
	private String name;
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ListAdapter adapter;
	private String POST_SPECIAL_TYPE_ID;// 帖子种类id
	private ProgressDialog dialog;
	private String uid;
	private String WENDA_SHIJUAN_ID;// 页面传过来的
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ArrayList<Shijuanbean> entitys = new ArrayList<Shijuanbean>();
	private ArrayList<Kaoshixuanze> entity1s = new ArrayList<Kaoshixuanze>();
	/**
	 * Message 0 is sent only after a page has loaded. The first such message creates the adapter
	 * and attaches it to the inner ListView. Later messages only notify it, because entitys has
	 * already been changed in place.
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
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		// getStringExtra returns null when the caller put no such extra; the value is stored as-is
		// in every request map.
		WENDA_SHIJUAN_ID = getIntent().getStringExtra("WENDA_SHIJUAN_ID");
		initTitleView();
		initView();
		// Initial load: pageIndex is still 1, so onPreExecute shows the progress dialog and clears
		// entitys.
		new getList().execute();
	}

	// 初始化title布局中的视图
	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("考卷解析");
	}

	// 表示左侧按钮点击事件，该变量名由onClick属性值指定
	public void clickLeft(View v) {
		this.finish();
	}

	// 初始化视图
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
						// A pull from the top restarts at page 1 so the list is replaced;
						// otherwise the next page is requested and appended. For example, after
						// pages 1 and 2 have loaded, a bottom pull sends pageNum 3.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;// 默认第一页
							new getList().execute();
						} else {
							pageIndex++;
							new getList().execute();
						}
					}
				});
		// Shared by every option image in huifuAdapter: default_img shows while loading, for an
		// empty URI and on failure. Images are cached in memory and on disc, decoded as RGB_565
		// and downsampled by a whole-number factor.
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
		// Only the pair 33/223 triggers a reload from page 1; any other result is ignored.
		if (requestCode == 33 && resultCode == 223) {
			pageIndex = 1;
			new getList().execute();
		}
	}

	/**
	 * The row count is entitys.size(), so rows change only when getList changes entitys and the
	 * adapter is notified.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = View.inflate(Chakandaan.this,
						R.layout.chakandaaniitm, null);
			LinearLayout ll_jiexi = (LinearLayout) convertView
					.findViewById(R.id.ll_jiexi);// 解析
			NoScrollListView lv_huifu = (NoScrollListView) convertView
					.findViewById(R.id.lv_huifu);// 回复内容
			// INFO holds the options as JSON array text, and the literal string "null" hides the
			// options list. INFO itself must not be null, since equals is called on it.
			if (entitys.get(position).getINFO().equals("null")) {
				lv_huifu.setVisibility(View.GONE);
			} else {
				lv_huifu.setVisibility(View.VISIBLE);
				JSONArray data;
				try {
					// Options are parsed on every getView call, so a row scrolled back into view
					// gets a fresh huifuAdapter built from the same text.
					data = new JSONArray(entitys.get(position).getINFO());
					ArrayList<Kaoshixuanze> huiFuEntities = new ArrayList<Kaoshixuanze>();
					huiFuEntities.clear();
					for (int i = 0; i < data.length(); i++) {
						huiFuEntities.add(Kaoshixuanze.getInstance(data
								.getJSONObject(i)));
					}
					if (huiFuEntities.size() == 0)// 选项为空时隐藏列表
						lv_huifu.setVisibility(View.GONE);
					else
						lv_huifu.setAdapter(new huifuAdapter(position,
								huiFuEntities));
				} catch (JSONException e) {
					// Text that is not a JSON array hides the options instead of failing the whole
					// row.
					lv_huifu.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}
			TextView tv_tigan = (TextView) convertView
					.findViewById(R.id.tv_tigan);// 题干
			TextView jiexie_daan = (TextView) convertView
					.findViewById(R.id.jiexie_daan);// 解析
			// Each branch sets both visibility and text because convertView may be a recycled row
			// still showing another question's explanation.
			if (entitys.get(position).getMESSAGE().equals("")) {
				ll_jiexi.setVisibility(View.GONE);
				jiexie_daan.setText("");
			} else {
				ll_jiexi.setVisibility(View.VISIBLE);
				jiexie_daan.setText(entitys.get(position).getMESSAGE());
			}
			// Numbering is 1-based: the row at position 0 reads "1." followed by its SUBJECT.
			tv_tigan.setText((position + 1) + "."
					+ entitys.get(position).getSUBJECT());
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
		public void onClick(View v) {
		}

	}

	/**
	 * Loads one page for the current pageIndex. The result is "network" when offline, "y" on
	 * success and "n" on a server or parsing failure, and onPostExecute picks the UI action from
	 * it.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;
		/**
		 * Filled on the worker thread and merged into entitys only in onPostExecute, so the shared
		 * list is changed only on the UI thread.
		 */
		private ArrayList<Shijuanbean> loaded = new ArrayList<Shijuanbean>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the UI thread before the request; a set flag makes
			// doInBackground return at once.
			if (!Utils.isOpenNetwork(Chakandaan.this))
				flag = true;
			// A first-page load empties the list and notifies the adapter right away, so old rows
			// don't stay on screen behind the dialog.
			if (pageIndex == 1) {
				dialog.show();
				entitys.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> m = new HashMap<String, String>();
			// Common.currUser is read on the worker thread outside the try block and must be set
			// before this activity loads.
			m.put("USER_ID", Common.currUser.getUSER_ID());
			m.put("WENDA_SHIJUAN_ID", WENDA_SHIJUAN_ID);
			m.put("pageNum", pageIndex + "");
			try {
				String str = HttpTool.post4Http("findDaTiShiJuan", m);
				LogUtil.i(str);
				JSONObject ob = new JSONObject(str);
				String code = ob.getString("code");
				// The server message replaces the default "获取失败" text and is toasted when code is
				// not "1". If message is absent, the exception path keeps the default text.
				msg = ob.getString("message");
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONArray("data");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Shijuanbean.getInstance(ayyay
								.getJSONObject(i)));
					}
				} else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure here ends as "n", and items already parsed into loaded are dropped,
				// since onPostExecute appends only on "y".
				return "n";
			}
			return "y";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismiss also runs for later pages, where the dialog was never shown.
			dialog.dismiss();
			if ("y".equals(result))
				entitys.addAll(loaded);
			// The empty view depends on the whole list, so a failed later page keeps the earlier
			// rows visible and the empty view hidden.
			if (entitys.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Chakandaan.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Only a successful load goes through the handler, which attaches or refreshes the
				// adapter.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(Chakandaan.this, msg, 0);
			}
		}
	}

	/**
	 * Adapter for one question's options. topPosition is that question's index in entitys and is
	 * used to read which option was chosen (XUANZE).
	 */
	private class huifuAdapter extends BaseAdapter {
		ArrayList<Kaoshixuanze> array;
		private int topPosition;

		public huifuAdapter(int position, ArrayList<Kaoshixuanze> array) {
			topPosition = position;
			this.array = array;
		}

		@Override
		public int getCount() {
			return array.size();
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
				convertView = View.inflate(Chakandaan.this,
						R.layout.xuanzeitem, null);
			}
			LinearLayout ll_item_wenzi = (LinearLayout) convertView// 选择文字
					.findViewById(R.id.ll_item_wenzi);
			LinearLayout ll_item_tu = (LinearLayout) convertView// 选择图片
					.findViewById(R.id.ll_item_tu);
			ImageView ll_item_wenzi_zimu = (ImageView) convertView
					.findViewById(R.id.ll_item_wenzi_zimu);
			ImageView ll_item_tu_zimu = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_zimu);
			TextView ll_item_wenzi_daan = (TextView) convertView
					.findViewById(R.id.ll_item_wenzi_daan);
			ImageView ll_item_tu_daan = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_daan);
			// An option with an empty IMG shows its MESSAGE as text; otherwise the image row is
			// shown and IMG is loaded as an image URI.
			if (array.get(position).getIMG().equals("")) {
				ll_item_wenzi.setVisibility(View.VISIBLE);
				ll_item_tu.setVisibility(View.GONE);
				ll_item_wenzi_daan.setText(array.get(position).getMESSAGE());
			} else if (!array.get(position).getIMG().equals("")) {
				ll_item_tu.setVisibility(View.VISIBLE);
				ll_item_wenzi.setVisibility(View.GONE);
				imageLoader.displayImage(array.get(position).getIMG(),
						ll_item_tu_daan, options);
			}
			// 间隔颜色
			if (position % 2 == 0) {
				// Even positions get white and odd ones #f5f5f5: options 0 and 2 are white, option
				// 1 is grey. Both rows are painted because either one may be visible.
				ll_item_wenzi.setBackgroundColor(Color.parseColor("#ffffff"));
				ll_item_tu.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				ll_item_wenzi.setBackgroundColor(Color.parseColor("#f5f5f5"));
				ll_item_tu.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			// The chosen option, whose WENDA_INFO_ID equals the question's XUANZE, gets dui when
			// its STATUS is "0" and cuo otherwise. An unchosen option gets dui when its STATUS is
			// "0", else its letter drawable.
			if (array.get(position).getWENDA_INFO_ID().equals(
					entitys.get(topPosition).getXUANZE())
					&& array.get(position).getSTATUS().equals("0")) {
				// Both marker views are set so the marker shows in whichever of the text or image
				// rows is visible.
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.dui));
				ll_item_tu_zimu.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.dui));
			} else if (array.get(position).getWENDA_INFO_ID().equals(
					entitys.get(topPosition).getXUANZE())
					&& !array.get(position).getSTATUS().equals("0")) {
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.cuo));
				ll_item_tu_zimu.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.cuo));
			} else {
				// Positions 0 to 5 map to aa, bb, cc, dd, ee and ff. For example, an unchosen
				// third option with STATUS "1" gets cc.
				if (position==0) {
					if (array.get(position).getSTATUS().equals("0")) {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
					}else {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.aa));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.aa));
					}
				}else if (position==1) {
					if (array.get(position).getSTATUS().equals("0")) {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
					}else {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.bb));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.bb));
					}
				}else if (position==2) {
					if (array.get(position).getSTATUS().equals("0")) {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
					}else {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.cc));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.cc));
					}
				}else if (position==3) {
					if (array.get(position).getSTATUS().equals("0")) {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
					}else {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dd));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dd));
					}
				}else if (position==4) {
					if (array.get(position).getSTATUS().equals("0")) {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
					}else {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.ee));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.ee));
					}
				}else if (position==5) {
					if (array.get(position).getSTATUS().equals("0")) {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.dui));
					}else {
						ll_item_wenzi_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.ff));
						ll_item_tu_zimu.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.ff));
					}
				}
			}
			return convertView;
		}
	}
}
