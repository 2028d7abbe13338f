/*
 * Lists the current user's group-purchase orders in a paged, pull-to-refresh list inside a
 * fragment. Each row shows the payment method, the products, the amount, and either a
 * waiting-to-ship label or a link to parcel tracking. onCreateView inflates the layout, and
 * onActivityCreated then builds the list and starts the first getList task, because initView needs
 * rootView to exist. Each getList posts the user id and pageNum to "findFight" off the UI thread,
 * and onPostExecute merges the parsed orders into entitys. reflshUi lets the host reload from page
 * 1.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.naobaopina.Chaxunkuaidi;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Tuangoudingdan;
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

public class TuangoudingdanF extends Fragment {
	private View rootView;
	/**
	 * Page number sent as pageNum, starting at 1; it is reset to 1 for a reload and advanced by
	 * one for each pull-up.
	 */
	private int pageIndex = 1;
    private int pageSize = 10;
    private int pageTotal = 1;
    
    
     private PullToRefreshListView pull_list_view;
	 private LinearLayout no_data;
	 private ListAdapter adapter;
	 private ProgressDialog dialog;
	 private DisplayImageOptions options;
	
	/**
	 * Attaches the adapter to the inner ListView on the first successful load and afterwards only
	 * notifies it. The message is queued with sendEmptyMessage, so this runs after onPostExecute
	 * returns.
	 */
	private Handler handler = new Handler() {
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
			default:
				break;
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_tixing, null);
		return rootView;
	}
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Orders backing the adapter and the click listeners; getList changes them only on the UI
	 * thread.
	 */
	private ArrayList<Tuangoudingdan> entitys=new ArrayList<Tuangoudingdan>();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		new getList().execute();
	}
	/**
	 * Public entry point for a full reload: it resets to page 1, and the task then clears the rows
	 * before fetching.
	 */
	public void reflshUi(){
		pageIndex = 1;
		new getList().execute();
		
	}
	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		no_data = (LinearLayout) getActivity().findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads from page 1; a pull from the bottom fetches the next
				// page and appends it.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex++;
					new getList().execute();
				}
			}
		});
				
				options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}


	/**
	 * 加载数据
	 */
	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;
		/**
		 * Orders parsed in the background are held here until onPostExecute. On failure the list
		 * stays empty, so the unconditional addAll adds nothing.
		 */
		private ArrayList<Tuangoudingdan> loaded = new ArrayList<Tuangoudingdan>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// When offline, the flag makes doInBackground return the network marker at once, and
			// onPostExecute shows a network toast instead of the server message.
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// A first-page load empties the list up front and refreshes any existing adapter, so
			// stale rows are not shown while the request runs.
			if (pageIndex == 1) {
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
			map.put("pageNum", pageIndex+"");
			String s;
			try {
				s = HttpTool.post3Http("findFight",map);
				LogUtil.i("xxxxxxxxxxxxxxxxxxxxxxxxxxxx",s);
				JSONObject ob = new JSONObject(s);
				String code = ob.getString("code");
				// Only code "1" is treated as success, and each element of data.object becomes one
				// order. On another code msg is set to the generic failure text; on an exception
				// msg keeps its initial value. Both cases return "n".
				if ("1".equals(code)) {
					msg = ob.getString("message");
					JSONObject obb = ob.getJSONObject("data");
					JSONArray ayyay = obb.getJSONArray("object");
					for (int i = 0; i < ayyay.length(); i++) {
						Tuangoudingdan c = Tuangoudingdan.getInstance(ayyay.getJSONObject(i));
						loaded.add(c);
					}
					return "y";
				} else {
					msg = "获取失败";
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			entitys.addAll(loaded);
			// The adapter is refreshed here only when rows were added. A first successful load,
			// when no adapter exists yet, is handled by the handler message below.
			if (adapter != null && !loaded.isEmpty()) {
				adapter.notifyDataSetChanged();
			}
			// A failed later page rolls the counter back so the next pull-up retries it. For
			// example, a failure while fetching page 2 sets pageIndex back to 1, and the next
			// pull-up asks for 2 again.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (entitys.size()==0) {
				no_data.setVisibility(View.VISIBLE);
			} else {
				no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				// On "n" the user sees msg, the server's failure text or the default message.
				MyToast.show(getActivity(), msg, 0);
			}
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
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder=null;
			// A new row inflates the layout once and caches its five views in a ViewHolder tag. A
			// recycled row reuses the cached views, so every field below must be set on each bind.
			if (convertView == null) {
	             convertView = View.inflate(getActivity(), R.layout.tuangoudingdanitem, null);
	             holder = new ViewHolder();
	             holder.tv_zffs = (TextView) convertView.findViewById(R.id.tv_zffs);
	             holder.tv_names = (TextView) convertView.findViewById(R.id.tv_names);
	             holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
	             holder.money = (TextView) convertView.findViewById(R.id.money);
	             holder.tv_xuangou = (TextView) convertView.findViewById(R.id.tv_xuangou);
	             convertView.setTag(holder);
	          }else {
	             holder = (ViewHolder) convertView.getTag();
	          }
	          // Any PAY_METHOD other than "wx" is shown as the second payment label. PAY_METHOD,
	          // KUAIDI, NUMBER and PRODUCT are dereferenced directly, so each must be non-null.
	          if(entitys.get(position).getPAY_METHOD().equals("wx")){
	        	  holder.tv_zffs.setText("微信支付");
	          }else{
	        	  holder.tv_zffs.setText("支付宝支付");
	          }
	       
	          // An order counts as shipped only when both the courier name and the tracking number
	          // are non-blank after trimming. If either is blank, the row shows the waiting label.
	          if(entitys.get(position).getKUAIDI().trim().equals("") ||entitys.get(position).getNUMBER().trim().equals("")){
	        	
	        	  holder.tv_count.setText("等待发货");
	        	  holder.tv_count.setTextColor(getResources().getColor(R.color.theme_blue));
	        	  holder.tv_count.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_top_zhuanti));  
	        	  // a recycled row may still carry the tracking listener of a shipped order
	        	  holder.tv_count.setOnClickListener(null);
	        	  holder.tv_count.setClickable(false);
	        	  
	          }else{
	        	  holder.tv_count.setText("已发货查看物流信息");
	        	  holder.tv_count.setTextColor(getResources().getColor(R.color.common_red));
	        	  holder.tv_count.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_top_zhuanti));  
	        	  // For a shipped order, the status text opens tracking for this row's courier and
	        	  // number.
	        	  holder.tv_count.setOnClickListener(new Wuliuxinxi(position));
	          }
	        	
	          holder.tv_names.setText(entitys.get(position).getPRODUCT());
	          // The count is the number of comma-separated parts of PRODUCT. For example, "A,B,C"
	          // gives 3, and an empty string still gives 1, because split returns one empty
	          // element.
	          String aa[]=entitys.get(position).getPRODUCT().split(",");
	          holder.tv_xuangou.setText("你共选购了"+aa.length+"种图谱:" );
	          holder.money.setText("已付款￥:"+entitys.get(position).getMONEY());
	          convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
		
	}
	private class ViewHolder {
		TextView tv_zffs,tv_names,tv_count,money,tv_xuangou;
	}

	/**
	 * listview item内容单击事件
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Opens the order detail screen with the row's FIGHT_INFO_ID.
			startActivity(new Intent(getActivity(), Tuangoudingdandetail.class).putExtra("FIGHT_INFO_ID",
					entitys.get(position).getFIGHT_INFO_ID()));
		}
	}
	/**
	 * 物流信息
	 */
	private class Wuliuxinxi implements View.OnClickListener{
		/**
		 * Row index captured at bind time; it is looked up in entitys when the link is tapped.
		 */
		private int position;
		public Wuliuxinxi(int position) {
			this.position=position;
		}

		@Override
		public void onClick(View arg0) {
			// Passes the courier name as WULIUNAME and the tracking number as KUAIDIHAO to the
			// tracking screen.
			startActivity(new Intent(getActivity(), Chaxunkuaidi.class).putExtra("WULIUNAME",entitys.get(position).getKUAIDI())
					.putExtra("KUAIDIHAO",entitys.get(position).getNUMBER()));
		}
		
	}

}
