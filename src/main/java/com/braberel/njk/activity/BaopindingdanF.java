/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list loaded from the findOrderInfo
 * request. onActivityCreated sets up the views and starts the first getList task. Pulling from the
 * top, or calling reflshUi, reloads page 1; pulling from the bottom asks for the next page. Each
 * task fills its own buffer in the background and only adds it to the shared orderEntities list in
 * onPostExecute, after which the handler attaches or refreshes ListAdapter. Each row picks a one-,
 * two- or many-product layout from the order's DETAILS JSON, and taps open OrderDetailActivity for
 * that order.
 */
package com.braberel.njk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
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
import com.braberel.other.bean.Dingdan;
import com.braberel.other.bean.DingdanList;
import com.braberel.other.bean.HuoDongEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaopindingdanF extends Fragment {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private PullToRefreshListView pull_list_view;
	private View rootView;
	/**
	 * Backing list for ListAdapter; it is cleared in onPreExecute when page 1 is requested and
	 * appended to in onPostExecute, so it is only changed on the UI thread.
	 */
	private ArrayList<Dingdan> orderEntities = new ArrayList<Dingdan>();
	private ArrayList<HuoDongEntity> entitys = new ArrayList<HuoDongEntity>();
	private ProgressDialog dialog;
	/**
	 * One-based page number sent as pageNum; onPostExecute steps it back after a failed later
	 * page.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ListAdapter adapter;
	private DisplayImageOptions options;
	/**
	 * Message 0 creates and attaches the adapter on the first successful load and only notifies it
	 * afterwards; onPostExecute calls handleMessage directly, so this runs at once rather than
	 * being queued.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_huodong, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initView must run before the first task, because onPreExecute shows the dialog and
		// onPostExecute uses pull_list_view.
		initView();
		new getList().execute();
	}

	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		pull_list_view = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {

						// A top pull resets to page 1, which makes onPreExecute clear the list; a
						// bottom pull moves on, for example from page 2 to page 3, and keeps the
						// rows already shown.
						if (pull_list_view.hasPullFromTop()) {
							pageIndex = 1;
							new getList().execute();
						} else {
							pageIndex++;
							new getList().execute();
						}
					}
				});

		// The same placeholder is used while loading, for an empty URI and on failure; RGB_565 and
		// power-of-two sampling reduce bitmap memory.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}

	/**
	 * Reloads from page 1, which clears the current rows before the request.
	 */
	public void reflshUi() {
		pageIndex = 1;
		new getList().execute();
	}

	private class getList extends AsyncTask<String, String, String> {
		/**
		 * Set in onPreExecute when there is no network; doInBackground then skips the request and
		 * returns NET_WORK.
		 */
		private boolean flag;// 是否断网
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Per-task buffer, so the background thread never touches orderEntities.
		 */
		private ArrayList<Dingdan> loaded = new ArrayList<Dingdan>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}

			// On page 1 the old rows are cleared and the adapter notified right away, so stale
			// orders are not shown while the spinner runs.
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
				HashMap<String, String> parameterM = new HashMap<String, String>();
				parameterM.put("USER_ID", Common.currUser.getUSER_ID());
				parameterM.put("pageNum", pageIndex + "");
				try {

					// Any exception from the request or JSON parsing returns "n" with msg as last
					// set: the server message if it was read, otherwise the default.
					String result = HttpTool.post4Http("findOrderInfo", parameterM);
					LogUtil.i(result);
					JSONObject ob = new JSONObject(result);
					String code = ob.getString("code");
					msg = ob.getString("message");

					// Only code "1" counts as success; any other code returns "n" and the server
					// message is shown.
					if ("1".equals(code)) {
						JSONObject object = ob.getJSONObject("data");
						JSONArray ayyay = object.getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) {
							JSONObject jobj = ayyay.getJSONObject(i);
							Dingdan entity = Dingdan.getInstance(jobj);
							loaded.add(entity);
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
			// The refresh indicator is stopped whatever the result.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				orderEntities.addAll(loaded);
				handler.handleMessage(handler.obtainMessage(0));
			} else {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
			// After any failure on a later page, pageIndex is stepped back so the next bottom pull
			// asks for the same page again: if page 3 fails, pageIndex returns to 2 and the next
			// pull requests 3. Page 1 stays at 1.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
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
		public View getView(final int position, View view, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing the recycled view.
			view = View.inflate(getActivity(), R.layout.activity_myorder_item, null);

			LinearLayout hscrollview = (LinearLayout) view.findViewById(R.id.hscrollview);

			hscrollview.removeAllViews();
			JSONArray array = null;
			try {
				// DETAILS holds a JSON array of the order's products; if it cannot be parsed,
				// array stays null and both the product section and the item count are skipped.
				array = new JSONArray(orderEntities.get(position).getDETAILS());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					View item = View.inflate(getActivity(), R.layout.activity_order_img_item, null);

					ImageView img = (ImageView) item.findViewById(R.id.img);

					HorizontalScrollView HS_jinru = (HorizontalScrollView) view.findViewById(R.id.HS_jinru);

					try {
						LinearLayout layout = (LinearLayout) item.findViewById(R.id.right);

						LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);

						LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
						// The layout depends on the product count: one product fills ll_one with
						// its name, unit price and image; two show their images side by side in
						// ll_two; three or more show HS_jinru with one thumbnail per product. The
						// one- and two-product branches repeat the same settings on each pass of
						// the loop.
						if (array.length() == 1) {

							HS_jinru.setVisibility(View.GONE);
							ll_one.setVisibility(View.VISIBLE);
							ImageView img1 = (ImageView) view.findViewById(R.id.img);
							TextView name = (TextView) view.findViewById(R.id.name);
							TextView summary = (TextView) view.findViewById(R.id.summary);
							name.setText(DingdanList.getInstance(array.getJSONObject(i)).getPRO_NAME());
							summary.setText("单价" + DingdanList.getInstance(array.getJSONObject(i)).getPRICE());

							imageLoader.displayImage(DingdanList.getInstance(array.getJSONObject(0)).getURL(), img1, options);

							ll_one.setOnClickListener(new ItemClickListener(position));
						} else if (array.length() == 2) {

							ll_two.setVisibility(View.VISIBLE);
							ll_one.setVisibility(View.GONE);

							HS_jinru.setVisibility(View.GONE);

							ImageView img_two_one = (ImageView) view.findViewById(R.id.img_two_one);
							ImageView img_two_two = (ImageView) view.findViewById(R.id.img_two_two);

							imageLoader.displayImage(DingdanList.getInstance(array.getJSONObject(0)).getURL(), img_two_one, options);

							imageLoader.displayImage(DingdanList.getInstance(array.getJSONObject(1)).getURL(), img_two_two, options);

							ll_two.setOnClickListener(new ItemClickListener(position));

						} else {

							HS_jinru.setVisibility(View.VISIBLE);

							imageLoader.displayImage(DingdanList.getInstance(array.getJSONObject(i)).getURL(), img, options);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

					item.setOnClickListener(new ItemClickListener(position));
					// Each product's item view is added in all three cases, but its image is
					// loaded only in the three-or-more case.
					hscrollview.addView(item);
					hscrollview.setOnClickListener(new ItemClickListener(position));
				}
			}

			TextView tv_zffs = (TextView) view.findViewById(R.id.tv_zffs);
			// The codes "alipay", "xx" and "wx" map to display labels; any other value leaves
			// tv_zffs as the layout has it.
			if (orderEntities.get(position).getPAY_METHOD().equals("alipay")) {

				tv_zffs.setText("支付方式:" + "支付宝");
			} else if (orderEntities.get(position).getPAY_METHOD().equals("xx")) {

				tv_zffs.setText("支付方式:" + "线下");
			} else if (orderEntities.get(position).getPAY_METHOD().equals("wx")) {

				tv_zffs.setText("支付方式:" + "微信");
			}

			TextView tv_count = (TextView) view.findViewById(R.id.tv_count);

			if (array != null) {
				tv_count.setText("共" + array.length() + "件商品");
			}

			TextView money = (TextView) view.findViewById(R.id.money);

			// STATUS "0" labels the amount as due and "1" as paid; any other status leaves the
			// text unchanged.
			if (orderEntities.get(position).getSTATUS().equals("0")) {

				money.setText("需付款:￥" + orderEntities.get(position).getMONEY());
			} else if (orderEntities.get(position).getSTATUS().equals("1")) {
				money.setText("已付款:￥" + orderEntities.get(position).getMONEY());
			}

			TextView pingjia = (TextView) view.findViewById(R.id.pingjia);

			pingjia.setOnClickListener(new PingJiaClickListener(position));

			// The whole row, as well as its inner views, opens the same order detail.
			view.setOnClickListener(new ItemClickListener(position));

			return view;
		}
	}

	private class PingJiaClickListener implements View.OnClickListener {
		private int position;

		public PingJiaClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

		}
	}

	/**
	 * Captures the row position when the row is bound; the cast only succeeds if Dingdan
	 * implements Serializable.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("entity", (Serializable) orderEntities.get(position)));

		}
	}

}
