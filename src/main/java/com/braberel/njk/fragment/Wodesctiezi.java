/*
 * Lists the current user's collected posts in a pull-to-refresh list, loading them page by page
 * from the findCollectionPost endpoint. Each load runs as a Mesc task. onPreExecute clears the
 * list when pageIndex is 1, doInBackground fetches and parses one page into its own list, and
 * onPostExecute appends it, rolls pageIndex back on failure and toasts errors. The first
 * successful load goes through handler, which creates CollectTieZhiAdapter and attaches it, while
 * later loads only notify it. itemListArray and pageIndex are shared by all tasks and the adapter,
 * and tapping a row opens Datiezidetail with the post's TID.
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
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Tiezishoucang;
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

public class Wodesctiezi extends Fragment {
    private PullToRefreshListView pull_list_view;
    private ArrayList<Tiezishoucang> itemListArray = new ArrayList<Tiezishoucang>();
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private CollectTieZhiAdapter adapter;
    private LinearLayout ll_no_data;
    private View rootView;
    private ProgressDialog dialog;
    /**
     * One-based page number sent as pageNum; 1 means a fresh load that replaces the list, while
     * larger values append.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int pageTotal = 1;
    
    /**
     * Restarts from the first page, so the task clears the list before fetching; it relies on
     * initView having set up dialog and the list views.
     */
    public void reflshUi() {
		pageIndex = 1;
		new Mesc().execute();;
		
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_my_collect, null);
		return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here rather than in onCreateView, and the first page load starts
		// only after they exist.
		initView();
		new Mesc().execute();
    }

    private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){
		    @Override
		    public void onRefresh() {
		    	// A pull from the top reloads page 1; a pull from the bottom asks for the next
		    	// page, e.g. from 2 to 3, and onPostExecute drops back to 2 if that load fails.
		    	if(pull_list_view.hasPullFromTop()){
		    		pageIndex =1;
					new Mesc().execute();
		    		
				}else{
					pageIndex+=1;
					new Mesc().execute();
				}
		    }
		    
		});
		// Display settings for MyGridViewAdapter: default_img is shown while loading, for empty
		// URIs and on failure, and images are cached in memory and on disk and decoded as RGB_565.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
						.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img)
						.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    private class Mesc extends AsyncTask<String, String, String> {
    	
		/**
		 * Set when no network is open, so doInBackground skips the request and returns NET_WORK.
		 */
		private boolean flag;
		/**
		 * Default error text, replaced by the server's message once the response has been parsed
		 * that far.
		 */
		private String msg = "获取失败";
		private String NET_WORK = "network";
		/**
		 * Rows of this page are gathered here in the background and merged into itemListArray only
		 * in onPostExecute, on the main thread.
		 */
		private ArrayList<Tiezishoucang> loaded = new ArrayList<Tiezishoucang>();

		@Override
		protected void onPreExecute() {
	    	super.onPreExecute();
	    	if (!Utils.isOpenNetwork(getActivity())) {
	    		flag = true;
			}
	    	// pageIndex 1 marks a fresh load: the spinner shows, and the old rows are cleared and
	    	// the adapter notified so the list shows no stale rows while the request runs.
	    	if (0 == pageIndex-1) {
	    		dialog.show();
	    		itemListArray.clear();
	    		if (adapter != null) {
	    			adapter.notifyDataSetChanged();
	    		}
			}
		}

		@Override
		protected String doInBackground(String... params) {
		    String result;
		    if(flag){
		    	result = NET_WORK;
		    }else{
			    HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("pageNum", pageIndex + "");
				
				try {
				    String json = HttpTool.post4Http("findCollectionPost", map);
				    LogUtil.i(json);
				    JSONObject ob = new JSONObject(json);
				    String code = ob.getString("code");
				    msg = ob.getString("message");
				    // Only code "1" counts as success, with rows taken from data.object; any
				    // network or parse exception yields "n", which later toasts msg.
				    if ("1".equals(code)) {
				    	JSONArray ayyay = ob.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) {
						    loaded.add(Tiezishoucang.getInstance(ayyay.getJSONObject(i)));
						}
						result = "y";
				    }else{
				    	result = "n";
				    }
				} catch (Exception e) {
				    e.printStackTrace();
				    result = "n";
				}
		    }
		    return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed after every load, including later pages that never showed the dialog.
			dialog.dismiss();
			if ("y".equals(result)) {
				itemListArray.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if (pageIndex > 1) {
				// A failed later page undoes the increment made in onRefresh, so the next pull
				// asks for the same page again.
				pageIndex -= 1;
			}
			// The empty view follows the merged list, so a failed first load leaves it visible.
			if (itemListArray.size() == 0) {
				ll_no_data.setVisibility(View.VISIBLE);
			}else{
				ll_no_data.setVisibility(View.GONE);
			}
			if (pull_list_view.isRefreshing()) { 
				pull_list_view.onRefreshComplete(); 
			}
			// The toasts below need the activity; a detached fragment stops here after its views
			// are updated.
			if (getActivity() == null) {
				return;
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			}else if("y".equals(result)){
				// Adapter setup goes through handler: on the first success it creates and attaches
				// the adapter, and later it only notifies again.
				handler.sendEmptyMessage(1);
			}else if("n".equals(result)){
				MyToast.show(getActivity(), msg, 0);
			}
		}
    }

    /**
     * Handles only what 1; the adapter is created lazily on the first successful load, which is
     * why earlier code checks adapter for null.
     */
    private Handler handler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
		    switch (msg.what) {
		    case 1:
				if (adapter == null) {
				    adapter = new CollectTieZhiAdapter();
				    ((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
				    adapter.notifyDataSetChanged();
				}
				break;
		    }
		}
    };

    private class CollectTieZhiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
		    return itemListArray.size();
		}

		@Override
		public Object getItem(int position) {
		    // Returns the position itself, not the row's Tiezishoucang.
		    return position;
		}

		@Override
		public long getItemId(int position) {
		    return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    // Rows are recycled, so each call resets the bottom bar, title and click listener, and
		    // a reused view never keeps another row's post id.
		    if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.liulanlishiitem, null);
		    }
		    LinearLayout ll_bootm = (LinearLayout) convertView.findViewById(R.id.ll_bootm);//底部 赞 评论 一栏
		    ll_bootm.setVisibility(View.GONE);
		    TextView tv_mryd = (TextView) convertView.findViewById(R.id.tv_mryd);//标题
		    
		    tv_mryd.setText(itemListArray.get(position).getMESSAGE());
		    convertView.setOnClickListener(new ItemClickListener(position, itemListArray.get(position).getTID()));
		    return convertView;
		}
		
		/**
		 * Lays out a row's images as squares sharing the screen width minus 30 dp; with a 1080 px
		 * screen and 30 dp as 90 px, 990 px remain, so three images get 330 px each. Tapping any
		 * image opens the parent row's post through topPosition.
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
				    convertView = View.inflate(getActivity(), R.layout.publish_image_item, null);
				}
				ImageView item = (ImageView) convertView.findViewById(R.id.publish_image_item);
				item.setVisibility(View.GONE);
				float width = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 30);
				width = (float) (width / jsonArray.length());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width);
				item.setLayoutParams(params);
				try {
				    imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"), item, options);
				} catch (JSONException e) {
				    e.printStackTrace();
				}
				convertView.setOnClickListener(new ItemClickListener(topPosition, itemListArray.get(topPosition).getTID()));
				return convertView;
		    }
		}
	
    }

    /**
     * Opens Datiezidetail for the tapped post, passing its id as extra TID, with request code 55.
     */
    private class ItemClickListener implements View.OnClickListener {

		private String tid;
		private int position;
	
		public ItemClickListener(int position, String tid) {
		    this.tid = tid;
		    this.position = position;
		}
	
		@Override
		public void onClick(View arg0) {
		    Intent intent = new Intent(getActivity(), Datiezidetail.class);
		    intent.putExtra("TID", tid);
		    startActivityForResult(intent, 55);
		}
    }
}
