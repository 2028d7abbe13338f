/*
 * Runs a post search screen: on creation it loads hot keywords from the server as tappable chips
 * in a list header, and loads the first page of posts with an empty keyword. Tapping a chip or the
 * search bar resets to page 1 and starts getList with that keyword. Pulling down reloads page 1
 * unfiltered, and pulling up asks for the next page with the last keyword sent. getTop and getList
 * do their HTTP work on a worker thread, then on the main thread fill itemListArray or entitys;
 * handler message 0 then creates or refreshes the ListAdapter, whose rows open the post detail
 * screen. pageIndex, searchKey, entitys and the single ProgressDialog are shared by these tasks.
 */
package com.braberel.njk.liushi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.other.bean.Qb_tiezi;
import com.braberel.other.bean.Soutiezitop;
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

public class Shequshou extends Activity implements OnClickListener{
	/**
	 * One-based page number sent as pageNum; every fresh search sets it to 1, pull-up increments
	 * it, and getList rolls it back when a later page fails.
	 */
	private int pageIndex=1;
	private int pageSize =10;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private int pageTotal=1;
	/**
	 * Keyword of the latest request, written inside doInBackground on a worker thread and read by
	 * the pull-up handler on the main thread, hence volatile.
	 */
	private volatile String searchKey="";
	private PullToRefreshListView pull_list_view;
	/**----滚动标签***/
	private XCFlowLayout mFlowLayout;
	private DisplayImageOptions options;
	
	/**
	 * Hot keywords from getTop; each chip's tag is its index here.
	 */
	private  ArrayList<Soutiezitop>	itemListArray = new ArrayList<Soutiezitop>();
	/**滚动标签  标题  内容  end****/
	private ProgressDialog dialog;
	/**
	 * Posts rendered by ListAdapter: cleared when page 1 starts, appended only in
	 * getList.onPostExecute on the main thread.
	 */
	private ArrayList<Qb_tiezi> entitys=new ArrayList<Qb_tiezi>();
	private TextView dock_center_tv;
	private TextView tview;
	private LinearLayout ll_search;
	private EditText et_search;
	private ImageView dock_left_iv, dock_right_iv;

	/**
	 * True only when v is an EditText and the touch lies strictly outside its window rectangle;
	 * e.g. a field at (0,100) sized 300x50 gives bottom 150, so a tap at y=200 returns true. Null
	 * or non-EditText focus returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
	    if (v != null && (v instanceof EditText)) {
	        int[] leftTop = { 0, 0 };
	        //获取输入框当前的location位置
	        v.getLocationInWindow(leftTop);
	        int left = leftTop[0];
	        int top = leftTop[1];
	        int bottom = top + v.getHeight();
	        int right = left + v.getWidth();
	        if (event.getX() > left && event.getX() < right
	                && event.getY() > top && event.getY() < bottom) {
	            // 点击的是输入框区域，保留点击EditText的事件
	            return false;
	        } else {
	            return true;
	        }
	    }
	    return false;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Keyboard hiding is checked on ACTION_DOWN only; other actions go through the window and
	    // then onTouchEvent.
	    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
	        View v = getCurrentFocus();
	        if (isShouldHideInput(v, ev)) {
	            InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            if (imm != null) {
	                // v is non-null here because isShouldHideInput returns true only for a
	                // non-null EditText.
	                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	            }
	        }
	        return super.dispatchTouchEvent(ev);
	    }
	    // 必不可少，否则所有的组件都不会有TouchEvent了
	    if (getWindow().superDispatchTouchEvent(ev)) {
	        return true;
	    }
	    return onTouchEvent(ev);
	}
	
	// 隐藏软键盘
		private void hintKbTwo() {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive() && getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}

	private ListAdapter adapter;
	/**
	 * Message 0 is sent by getList after a successful load: the first time it attaches a new
	 * ListAdapter, afterwards it only notifies.
	 */
	private Handler handler = new Handler(){

	@Override
	public void handleMessage(Message msg) {
			switch (msg.what) {
                case 0:
                    if(adapter == null) {
                        adapter = new ListAdapter();
                        ((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
                    } else adapter.notifyDataSetChanged();
                    break;
            }
        }
	
	};
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shequshousuo);
        initTopView();
    	// Must follow initTopView, which finds pull_list_view, and precede getTop, whose result
    	// fills mFlowLayout.
    	initgridview();
    	// Both tasks start together and share one ProgressDialog, so whichever finishes first
    	// dismisses it.
    	new getTop().execute();
    	new getList().execute("");
    }

    public void clickLeft(View view) {
    	hintKbTwo();
        finish();
        overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds keyboard hiding and the reverse slide transition to the normal back handling.
        clickLeft(null);
    }
    private void initTopView() {
    	dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
    	dock_center_tv.setText("帖子搜索");
    	dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setVisibility(View.VISIBLE);
        dock_right_iv = (ImageView) findViewById(R.id.dock_right_iv);
        dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
        dock_left_iv.setImageResource(R.drawable.back);
        dock_left_iv.setVisibility(View.VISIBLE);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping the field shows the keyword chips again; every search path hides them.
				mFlowLayout.setVisibility(View.VISIBLE);
			}
		});
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);

    	// The ImageLoader singleton must be initialised before getView calls displayImage.
    	imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// default_img covers loading, empty URI and failure; RGB_565 uses two bytes per pixel
		// instead of four for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)	
				.showImageOnFail(R.drawable.default_img)	
				.cacheInMemory(true)						// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)	// 设置下载的图片是否缓存在磁盘中
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)		// 设置图片的解码类型
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片可以缩放
				.build();
		pull_list_view=(PullToRefreshListView)findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener(){

			@Override
            public void onRefresh() {
				// Pull-down means page 1 with an empty keyword, the unfiltered list; pull-up
				// fetches the next page of the last keyword, e.g. after searching "x" page 1 it
				// sends KEYWORD=x, pageNum=2.
				if(pull_list_view.hasPullFromTop()) {
					pageIndex=1;
					new getList().execute("");
				}else {
					pageIndex++;
					new getList().execute(searchKey);
				}
            }
        	
        });

    }
    // 根据热门关键词生成标签
    private void initChildViews() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Chips are appended to the layout's existing children; the tag is the index so the click
		// listener can find the keyword.
		for (int i = 0; i < itemListArray.size(); i++) {
			tview = (TextView) mInflater.inflate(R.layout.soushuoitem, mFlowLayout, false);
			tview.setText(itemListArray.get(i).getKEYWORD());
			tview.setTag(i);
			tview.setOnClickListener(new tagClickListener());
			mFlowLayout.addView(tview);
			
		}

    }
	private void initgridview(){
		// The chip layout lives inside a list header, so it scrolls with the posts.
		View view = View.inflate(getApplicationContext(), R.layout.shequsoutop,null);
		mFlowLayout =  (XCFlowLayout) view.findViewById(R.id.id_flowlayout);
		pull_list_view.getRefreshableView().addHeaderView(view);
	}
	private class tagClickListener implements OnClickListener
	{

		@Override
		public void onClick(View view) {
			// The tag is the chip index; cases 0 to 10 each reset to page 1, hide the chips and
			// search that keyword, and an index with no case does nothing.
			int tag = Integer.valueOf(view.getTag().toString());
			switch (tag) {
			case 0:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 1:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 2:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 3:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 4:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 5:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 6:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 7:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 8:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 9:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			case 10:
				pageIndex=1;
				mFlowLayout.setVisibility(View.GONE);
				new getList().execute(itemListArray.get(tag).getKEYWORD());
				break;
			}		
		}
		
	}
	/**获取热门搜索关键词
	 * return(data:[关键词列表])**/
	private class getTop extends AsyncTask<String, String, String>
	{
		/**
		 * Set in onPreExecute when there is no network, so doInBackground skips the request and
		 * returns NET_WORK.
		 */
		private boolean flag;
		private String NET_WORK="network",msg="获取失败";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Shequshou.this)){
				flag=true;
			}
			// Cleared before the request so the chips reflect only this response.
			itemListArray.clear();
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			if(flag){
				return NET_WORK;
			}
			HashMap<String, String> params=new HashMap<String, String>();
			try 
			{
				// Sends no parameters; a code of "1" means success with data as an array of
				// keyword objects, and any other code or exception ends in "n".
				String str=HttpTool.post3Http("findKeyword", params);
				LogUtil.i("qiuzhizhaopin", str);
				JSONObject _dataJson=new JSONObject(str);
				if(_dataJson.getString("code").equals("1"))
				{
					JSONArray  idsArray = _dataJson.getJSONArray("data");
					for(int i=0;i<idsArray.length();i++){
						itemListArray.add(Soutiezitop.getInstance(idsArray.getJSONObject(i)));
					}
					msg="获取成功";
					return "y";
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return "n";
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(NET_WORK.equals(result)){
				MyToast.show(Shequshou.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}
			else if("y".equals(result))
			{
				// Chips are built only on success, on the main thread; "n" shows nothing.
				initChildViews();
			}
			else if("n".equals(result)){
			}
		}
	}
	
	/**获取帖子列表
	 * 	//	参数名称 		说明
		//	KEYWORD 		关键字
		//	pageNum 		分页 传递页码（1,2,3,4...）
	 * return(data:{object:[帖子列表]})**/
	private class getList extends AsyncTask<String, String, String>
	{
		private boolean flag;
		/**
		 * Page results are gathered here on the worker thread and merged into entitys only in
		 * onPostExecute, so the adapter never sees a half-filled list.
		 */
		private ArrayList<Qb_tiezi> loaded=new ArrayList<Qb_tiezi>();
		private String NET_WORK="network",msg="获取失败";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Shequshou.this)){
				flag=true;
			}
			// Only a first page shows the dialog and clears the old rows; later pages append.
			if(pageIndex==1)
			{
				dialog.show();
				entitys.clear();				
				if(adapter!=null) adapter.notifyDataSetChanged();
			}

		}
		
		@Override
		protected String doInBackground(String... arg0) {
			if(flag){
				return NET_WORK;
			}
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("KEYWORD", arg0[0]);
			// searchKey is updated before the request, so even a failed search changes what
			// pull-up will reuse.
			searchKey=arg0[0];
			params.put("pageNum", pageIndex+"");
			try 
			{
				String str=HttpTool.post3Http("SearchPost", params);
				LogUtil.i("qiuzhizhaopin", str);
				JSONObject _dataJson=new JSONObject(str);
				// On success the posts are expected under data.object.
				if(_dataJson.getString("code").equals("1"))
				{
			        JSONArray   ideaArray=_dataJson.getJSONObject("data").getJSONArray("object");
			        for(int i=0;i<ideaArray.length();i++)
					{
			        	loaded.add(Qb_tiezi.getInstance(ideaArray.getJSONObject(i)));
					}
					msg="获取成功";
					return "y";
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			return "n";
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Ends the pull animation whether or not the load worked.
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			// Undoes a failed pull-up: if page 3 fails, pageIndex returns to 2 so the next pull-up
			// asks for 3 again; page 1 stays at 1.
			if(!"y".equals(result) && pageIndex>1) pageIndex--;
			if(NET_WORK.equals(result)){
				MyToast.show(Shequshou.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}
			else if("y".equals(result))
			{
				entitys.addAll(loaded);
				// The list is empty only when nothing was loaded so far, e.g. page 1 returned no
				// posts.
				if(entitys.size()==0){
					entitys.clear();
					MyToast.show(Shequshou.this, "暂无该类型帖子,抓紧去发帖吧", Toast.LENGTH_SHORT);
				}
				// The typed text is cleared only after a successful load.
				et_search.setText("");
				// Adapter creation or refresh goes through handler message 0.
				handler.sendEmptyMessage(0);
			}
			else if("n".equals(result)){
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Searches the typed text from page 1; empty text sends an empty keyword, like pull-down.
		case R.id.ll_search:
			mFlowLayout.setVisibility(View.GONE);
			pageIndex=1;
			String shou = et_search.getText().toString();
			mFlowLayout.setVisibility(View.GONE);
			new getList().execute(shou);
			break;
		default:
			break;
		}
	}
    private class pullListViewAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return 0;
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
			return convertView;
		}
		
	}
	/**帖子列表item点击事件监听
	 * 跳转到帖子详情界面
	 *
	 */
	private class zhaopindetailClickListener implements OnClickListener
	{
		/**
		 * Passed to the detail screen as the "TID" extra.
		 */
		private String TID;
		private int position;
        public zhaopindetailClickListener(int position,String TID){
			this.position = position;
			this.TID=TID;
		}
		@Override
		public void onClick(View arg0) {
			Shequshou.this.startActivity(new Intent(Shequshou.this, Datiezidetail.class)
			.putExtra("TID", TID));
		}
	}
    /**
     * Reads entitys directly, so it must only be touched on the main thread; getItem returns the
     * position, not the post.
     */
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

        @SuppressWarnings("null")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	// Rows are recycled, but child views are looked up again on each call.
        	if(convertView == null){
        		convertView = View.inflate(Shequshou.this, R.layout.tiezi_item, null);
        	}
        	CircleImageView  circleImageView=(CircleImageView)convertView.findViewById(R.id.circleImageView);
        	LinearLayout ll_tu=(LinearLayout) convertView.findViewById(R.id.ll_tu);	
        	ImageView iv_tu = (ImageView) convertView.findViewById(R.id.iv_tu);
        	TextView img_count = (TextView) convertView.findViewById(R.id.img_count);
        	TextView name = (TextView) convertView.findViewById(R.id.name);
        	ImageView iv_daydu = (ImageView) convertView.findViewById(R.id.iv_daydu);
        	TextView title = (TextView) convertView.findViewById(R.id.title);
        	TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
        	TextView tv_bq1 = (TextView) convertView.findViewById(R.id.tv_bq1);
        	TextView tv_bq2 = (TextView) convertView.findViewById(R.id.tv_bq2);
        	TextView zan = (TextView) convertView.findViewById(R.id.zan);
        	TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun);
        			
        	imageLoader.displayImage(entitys.get(position).getIMG(), circleImageView, options);
        	name.setText(entitys.get(position).getNAME());
        	if(entitys.get(position).getMSTATUS().equals("1")){
        		iv_daydu.setVisibility(View.GONE);
        	}else{
        		iv_daydu.setVisibility(View.GONE);
        	}
        	title.setText(entitys.get(position).getSUBJECT());
        	neirong.setText(entitys.get(position).getMESSAGE());
    		zan.setVisibility(View.GONE);    		
    		pinglun.setVisibility(View.GONE);
    		zan.setText(entitys.get(position).getVIEWS());
    		pinglun.setText(entitys.get(position).getHUIFU());
    		if(!entitys.get(position).getKEYWORD1().trim().equals("")){
    			tv_bq1.setVisibility(View.GONE);
    			tv_bq1.setText(entitys.get(position).getKEYWORD1());
    		}
    		if(!entitys.get(position).getKEYWORD2().trim().equals("")){
    			tv_bq2.setVisibility(View.GONE);
    			tv_bq2.setText(entitys.get(position).getKEYWORD2());
    		}
    		// POST_IMG holds a JSON array string; a parse failure leaves jsonArray null and takes
    		// the no-image branch.
    		JSONArray jsonArray = null;
    		// 解析帖子图片列表
			try {
				jsonArray = new JSONArray(entitys.get(position).getPOST_IMG());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(jsonArray!=null&&jsonArray.length()>0){
    			ll_tu.setVisibility(View.GONE);
    			try {
    				// HUODONG1 of "0" shows a fixed activity image; otherwise the IMG field of the
    				// first element is shown.
    				if(entitys.get(position).getHUODONG1().equals("0")){
    					imageLoader.displayImage("http://www.farmapp.example/NJK/uploadFiles/uploadImgs/huodong.jpg", iv_tu, options);
    				}else{
    					imageLoader.displayImage(jsonArray.getJSONObject(0).getString("IMG"), iv_tu, options);
    				}
    				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The count label shows how many images the post has, e.g. "3" for a three-element
				// array.
				img_count.setText(String.valueOf(jsonArray.length()));
			}else{
				ll_tu.setVisibility(View.GONE);
			}
			// A new listener per bind carries this row's TID, so recycled views open the right
			// post.
			convertView.setOnClickListener(new zhaopindetailClickListener(position,entitys.get(position).getTID()));
			return convertView;
        }
	}

}
