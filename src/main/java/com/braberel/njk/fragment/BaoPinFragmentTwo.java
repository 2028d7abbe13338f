/*
 * Shows a product header (image, name, spec text, phone, a price shown only to VIP users, and a
 * gallery count) above a pull-to-refresh list of linked posts fetched page by page for one goods
 * id. A pull from the top reloads page 1 and a pull from the bottom asks for the next page. Each
 * load runs in a getList task, which parses rows off the main thread, merges them into list in
 * onPostExecute, and then sends message 0 to the handler. The handler attaches the adapter on the
 * first load and refreshes it after that. initTop fills the header and works only after initView
 * has found its views.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.ImageToSeeActivity;
import com.braberel.njk.activity.WenZhangDetailActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.ShopEntity;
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

public class BaoPinFragmentTwo extends Fragment{
	/**
	 * The page number sent as "page". It is reset to 1 by a top pull, raised by a bottom pull, and
	 * stepped back when a later page fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private String goodId;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	private ProgressDialog dialog;
	private ImageView img;
	private TextView name;
	private TextView content;
	private TextView price;
	private TextView img_count;
	private TextView tv_dh;
	
	private LinearLayout top_ll;
	private LinearLayout top;
	private int pageTotal = 1;
	
	/**
	 * Only message 0 is handled. The first time, it creates the adapter and attaches it to the
	 * list, whose header is already added. After that, it only refreshes the rows from list.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		    switch (msg.what) {
		    case 0:
		    	if(adapter == null){
		    		adapter = new ListAdapter();
		    		((ListView)pull_list_view.getRefreshableView()).setAdapter(adapter);
		    	}else{
		    		adapter.notifyDataSetChanged();
		    	}
		    	break;
		    }
		}
	};
	
	/**
	 * getList puts page 1's rows here in place of those held and appends each later page's. The
	 * adapter and the click listeners read it by list position.
	 */
	private ArrayList<XiangGuanTieZhi> list = new ArrayList<BaoPinFragmentTwo.XiangGuanTieZhi>();
	private View rootView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
	
	public BaoPinFragmentTwo(){
	}

	/**
	 * goodId goes into the arguments Bundle so that a fragment recreated through the empty
	 * constructor still carries it.
	 */
	public BaoPinFragmentTwo(String goodId){
		Bundle args = new Bundle();
		args.putString("goodId", goodId);
		setArguments(args);
	}
	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // Expects arguments set by the one-argument constructor.
	        goodId = getArguments().getString("goodId");
	        rootView = View.inflate(getActivity(), R.layout.activity_baopin_detail_fragment_two, null);
	        return rootView;
	    }
	 
	 @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	    	super.onActivityCreated(savedInstanceState);
	    	// Runs here because initView needs rootView from onCreateView and a live activity for
	    	// the dialog and the inflating.
	    	initView();
	    }

	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		
		View temp = View.inflate(getActivity(), R.layout.a_baopin_top, null);		
		// The header is added before any adapter is set, which older ListView versions require.
		pull_list_view.getRefreshableView().addHeaderView(temp);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// No check against a last page is made, so a bottom pull always asks for pageIndex
				// + 1.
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
        .showImageOnFail(R.drawable.default_img)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build(); 
		
		img = (ImageView) temp.findViewById(R.id.img);
		name = (TextView) temp.findViewById(R.id.name);
		content = (TextView) temp.findViewById(R.id.content);
		price = (TextView) temp.findViewById(R.id.price);
		tv_dh = (TextView) temp.findViewById(R.id.tv_dh);
		img_count = (TextView) temp.findViewById(R.id.img_count);
		// Only the exact string "1" shows the price. This requires Common.currUser to be set.
		String vip = Common.currUser.getVIP();
		if("1".equals(vip)){
			price.setVisibility(View.VISIBLE);
		}else{
			price.setVisibility(View.GONE);
		}
		// change() relies on this order, with index 1 being radio1.
		radios.add((RadioButton) rootView.findViewById(R.id.radio0));
		radios.add((RadioButton) rootView.findViewById(R.id.radio1));
		radios.add((RadioButton) rootView.findViewById(R.id.radio2));
		
		top = (LinearLayout) rootView.findViewById(R.id.top);
		top_ll = (LinearLayout) temp.findViewById(R.id.ll_top);
		
		// Show the floating top bar once the list header has scrolled out of view
		pull_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastY = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Gives how far the first visible row has scrolled above the list's top.
				lastY = getScrollY(pull_list_view);
				int position = ((ListView)pull_list_view.getRefreshableView()).getFirstVisiblePosition();
				if(position ==0){
					// Example: if top_ll is 200 px tall, the threshold is 190. A lastY of 195
					// shows the bar, 185 hides it, and exactly 190 leaves it as it is.
					if(lastY > top_ll.getHeight()-10){
						if(top.getVisibility()==View.GONE){
							top.setVisibility(View.VISIBLE);
						}
					}else if(lastY < top_ll.getHeight()-10){
						if(top.getVisibility()==View.VISIBLE){
							top.setVisibility(View.GONE);
						}
					}
				}else{
					// Any later first row means the header has scrolled away, so the bar is shown.
					if(top.getVisibility()==View.GONE){
						top.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	public int getScrollY(PullToRefreshListView lv) {
		View c = lv.getRefreshableView().getChildAt(0); // this is the first visible row
		// Example: a first row whose top is at -40 gives 40. An empty list gives 0.
		int scrollY = c==null?0:-c.getTop() ;
		return scrollY;
	}
	
	private ArrayList<RadioButton> radios = new ArrayList<RadioButton>();
	/**
	 * Checks radio1 and colors it white, and colors the other two black. It needs initView to have
	 * filled radios.
	 */
	public void change(){
		radios.get(1).setChecked(true);
		for(int i=0;i<radios.size();i++){
			if(i==1){
				radios.get(i).setTextColor(getResources().getColor(R.color.common_whiter));
			}else{
				radios.get(i).setTextColor(getResources().getColor(R.color.common_black));
			}
		}
	}
	/**
	 * The result is "network" for no connection, "y" for rows loaded, or "n" for failure.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = null;
		private String NET_WORK = "network";
		private ArrayList<XiangGuanTieZhi> loaded = new ArrayList<XiangGuanTieZhi>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The check runs on the main thread before the work starts, so with no connection
			// doInBackground returns "network" without a request.
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// The dialog appears only for page-1 loads. Later pages show only the pull footer.
			if(pageIndex == 1){
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("gid",goodId);
			// pageIndex is read at this moment on the background thread.
			map.put("page", pageIndex+"");
			try {
				String json = HttpTool.postHttp("/interface/goods_linkposts.php", map);
				LogUtil.i("TieZhiDetail", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// "400" counts as success here. On success both "message" and "data" must be
				// present, or the catch returns "n".
				if("400".equals(code)){
					msg = ob.getString("message");
					JSONArray array = ob.getJSONArray("data");
					for(int i=0;i<array.length();i++){
						// Rows go into loaded rather than list, so list changes only on the main
						// thread, in onPostExecute.
						loaded.add(XiangGuanTieZhi.getInstance(array.getJSONObject(i)));;
					}
					return "y";
				}
				msg = "获取失败";
				return "n";
			} catch (Exception e) {
				// Network or parse errors end here and return "n", with msg left as it was.
				e.printStackTrace();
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
			// A next page that failed is asked for again on the next pull.
			if (!"y".equals(result) && pageIndex > 1) {
				// Example: a failed load of page 3 sets pageIndex back to 2, so the next bottom
				// pull asks for 3 again.
				pageIndex--;
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// A page-1 result replaces the rows, so a top pull never leaves stale or duplicate
				// rows.
				if(pageIndex == 1){
					list.clear();
				}
				list.addAll(loaded);
				handler.sendEmptyMessage(0);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
		}

	}
	
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row. Callers reading rows use list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = View.inflate(getActivity(), R.layout.activity_baopin_detail_fragment_two_item, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(list.get(position).getSubject());
			
			// A new listener is set on each call, so a recycled row opens the post at its current
			// position.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}
	
	private class ItemClickListener implements View.OnClickListener{
		private int position;
		public ItemClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(getActivity(),WenZhangDetailActivity.class);
			// Passes the row's tid as "tid" to the detail screen.
			intent.putExtra("tid", list.get(position).getTid());
			getActivity().startActivity(intent);
		}
		
	}
	
	/**
	 * One linked post: tid identifies it for the detail screen, and subject is the title shown in
	 * its row.
	 */
	private static class XiangGuanTieZhi{
		private String tid;
		private String subject;
		public String getTid() {
			return tid;
		}
		public void setTid(String tid) {
			this.tid = tid;
		}
		public String getSubject() {
			return subject;
		}
		public void setSubject(String subject) {
			this.subject = subject;
		}
		
		public XiangGuanTieZhi(String tid,String subject){
			this.tid = tid;
			this.subject = subject;
		}
		
		/**
		 * A missing "tid" or "subject" key throws. That ends the page's loop, and none of its rows
		 * reach the list.
		 */
		public static XiangGuanTieZhi getInstance(JSONObject ob) throws JSONException{
			// Both keys must be present. The values are kept as strings.
			return new XiangGuanTieZhi(ob.getString("tid"),ob.getString("subject"));
		}
	}
	
	/**
	 * Fills the header views found by initView. entity.getGallery() is read as a JSON array of
	 * objects carrying "img_url".
	 */
	public void initTop(final ShopEntity entity) {
		imageLoader.displayImage(entity.getGoods_thumb(), img,options);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the shared image list with this gallery's URLs. Items without "img_url"
				// are skipped. If the gallery is not a JSON array, or no URL could be read, no
				// viewer is started.
				Common.imageToSeeIshowSave = true;
				Common.imageToSeeList.clear();
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(entity.getGallery());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(jsonArray != null && jsonArray.length() > 0){
					for(int i=0;i<jsonArray.length();i++){
						try {
							Common.imageToSeeList.add(jsonArray.getJSONObject(i).getString("img_url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if(Common.imageToSeeList.size()>0){
						startActivity(new Intent(getActivity(), ImageToSeeActivity.class));
					}
				}
			}
		});
		name.setText(entity.getGoods_name());
		price.setText("价格：" + entity.getShop_price());
		// The three spec texts are joined with no separator.
		content.setText(entity.getSpec1()+entity.getSpec2()+entity.getSpec3());
		tv_dh.setText("联系电话:" + entity.getTel());
		// Example: a gallery with 3 entries shows "3张", and an empty one hides the label. A
		// gallery that cannot be parsed leaves the label as it was.
		try {
			JSONArray jsonArray = new JSONArray(entity.getGallery());
			if(jsonArray.length()==0){
				img_count.setVisibility(View.GONE);
			}else{
				img_count.setVisibility(View.VISIBLE);
				img_count.setText(jsonArray.length()+"张");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
