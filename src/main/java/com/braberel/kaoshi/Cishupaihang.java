/*
 * Shows a ranking list ordered by count, plus the current user's own rank in a header row. After
 * the activity is created, initView builds the progress dialog, header views and image options,
 * then the getList task posts USER_ID to "findPaiMingCiShu". The task parses the list entries and
 * the user's "paiming" record on a worker thread, then on the main thread appends the entries to
 * orderEntities, fills the header and asks the handler to attach or refresh the adapter. reflshUi
 * sets pageIndex to 1 and runs the same task again, which clears the list before loading.
 */
package com.braberel.kaoshi;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.HuoDongEntity;
import com.braberel.other.bean.Paihangitem;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 次数排行
 */
public class Cishupaihang extends Fragment {
	private TextView tv_mingci, tv_ming, tv_cishu, tv_ci;
	private CircleImageView xx_touxiang;
	private PullToRefreshListView pull_list_view;
	private NoScrollListView lv_panghai;
	/**
	 * Shared by the task and the adapter: cleared in onPreExecute when pageIndex is 1, appended in
	 * onPostExecute, and read by every adapter call, so it is changed only on the main thread.
	 */
	private ArrayList<Paihangitem> orderEntities = new ArrayList<Paihangitem>();
	private ProgressDialog dialog;
	private ListAdapter adapter;
	private int pageIndex = 1, pageSize = 10, pageTotal = 1;
	/**
	 * Written by doInBackground on the worker thread and read in onPostExecute only after the task
	 * has returned "y".
	 */
	private String NAME, IMG, rowno, count1;
	private View rootView;
	private ArrayList<HuoDongEntity> entitys = new ArrayList<HuoDongEntity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; child views are looked up later in initView, which relies on
		// rootView already being set.
		rootView = View.inflate(getActivity(), R.layout.fenshupaihang, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before the task, because onPreExecute shows the dialog and
		// onPostExecute writes to the header views and uses options.
		initView();
		new getList().execute();
	}

	/**
	 * Message 0 creates the adapter on the first successful load and attaches it to the inner
	 * ListView; later messages only notify the existing adapter.
	 */
	private Handler handler = new Handler() {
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
			}
		}
	};

	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		pull_list_view = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);
		View view = View.inflate(getActivity(), R.layout.paihangtopitem, null);
		((ListView) pull_list_view.getRefreshableView()).addHeaderView(view);
		tv_mingci = (TextView) view.findViewById(R.id.tv_mingci);
		tv_ming = (TextView) view.findViewById(R.id.tv_ming);
		tv_ming.setText("名");
		tv_cishu = (TextView) view.findViewById(R.id.tv_cishu);
		tv_ci = (TextView) view.findViewById(R.id.tv_ci);
		tv_ci.setText("次");
		xx_touxiang = (CircleImageView) view.findViewById(R.id.xx_touxiang);
		// Shared by the header avatar and every row; default_img covers loading, empty URLs and
		// failures, while RGB_565 and power-of-two sampling keep bitmaps smaller.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				// 设置加载时显示的图片
				.showImageForEmptyUri(R.drawable.default_img)
				// 设置没有图片时显示的图片
				.showImageOnFail(R.drawable.default_img)
				// 设置加载失败时显示的图片
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}

	/**
	 * 图片加载器及加载参数
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	/**
	 * Resetting pageIndex to 1 makes onPreExecute clear the old entries before the new request.
	 */
	public void reflshUi() {
		pageIndex = 1;
		new getList().execute();
	}

	/**
	 * 获取次数排行
	 */
	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean flag;
		private String NET_WORK = "network";
		private ArrayList<Paihangitem> items = new ArrayList<Paihangitem>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Connectivity is checked on the main thread; the flag makes doInBackground return
			// NET_WORK without sending a request.
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// On the first page the list is emptied and the adapter notified at once, so the
			// ListView never keeps a row count larger than the list.
			if (pageIndex == 1) {
				dialog.show();
				orderEntities.clear();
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
				// POST
				map.put("USER_ID", Common.currUser.getUSER_ID());
				String result = "";
				try {
					// Any exception here, such as a failed request, malformed JSON, or a missing
					// "data", "paiming", NAME or IMG key, falls through to "n"; rowno and count1
					// use optString and become "" when absent.
					result = HttpTool.post4Http("findPaiMingCiShu", map);
					LogUtil.i(result);
					JSONObject ob = new JSONObject(result);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						JSONArray ayyay = ob.getJSONArray("data");
						JSONObject jjt = ob.getJSONObject("paiming");
						NAME = jjt.getString("NAME");
						IMG = jjt.getString("IMG");
						rowno = jjt.optString("rowno");
						count1 = jjt.optString("count1");
						// Entries are collected on the background thread and added to the shared
						// list in onPostExecute, on the main thread.
						for (int i = 0; i < ayyay.length(); i++) {
							items.add(Paihangitem.getInstance(ayyay
									.getJSONObject(i)));
						}
						// "y" is returned only after every entry parsed; if one fails midway, the
						// partly filled items are never added to the shared list.
						return "y";
					} else {
						return "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return "n";

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// When no adapter exists yet, the handler message below creates it with the list
				// already filled.
				orderEntities.addAll(items);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// rowno is read as decimal text and truncated, so "3.0" shows as "3"; a missing
				// or non-numeric value leaves the rank blank.
				try {
					double a = Double.valueOf(rowno);
					int b = (int) a;
					tv_mingci.setText(b + "");
				} catch (NumberFormatException e) {
					tv_mingci.setText("");
				}
				tv_cishu.setText(count1);
				imageLoader.displayImage(IMG, xx_touxiang, options);
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {

			}
		}
	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return orderEntities.size();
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
				convertView = View.inflate(getActivity(), R.layout.paihai_item,
						null);
			}
			LinearLayout ll_black = (LinearLayout) convertView
					.findViewById(R.id.ll_black);
			TextView tv_mingci_item = (TextView) convertView
					.findViewById(R.id.tv_mingci_item);
			TextView tv_mingzi_item = (TextView) convertView
					.findViewById(R.id.tv_mingzi_item);
			TextView tv_shuzi_item = (TextView) convertView
					.findViewById(R.id.tv_shuzi_item);
			TextView tv_ci_item = (TextView) convertView
					.findViewById(R.id.tv_ci_item);
			tv_ci_item.setText("次");
			CircleImageView xx_touxiang_item = (CircleImageView) convertView
					.findViewById(R.id.xx_touxiang_item);
			// Rows alternate colours: even positions such as 0 and 2 get #f5f5f5, odd positions
			// get white.
			if (position % 2 != 0) {
				ll_black.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				ll_black.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			// Every branch sets both background and text, so a recycled row never keeps an old
			// medal or number; from position 3 the text is the 1-based rank, so position 3 shows
			// "4".
			if (position == 0) {
				tv_mingci_item.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.jin));
				tv_mingci_item.setText("");
			} else if (position == 1) {
				tv_mingci_item.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.yin));
				tv_mingci_item.setText("");
			} else if (position == 2) {
				tv_mingci_item.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.tong));
				tv_mingci_item.setText("");
			} else if (position > 2) {
				tv_mingci_item.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.mingcizhanwei));
				tv_mingci_item.setText((position + 1) + "");
			}
			// Positions index orderEntities directly, because the header row is outside the
			// adapter.
			imageLoader.displayImage(orderEntities.get(position).getIMG(),
					xx_touxiang_item, options);
			tv_mingzi_item.setText(orderEntities.get(position).getNAME());
			tv_shuzi_item.setText(orderEntities.get(position).getCount1());
			return convertView;
		}
	}

}
