/*
 * Shows a paged, pull-to-refresh list of comments for the item whose id arrives as the "FID"
 * intent extra, and lets the user post a comment, reply to a comment, reply to a reply, and toggle
 * a like on a comment. Each network action is an AsyncTask that posts a form map to a named
 * endpoint through HttpTool and treats JSON "code" "1" as success. On the UI thread it then either
 * updates the shared item list and sends message 0 to the handler, which creates or refreshes the
 * adapter, or shows a toast. One ProgressDialog, one input box (et_search) and one submit button
 * (ll_search) are shared by every action. What the submit button does depends on the listener most
 * recently set on ll_search. A successful post clears item and fetches again with the current
 * pageIndex.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Newzttie;
import com.braberel.other.bean.Zhuantihuifu;
import com.braberel.other.bean.Zhuantixia;
import com.calbenor.refresh.PullToRefreshBase.OnRefreshListener;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for ll_pinglun and ll_search. The reply listeners
 * replace ll_search's listener, and successful reply posts hand it back to the activity.
 */
public class Chaxunztpinglun extends Activity implements OnClickListener{
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private DisplayImageOptions options;  
	private String name,FID;
	private ProgressDialog dialog;
	private EditText et_search;
	private LinearLayout ll_pinglun,ll_search,ll_no_data,search;
	private PullToRefreshListView pull_list_view;
	/**
	 * One-based page number, sent as "pageNum"; getList reads it when it starts, so it must be set
	 * before each execute.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;
	private ListAdapter adapter;
	/**
	 * pingzan and pzannum are written by Pinglunzzan's background step and read in its
	 * onPostExecute.
	 */
	private String uid,COLLECTION,pingzan,pzannum,POST_SPECIAL_TYPE_ID;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * "0" or "1"; HuiFu1ClickListener flips it to show or hide the input panel on alternate taps.
	 */
	private String pi = "0";
	/**
	 * Row index of the last like tap; Pinglunzzan applies the server result to whatever row this
	 * holds when the request finishes.
	 */
	private int po;
	/**
	 * Rows behind ListAdapter; changed only on the UI thread, in onPostExecute methods.
	 */
	private ArrayList<Zhuantixia>  item = new ArrayList<Zhuantixia>();

	/**
	 * Cleared when page one loads and read by ItemClickListener by position.
	 */
	private ArrayList<Newzttie> entitys = new ArrayList<Newzttie>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_fatie);
		name = getIntent().getStringExtra("name");
		FID = getIntent().getStringExtra("FID");
		initTitleView();
		initView();
		new getList().execute();
	}

	private void initTitleView() {
		dock_left_iv = (ImageView)findViewById(R.id.dock_left_iv);  
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView)findViewById(R.id.dock_center_tv);  
		dock_center_tv.setText("专题评论");
		
		// The comment button starts visible; tapping it opens the input panel through onClick.
		ll_pinglun = (LinearLayout)findViewById(R.id.ll_pinglun);
		ll_pinglun.setVisibility(View.VISIBLE);
		ll_pinglun.setOnClickListener(this);
		
		// Until a reply listener replaces it, the submit button posts a top-level comment through
		// the activity's onClick.
		ll_search = (LinearLayout)findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		// Container of the input box; hidden and shown as the user starts or finishes a post.
		search = (LinearLayout)findViewById(R.id.search);
		et_search = (EditText)findViewById(R.id.et_search);

		
	}

	public void clickLeft(View view){
		finish();
	}

	private void initView() {
		
		// This message is set once; the reply tasks change it to their own text, and later loads
		// keep the last one set.
		dialog = new ProgressDialog(this);  
		dialog.setMessage("正在加载...");  
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
		dialog.setCanceledOnTouchOutside(false);
		
		ll_no_data = (LinearLayout)findViewById(R.id.ll_no_data);
		ll_no_data.setVisibility(View.GONE);      
		pull_list_view = (PullToRefreshListView)findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Pulling from the top reloads page one; pulling from the bottom asks for the next
				// page, and getList takes the step back if that load fails.
				if(pull_list_view.hasPullFromTop()){
					pageIndex = 1;
					new getList().execute();
				}else{
					pageIndex++;
					new getList().execute();
				}
				
			}
		});
		// Loading, empty-URI and failed images all show default_img. RGB_565 uses 2 bytes per
		// pixel instead of 4 for ARGB_8888.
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
	}
	
	/**
	 * Loads page pageIndex from findSpecialPingL. Rows are gathered in page off the UI thread and
	 * merged into item only in onPostExecute.
	 */
	private class getList extends AsyncTask<String, String, String>{
		private ArrayList<Zhuantixia> page = new ArrayList<Zhuantixia>();
		private String msg = "获取失败";
		/**
		 * Result value that marks an offline check, kept apart from "y" and "n".
		 */
		private String NET_WORK = "network";
		private boolean flag;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Checked on the UI thread before the work starts, so doInBackground returns NET_WORK
			// without sending anything.
			if(!Utils.isOpenNetwork(Chaxunztpinglun.this)){
				flag = true;
			}
			// Only the first page shows the spinner. A first page replaces item when it arrives;
			// later pages are appended to it.
			if(pageIndex == 1){
				dialog.show();
				entitys.clear();
			}
		}
		@Override
		protected String doInBackground(String... arg) {
			if(flag){
				return NET_WORK;
			}else{
				String uri = "findSpecialPingL";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("FID", FID);
				map.put("pageNum", pageIndex + "");
				// Common.currUser must be set before this runs; its id goes with every request in
				// this file.
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try{
					String content = HttpTool.post4Http(uri, map);
					LogUtil.i(content);
					
					JSONObject ob = new JSONObject(content);
					String code = ob.getString("code");
					// The message is read before the code is tested, so a reply without "message"
					// throws and ends in "n" even when the code is "1".
					msg = ob.getString("message");
					// Any other code gives "n". A network error, malformed JSON or a missing
					// "data"/"object" key ends in the catch, also with "n".
					if("1".equals(code)){
						JSONArray ayyay = ob.getJSONObject("data").getJSONArray("object");
						for (int i = 0; i < ayyay.length(); i++) {
							// Each row is collected in server order and appended to item on the UI thread.
							page.add(Zhuantixia.getInstance(ayyay.getJSONObject(i)));
						}
						return "y";
					}else{
						return "n";
					}
				}catch(Exception e){
					e.printStackTrace();
					return "n";
				}
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			// Both branches hide the empty-data view, so an empty result shows an empty list.
			if(entitys.size() == 0){
				ll_no_data.setVisibility(View.GONE);

			}else{

				ll_no_data.setVisibility(View.GONE);

			}
			// Ends the pull animation only when a pull started this load; the initial load in
			// onCreate has none to end.
			if(pull_list_view.isRefreshing()){
				pull_list_view.onRefreshComplete();
			}
			// Keeps paging in step after a failure: on page 3, a pull to the bottom makes it 4; if
			// that load fails it goes back to 3, so the next pull asks for page 4 again. Page one
			// never drops below 1.
			if(!"y".equals(result) && pageIndex > 1){
				pageIndex--;
			}
			
			if(NET_WORK.equals(result)){
				MyToast.show(Chaxunztpinglun.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}else if("y".equals(result)){
				// A first-page result replaces the list; a later page is appended to it.
				if(pageIndex == 1){
					item.clear();
				}
				item.addAll(page);
				// The handler builds the adapter on the first result and only notifies it
				// afterwards.
				handler.sendEmptyMessage(0);
			}else if("n".equals(result)){
				
			}
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ll_pinglun:
			// Hides the comment button, opens the input panel and gives the submit button back to
			// the activity. A reply listener left by an earlier tap no longer applies, so the next
			// submit posts a top-level comment.
			ll_pinglun.setVisibility(View.GONE);
			ll_search.setOnClickListener(this);
			search.setVisibility(View.VISIBLE);	
			break;
		case R.id.ll_search:
			String ping = et_search.getText().toString().trim();
			if(TextUtils.isEmpty(ping)){
				MyToast.show(Chaxunztpinglun.this, "请输入评论内容", Toast.LENGTH_SHORT);
			}else{
				// The second argument goes to the server as "IMG"; this path always sends an empty
				// image value.
				new Pinglun().execute(ping,"");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Handles only message 0. The first call attaches a new ListAdapter to the ListView inside the
	 * pull-to-refresh view; later calls just redraw it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (adapter == null) {
					adapter = new ListAdapter();
					((ListView) pull_list_view.getRefreshableView()).setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Backed directly by item, so any change to item shows after the next notify. getItem returns
	 * the position, not the row.
	 */
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return item.size();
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
				convertView = View.inflate(Chaxunztpinglun.this, R.layout.ztpinglunitem, null);
			}
			// Both branches hide this section. Setting it on every bind keeps recycled row views
			// consistent.
			LinearLayout ll_pinglunzans = (LinearLayout)convertView.findViewById(R.id.ll_pinglunzans);
			if(position == 0){
				ll_pinglunzans.setVisibility(View.GONE);
			}else{
				ll_pinglunzans.setVisibility(View.GONE);
			}
			LinearLayout ll_dianjichankanpinglun = (LinearLayout)convertView.findViewById(R.id.ll_dianjichankanpinglun);
			if(position == 4){
				ll_dianjichankanpinglun.setVisibility(View.GONE);
			}else{
				ll_dianjichankanpinglun.setVisibility(View.GONE);
			}
			
			/**
			 * 用户头像
			 */
			CircleImageView civ_pinglun = (CircleImageView)convertView.findViewById(R.id.civ_pinglun);
			/**
			 * 回复列表
			 */
			NoScrollListView lv_huifu = (NoScrollListView)convertView.findViewById(R.id.lv_huifu);
			LinearLayout huifu_ll = (LinearLayout) convertView.findViewById(R.id.ll_huifu);
			// COMMENT holds the row's replies as a JSON array string. The literal text "null" or
			// an empty value hides the reply area.
			if(item.get(position).getCOMMENT().equals("null") || TextUtils.isEmpty(item.get(position).getCOMMENT())){
				huifu_ll.setVisibility(View.GONE);
			}else{
				huifu_ll.setVisibility(View.VISIBLE);
				try {
					// The replies are parsed again on every bind, and a new huifuAdapter is set
					// each time.
					JSONArray array = new JSONArray(item.get(position).getCOMMENT());
					ArrayList<Zhuantihuifu> huiFuEntities = new ArrayList<Zhuantihuifu>();
					huiFuEntities.clear();
					for (int i = 0; i < array.length(); i++) {
						huiFuEntities.add(Zhuantihuifu.getInstance(array.getJSONObject(i)));
					}
					// An empty array such as "[]" hides the area, the same as no replies.
					if(huiFuEntities.size() == 0){
						huifu_ll.setVisibility(View.GONE);
					}else{
						lv_huifu.setAdapter(new huifuAdapter(position,huiFuEntities));
					}
					
				} catch (JSONException e) {
					huifu_ll.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}
			
			ImageView view = (ImageView) convertView.findViewById(R.id.iv_pinglun_liuyan);
			//评论人姓名
			TextView tv_pinglun_name = (TextView)convertView.findViewById(R.id.tv_pinglun_name);
			//评论内容
			TextView tv_pinglun_content = (TextView)convertView.findViewById(R.id.tv_pinglun_content);
			//评论时间
			TextView tv_pinglun_time = (TextView)convertView.findViewById(R.id.tv_pinglun_time);
			//评论赞数量
			TextView tv_plzan = (TextView)convertView.findViewById(R.id.tv_plzan);
			ImageView iv_pinglun_zan = (ImageView) convertView.findViewById(R.id.iv_pinglun_zan);
			
			imageLoader.displayImage(item.get(position).getIMG(), civ_pinglun,options);
			tv_pinglun_name.setText(item.get(position).getNAME());
			tv_pinglun_content.setText(item.get(position).getMESSAGE());
			// YUE is turned into display text by Utils.getTimeStr1.
			tv_pinglun_time.setText(Utils.getTimeStr1(item.get(position).getYUE()));
			
			
			// ZAN "1" marks a comment the current user has liked: it gets the liked colour and
			// icon, otherwise the unliked ones. VIEWS is shown as the count either way.
			if(item.get(position).getZAN().equals("1")){
				tv_plzan.setText(item.get(position).getVIEWS());
				tv_plzan.setTextColor(getResources().getColor(R.color.yizan));
				iv_pinglun_zan.setImageResource(R.drawable.newtiwenyizan);
			}else{
				tv_plzan.setText(item.get(position).getVIEWS());
				tv_plzan.setTextColor(getResources().getColor(R.color.weizan));
				iv_pinglun_zan.setImageResource(R.drawable.newtiwenweizan);
			}
			
			
			LinearLayout ll_zan = (LinearLayout)convertView.findViewById(R.id.ll_zan);
			LinearLayout ll_pinglun = (LinearLayout)convertView.findViewById(R.id.ll_pinglun);
			// New listeners are bound on every bind, because a recycled view would otherwise keep
			// the listeners of the row it showed before.
			ll_pinglun.setOnClickListener(new HuiFu1ClickListener(position));
			ll_zan.setOnClickListener(new Pinglunzan(position));
			return convertView;
		}
	}
	/**
	 * Opens Datiezidetail with the TID of the entitys row at this position.
	 */
	private class ItemClickListener implements OnClickListener {
		private int position;
		public ItemClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View arg0) {
			startActivity(new Intent(Chaxunztpinglun.this, Datiezidetail.class).putExtra("TID", entitys.get(position).getTID()));
		}
	}
	/**
	 * Posts a reply to a reply to CommentSpecialHui2. Params are the message, PID and PUSER_ID, in
	 * that order. Here flag true means go ahead, the reverse of getList's flag.
	 */
	private class HuiFu2Task extends AsyncTask<String, String, String> {
		String msg = "评论失败";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Chaxunztpinglun.this)) {
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}
		@Override
		protected String doInBackground(String... param) {
			if (!flag) {
				return "n";
			} else {
				String uri = "CommentSpecialHui2";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("FID", FID);
				map.put("MESSAGE", param[0]);
				map.put("PUSER_ID", param[2]);
				map.put("PID", param[1]);
				try {
					String content = HttpTool.post4Http(uri, map);
					LogUtil.i(content);
					JSONObject ob = new JSONObject(content);
					// Only the code is read; the toast on failure uses the default text or the
					// offline text set in onPreExecute.
					String status = ob.getString("code");
					if ("1".equals(status)) {
						return "y";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return "n";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
				dialog.dismiss();
				// The keyboard is hidden whatever the result, so the user sees either the reloaded
				// list or the failure toast.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			// On success the input panel closes, the comment button comes back, the submit button
			// returns to top-level comments, and the list reloads.
			if ("y".equals(result)) {
				search.setVisibility(View.GONE);
				ll_search.setVisibility(View.VISIBLE);
				ll_search.setOnClickListener(Chaxunztpinglun.this);
				et_search.setText("");
				ll_pinglun.setVisibility(View.VISIBLE);
				item.clear();
				new getList().execute();
			} else {
				MyToast.show(Chaxunztpinglun.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * The row's reply button. The panel toggles with pi: from "0" a tap shows it and sets "1", and
	 * the next tap hides it and sets "0".
	 */
	private class HuiFu1ClickListener implements OnClickListener {
		private int position;
		public HuiFu1ClickListener(int position) {
			super();
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(pi.equals("0")){
				search.setVisibility(View.VISIBLE);
				pi = "1";
			}else{
				search.setVisibility(View.GONE);
				pi = "0";
			}
			et_search.setHint("请输入回复内容" + "\n");
			// This replaces ll_search's listener. From now on the submit button replies to this
			// row, and the activity's onClick ll_search case, which posts a top-level comment, is
			// not reached until the comment button or a successful reply restores it.
			ll_search.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String mess = et_search.getText().toString().trim();
					if(TextUtils.isEmpty(mess)){
						MyToast.show(Chaxunztpinglun.this, "请输入回复内容", Toast.LENGTH_SHORT);
					}else{
						// Sends the message, then the row's COMMENT_SPECIAL_ID, then its PUSER_ID;
						// HuiFuTask reads them as param[0], param[1] and param[2].
						new HuiFuTask().execute(mess, item.get(position).getCOMMENT_SPECIAL_ID(),item.get(position).getPUSER_ID());
					}
				}
			});
		}
	}
	/**
	 * 评论回复
	 * 
	 */
	private class HuiFuTask extends AsyncTask<String, String, String>{
		/**
		 * Posts a reply to a top-level comment to CommentSpecialHui. On success it gives the
		 * submit button back to the activity, closes the panel and reloads the list; the comment
		 * button's visibility is left as it is.
		 */
		String msg="评论失败";
		boolean flag=true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Chaxunztpinglun.this)){
				msg="当前网络不可用";
				flag=false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}
		@Override
		protected String doInBackground(String... param) {
			if(!flag){
				return "n";
			}else{
				HashMap<String, String> para=new HashMap<String, String>();
				para.put("USER_ID", Common.currUser.getUSER_ID());
				para.put("FID", FID);
				para.put("MESSAGE", param[0]);
				para.put("PUSER_ID", param[2]);
				para.put("COMMENT_SPECIAL_ID", param[1]);
				try {
					String content=HttpTool.post4Http("CommentSpecialHui", para);
					LogUtil.i(content);
					JSONObject ob=new JSONObject(content);
					String status=ob.getString("code");
					if("1".equals(status)){
						return "y";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return "n";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			// On failure the typed text stays in the box, so the user can send it again.
			if("y".equals(result)){
				search.setVisibility(View.GONE);
				et_search.setText("");
				ll_search.setOnClickListener(Chaxunztpinglun.this);
				item.clear();
				new getList().execute();
			}else{
				MyToast.show(Chaxunztpinglun.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * Lists the replies of one comment. Each reply is drawn as one coloured, clickable line built
	 * by TextParser: replier, "回复", the person replied to, then "：" and the message.
	 */
	private class huifuAdapter extends BaseAdapter {
		private int topPosition;
		ArrayList<Zhuantihuifu> array;
		public huifuAdapter(int position,ArrayList<Zhuantihuifu> array) {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(Chaxunztpinglun.this, R.layout.activity_huifu_item, null);
			}
			TextView content=(TextView) convertView.findViewById(R.id.content);
			TextParser textParser=new TextParser();
			// The two name segments get CIVCLICK listeners. The message segment gets
			// HuiFu2ClickListener, with the replier's USER_ID as the person to reply to and the
			// reply's PID.
			textParser.append(array.get(position).getNAME(), getResources().getColor(R.color.theme_color), new CIVCLICK(array.get(position).getUSER_ID()))
			.append("回复", getResources().getColor(R.color.dock_selector_background), null)
			.append(array.get(position).getPNAME(), getResources().getColor(R.color.theme_color), new CIVCLICK(array.get(position).getPUSER_ID()))
			.append("："+array.get(position).getMESSAGE(), getResources().getColor(R.color.dock_selector_background), new HuiFu2ClickListener(array.get(position).getUSER_ID(),position,array.get(position).getPID()))
			.parse(content);
			return convertView;
		}
		
		
	}
	/**
	 * 二级回复
	 *
	 */
	private class HuiFu2ClickListener implements OnClickListener{
		/**
		 * Values captured when the line is drawn. Tapping the line's message gets the panel ready
		 * for a reply to that reply.
		 */
		private int position;
		private String PUSER_ID;
		private String PID;
		public HuiFu2ClickListener(String PUSER_ID,int position, String PID) {
			super();
			this.PUSER_ID = PUSER_ID;
			this.position = position;
			this.PID = PID;
		}
		@Override
		public void onClick(View v) {
			search.setVisibility(View.VISIBLE);
			// Unlike the other submit paths, this text is not trimmed, so whitespace alone counts
			// as content. The box is cleared before the request, so a failed send leaves it empty.
			ll_search.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String commet = et_search.getText().toString();
					if(TextUtils.isEmpty(commet)){
						MyToast.show(Chaxunztpinglun.this, "请输入评论内容", Toast.LENGTH_SHORT);
					}else{
						et_search.setText("");
						new HuiFu2Task().execute(commet,HuiFu2ClickListener.this.PID,HuiFu2ClickListener.this.PUSER_ID);
					}
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair 33 and 223 triggers a reload from page one; other results are ignored.
		if(requestCode == 33 && resultCode == 223){
			pageIndex = 1;
			new getList().execute();
		}
	}
	/**
	 * Keeps a user id, but onClick does nothing, so tapping a name is coloured but has no effect.
	 */
	private class CIVCLICK implements OnClickListener{
		private String uid;
		public CIVCLICK(String uid) {
			super();
			this.uid = uid;
		}
		@Override
		public void onClick(View arg0) {
		}
		
	}
	
	/**
	 * Posts a top-level comment to CommentSpecial. The arguments are the message and the IMG
	 * value.
	 */
	private class Pinglun extends AsyncTask<String, String, String>{
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Chaxunztpinglun.this)){
				flag = true;
			}
			dialog.show();
		}
		@Override
		protected String doInBackground(String... arg) {
			if(flag){
				return NET_WORK;
			}else{
				String uri = "CommentSpecial";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("FID", FID);
				map.put("MESSAGE", arg[0]);
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("IMG", arg[1]);
				try{
					String content = HttpTool.post3Http(uri, map);
					LogUtil.i(content);
					
					JSONObject ob = new JSONObject(content);
					String code = ob.getString("code");
					// The server message is shown on both success and failure.
					msg = ob.getString("message");
					if("1".equals(code)){
						return "y";
					}else{
						return "n";
					}
				}catch(Exception e){
					e.printStackTrace();
					return "n";
				}
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			if(NET_WORK.equals(result)){
				MyToast.show(Chaxunztpinglun.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}else if("y".equals(result)){
				// The list is cleared before the reload, so for a moment it is empty until the new
				// result arrives.
				item.clear();
				search.setVisibility(View.GONE);
				MyToast.show(Chaxunztpinglun.this, msg, Toast.LENGTH_SHORT);
				et_search.setText("");
				ll_pinglun.setVisibility(View.VISIBLE);
				new getList().execute();
			}else if("n".equals(result)){
				MyToast.show(Chaxunztpinglun.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Like button of one row. It sends the opposite of the current state: ZAN "1" sends "0",
	 * anything else sends "1".
	 */
	private class Pinglunzan implements OnClickListener{
		private int position;

		public Pinglunzan(int position) {
			this.position = position;			
		}
		@Override
		public void onClick(View arg0) {
			if(item.get(position).getZAN().equals("1")){
				po = position;
				new Pinglunzzan().execute(
						"0",
						item.get(position).getCOMMENT_SPECIAL_ID());
			}else{
				po = position;
				new Pinglunzzan().execute(
						"1",
						item.get(position).getCOMMENT_SPECIAL_ID());
			}
		}
	}
	/**
	 * Posts a like change to ZanCommentSpecialService. On success it writes the returned STATUS
	 * and VIEWS into row po and redraws, without reloading the list.
	 */
	private class Pinglunzzan extends AsyncTask<String, String, String>{
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Chaxunztpinglun.this)){
				flag = true;
			}
			dialog.show();
		}
		@Override
		protected String doInBackground(String... arg) {
			if(flag){
				return NET_WORK;
			}else{
				String uri = "ZanCommentSpecialService";
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("STATUS", arg[0]);
				map.put("COMMENT_SPECIAL_ID",arg[1]);
				map.put("USER_ID", Common.currUser.getUSER_ID());
				try{
					String content = HttpTool.post3Http(uri, map);
					LogUtil.i(content);
					
					JSONObject ob = new JSONObject(content);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if("1".equals(code)){
						// These fields are read only in onPostExecute, which AsyncTask runs after
						// doInBackground has returned.
						pingzan = ob.getString("STATUS");
						pzannum = ob.getString("VIEWS");
						return "y";
					}else{
						return "n";
					}
				}catch(Exception e){
					e.printStackTrace();
					return "n";
				}
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			
			if(NET_WORK.equals(result)){
				MyToast.show(Chaxunztpinglun.this, "当前网络不可用", Toast.LENGTH_SHORT);
			}else if("y".equals(result)){
				item.get(po).setVIEWS(pzannum);
				item.get(po).setZAN(pingzan);
				handler.sendEmptyMessage(0);
				
			}else if("n".equals(result)){
				MyToast.show(Chaxunztpinglun.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * 可点击的 Span
	 * 
	 */
	private static class MyClickableSpan extends ClickableSpan {

		private View.OnClickListener mOnClickListener;

		public MyClickableSpan(View.OnClickListener onClickListener) {
			mOnClickListener = onClickListener;
		}

		/**
		 * Left empty so the span adds no link colour or underline; the ForegroundColorSpan set in
		 * parse decides the colour.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
		}

		@Override
		public void onClick(View widget) {
			// A segment with a null listener ignores taps.
			if (mOnClickListener != null)
				mOnClickListener.onClick(widget);
		}
	}
	/**
	 * 文本解析器
	 * 
	 */
	public class TextParser {

		/**
		 * One segment of text with its colour and an optional click listener.
		 */
		private class TextBean {
			public String text;
			public int color;
			public View.OnClickListener onClickListener;
		}

		/**
		 * Segments are kept in append order; parse works out span offsets from that order.
		 */
		private List<TextBean> textList = new LinkedList<TextBean>();
		




		/**
		 * The size argument is not stored; the segment gets a colour but no listener. Null text is
		 * skipped.
		 */
		public TextParser append(String text, int size, int color) {
			if (text != null) {
				TextBean textBean = new TextBean();
				textBean.text = text;
				
				textBean.color = color;
				textList.add(textBean);
			}
			return this;
		}
		/**
		 * Null text adds no segment, so later segments take its place and the offsets stay in step
		 * with the joined string.
		 */
		public TextParser append(String text, int color, View.OnClickListener onClickListener) {
			if (text != null) {
				TextBean textBean = new TextBean();
				textBean.text = text;

				textBean.color = color;
				textBean.onClickListener = onClickListener;
				textList.add(textBean);
			}
			return this;
		}

		/**
		 * Joins all segments, then walks them in the same order with a running offset l. For
		 * example, segments of length 3, 2, 2 and 3 get spans at [0,3), [3,5), [5,7) and [7,10).
		 */
		public void parse(TextView textView) {
			StringBuilder sBuilder = new StringBuilder();
			for (TextBean tb : textList) {
				sBuilder.append(tb.text);
			}
			SpannableStringBuilder style = new SpannableStringBuilder(sBuilder);
			int l = 0;
			for (TextBean tb : textList) {
				if (tb.onClickListener != null)
					style.setSpan(new MyClickableSpan(tb.onClickListener), l, l + tb.text.length(),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				style.setSpan(new ForegroundColorSpan(tb.color), l, l + tb.text.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				l += tb.text.length();
			}
			// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(style);
		}
	}

}
