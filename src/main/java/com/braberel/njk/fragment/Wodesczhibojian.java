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
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Newzhibotiezilist;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Sczhibojian;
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

/**
 * Paged list of live rooms for the current user, loaded from "findCollectionActivityRoome";
 * pulling from the top reloads page 1 and pulling from the bottom appends the next page.
 */
public class Wodesczhibojian extends Fragment {
	private View rootView;
	private PullToRefreshListView pull_list_view;
	/**
	 * One-based page number, sent to the server as "pageNum".
	 */
	private int pageIndex=1;//当前页
	private int pageSize=10;
	private int pageTotal=1;//所有页数
	//服务器数据
	private Handler handler=new Handler(){	
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:				
				// The adapter is only created after the first successful load; later loads only
				// notify it, because it reads the shared entitys list directly.
				if (adapter==null) {
					adapter=new ListAdapter();
					((ListView)pull_list_view.getRefreshableView()).setAdapter(adapter);
				}else {
					adapter.notifyDataSetChanged();
				}				
				break;				
			default:
				break;
			}
		};
	};
	private ProgressDialog dialog;
	private ArrayList<Sczhibojian> entitys=new ArrayList<>();
	private ListAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_huodong, null);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		//获取数据
		new getList().execute();
		
	}
	

	private void initView() {
		dialog=new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
		dialog.setCanceledOnTouchOutside(false);	
		//下拉刷新
		pull_list_view=(PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);	
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (pull_list_view.hasPullFromTop()) {
					//刷新
					pageIndex=1;
					new getList().execute();
				}else {
					//加载
					pageIndex += 1;
					new getList().execute();
				}
			}
		});
		//图片设置
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}
	
	  /**
	   * Resets to page 1, so the list is cleared before the reload.
	   */
	  public void reflshUi() {
		pageIndex = 1;
		new getList().execute();
		}
	//服务器请求数据
	private class getList extends AsyncTask<String, String, String>{
		private String NET_WORK="network";
		private String msg="获取失败";
		private boolean flag;
		private ArrayList<Sczhibojian> loaded=new ArrayList<>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();				
			// The network check runs on the UI thread; when it fails, the background step skips
			// the request and returns NET_WORK.
			if (!Utils.isOpenNetwork(getActivity())) {
				flag=true;
			}
			// Clearing here, before doInBackground, makes page 1 replace the list; any other page
			// appends to it.
			if (pageIndex == 1) {
				entitys.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
		    }
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			String caseCode="";
			if(flag) {
				caseCode=NET_WORK;	
			}else {
				// Defaults to "n", so an exception while posting or parsing ends as a failure
				// toast.
				caseCode="n";
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("pageNum", pageIndex+"");
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try {
					String json = HttpTool.post3Http("findCollectionActivityRoome", map);// 接口名 参数
			         LogUtil.i("huodong", json);
				    JSONObject ob=new JSONObject(json);
					String code = ob.getString("code");
					if ("1".equals(code)) {
						// msg is set before "data" is parsed, so a parse failure after this toasts
						// the server message, not "获取失败".
						msg=ob.getString("message");
						JSONObject data = ob.getJSONObject("data");
						JSONArray object = data.getJSONArray("object");
						for(int i=0;i<object.length();i++) {
							loaded.add(Sczhibojian.getInstance(object.getJSONObject(i)));		
					      }
						caseCode="y";							
					}else{
						msg="获取失败";
						caseCode="n";		
					}		
				} catch (Exception e) {		
					e.printStackTrace();
			 	}	
			}
			return caseCode;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			  dialog.dismiss();
		      // The refresh header is closed on every outcome, including no network and failure.
		      if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			  }
			if(getActivity() == null) {
				return;
			}
			if(NET_WORK.equals(result)) {
				//网络问题
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
				MyToast.show(getActivity(), "当前网络不可用",0);
			}else if("y".equals(result)){
				//请求成功  
                getActivity().sendBroadcast(new Intent(Common.UPHONGDIAN),null); 
				entitys.addAll(loaded);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// The list is updated through the handler so the adapter is created or notified on
				// the main thread.
				handler.sendEmptyMessage(0);
			}else if("n".equals(result)){
				//请求失败
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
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
			// Returns the position, not the entity.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView==null) {
				convertView=View.inflate(getActivity(), R.layout.liulanlishiitem, null);
				ViewHolder holder=new ViewHolder();
				holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_mryd=(TextView) convertView.findViewById(R.id.tv_mryd);
				holder.tv_leixing=(TextView) convertView.findViewById(R.id.tv_leixing);
				holder.unread=(ImageView) convertView.findViewById(R.id.unread);
				convertView.setTag(holder);
			}
			ViewHolder holder=(ViewHolder) convertView.getTag();
			// The item layout is shared with another list, and its time field is always hidden
			// here.
			holder.tv_time.setVisibility(View.GONE);
			holder.tv_mryd.setText(entitys.get(position).getCROP());
			// Only STATUS "1" shows the unread dot; the else branch is needed because rows are
			// recycled.
			if(entitys.get(position).getSTATUS().equals("1")) {
				holder.unread.setVisibility(View.VISIBLE);
			}else {
				holder.unread.setVisibility(View.GONE);
			}
			holder.tv_leixing.setText("直播嘉宾:"+entitys.get(position).getNAME());
			//设置监听器
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}
	private class ItemClickListener implements android.view.View.OnClickListener {
		private int position;

		public ItemClickListener(int position){
			this.position = position;			
		}
		@Override
		public void onClick(View arg0) {
			// The extra named "STATUS" carries getSTATUS1(), not the getSTATUS() value used for
			// the dot.
			startActivity(new Intent(getActivity(),Newzhibotiezilist.class).putExtra("ACTIVITY_ID", entitys.get(position).getACTIVITY_ID()).putExtra("STATUS", entitys.get(position).getSTATUS1()));
		}
		
	}
     
	private class ViewHolder {
		TextView tv_time;
		TextView tv_mryd;
		TextView tv_leixing;
		CircleImageView iv_touxiang;
		ImageView unread;//未读
	}	
	// 加载图片
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
}
