/*
 * Shows the current user's reply notifications in a pull-to-refresh list, loaded page by page from
 * the "findNews" endpoint. Each load is a getList task: onPreExecute checks the network and
 * empties the list for page 1, doInBackground posts the user id and page number and parses the
 * entries, and onPostExecute ends the spinner and refresh. On success onPostExecute also
 * broadcasts Common.UPHONGDIAN and passes the batch to the handler, which appends it to entitys
 * and creates or refreshes the adapter. Pulling from the top reloads page 1, and pulling from the
 * bottom requests the next page. Tapping a row opens the detail screen chosen by the entry's
 * STATUS.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.newshequ.Zhibotiezidetail;
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.activity.Tiwendetail;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.TiXingEntity;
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
import org.json.JSONObject;

public class TiXingFragment extends Fragment{
	
	private View rootView;
	private PullToRefreshListView pull_list_view;
	/**
	 * Page that the next getList requests. It is reset to 1 for a refresh and incremented for a
	 * pull-up, and onPostExecute decrements it again when that page fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private LinearLayout no_data;
	private ProgressDialog dialog;
	private ListAdapter adapter;
	/**
	 * Created on the fragment's thread, so appending to entitys and touching the adapter happen
	 * there rather than in the background task.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Appends rather than replaces, because page 1 was already cleared in
				// onPreExecute; ten rows shown plus a ten-entry page 2 gives twenty rows.
				entitys.addAll((ArrayList<TiXingEntity>) msg.obj);
				// The adapter is created lazily on the first successful batch, so the list has no
				// adapter until then.
				if(adapter == null){
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				}else{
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
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// initView has to run before the first load, because onPostExecute dereferences dialog and
		// pull_list_view.
		new getList().execute();
	}
	
	/**
	 * Public reload that always starts again from page 1, dropping any pages loaded so far.
	 */
	public void reflshUi(){
		pageIndex = 1;
		new getList().execute();
	}
	
	private class getList extends AsyncTask<String, String, String>{
		
		private String msg = "获取失败";
		private String NET_WORK  = "network";
		/**
		 * Set on the main thread before doInBackground reads it; true makes the task return
		 * "network" without sending a request.
		 */
		private boolean flag ;
		/**
		 * Per-task buffer filled off the main thread and handed to the handler only on a "y"
		 * result, so entitys is never touched in the background.
		 */
		private ArrayList<TiXingEntity> loaded = new ArrayList<TiXingEntity>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(getActivity())){
				flag = true;
			}
			// Clearing and notifying here empties the visible list before the new first page
			// arrives.
			if(pageIndex == 1){
				entitys.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			if(flag){
				return NET_WORK ;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum", pageIndex+"");
			try {
				String result = HttpTool.post3Http("findNews", map);
				LogUtil.i("xxxxxxxxxxxxxxxxxxxxxxxxxxxx", result);
				JSONObject ob = new JSONObject(result);
				String code = ob.getString("code");
				
				// Only code "1" counts as success, and each element of data.object is parsed by
				// TiXingEntity.getInstance. Any exception from the request or parsing ends at the
				// final return "n".
				if("1".equals(code)){
					msg = ob.getString("message");
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					for(int i = 0 ; i < array.length() ; i++){
						loaded.add(TiXingEntity.getInstance(array.getJSONObject(i)));
					}
					return "y";
				}
				msg = "获取失败";
				return "n";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			// Rolls back a failed pull-up: if page 3 fails, pageIndex goes back to 2, so the next
			// pull-up asks for 3 again. Page 1 is never decremented.
			if(!"y".equals(result) && pageIndex > 1){
				pageIndex--;
			}
			// Stops here if the fragment is detached, so no toast or broadcast is attempted with a
			// null activity; the spinner and refresh state are already reset above.
			if(getActivity() == null){
				return;
			}
			if(NET_WORK.equals(result)){
				MyToast.show(getActivity(), "当前网络不可用", 0);
			}else if("y".equals(result)) {
				getActivity().sendBroadcast(new Intent(Common.UPHONGDIAN), null);
				handler.obtainMessage(0, loaded).sendToTarget();
			}else if("n".equals(result)){
				MyToast.show(getActivity(), msg, 0);
			}
		}
		
	}
	
	private void initView(){
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		no_data = (LinearLayout) getActivity().findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		// hasPullFromTop tells a refresh apart from a load-more request; both start a new getList
		// with the updated pageIndex.
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1;
					new getList().execute();
				} else {
					pageIndex++;
					new getList().execute();
				}
			}
		});
		// Options for the avatar images in getView: default_img serves as the placeholder, the
		// empty-URI image and the failure image, and RGB_565 uses two bytes per pixel instead of
		// four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	
	private DisplayImageOptions options;
	
	/**
	 * Reads entitys directly, so it must only be notified on the main thread after entitys
	 * changes; getItem returns the position itself rather than an entity.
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
			ViewHolder holder ;
			// Views are inflated and looked up only for a new row; recycled rows reuse the holder
			// stored in the tag.
			if(null== convertView){
				convertView = View.inflate(getActivity(), R.layout.fragment_tixing_item, null);
				holder = new ViewHolder();
				holder.title_tv = (TextView) convertView.findViewById(R.id.tv_tixing_title);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.civ = (CircleImageView) convertView.findViewById(R.id.civ);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			// Builds an HTML line with the replier's name, a coloured "回复了" and then "我", rendered
			// through Html.fromHtml.
			String title = entitys.get(position).getNAME()+"      <font color=#3bfbfbf>"+"回复了"+"</font>   我";
			holder.title_tv.setText(Html.fromHtml(title));
			// STATUS values "1", "2", "0" and "3" pick the label. Any other value sets nothing, so
			// a recycled row keeps its previous label.
			if(entitys.get(position).getSTATUS().equals("1")){
				holder.tv_name.setText("提问:");
			}else if(entitys.get(position).getSTATUS().equals("2")){
				holder.tv_name.setText("直播:");
			}else if(entitys.get(position).getSTATUS().equals("0")){
				holder.tv_name.setText("精华:");
			}else if(entitys.get(position).getSTATUS().equals("3")){
				holder.tv_name.setText("专题:");
			}
			holder.time.setText(Utils.getTimeStr1(entitys.get(position).getDATE()));
			holder.message.setText(entitys.get(position).getMESSAGE());
			holder.title.setText(entitys.get(position).getSUBJECT());
			imageLoader.displayImage(entitys.get(position).getIMG(), holder.civ, options);
			// Fresh listeners are made on each bind so that each captures the position currently
			// shown in this row.
			holder.civ.setOnClickListener(new CivClickListener(position));
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
		
	}
	
	private class CivClickListener implements View.OnClickListener{

		private int position;
		
		public CivClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View arg0) {
		}
	}
	
	private class ItemClickListener implements View.OnClickListener{
		
		private int position;
		
		public ItemClickListener(int position){
			this.position = position;
		}

		// Opens the detail screen that matches the post type given by STATUS
		@Override
		public void onClick(View arg0) {
			// Each target screen receives the entry id under its own extra key: TIWEN_ID plus url,
			// FID plus NAME, TID, or tid.
			if(entitys.get(position).getSTATUS().equals("1")){
				startActivity(new Intent(getActivity(), Tiwendetail.class).putExtra("TIWEN_ID", entitys.get(position).getID()).putExtra("url", entitys.get(position).getUrl()));
			}else if(entitys.get(position).getSTATUS().equals("3")){
				startActivity(new Intent(getActivity(), Zhuantidetail.class)
				.putExtra("FID", entitys.get(position).getID())
				.putExtra("NAME", entitys.get(position).getSUBJECT()));
			}else if(entitys.get(position).getSTATUS().equals("0")){
				startActivity(new Intent(getActivity(), Datiezidetail.class).putExtra("TID", entitys.get(position).getID()));
			}else if(entitys.get(position).getSTATUS().equals("2")){
				startActivity(new Intent(getActivity(), Zhibotiezidetail.class).putExtra("tid", entitys.get(position).getID()));
			}
		}
		
	}
	/**
	 * Shared ImageLoader singleton used by getView with the options built in initView.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private class ViewHolder{
		TextView title_tv;
		TextView title;
		CircleImageView civ;
		ImageView img;
		TextView message; 
		TextView tv_name;
		TextView time;
	}
	
	/**
	 * Backing list for the adapter and click listeners. It is cleared in onPreExecute and appended
	 * in the handler, both on the main thread.
	 */
	private ArrayList<TiXingEntity> entitys = new ArrayList<TiXingEntity>();
}
