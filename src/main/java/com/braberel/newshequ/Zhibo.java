/*
 * Loads a list of activity entries from the server's "findActivity2" call, shows them in a
 * pull-to-refresh list, and opens one of two detail screens when a row is tapped.
 * onActivityCreated builds the progress dialog and image options, wires the refresh listener, then
 * starts the first getList task. Each getList empties the shared entitys list before it fetches,
 * gathers the parsed rows in its own list off the UI thread, then appends them to entitys on the
 * UI thread. On success it sends handler message 0, which creates and attaches the adapter the
 * first time. The adapter and the row click listeners read entitys by position.
 */
package com.braberel.newshequ;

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
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Zhibobean;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Zhibo extends Fragment implements View.OnClickListener{
	/**
	 * Set back to 1 on a pull from the top and incremented on a pull from the bottom. Within
	 * getList it only decides whether the dialog is shown and whether the end flag is cleared,
	 * because the request carries no parameters.
	 */
	private int pageIndex=1;
	/**
	 * Backs the adapter and is read by position in the click listeners. It is changed only in the
	 * task's onPreExecute and onPostExecute, which both run on the UI thread.
	 */
	private ArrayList<Zhibobean> entitys=new ArrayList<Zhibobean>();
	private int topSize=0;
	private PullToRefreshListView pull_list_view;
	private ListAdapter adapter;
	private ProgressDialog dialog;
	private View rootView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.top_mainfragment, null);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initTopView();
		initgridview();
		// Runs after initTopView and initgridview because the task's onPreExecute uses both the
		// dialog and pull_list_view.
		new getList().execute();
	}
	private void initTopView() {
		dialog=new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		 // default_img stands in while loading, for an empty URI and on failure. RGB_565 uses 2
		 // bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap memory.
		 options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	private void initgridview() {
		 pull_list_view=(PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				// Either branch runs the same request. Because onPreExecute always empties
				// entitys, the response replaces the list rather than appending a further page.
				if(pull_list_view.hasPullFromTop()){
					pageIndex=1;
					new getList().execute("");
				}else{
					pageIndex++;
					new getList().execute("");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
	}
	/**
	 * Fetches the whole activity list. The result string is NET_WORK, "y" or "n", and
	 * onPostExecute branches on it.
	 */
	private class getList extends AsyncTask<String, String, String>{
		private boolean flag;
		private String NET_WORK="network";
		private String msg="获取失败";
		private boolean isEnd=false;
		private ArrayList<Zhibobean> loaded=new ArrayList<Zhibobean>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the UI thread. When the network is down, flag makes
			// doInBackground return NET_WORK without sending a request.
			if(!Utils.isOpenNetwork(getActivity())){
				flag=true;
			}
			if(pageIndex==1){
				entitys.clear();
				pull_list_view.setIsEnd(false);
				dialog.show();
			}		
			// Runs for every page, not only page 1. Notifying right after clearing keeps the
			// adapter's count in step with the now-empty list until new rows arrive.
			entitys.clear();
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			try {
				// The response must be JSON with "code", "message" and an "ACTIVITY" array, and
				// only code "1" counts as success. Any exception, such as a network error,
				// malformed JSON or a missing key, ends in "n".
				String result =HttpTool.post4Http("findActivity2", null);
				LogUtil.i("findQuanBu", result);
				JSONObject ob = new JSONObject(result);
				result=ob.getString("code");
				msg=ob.getString("message");
				if(result.equals("1")){
					JSONArray myteam = ob.getJSONArray("ACTIVITY");
					for (int i = 0; i < myteam.length(); i++) {
						Zhibobean enty = Zhibobean.getInstance(myteam.getJSONObject(i));
						// Rows are collected here and moved into entitys on the UI thread in
						// onPostExecute.
						loaded.add(enty);
					}
					// Set on every successful parse, so each successful load calls setIsEnd(true).
					isEnd=true;
					return "y";
				}else{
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
			// The refresh indicator is closed whatever the outcome, so a failed load does not
			// leave it spinning.
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if(NET_WORK.equals(result)){
				MyToast.show(getActivity(), "当前网络不可用",0);
			}else if("y".equals(result)){
				if(isEnd){
					pull_list_view.setIsEnd(true);
				}
				entitys.addAll(loaded);
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				// notifyDataSetChanged above only matters once an adapter exists. On the first
				// success, message 0 is what creates the adapter and attaches it.
				handler.sendEmptyMessage(0);
			}else if("n".equals(result)){
			}
		}
		
	}
	/**
	 * Message 0 attaches the adapter to the inner ListView if there is none yet, otherwise it just
	 * notifies. Any other code is ignored.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(adapter==null){
					adapter=new ListAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				break;
			default:
						break;
			}
		}
	};
	/**
	 * Reads entitys live, so its count follows every clear and addAll. getItem returns the
	 * position, not the bean.
	 */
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row layout is inflated only when no recycled view is offered. The child views
			// are cached in a ViewHolder kept as the view's tag, and a recycled view reuses that
			// holder.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),R.layout.newzhiboitem, null);
				ViewHolder holder = new ViewHolder();
				holder.iv_zttp=(ImageView) convertView.findViewById(R.id.iv_zttp);
				holder.tv_ztjianjie=(TextView) convertView.findViewById(R.id.tv_ztjianjie);
				holder.tv_tiezi=(TextView) convertView.findViewById(R.id.tv_tiezi);
				holder.tv_pinglun=(TextView) convertView.findViewById(R.id.tv_pinglun);
				holder.shanchu=(TextView) convertView.findViewById(R.id.shanchu);
				convertView.setTag(holder);
			}

			final ViewHolder tag = (ViewHolder) convertView.getTag();
			final ViewHolder holder = (ViewHolder) convertView.getTag();
			
			holder.tv_ztjianjie.setText(entitys.get(position).getJIANJIE());
			holder.tv_tiezi.setText("帖子  "+entitys.get(position).getVIEWS());
			holder.tv_pinglun.setText("评论  "+entitys.get(position).getHUIFU());
			imageLoader.displayImage(entitys.get(position).getIMG(), holder.iv_zttp, options);
			// STATUS "0" gets the live badge and any other value gets the replay badge. A null
			// STATUS would throw a NullPointerException here.
			if(entitys.get(position).getSTATUS().equals("0")){
				holder.shanchu.setBackgroundResource(R.drawable.zhengzaizhibo);
				holder.shanchu.setText("正在直播");
			}else{
				holder.shanchu.setBackgroundResource(R.drawable.jingcaihuifang);
				holder.shanchu.setText("精彩回放");
			}
			// Both branches build the same listener. A new one is set on every bind, so a recycled
			// row always points at its current position and STATUS.
			if (entitys.get(position).getSTATUS().equals("0")) {
				convertView.setOnClickListener(new ZhuanTiClickListener(position,entitys.get(position).getSTATUS()));
			} else {
				convertView.setOnClickListener(new ZhuanTiClickListener(position,entitys.get(position).getSTATUS()));
			}
			return convertView;
		}
	}
	private class ViewHolder {
		ImageView iv_zttp;
		TextView shanchu,tv_pinglun,tv_tiezi,tv_ztjianjie;
	}
	/**
	 * Holds the row position and STATUS captured at bind time. The bean itself is looked up in
	 * entitys again at click time.
	 */
	private class ZhuanTiClickListener implements android.view.View.OnClickListener {
		private int position;
		private String STATUS;
		public ZhuanTiClickListener(int positon,String STATUS) {
			this.position = positon;
			this.STATUS=STATUS;
		}
		@Override
		public void onClick(View v) {
			// SPECIAL_STATUS "0" opens Newzhibotiezilist with ACTIVITY_ID and the captured STATUS.
			// Any other value opens Zhibolistxiangqing with the id, title, user id and room id.
			if(entitys.get(position).getSPECIAL_STATUS().equals("0")){
				startActivity(new Intent(getActivity(),Newzhibotiezilist.class).putExtra("ACTIVITY_ID", entitys.get(position).getACTIVITY_ID()).putExtra("STATUS", STATUS));
			}else{
				startActivity(new Intent(getActivity(),Zhibolistxiangqing.class).putExtra("ACTIVITY_ID", entitys.get(position).getACTIVITY_ID())
						.putExtra("TITLE", entitys.get(position).getTITLE())
						.putExtra("USER_ID", entitys.get(position).getUSER_ID()).putExtra("ACTIVITY_ROOM_ID", entitys.get(position).getACTIVITY_ROOM_ID()));
						
			}
		}
	}
	private class zhaopindetailClickListener implements android.view.View.OnClickListener {
		private int position;
		private String RECRUIT_ID;
		public zhaopindetailClickListener(int position,String RECRUIT_ID) {
			this.position = position;
			this.RECRUIT_ID=RECRUIT_ID;
		}
		@Override
		public void onClick(View v) {
		}
	}

	private class Xiugai extends AsyncTask<String, String, String>{
		private boolean flag;
		private String NET_WORK="network";
		private String msg="获取失败";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(getActivity())){
				flag=true;
			}
			if(pageIndex==1){
				dialog.show();
			}			
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("FID", params[0]);
			map.put("STATUS", params[1]);
			try {
				String result = HttpTool.post4Http("PostSpecial", map);
				LogUtil.i("findQuanBu", result);
				JSONObject ob = new JSONObject(result);
				result=ob.getString("code");
				msg=ob.getString("message");
				if(result.equals("1")){
					return "y";
				}else{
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
			if(NET_WORK.equals(result)){
				MyToast.show(getActivity(), "当前网络不可用",0);
			}else if("y".equals(result)){
				new getList().execute();
				MyToast.show(getActivity(), msg,0);
			}else if("n".equals(result)){
			}
		}
		
	}
}
