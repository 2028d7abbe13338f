/*
 * Shows a paged, pull-to-refresh list of finished exam papers returned by the "findYiZuoWenDa"
 * request, with the same paging, loading and handler flow as the unfinished-paper list. Tapping a
 * row highlights it and opens a bottom popup to delete the paper, take it again in Shijuan, view
 * its answers in Chakandaan, or cancel. Delete runs Shanchu, which posts "deleteZuoGuoShiJuan" and
 * on success clears the list and reloads from page 1. Closing the popup in any way posts message
 * 0, and the redraw that follows resets the row's highlight colour.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Datibean;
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

public class Yizuokaojuan extends Activity {

	private ImageView dock_left_iv;// 标题栏 左侧图标关闭
	private TextView dock_center_tv;// 标题栏中间显示文字

	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	/**
	 * 1-based page sent as "pageNum". Any result other than "y" lowers it again after a bottom
	 * pull; a successful but empty page keeps the raised number, so on page 3 an empty reply makes
	 * the next bottom pull ask for 4.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ProgressDialog dialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Rows the adapter shows; getList and Shanchu clear it, and the row and popup handlers read it
	 * by position.
	 */
	private ArrayList<Datibean> entitys = new ArrayList<Datibean>();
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
		dock_center_tv.setText("已做考卷");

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
				// A top pull resets to page 1 and reloads; a bottom pull raises pageIndex before
				// the new task reads it.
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

	/**
	 * 显示考卷操作的popwindow
	 */
	private void showPopwindowbj(final String id,final String miao ,final String name, int position,final LinearLayout ll_background) {
		// A new popup is inflated on every row tap, and its handlers capture the tapped paper's
		// id, description and name.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.xunwen, null);
		final PopupWindow window = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		// 实例化一个半透明黑色的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		window.setBackgroundDrawable(dw);
		// 设置弹出窗体的动画效果
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Shown full width at the bottom, anchored on the list view's window.
		window.showAtLocation((View) findViewById(R.id.pull_list_view),
				Gravity.BOTTOM, 0, 0);
		
		LinearLayout ll_bj3_sc = (LinearLayout) view.findViewById(R.id.ll_bj3_sc);
		ll_bj3_sc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The delete task starts before the popup closes; the close then fires onDismiss,
				// which posts message 0.
				new Shanchu().execute(id);
				window.dismiss();
			}
		});
		//再次做答
		LinearLayout ll_bj0 = (LinearLayout) view.findViewById(R.id.ll_bj0);
		ll_bj0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens Shijuan with the same extras keys used by the unfinished-paper list.
				startActivity(new Intent(Yizuokaojuan.this,Shijuan.class).putExtra("WENDA_SHIJUAN_ID", id).putExtra("miaosu", miao).putExtra("name", name));
				window.dismiss();
			}
		});
		//查看答案
		LinearLayout ll_bj3 = (LinearLayout) view.findViewById(R.id.ll_bj3);
		ll_bj3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Chakandaan receives only the paper id.
				startActivity(new Intent(Yizuokaojuan.this,Chakandaan.class).putExtra("WENDA_SHIJUAN_ID", id));
				window.dismiss();
			}
		});
		//取消
		LinearLayout ll_bj5 = (LinearLayout) view.findViewById(R.id.ll_bj5);
		ll_bj5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Every way of closing the popup ends here; notifyDataSetChanged makes getView
				// reapply the white / #f5f5f5 stripes, replacing the #33b4ff highlight set on tap.
				handler.sendEmptyMessage(0);
				System.out.println("popWindow消失");
			}
		});
		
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
				convertView = View.inflate(Yizuokaojuan.this, R.layout.kaojuan_item, null);
				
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
		
			// The row's background view is handed to the listener so the tap can recolour exactly
			// this row.
			convertView.setOnClickListener(new ItemClickListener(position,ll_background));	
			return convertView;
			
		}
	}
	private class ItemClickListener implements View.OnClickListener{
		private int position;
		private LinearLayout ll_background;
		public ItemClickListener(int position,LinearLayout ll_background){
			this.position = position;
			this.ll_background = ll_background;
		}
		@Override
		public void onClick(View view) {
			//list的背景色变色
			ll_background.setBackgroundColor(Color.parseColor("#33b4ff"));
			//弹出操作窗口
			showPopwindowbj(entitys.get(position).getWENDA_SHIJUAN_ID(),entitys.get(position).getWENDA_SHIJUAN_MIAOSHU(),entitys.get(position).getWENDA_SHIJUAN_NAME(),position,ll_background);
		}
	}

	private class getList extends AsyncTask<String, String, String> {

		private boolean flag;
		/**
		 * Filled on the background thread and merged into entitys only in onPostExecute on the UI
		 * thread.
		 */
		private ArrayList<Datibean> loaded = new ArrayList<Datibean>();
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Yizuokaojuan.this)) {
				flag = true;
			}
			// Clearing and notifying before the request keeps the adapter in step with the emptied
			// list while page 1 reloads.
			if (pageIndex == 1) {
				dialog.show();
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
				String json = HttpTool.post4Http("findYiZuoWenDa", map);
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
						loaded.add(Datibean.getInstance(ayyay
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
			// Example: a bottom pull moves pageIndex from 2 to 3; if that load fails it drops back
			// to 2, but a successful empty page leaves it at 3.
			if ("y".equals(result)) {
				entitys.addAll(loaded);
			} else if (pageIndex > 1) {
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
				MyToast.show(Yizuokaojuan.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				
					handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				// msg holds the server's message if it was read before the failure, otherwise the
				// default 获取失败.
				MyToast.show(Yizuokaojuan.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}
	
	/**
	 * 点击到删除
	 */
	private class Shanchu extends AsyncTask<String, String, String> {

		/**
		 * Set on the UI thread when there is no network; doInBackground then returns NET_WORK
		 * without sending the delete.
		 */
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Yizuokaojuan.this)) {
				flag = true;
			}
			// This checks the list's current page, so a delete made while on page 1 shows the
			// dialog.
			if (pageIndex == 1) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			// params[0] is the paper id that the popup's delete handler passes to execute.
			map.put("WENDA_SHIJUAN_ID", params[0]);
			try {
				String json = HttpTool.post4Http("deleteZuoGuoShiJuan", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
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
			// Called on every result, whether or not onPreExecute showed the dialog.
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Yizuokaojuan.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// The list is cleared only once the delete went through.
				entitys.clear();
				// 列表已清空，从第一页重新加载
				pageIndex = 1;
				// The new task sees pageIndex 1, so it shows the dialog, clears the list again and
				// refills it from the first page, which drops the deleted paper from view.
				new getList().execute();				
			} else if ("n".equals(result)) {
				MyToast.show(Yizuokaojuan.this, msg, Toast.LENGTH_SHORT);
			}
		}

	}

	/**
	 * Created in a field initializer of the activity, so messages run on the main thread; message
	 * 0 comes from both successful loads and popup closes, builds the adapter once and otherwise
	 * just redraws.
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
