/*
 * Shows a paged, pull-to-refresh list of items fetched for the current user from the server's
 * "findCollectionSpecial2" action, and opens Zhuantidetail with the tapped item's FID, NAME and
 * FUid. onActivityCreated calls initView and then starts a Mesc task; each pull adjusts pageIndex
 * and starts another Mesc. Mesc fills a private list off the main thread, and onPostExecute
 * appends it to itemListArray and sends message 1 to the handler, which attaches or refreshes the
 * adapter. itemListArray and pageIndex are shared by the refresh listener, the task and the
 * adapter.
 */
package com.braberel.njk.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Gzdezhuanti;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectTieZhiFragment extends Fragment {
	private LinearLayout ll_no_data;
	private View rootView;
	private PullToRefreshListView pull_list_view;
	/**
	 * Backing list read directly by the adapter; it is cleared when page 1 starts loading and
	 * appended to as each page arrives.
	 */
	private ArrayList<Gzdezhuanti> itemListArray = new ArrayList<Gzdezhuanti>();
	private ProgressDialog dialog;
	private CollectTieZhiAdapter adapter;
	/**
	 * One-based page number sent as pageNum; it is reset to 1 on a pull from the top, raised on a
	 * pull from the bottom, and rolled back when a later page fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Message 1 creates and attaches the adapter on the first load and only notifies it
	 * afterwards, so the same adapter instance is reused across refreshes.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1 :
				if(adapter == null){
					adapter = new CollectTieZhiAdapter();
					((ListView)pull_list_view.getRefreshableView()).setAdapter(adapter);
				}else {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; initView looks up its children, so this must have run before
		// onActivityCreated.
		rootView = View.inflate(getActivity(), R.layout.fragment_my_collect, null);
		return rootView;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	initView();
		// The first load runs with pageIndex 1, so it shows the dialog and starts from an empty
		// list.
		new Mesc().execute();
    }
	
    private void initView() {
    	dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
    	ll_no_data =(LinearLayout) rootView.findViewById(R.id.ll_no_data);
    	pull_list_view =(PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads from page 1 and replaces the list; a pull from the
				// bottom requests the next page, e.g. page 2 after page 1 has loaded.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new Mesc().execute();
				} else {
					pageIndex++;
					new Mesc().execute();
				}
			}

		});
		// Options used by the nested grid adapter; default_img is shown while loading, for an
		// empty URI and on failure.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
		.cacheOnDisc(true).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }
    
	private class CollectTieZhiAdapter extends BaseAdapter{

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
			if(convertView == null){
				convertView = View.inflate(getActivity(), R.layout.wodeguanzhu, null);
			}
			TextView tv_mryd = (TextView) convertView.findViewById(R.id.tv_mryd);
			ImageView unread = (ImageView) convertView.findViewById(R.id.unread);
			// A STATUS of "1" shows the unread marker; any other value hides it, which also resets
			// recycled rows.
			if(itemListArray.get(position).getSTATUS().equals("1")){
				unread.setVisibility(View.VISIBLE);
			}else{
				unread.setVisibility(View.GONE);
			}
			tv_mryd.setText(itemListArray.get(position).getSPECIAL());
			// A new listener is set on every bind so that a recycled row opens the item now at its
			// position, not the one it showed before.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
		private class MyGridViewAdapter extends BaseAdapter{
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
				if(convertView == null){
					convertView = View.inflate(getActivity(), R.layout.publish_image_item, null);
				}
				ImageView item = (ImageView) convertView.findViewById(R.id.publish_image_item);
				item.setVisibility(View.GONE);
				// Each image cell is a square sharing the screen width minus 30dp; e.g. a 1080px
				// screen at 3x density gives 1080 - 90 = 990, and with 3 images each cell is
				// 330px.
				float width = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 30);
				width = width / jsonArray.length();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width,(int)width);
				item.setLayoutParams(params);
				try {
					imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"), item,options);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return convertView;
			}
		}
		
	}
	/**
	 * The item is read from itemListArray at click time, using the position captured when the row
	 * was bound.
	 */
	private class ItemClickListener implements View.OnClickListener{
		private int position;
		public ItemClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getActivity(),Zhuantidetail.class)
			.putExtra("FID", itemListArray.get(position).getFID())
			.putExtra("NAME", itemListArray.get(position).getSPECIAL())
			.putExtra("FUid", itemListArray.get(position).getUSER_ID()));
		}
	}
	/**
	 * Loads one page and reports one of three results: "network" when offline, "y" on success, and
	 * "n" on a server error or an exception.
	 */
	private class Mesc extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<Gzdezhuanti> loaded = new ArrayList<Gzdezhuanti>();
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				// When there is no network, doInBackground returns at once without sending a
				// request.
				this.flag = true;
			}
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
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex + "");
			try {
				String json = HttpTool.post4Http("findCollectionSpecial2", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Only code "1" is treated as success; for any other code, msg keeps the server's
				// message for the toast.
				if("1".equals(code)){
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(Gzdezhuanti.getInstance(ayyay.getJSONObject(i)));
					}
					return "y";
				}else{
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An exception from the request or the JSON parsing ends here, leaving msg as the
			// default failure text, or as the server message if it was already read.
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// If the fragment has been detached, no views are touched.
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			// loaded stays empty on failure, so this appends nothing in that case.
			itemListArray.addAll(loaded);
			// A failed later page rolls the counter back so the next pull asks for the same page
			// again; e.g. a failed page 3 resets pageIndex to 2, and the next pull requests 3.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if(itemListArray.size() == 0){
				ll_no_data.setVisibility(View.VISIBLE);
			}else{
				ll_no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			// When offline, only a toast is shown and the handler is not notified; the "n" case
			// toasts and still refreshes the list, which page 1 has already emptied.
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				handler.sendEmptyMessage(1);
			}else if("n".equals(result)){
				MyToast.show(getActivity(), msg, 0);
				handler.sendEmptyMessage(1);
			}
		}

	}
}
