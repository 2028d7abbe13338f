/*
 * Lists the signed-in user's orders page by page in a pull-to-refresh list. getList posts the user
 * id and pageIndex to findOrderInfo, gathers the returned orders in its own list and appends them
 * to orderEntities on the main thread. A pull from the top resets to page 1 and clears the list; a
 * pull from the bottom asks for the next page. The adapter is created through the handler after
 * the first successful load and reads orderEntities directly, showing each order's product images,
 * payment method, item count and amount. Tapping an order opens OrderDetailActivity with that
 * order.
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
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Dingdan;
import com.braberel.other.bean.DingdanList;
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

/**
 * 我的订单
 */
public class MyOrderActivity extends Activity {

	// 返回按钮，标题
	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	private LinearLayout ll_no_data;

	// 刷新ListView
	private ListAdapter adapter;
	private PullToRefreshListView pull_list_view;
	/**
	 * Page number sent as pageNum, starting at 1; getList treats page 1 as a fresh load and clears
	 * the list.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	private ProgressDialog dialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// 图片显示配置
	private DisplayImageOptions options;

	/**
	 * Backing list for the adapter; it is only changed on the main thread, in getList's
	 * onPreExecute and onPostExecute.
	 */
	private ArrayList<Dingdan> orderEntities = new ArrayList<Dingdan>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);

		initTitleView();
		initView();

		// First load; pageIndex is 1, so it shows the dialog.
		new getList().execute();

	}

	/**
	 * 初始TitlaView
	 */
	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("我的订单");
		
	}

	/**
	 * 点击事件回退
	 * 
	 * @param view
	 */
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
				// A top pull reloads from page 1; any other pull fetches the next page and appends
				// it.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex = pageIndex + 1;
					new getList().execute();
					// onPostExecute steps pageIndex back if this page fails, so the next pull retries it.
				}
			}
		});

		// One set of options for every thumbnail: the default image covers loading, empty URIs and
		// failures, and RGB_565 with sampled scaling keeps decoded bitmaps small.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565) // 图片解码类型
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		

	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The count follows orderEntities, so calling notifyDataSetChanged after changing that
			// list is enough to redraw.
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
			// convertView is not used; a fresh row is inflated on each call, so the image strip
			// starts from its layout contents before being cleared.
			View view = View.inflate(MyOrderActivity.this,
					R.layout.activity_myorder_item, null);
			// 显示图片
			LinearLayout hscrollview = (LinearLayout) view
					.findViewById(R.id.hscrollview);
			hscrollview.removeAllViews();

			JSONArray array = null;
			try {
				// DETAILS holds a JSON array of products. If it fails to parse, array stays null,
				// so the image strip stays empty and the item count is not set.
				array = new JSONArray(orderEntities.get(position).getDETAILS());
			} catch (JSONException e2) {
				e2.printStackTrace();
			}

			if (array != null) {

				for (int i = 0; i < array.length(); i++) {
					View item = View.inflate(MyOrderActivity.this,
							R.layout.activity_order_img_item, null);
					ImageView img = (ImageView) item.findViewById(R.id.img);
					
					try {
						LinearLayout right = (LinearLayout) item
								.findViewById(R.id.right);
						// A single product also shows its name and unit price beside its image;
						// with two or more, only the images appear. Each field read parses the
						// entry again through DingdanList.
						if (array.length() == 1) {
							right.setVisibility(View.VISIBLE);

							TextView name = (TextView) item
									.findViewById(R.id.name);
							TextView summary = (TextView) item
									.findViewById(R.id.summary);

							name.setText(DingdanList.getInstance(
									array.getJSONObject(i)).getPRO_NAME());

							summary.setText("单价"
									+ DingdanList.getInstance(
											array.getJSONObject(i)).getPRICE());
						} else {
							right.setVisibility(View.GONE);
						}

						imageLoader.displayImage(DingdanList.getInstance(
								array.getJSONObject(i)).getURL(), img, options);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Tapping an image opens the same order detail as tapping the row.
					item.setOnClickListener(new ItemClickListener(position));
					hscrollview.addView(item);
				}
			}

			// 支付方式
			TextView tv_zffs = (TextView) view.findViewById(R.id.tv_zffs);
			// Maps payment codes alipay, xx and wx to Alipay, offline and WeChat labels; any other
			// code leaves the label's layout text.
			if (orderEntities.get(position).getPAY_METHOD().equals("alipay")) {
				tv_zffs.setText("支付方式:支付宝");
			} else if (orderEntities.get(position).getPAY_METHOD()
					.equals("xx")) {
				tv_zffs.setText("支付方式:线下");
			} else if (orderEntities.get(position).getPAY_METHOD()
					.equals("wx")) {
				tv_zffs.setText("支付方式:微信");
			}

			// 共几件产品
			TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
			if (array != null) {
				tv_count.setText("共" + array.length() + "件商品");
			}

			// 需支付金额
			TextView money = (TextView) view.findViewById(R.id.money);

			// STATUS "0" shows the amount as due and "1" as paid; any other status leaves the
			// amount text unset.
			if (orderEntities.get(position).getSTATUS().equals("0")) {

				money.setText("需付款:￥"
						+ orderEntities.get(position).getMONEY());
			} else if (orderEntities.get(position).getSTATUS().equals("1")) {
				money.setText("已付款:￥"
						+ orderEntities.get(position).getMONEY());
			}

			// 评价
			TextView pingjia = (TextView) view.findViewById(R.id.pingjia);
			pingjia.setOnClickListener(new PingJiaClickListener(position));

			view.setOnClickListener(new ItemClickListener(position));

			return view;
		}
	}

	/**
	 * 点击图片跳转到订单详情
	 */

	private class ItemClickListener implements View.OnClickListener {

		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The order goes in the extra "entity", and the cast requires Dingdan to be
			// Serializable.
			startActivity(new Intent(MyOrderActivity.this,
					OrderDetailActivity.class).putExtra("entity",
					(Serializable) orderEntities.get(position)));
			return;
		}

	}

	/**
	 * 评价点击事件
	 * 
	 */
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
	 * Runs on the main thread. getList sends message 0 after a successful load; the first time it
	 * creates and attaches the adapter, and later times it refreshes it.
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

	// 获取列表
	private class getList extends AsyncTask<String, String, String> {
		/**
		 * Here flag true means the network is unavailable.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Orders from this request only, kept apart from orderEntities until onPostExecute so the
		 * background thread never changes the shared list.
		 */
		private ArrayList<Dingdan> loaded = new ArrayList<Dingdan>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();// 此方法在主线程执行，任务执行前的一些初始化操作
			if (!Utils.isOpenNetwork(MyOrderActivity.this)) {
				flag = true;
			}

			// Page 1 is a fresh load: show the dialog and empty the list now, so old orders vanish
			// before the new ones arrive.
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
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			// Only the user id and page number are sent.
			map.put("pageNum", pageIndex + "");

			try {
				String json = HttpTool.post4Http("findOrderInfo", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Orders sit under data.object. If parsing fails part-way through the loop, the
				// orders already parsed stay in loaded and the result is n.
				if ("1".equals(code)) {
					JSONObject ob2 = ob.getJSONObject("data");
					JSONArray ayyay = ob2.getJSONArray("object");
					for (int i = 0; i < ayyay.length(); i++) {
						Dingdan entity = Dingdan.getInstance(ayyay
								.getJSONObject(i));
						loaded.add(entity);
					}
					return "y";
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
			// Example: a failed pull for page 3 sets pageIndex back to 2.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex = pageIndex - 1;
			}
			// Appends even on failure; loaded is empty then, unless parsing stopped part-way.
			orderEntities.addAll(loaded);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// The empty-state view follows the whole list, so it also appears after a failed first
			// page.
			if (orderEntities.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_data.setVisibility(View.GONE);
			}

			if (pull_list_view.isRefreshing()) {
				// Closes the pull header when a pull started this load.
				pull_list_view.onRefreshComplete();
			}

			// Only the offline case shows a toast; on a server or parse failure msg is not shown.
			if (NET_WORK.equals(result)) {
				MyToast.show(MyOrderActivity.this, "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Before the first success no adapter exists, so the list stays blank until this
				// message attaches one.
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {

			}
		}
	}
}
