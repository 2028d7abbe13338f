/*
 * Shows a paged list of the current user's wrong-answer questions fetched from the server, and
 * lets the user select and delete them. The title bar's right text is the mode flag: "删除" is
 * browse mode, where tapping a row opens Cuotixiangqing. "完成" is edit mode, where rows toggle a
 * "0"/"1" STATUS and the bottom bar toggles select-all. getList loads a page into entitys, then
 * handler message 0 creates or refreshes the adapter; shanchu posts the deletion and then reloads
 * from page 1. Labels double as state, so the adapter, the click listeners and the confirm step
 * all compare against those exact strings.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Cuotibean;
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

/**
 * 错题解析
 */
public class Cuotijiexi extends Activity implements View.OnClickListener {

	private LinearLayout bottom;
	private ImageView iv_quanxuan;
	private ImageView dock_left_iv;
	private TextView dock_center_tv, dock_right_tv;
	private ProgressDialog dialog;
	private TextView tv_yiquanxuan;
	private LinearLayout ll_no_data;
	/**
	 * Page to request next; 1 means a fresh load that clears entitys before fetching, and larger
	 * values append to it.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private PullToRefreshListView pull_list_view;
	private DisplayImageOptions options;
	private String POST_SPECIAL_TYPE_ID;
	/**
	 * wx collects the comma-joined ERROR_WENDA_ID list built when a partial delete is confirmed.
	 */
	private String name,wx = "";
	/**
	 * Rows shown by the list; a bean's STATUS "1" marks it selected in edit mode, "0" unselected.
	 */
	private ArrayList<Cuotibean> entitys = new ArrayList<Cuotibean>();
	private String uid;
	/**
	 * Created lazily by handler message 0, so it stays null until the first load reaches
	 * onPostExecute.
	 */
	private ListAdapter adapter;
	private String FID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucangkaoti);
		initTitleView();
		initView();
		// pageIndex is still 1 here, so this first load shows the progress dialog and starts from
		// an empty list.
		new getList().execute();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(ImageView.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("错题库");
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		// The right text starts as "删除"; onClick, the adapter and ItemClickListener all read it to
		// decide the current mode.
		dock_right_tv.setText("删除");
		dock_right_tv.setOnClickListener(this);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		iv_quanxuan = (ImageView) findViewById(R.id.iv_quanxuan);
		tv_yiquanxuan = (TextView) findViewById(R.id.tv_yiquanxuan);
	}

	/**
	 * 确认删除所选题目的对话框，确定后执行删除。
	 * @param wx 要删除的ERROR_WENDA_ID，以逗号分隔
	 * @param sta 删除方式，"1"删除所选，"2"全部删除
	 */
	private void Dialog(final String wx,final String sta) {
		new AlertDialog.Builder(this)
				.setMessage("确定要删除这些题么？")
				.setPositiveButton("删除",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int which) {
								// Only the positive button starts the delete task, passing wx and
								// sta through as its params[0] and params[1].
								new shanchu().execute(wx,sta);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
	}

	
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.bottom:
			// Toggles every STATUS together, with the label "已全选"/"全选" recording which state is
			// current; message 0 afterwards redraws every row's checkbox.
			if (tv_yiquanxuan.getText().toString().equals("已全选")) {
				iv_quanxuan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.weixuanshop));
				for (int i = 0; i < entitys.size(); i++) {
					entitys.get(i).setSTATUS("0");
				}			
				tv_yiquanxuan.setText("全选");
			}else if(tv_yiquanxuan.getText().toString().equals("全选")){
				iv_quanxuan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.xuanshop));
				for (int i = 0; i < entitys.size(); i++) {
					entitys.get(i).setSTATUS("1");		
				}
				tv_yiquanxuan.setText("已全选");
			}
			handler.sendEmptyMessage(0);
			break;
		case R.id.dock_right_tv:			
			// Entering edit mode shows the select-all bar and redraws rows so getView shows their
			// checkboxes.
			if (dock_right_tv.getText().toString().equals("删除")) {
				dock_right_tv.setText("完成");
				bottom.setVisibility(View.VISIBLE);
				handler.sendEmptyMessage(0);
			} else if (dock_right_tv.getText().toString().equals("完成")) {
				LogUtil.e("22222222222222222222222", "走不走走不走");
				// "全选" means not every row is selected, so only rows with STATUS "1" are sent,
				// each followed by a comma: selected ids 5 and 9 give "5,9,". With "已全选", an empty
				// id list and mode "2" are sent instead.
				if (tv_yiquanxuan.getText().toString().equals("全选")) {
					wx = "";
					for (int i = 0; i < entitys.size(); i++) {
                         if(entitys.get(i).getSTATUS().equals("1")){
                        	 wx +=entitys.get(i).getERROR_WENDA_ID()+",";
                        	 // 把选中题目的ERROR_WENDA_ID拼接到wx中
                         }
					}
					Dialog(wx,"1");
				}else if(tv_yiquanxuan.getText().toString().equals("已全选")){
					Dialog("", "2"); //所有题都删除
				}
			}			
			break;
		default:
			break;
		}
	}
	
	

	/** 标题栏点击事件
	 * @param view
	 */
	public void clickLeft(View view) {
		finish();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		pull_list_view = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		pull_list_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A pull from the top resets to page 1 so getList clears and reloads; a
						// pull from the bottom advances pageIndex and appends the next page.
						if (pull_list_view.hasPullFromTop()) { // 下拉
							pageIndex = 1;
							new getList().execute();
						} else { // 上拉
							pageIndex++;
							new getList().execute();
						}
					}
				});
		// default_img is shown while loading, for an empty URI and on failure; RGB_565 uses two
		// bytes per pixel instead of ARGB_8888's four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 33 with resultCode 223 reloads from page 1; any other result leaves the
		// list as it is.
		if(requestCode==33 && resultCode==223){
			pageIndex=1;
			new getList().execute();
		}
	}
	
	/**
	 * 列表适配器
	 */
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean; code needing row data indexes
			// entitys directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(Cuotijiexi.this,
						R.layout.kaojuan_item, null);
			}
			
			ImageView xuan_item = (ImageView)convertView.findViewById(R.id.xuan_item);
			LinearLayout ll_background = (LinearLayout)convertView.findViewById(R.id.ll_background);
			// Alternating row backgrounds: even positions white, odd positions light grey.
			if(position%2 == 0 ){
				ll_background.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				ll_background.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			
			// Checkbox visibility follows the mode label: hidden in "删除" mode, shown in "完成" mode
			// with its image chosen from the row's STATUS. The visibility is set on each bind
			// because convertView may be a recycled row.
			if(dock_right_tv.getText().toString().equals("删除")){
				xuan_item.setVisibility(View.GONE);
			}else if(dock_right_tv.getText().toString().equals("完成")){
				xuan_item.setVisibility(View.VISIBLE);
				if(dock_right_tv.getText().toString().equals("完成") && entitys.get(position).getSTATUS().equals("0")){
					xuan_item.setVisibility(View.VISIBLE);
					xuan_item.setBackgroundDrawable(getResources().getDrawable(R.drawable.weixuanshop));
				}else if(dock_right_tv.getText().toString().equals("完成") && entitys.get(position).getSTATUS().equals("1")){
					xuan_item.setVisibility(View.VISIBLE);
					xuan_item.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuanshop));
				}
			}
			TextView tv_mryd = (TextView)convertView.findViewById(R.id.tv_mryd);
			tv_mryd.setText(entitys.get(position).getSUBJECT());
			// A fresh listener per bind captures the current position, so a recycled view acts on
			// the row it now shows.
			convertView.setOnClickListener(new ItemClickListener(position));
			
			return convertView;
		}
	}
	
	int totalCount ;
	/**
	 * Used by ItemClickListener to detect when every row is selected; handler messages 1 and 2
	 * reset it to 0.
	 */
	int selectedCount = 0;
	private class ItemClickListener implements View.OnClickListener{  
		private int position;  
		public ItemClickListener(int position){  
			this.position = position;  
		}
		@Override
		public void onClick(View arg0) {
			if(dock_right_tv.getText().toString().equals("删除")){
				// In browse mode a tap opens Cuotixiangqing with the row's question id, subject,
				// analysis text, image, info id and error id as extras.
				startActivity(new Intent(Cuotijiexi.this, Cuotixiangqing.class).putExtra("id", entitys.get(position).getWENDA_ID()).putExtra("timu", entitys.get(position).getSUBJECT()).putExtra("jiexi", entitys.get(position).getMESSAGE()).putExtra("IMGGG", entitys.get(position).getIMG()).putExtra("WENDA_INFO_ID", entitys.get(position).getWENDA_INFO_ID()).putExtra("ERROR_WENDA_ID", entitys.get(position).getERROR_WENDA_ID()));
			}else if(dock_right_tv.getText().toString().equals("完成")){
				// Selecting a row recounts all selected rows, and reaching entitys.size() sends
				// message 1 to show "已全选". With 3 rows and 2 already selected, selecting the third
				// makes the count hit 3 at the last selected row.
				if(entitys.get(position).getSTATUS().equals("0")){
					entitys.get(position).setSTATUS("1");
					totalCount = entitys.size();
					selectedCount = 0;
					for(int i = 0;i < entitys.size();i++){
						if(entitys.get(i).getSTATUS().equals("1")){
		        			 selectedCount++;
		        			 if(totalCount == selectedCount){
		        				 LogUtil.e("+++++++++++++++++++++++", selectedCount+"");
		        				 handler.sendEmptyMessage(1);
		        				 
		        			 }
		        		 }
					}
				}else{
					// After a deselect, not every row is selected, so message 2 resets the bar to
					// "全选".
					entitys.get(position).setSTATUS("0");
					selectedCount--;
					LogUtil.e("--------------------", selectedCount+"");
					handler.sendEmptyMessage(2);
				}
				// Redraws so the tapped row's checkbox image matches its new STATUS.
				handler.sendEmptyMessage(0);
			}
		}
		
	}
	/**
	 * 获取列表
	 */
	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private ArrayList<Cuotibean> loaded = new ArrayList<Cuotibean>();
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Checked on the UI thread before doInBackground; flag makes the background step skip
			// the request and return the "network" marker.
			if (!Utils.isOpenNetwork(Cuotijiexi.this)) {
				flag = true;
			}
			if(pageIndex == 1){
				dialog.show();
				// For page 1 the old rows are cleared and the adapter notified at once, so stale
				// rows never sit beside freshly loaded ones.
				entitys.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("pageNum",pageIndex+"");  
			
			try {
				String json = HttpTool.post4Http("findErrorWenDa", map);				
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// Code "1" means success. Items under data.object go into the task-local list, so
				// entitys is changed only on the UI thread in onPostExecute.
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONObject("data").getJSONArray("object");
					for(int i=0; i<ayyay.length(); i++){
						loaded.add(Cuotibean.getInstance(ayyay.getJSONObject(i)));
					} 
					return "y";
				} else {
					return "n";
				}
			} catch (Exception e) {
				// Any parse or network exception ends in "n"; msg then holds the server message if
				// it was read, otherwise "获取失败".
				e.printStackTrace();
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog and the pull-refresh animation are ended for every outcome before
			// branching on the result.
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Cuotijiexi.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// Appending keeps earlier pages; a page-1 load starts from the list that
				// onPreExecute emptied.
				entitys.addAll(loaded);
				handler.sendEmptyMessage(0);
			} else {
				MyToast.show(Cuotijiexi.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	
	/**
	 * 删除列表
	 */
	private class shanchu extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Cuotijiexi.this)) {
				flag = true;
			}
			// The progress dialog appears only when pageIndex is 1, so a delete made after paging
			// runs without it.
			if(pageIndex == 1){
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
			// params[0] is the comma-joined ERROR_WENDA_ID list, params[1] the mode "1" for the
			// selected rows or "2" for all, as passed from Dialog.
			map.put("ERROR_WENDA_ID", params[0]);  
			map.put("STATUS", params[1]);
			
			try {
				String json = HttpTool.post4Http("deleteerrorWenDa", map);
				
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
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(Cuotijiexi.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				// On success the title returns to browse mode and page 1 is reloaded; entitys is
				// cleared here and again in getList's onPreExecute.
				dock_right_tv.setText("删除");
				pageIndex = 1;
				entitys.clear();
				new getList().execute();
			} else {
				MyToast.show(Cuotijiexi.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * Created as a field while the activity is built on the main thread, so messages are handled
	 * there. Message 0 binds or refreshes the adapter; messages 1 and 2 set the select-all bar to
	 * all-selected or not.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				iv_quanxuan.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.xuanshop));
				tv_yiquanxuan.setText("已全选");
				selectedCount = 0;
				break;
			case 2:
				iv_quanxuan.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.weixuanshop));
				tv_yiquanxuan.setText("全选");
				selectedCount = 0;
				break;
			default:
				break;
			}
		};
	};
}
