/*
 * Shows a paged, pull-to-refresh list of entries fetched from the "findHuoPost" endpoint and opens
 * a detail screen when a row is tapped. Each load runs a new getList task. onPreExecute clears the
 * shared entitys list for page 1, doInBackground posts the page number and parses rows into the
 * task's own list, and onPostExecute appends them and posts message 0 so the handler creates or
 * refreshes ListAdapter. pageIndex is shared state: a pull from the top resets it to 1, a pull
 * from the bottom increments it, and a failed later page steps it back. entitys is changed only in
 * onPreExecute and onPostExecute, so ListAdapter and ItemClickListener always read it on the main
 * thread.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.HuoDongEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongFragment extends Fragment{
	private View rootView;
	/**
	 * 1-based page number sent as "pageNum"; a bottom pull at 1 makes it 2, and if that load fails
	 * onPostExecute returns it to 1.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ProgressDialog dialog;
	private PullToRefreshListView pull_list_view;
	/**
	 * Bound to the looper of the thread that constructs the fragment; only message 0 is handled,
	 * and it attaches the adapter on the first successful load and refreshes it after that.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(adapter==null){
					adapter = new ListAdapter();
					((ListView)pull_list_view.getRefreshableView()).setAdapter(adapter);
				}
				else{
					adapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};
	
	/**
	 * Stays null until the first successful page, so the ListView has no adapter before then.
	 */
	private ListAdapter adapter;
	/**
	 * Rows from every page loaded so far, in server order; emptied whenever page 1 is requested.
	 */
	private ArrayList<HuoDongEntity> entitys = new ArrayList<HuoDongEntity>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout parameters in the XML are not applied
		// against the container.
		rootView = View.inflate(getActivity(), R.layout.fragment_huodong, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// Runs after initView because the task's onPostExecute uses dialog and pull_list_view,
		// which initView assigns.
		new getList().execute();
	}
	private DisplayImageOptions options;
	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		pull_list_view = (PullToRefreshListView)rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
	
			@Override
			public void onRefresh() {
				// A pull from the top reloads from the first page; any other pull fetches the next
				// page and appends it.
				if(pull_list_view.hasPullFromTop()){
					pageIndex=1;
					new getList().execute();
				}else{
					pageIndex++;
					new getList().execute();
				}
				
			}
		});


		// The same options serve both images in a row: default_img is shown while loading, for an
		// empty URI and on failure. RGB_565 uses 2 bytes per pixel instead of 4, and images are
		// decoded downsampled by powers of two.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}
	/**
	 * Public entry point that reloads from page 1, which clears the current rows first.
	 */
	public void reflshUi() {
		pageIndex=1;
		new getList().execute();
	}

	/**
	 * Returns "network", "y" or "n". An AsyncTask runs only once, so every load creates a new
	 * instance, and rows stays private to the task so the background thread never touches entitys.
	 */
	private class getList extends AsyncTask<String, String, String>{
		private String NET_WORK = "network";
		private boolean flag;
		private String msg = "获取失败";
		private ArrayList<HuoDongEntity> rows = new ArrayList<HuoDongEntity>();
		public getList() {

		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The connectivity check runs on the main thread before the background step, which
			// returns early when flag is set.
			if(!Utils.isOpenNetwork(getActivity())){
				flag=true;
			}
			// Clearing before the fetch empties the list while page 1 loads; notifyDataSetChanged
			// is needed because getCount reads entitys directly.
			if(pageIndex==1){
				entitys.clear();
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if(flag)
				return NET_WORK;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("pageNum", pageIndex+"");
			try {
				String json = HttpTool.post3Http("findHuoPost", map);
				LogUtil.i("huodong", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// Only code "1" counts as success, and any other code gives "n". If parsing fails
				// after msg has taken the server message, for example when "data" is missing, the
				// toast shows that server message rather than the default.
				if("1".equals(code)){
					msg = ob.getString("message");
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < array.length(); i++) {
						rows.add(HuoDongEntity.getInstance(array.getJSONObject(i)));
					}
				}else{
					msg="获取失败";
					return "n";
				}
				return "y";
			} catch (Exception e) {
				e.printStackTrace();
				return "n";
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog and the refresh indicator are reset before the detachment check, so they
			// are cleared even when the fragment has left its activity.
			dialog.dismiss();
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			// Rolls the page back for both "n" and "network". For example, page 3 failing sets
			// pageIndex to 2, so the next bottom pull requests 3 again.
			if(!"y".equals(result) && pageIndex>1){
				pageIndex--;
			}
			// When detached, the fetched rows are dropped and no toast is shown.
			if(getActivity() == null){
				return;
			}
			if(NET_WORK.equals(result)){
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			}else{
				if("y".equals(result)){
					// Each successful page sends the Common.UPHONGDIAN broadcast before its rows
					// are added.
					getActivity().sendBroadcast(new Intent(Common.UPHONGDIAN), null);
					entitys.addAll(rows);
					handler.sendEmptyMessage(0);
				}else if("n".equals(result)){
					MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
				}
			}
		}
	}

	private class ListAdapter extends BaseAdapter{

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

		/**
		 * Holder pattern: views are looked up once when a row is inflated and kept in the tag, and
		 * recycled rows reuse them.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView = View.inflate(getActivity(), R.layout.fragment_huodong_item, null);
				ViewHolder holder = new ViewHolder();
				holder.title_tv = (TextView)convertView.findViewById(R.id.tv_huodong_title);
				holder.message = (TextView)convertView.findViewById(R.id.message);
				holder.img = (ImageView)convertView.findViewById(R.id.img);
				holder.title = (TextView)convertView.findViewById(R.id.title);
				holder.iv_touxiang = (CircleImageView)convertView.findViewById(R.id.iv_touxiang);
				holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder)convertView.getTag();
			try {
				new JSONArray(entitys.get(position).getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			imageLoader.displayImage(entitys.get(position).getIMG(),holder.iv_touxiang , options);
			// Html.fromHtml renders this as the name in one colour, then the fixed text "发布了" and
			// "活动" in a second colour.
			String title = "<font color=#d99e16>";
			title += entitys.get(position).getNAME() + "</font>";
			title += "    发布了";
			title += "<font color=#00affe>";
			title += "活动";
			title += "</font>";
			holder.title_tv.setText(Html.fromHtml(title));
			holder.message.setText(entitys.get(position).getMESSAGE());
			holder.title.setText(entitys.get(position).getSUBJECT());
			holder.tv_time.setText(entitys.get(position).getTIME());
			// Every row gets the same image from one fixed address, whatever the entry is.
			imageLoader.displayImage("http://static.example/NJK/uploadFiles/uploadImgs/huodong.jpg", holder.img,options);
			// A new listener is set on every bind so that a recycled row opens the entry now at
			// this position.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
		
	}
	private class ItemClickListener implements View.OnClickListener {
		private int position;
		public ItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// A blank or whitespace-only URL opens Datiezidetail with the entry's TID, and any
			// other URL opens it in WebViewContantTitleActivity with the fixed title "活动详情".
			if(entitys.get(position).getURL().trim().equals("")){
				startActivity(new Intent(getActivity(), Datiezidetail.class).
						putExtra("TID", entitys.get(position).getTID()));
			}else{
				startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).
						putExtra("title", "活动详情").
						putExtra("url", entitys.get(position).getURL()));
			}
			
		
		}
		
	}
	
	private class ViewHolder{
		TextView title_tv;
		TextView message;
		TextView title;
		TextView tv_time;
		ImageView img;
		CircleImageView iv_touxiang;
	}
}
