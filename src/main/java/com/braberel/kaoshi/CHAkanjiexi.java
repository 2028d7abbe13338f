/*
 * Loads the question list for one paper id, passed as the intent extra WENDA_SHIJUAN_ID, and shows
 * it in a pull-to-refresh list. Each row has a nested, non-scrolling list of options. onCreate
 * builds the views and then starts getList. On page 1, getList clears entitys and shows the
 * dialog; doInBackground fills entitys from the server response, and onPostExecute posts message 0
 * to handler. The handler creates ListAdapter on first use and only notifies it afterwards. Each
 * row parses its own INFO JSON into option beans for a huifuAdapter, which reads back into entitys
 * through the parent row position it stores.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.braberel.other.bean.Kaoshixuanze;
import com.calbenor.refresh.PullToRefreshListView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 查看考试详情
 */
public class CHAkanjiexi extends Activity {
	
	private String POST_SPECIAL_TYPE_ID;   
	private ImageView dock_left_iv;                     
	private TextView dock_center_tv; 
	private LinearLayout ll_no_data;                       
	private PullToRefreshListView pull_list_view; 
	/**
	 * Only the value 1 is ever tested: it makes getList show the dialog and clear entitys before
	 * loading, and onActivityResult resets it to 1 for a full reload.
	 */
	private int pageIndex = 1;                                     
	private int pageSize = 10;   
	private int pageTotal = 1;   
	private String uid;	
	/**
	 * Created in initView, shown by getList only for page 1, and dismissed in every onPostExecute
	 * whatever the result.
	 */
	private ProgressDialog dialog;
	/**
	 * Stays null until the first message 0, so handler can tell whether to attach a new adapter or
	 * just notify the existing one.
	 */
	private ListAdapter adapter;
	/**
	 * Built once in initView and used by huifuAdapter for every option whose IMG is non-empty.
	 */
	private DisplayImageOptions options; 
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String name;
	/**
	 * Read in onCreate and sent as ZUOGUO_SHIJUAN_ID with every request.
	 */
	private String WENDA_SHIJUAN_ID;
	//适配器数据源
	private ArrayList<Shijuanbean> entitys = new ArrayList<Shijuanbean>();	
	private ArrayList<Kaoshixuanze> entity1s=new ArrayList<Kaoshixuanze>();
	private String FID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		WENDA_SHIJUAN_ID=getIntent().getStringExtra("WENDA_SHIJUAN_ID");
		initTitleView();
		initView();
		// Must follow initView, because getList uses dialog in onPreExecute and ll_no_data and
		// pull_list_view in onPostExecute.
		new getList().execute();		

	}

    
    //初始化标题区域
    private void initTitleView() {
    	dock_left_iv = (ImageView)findViewById(R.id.dock_left_iv);   
    	dock_left_iv.setImageResource(R.drawable.back); 
    	dock_left_iv.setVisibility(View.VISIBLE);  
    	dock_center_tv = (TextView)findViewById(R.id.dock_center_tv);
    	dock_center_tv.setText("考卷解析");
	}
    
    /**
	 * 左边区域点击操作
	 */
	public void clickLeft(View v) {
		finish();
	}

	
    
    //初始化view
    private void initView() {    
    	dialog = new ProgressDialog(this);                                                 
    	dialog.setMessage("正在加载...");                                                    
    	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);     
    	//点击外部不消失
    	dialog.setCanceledOnTouchOutside(false);
    	//空视图
    	ll_no_data = (LinearLayout)findViewById(R.id.ll_no_data);
		//下拉刷新控件
		pull_list_view = (PullToRefreshListView)findViewById(R.id.pull_list_view);
	  // 配置图片缓存参数
      options = new DisplayImageOptions.Builder()
                  .showStubImage(R.drawable.default_img) // 设置图片下载期间显示的图片
                  .showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
                  .showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
                  .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                  .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                  .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                  .bitmapConfig(Bitmap.Config.RGB_565)
                  .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                  .build(); // 构建完成
    }
       
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data){   
    	super.onActivityResult(requestCode, resultCode, data);   
    	
    	// Only requestCode 33 together with resultCode 223 triggers a reload. Setting pageIndex to
    	// 1 makes onPreExecute clear entitys, so the list is rebuilt rather than appended to.
    	if (requestCode == 33 && resultCode == 223)   {
    		pageIndex = 1;
    		new getList().execute();
    	}
    }
    private class ItemClickListener implements View.OnClickListener {
		private int position;

		/**
		 * Keeps the row position it was created for; getView creates a fresh instance on each
		 * bind.
		 */
		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		
			
		}

	}
    //listview 适配器
  	private class ListAdapter extends BaseAdapter{
  			

  		@Override
  		public int getCount() {
  			// The count reads entitys directly, so rows added by getList appear only once handler
  			// calls notifyDataSetChanged.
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
  		public View getView(final int position, View convertView, ViewGroup parent) {
  			// Recycled rows skip inflation. The visibility of the option list and the explanation
  			// block, the two texts and the click listener are set again on every call, so a reused
  			// view does not keep the previous item's state.
  			if(convertView == null){			
  				convertView = View.inflate(CHAkanjiexi.this, R.layout.chakandaaniitm, null);			
  			}
  			LinearLayout ll_jiexi=(LinearLayout) convertView.findViewById(R.id.ll_jiexi);
  			NoScrollListView lv_huifu=(NoScrollListView) convertView.findViewById(R.id.lv_huifu);
  			// The literal string "null" in INFO hides the option list entirely.
  			if(entitys.get(position).getINFO().equals("null")){
  				lv_huifu.setVisibility(View.GONE);
  			}else {
  				lv_huifu.setVisibility(View.VISIBLE);	
  			try {
				// INFO holds a JSON array as text; each element becomes one option bean via
				// Kaoshixuanze.getInstance.
				JSONArray array=new JSONArray(entitys.get(position).getINFO());
				ArrayList<Kaoshixuanze> huiFuEntities=new ArrayList<Kaoshixuanze>();
		   		huiFuEntities.clear();
	   			for (int j = 0; j < array.length(); j++) {
 					//将json对象数组转换为 Class
 					Kaoshixuanze huiFuEntity=Kaoshixuanze.getInstance(array.getJSONObject(j));
 					huiFuEntities.add(huiFuEntity);
 				}
	   			// An empty array hides the nested list instead of attaching an adapter with no
	   			// items.
	   			if(huiFuEntities.size()==0){
	   				lv_huifu.setVisibility(View.GONE);
	   			}else {
	   				// The row position is passed on so huifuAdapter can read this row's XUANZE
	   				// from entitys when choosing option markers.
	   				lv_huifu.setAdapter(new huifuAdapter(position,huiFuEntities));
				}
  			} catch (JSONException e) {
  				// INFO text that does not parse as a JSON array hides the option list instead of
  				// breaking the whole row.
  				lv_huifu.setVisibility(View.GONE);
  				e.printStackTrace();
  			}
  	           }
  			TextView tv_tigan=(TextView) convertView.findViewById(R.id.tv_tigan);
  			TextView jiexie_daan=(TextView) convertView.findViewById(R.id.jiexie_daan);
  			// An empty MESSAGE hides ll_jiexi and also clears jiexie_daan, so a recycled row shows
  			// no text left over from another item.
  			if(entitys.get(position).getMESSAGE().equals("")){
  				ll_jiexi.setVisibility(View.GONE);  	  			
  	  			jiexie_daan.setText("");
  			}else {
  				ll_jiexi.setVisibility(View.VISIBLE);
  				jiexie_daan.setText(entitys.get(position).getMESSAGE());
			}
  			// Numbering is 1-based: position 0 shows as "1." followed by SUBJECT.
  			tv_tigan.setText((position + 1) + "." + entitys.get(position).getSUBJECT());
  			convertView.setOnClickListener(new ItemClickListener(position));
  			return convertView;
  		}

  	}
  //获取列表数据
  	private class getList extends AsyncTask<String, String, String> {
  		/**
  		 * Toast text used when the request fails before the response's message field is read; once
  		 * that field parses, it replaces this default.
  		 */
  		private String msg = "获取失败";
  		/**
  		 * Set only in onPreExecute on the main thread and read in doInBackground to skip the
  		 * request.
  		 */
  		private boolean flag;//true 无网络 false 有网络
  		/**
  		 * Returned from doInBackground without making any request when the network check failed;
  		 * onPostExecute turns it into a network-unavailable toast.
  		 */
  		private String NET_WORK = "network";

  		@Override
  		protected void onPreExecute() {
  			super.onPreExecute();
  			if(!Utils.isOpenNetwork(CHAkanjiexi.this)){
  				this.flag = true;
  			}				
  				// Only page 1 clears the list and shows the dialog; any other pageIndex would
  				// append the new rows to those already in entitys.
  				if(pageIndex == 1){
  					dialog.show();
      				entitys.clear();
      			}
  		}
  		
  		@Override
  		protected String doInBackground(String... params) {
  			if(this.flag){
  				return NET_WORK;
  			}else{
  				HashMap<String, String> maps = new HashMap<String, String>();
  				// Reads Common.currUser, so a user object must already be set there when this
  				// runs.
  				maps.put("USER_ID", Common.currUser.getUSER_ID());  
  				maps.put("ZUOGUO_SHIJUAN_ID", WENDA_SHIJUAN_ID);  
  				
  				try {
  					// Posts the two fields to the findZuoGuoShiJuanID action. The body is parsed
  					// as an object with code, message and data keys.
  					String json = HttpTool.post4Http("findZuoGuoShiJuanID", maps);
  					LogUtil.i(json);
  					JSONObject ob=new JSONObject(json);
  					String code=ob.getString("code");
  					msg=ob.getString("message");
  					// Code "1" appends one Shijuanbean per element of data to entitys and returns
  					// "y". Any other code returns "n", so the server's message is shown.
  					if( "1".equals(code)){
  						JSONArray ayyay=ob.getJSONArray("data");
  						//循环
  						for (int i = 0; i < ayyay.length(); i++) {
  							Shijuanbean entity=Shijuanbean.getInstance(ayyay.getJSONObject(i));
  							// entitys is filled on the background thread; the adapter learns of
  							// the change only later, through handler.
  							entitys.add(entity);
  							}
  						return "y";
  					}else {
  						return "n";
  					}
  				} catch (Exception e) {
  					// Any failure, including a missing key or a non-JSON body, returns "n". msg
  					// then holds either the default text or the server message if it was already
  					// read.
  					e.printStackTrace();
  					return "n";
  				}
  			}
  		}

  		@Override
  		protected void onPostExecute(String result) {
  			super.onPostExecute(result);
  			dialog.dismiss();
  			//控制空公告是否显示
  			if(entitys.size() == 0){
  				ll_no_data.setVisibility(View.VISIBLE);
  			}else{
  				ll_no_data.setVisibility(View.GONE);
  			}
  			 
  			// Ends the pull-to-refresh animation when the user started this load by pulling.
  			if(pull_list_view.isRefreshing()){
  				pull_list_view.onRefreshComplete();	
  			}
  			if(NET_WORK.equals(result)){
  				MyToast.show(CHAkanjiexi.this, "当前网络不可用", Toast.LENGTH_SHORT);

  			}else if("y".equals(result)){
  				// Both "y" and "n" refresh the list, so after a failure any rows already in
  				// entitys are still drawn next to the error toast.
  				handler.sendEmptyMessage(0);
  			}else if("n".equals(result)){
  				MyToast.show(CHAkanjiexi.this, msg, Toast.LENGTH_SHORT);
  				handler.sendEmptyMessage(0);
  			}
  		}
  	}	
  	/**
  	 * Created with the activity, so it runs on the main thread; message 0 is the only case
  	 * handled.
  	 */
  	private Handler handler = new Handler(){
  		public void handleMessage(android.os.Message msg) {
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
  	/*
  	 * 选项列表
  	 */
  	private class huifuAdapter extends BaseAdapter{
  		ArrayList<Kaoshixuanze> array;
  		/**
  		 * Index of the parent row in entitys, used to read that row's XUANZE.
  		 */
  		private int topPosition;
  		public huifuAdapter(int position,ArrayList<Kaoshixuanze> array) {
  			this.topPosition=position;
  			this.array=array;
  		}
  		@Override
  		public int getCount() {
  			return array.size();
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
  		public View getView(final int position, View convertView, ViewGroup parent) {   
  			if (convertView == null) {
  				convertView = View.inflate(CHAkanjiexi.this,R.layout.xuanzeitem, null);
  			}
  			LinearLayout ll_item_wenzi=(LinearLayout) convertView.findViewById(R.id.ll_item_wenzi);
  			LinearLayout ll_item_tu=(LinearLayout) convertView.findViewById(R.id.ll_item_tu);
  			ImageView ll_item_wenzi_zimu=(ImageView) convertView.findViewById(R.id.ll_item_wenzi_zimu);
  			ImageView ll_item_tu_zimu=(ImageView) convertView.findViewById(R.id.ll_item_tu_zimu);
  			TextView ll_item_wenzi_daan=(TextView) convertView.findViewById(R.id.ll_item_wenzi_daan);
  			ImageView ll_item_tu_daan=(ImageView) convertView.findViewById(R.id.ll_item_tu_daan);
  			// An empty IMG shows the text layout with the option's MESSAGE; otherwise the image
  			// layout is shown and the image is loaded from the IMG value.
  			if(array.get(position).getIMG().equals("")){
  				ll_item_wenzi.setVisibility(View.VISIBLE);
  				ll_item_tu.setVisibility(View.GONE);
  				ll_item_wenzi_daan.setText(array.get(position).getMESSAGE());
  				
  			} else if(!array.get(position).getIMG().equals("")){
  				ll_item_tu.setVisibility(View.VISIBLE);
  				ll_item_wenzi.setVisibility(View.GONE);
  				imageLoader.displayImage(array.get(position).getIMG(),ll_item_tu_daan,options);
  			}
  			// Backgrounds alternate: even positions white, odd positions #f5f5f5.
  			if (position%2==0) {
  				ll_item_wenzi.setBackgroundColor(Color.parseColor("#ffffff"));
  				ll_item_tu.setBackgroundColor(Color.parseColor("#ffffff"));
  			}else {
  				ll_item_wenzi.setBackgroundColor(Color.parseColor("#f5f5f5"));
  				ll_item_tu.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
  			// The option whose WENDA_INFO_ID equals the row's XUANZE gets dui if its STATUS is "0"
  			// and cuo otherwise. Any other option gets dui when its STATUS is "0"; otherwise it
  			// gets the drawable for its position, aa through ff for 0 to 5. For example, a
  			// non-matching option at position 2 with STATUS "1" gets cc. Positions 6 and above
  			// that match neither case get no marker change.
  			if(array.get(position).getWENDA_INFO_ID().equals(entitys.get(topPosition).getXUANZE())&&array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));

  			}else if(array.get(position).getWENDA_INFO_ID().equals(entitys.get(topPosition).getXUANZE())&&!array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cuo));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cuo));
  			}else if (position==0) {
  				if(array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				}else {
  					ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
  					ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
  				}
  			}else if (position==1) {
  				if(array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				}else {
  					ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
  					ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
  				}
  			}else if (position==2) {
  				if(array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				}else {
  					ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
  					ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
  				}
  			}
  			else if (position==3) {
  				if(array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				}else {
  					ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
  					ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
  				}
  			}else if (position==4) {
  				if(array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				}else {
  					ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
  					ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
  				}
  			}else if (position==5) {
  				if(array.get(position).getSTATUS().equals("0")){
  				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
  				}else {
  					ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
  					ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
  				}
  			}
  			return convertView;
  		}

  	}

}
