/*
 * Shows one saved exam question with its stem, an optional image and a list of answer choices
 * loaded from the server, and lets the user reveal the answer or delete the question. onCreate
 * reads the intent extras, builds the dialog and image options, binds the views and starts
 * getList, which fills entitys in the background. getList then sends message 0 to handler, which
 * binds ListAdapter. Tapping a row records selectedWendaInfoId and sends message 1, which swaps in
 * ListAdaptera to mark correct and chosen choices. The title-bar delete button confirms first,
 * then runs shanchu and closes the screen once the server reports success.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Kaoshixuanze;
import com.braberel.njk.view.NoScrollListView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Kaotixiangqing extends Activity {
	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	private TextView dock_right_tv;
	
	private LinearLayout ll_yincheng;
	private LinearLayout ll_no_data;


	private String id;



	/**
	 * Only the value 1 is ever checked: when it is 1, getList shows the progress dialog and clears
	 * entitys before loading, so a reload replaces the choices instead of adding to them.
	 */
	private int pageIndex = 1;  //默认从第一页开始
	private int pageSize = 10;
	private int pageTotal = 1;
	private ProgressDialog dialog;
	private NoScrollListView lv_huifu; 
	private String uid;
	/**
	 * Shared by getList, which fills it, by both adapters, which draw one row per element, and by
	 * ItemClickListener, which reads the tapped element's id.
	 */
	private ArrayList<Kaoshixuanze> entitys = new ArrayList<Kaoshixuanze>();
	private ListAdapter adapter;
	private ListAdaptera adapter1;
	private String name;
	private DisplayImageOptions options;
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	private ImageView iv_titupian;
	private String IMGGG;
	/**
	 * Set when a row is tapped and compared by ListAdaptera against each choice's WENDA_INFO_ID to
	 * decide which row gets the wrong-answer mark.
	 */
	private String selectedWendaInfoId;
	private String WENDA_INFO_ID;
	private String timu;
	private String jiexi;
	private TextView tv_tigan;
	private TextView jiexie_daan;
	private LinearLayout ll_jiexi;
	private String COLLECTION_WENDA_ID;
	private String FID;
	private String POST_SPECIAL_TYPE_ID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaotixiangqing);
		// The extras are read before the views are set up because initTitleView writes timu, jiexi
		// and IMGGG straight into the views.
		id=getIntent().getStringExtra("id");
		timu=getIntent().getStringExtra("timu");
		jiexi=getIntent().getStringExtra("jiexi");
		IMGGG=getIntent().getStringExtra("IMGGG");
		COLLECTION_WENDA_ID=getIntent().getStringExtra("COLLECTION_WENDA_ID");
		// initView must run first: it builds options, which initTitleView passes to displayImage
		// for the question image; reversed, options would still be null at that call.
		initView();
		initTitleView();
		new getList().execute();


	}


	private void initTitleView() {
		dock_left_iv=(ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		ll_yincheng=(LinearLayout) findViewById(R.id.ll_yincheng);
		ll_yincheng.setVisibility(View.GONE);
		dock_center_tv=(TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("考题详情");
		jiexie_daan=(TextView) findViewById(R.id.jiexie_daan);
		dock_right_tv=(TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("删除");
		// Delete does not happen at once; Dialog asks for confirmation and only its positive
		// button starts shanchu.
		dock_right_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dialog();
			}
		});
		tv_tigan=(TextView) findViewById(R.id.tv_tigan);
		tv_tigan.setText(timu);
		
		iv_titupian=(ImageView) findViewById(R.id.iv_titupian);
		// An empty URL hides the image view entirely rather than showing the default placeholder.
		if(!IMGGG.equals("")){
			iv_titupian.setVisibility(View.VISIBLE);
			imageLoader.displayImage(IMGGG,iv_titupian,options);
		}else{
			iv_titupian.setVisibility(View.GONE);
		}
		ll_jiexi=(LinearLayout) findViewById(R.id.ll_jiexi);
		
		jiexie_daan.setText(jiexi);
		lv_huifu=(NoScrollListView) findViewById(R.id.lv_huifu);
	}


	
	/**
	 * Confirmation for deleting the question. The positive button dismisses the prompt and runs
	 * shanchu; the negative button only dismisses it.
	 */
	private void Dialog() {
		new AlertDialog.Builder(this).setMessage("确定要删除本题么？”")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new shanchu().execute();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				}).show();
	}

	public void clickLeft(View v) {
		finish();
	}

	private void initView() {

		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// One default drawable covers loading, empty URL and failure. RGB_565 stores two bytes per
		// pixel instead of four, and IN_SAMPLE_INT lets the decoder shrink large images by a
		// whole-number factor, which keeps bitmaps small.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img)
		.cacheInMemory(true).cacheOnDisc(true).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 33 returning result 223 causes a reload, starting again from page 1; every
		// other request or result is ignored.
		switch (requestCode) {
		case 33:
			if (resultCode==223) {
				pageIndex = 1;
				new getList().execute();
			}
			break;
		}
	}
	/**
	 * Loads the answer choices for question id. It returns "network" when there is no connection,
	 * "y" when the server code is "1", and "n" otherwise.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground starts, so flag is already
			// set when the background step reads it.
			if(!Utils.isOpenNetwork(Kaotixiangqing.this)){
				flag = true;
			}
			// Clearing here, before the request, is what keeps a reload from duplicating rows.
			if (pageIndex == 1) {
				dialog.show();
				entitys.clear();
			}
		}

		protected String doInBackground(String... params) {
			// The default is "n", so any exception in the request or while parsing still ends in a
			// toast. msg stays "获取失败" unless the server's message was parsed before the failure.
			String result = "n";
			if(flag){
				result = NET_WORK;
			}else{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("WENDA_ID",id);
				String json;
				try {
					json = HttpTool.post4Http("findWenDaXiangQing",map);

					LogUtil.i(json);

					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");

					// Only code "1" counts as success. Each element of data becomes one
					// Kaoshixuanze, in server order, and row position follows that order.
					if ("1".equals(code)) {

						JSONArray ayyay = ob.getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							entitys.add(Kaoshixuanze.getInstance(ayyay.getJSONObject(i)));
						}

						result = "y";
					} else {
						result = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(NET_WORK.equals(result)){
				MyToast.show(Kaotixiangqing.this, "当前网络不可用",0);
			}else if("y".equals(result)){
				// The adapter is bound through handler rather than here, so the first bind and a
				// refresh share one path in handleMessage.
				handler.sendEmptyMessage(0);
			}else if("n".equals(result)){
				MyToast.show(Kaotixiangqing.this, msg,0);
			}
		}
	}
	

	/**
	 * Removes this question from the user's collection with the current user's id,
	 * COLLECTION_WENDA_ID and STATUS "1". It uses the same network, "y" and "n" results as
	 * getList.
	 */
	private class shanchu extends AsyncTask<String, String, String> {
		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(Kaotixiangqing.this)){
				flag = true;
			}
		}

		protected String doInBackground(String... params) {
			String result = "n";
			if(flag){
				result = NET_WORK;
			}else{

				HashMap<String, String> map = new HashMap<String, String>();
				// Common.currUser is read on the background thread, so it must already be set when
				// delete is confirmed.
				map.put("USER_ID",Common.currUser.getUSER_ID());
				map.put("COLLECTION_WENDA_ID",COLLECTION_WENDA_ID);
				map.put("STATUS", "1");
				String json;
				try {
					json = HttpTool.post4Http("deleteCollectioWenDa",map);

					LogUtil.i(json);

					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");

					if ("1".equals(code)) {

						result = "y";
					} else {
						result = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if(NET_WORK.equals(result)){
				MyToast.show(Kaotixiangqing.this, "当前网络不可用",0);
			}else if("y".equals(result)){
				// After a successful delete the screen closes, since the question shown no longer
				// exists in the collection.
				finish();
			}else if("n".equals(result)){
				MyToast.show(Kaotixiangqing.this, msg,0);
			}
		}
	}
	
	/**
	 * Created during field setup on the main thread, so handleMessage runs on the UI thread.
	 * Message 0 arrives after a successful load; message 1 arrives after a row is tapped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The first load creates and binds ListAdapter; later loads only ask the existing
				// adapter to redraw.
				if (adapter == null) {
					adapter = new ListAdapter();
					lv_huifu.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			case 1:
				// The first tap replaces ListAdapter with ListAdaptera, so the list switches from
				// plain position badges to correct and wrong marks.
				if (adapter1 == null) {
					adapter1 = new ListAdaptera();
					lv_huifu.setAdapter(adapter1);
				} else {
					adapter.notifyDataSetChanged();
				}
				LogUtil.e("2222222222222222", "11111111111111111111111");
				break;
			}
		}
	};
	/**
	 * Row tap handler that remembers its row's position. It shows the explanation area, records
	 * which choice was picked and asks handler to switch adapters.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			ll_jiexi.setVisibility(View.VISIBLE);
			jiexie_daan.setVisibility(View.VISIBLE);
			selectedWendaInfoId=entitys.get(position).getWENDA_INFO_ID();
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Answer list before any choice is picked. Each row shows text or an image, an alternating
	 * background and a badge chosen by position.
	 */
	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int pos) {
			// Returns the position itself rather than the Kaoshixuanze; callers must index entitys
			// themselves.
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// A recycled row keeps whatever an earlier position set, so every branch below sets
			// the visibility of both layouts and both badges.
			if (convertView == null) {
				convertView = View.inflate(Kaotixiangqing.this, R.layout.xuanzeitem, null);
			}
			LinearLayout ll_item_wenzi=(LinearLayout) convertView.findViewById(R.id.ll_item_wenzi);
			LinearLayout ll_item_tu=(LinearLayout) convertView.findViewById(R.id.ll_item_tu);
			ImageView ll_item_wenzi_zimu=(ImageView) convertView.findViewById(R.id.ll_item_wenzi_zimu);
			ImageView ll_item_tu_zimu=(ImageView) convertView.findViewById(R.id.ll_item_tu_zimu);
			TextView ll_item_wenzi_daan=(TextView) convertView.findViewById(R.id.ll_item_wenzi_daan);
			ImageView ll_item_tu_daan=(ImageView) convertView.findViewById(R.id.ll_item_tu_daan);
			// An empty IMG shows the text layout with MESSAGE; any other value shows the image
			// layout and loads IMG. The else-if test is always true when reached.
			if(entitys.get(pos).getIMG().equals("")){
				ll_item_wenzi.setVisibility(View.VISIBLE);
				ll_item_tu.setVisibility(View.GONE);
				ll_item_wenzi_daan.setText(entitys.get(pos).getMESSAGE());
			}else if(!entitys.get(pos).getIMG().equals("")){
				ll_item_tu.setVisibility(View.VISIBLE);
				ll_item_wenzi.setVisibility(View.GONE);
				imageLoader.displayImage(entitys.get(pos).getIMG(),ll_item_tu_daan,options);
			}
			// Even positions get white and odd positions get light grey; for example, position 3
			// gets #f5f5f5.
			if(pos%2==0){
				ll_item_wenzi.setBackgroundColor(Color.parseColor("#ffffff"));
				ll_item_tu.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				ll_item_wenzi.setBackgroundColor(Color.parseColor("#f5f5f5"));
				ll_item_tu.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			// Positions 0 to 5 each get their own badge drawable. Rows past 5 set none and keep
			// the layout's or the recycled row's background.
			if(pos==0){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
			}else if(pos==1){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
			}else if(pos==2){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
			}else if(pos==3){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
			}else if(pos==4){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
			}else if(pos==5){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
			}
			// A new listener is attached on every bind so that a recycled view reports its current
			// position, not the one it was first built for.
			convertView.setOnClickListener(new ItemClickListener(pos));
			return convertView;
		}
	}
	/**
	 * Answer list after a tap. It differs from ListAdapter only in the badge choice and attaches
	 * no click listener.
	 */
	private class ListAdaptera extends BaseAdapter {

		@Override
		public int getCount() {
			return entitys.size();
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(Kaotixiangqing.this, R.layout.xuanzeitem, null);
			}
			LinearLayout ll_item_wenzi=(LinearLayout) convertView.findViewById(R.id.ll_item_wenzi);
			LinearLayout ll_item_tu=(LinearLayout) convertView.findViewById(R.id.ll_item_tu);
			ImageView ll_item_wenzi_zimu=(ImageView) convertView.findViewById(R.id.ll_item_wenzi_zimu);
			ImageView ll_item_tu_zimu=(ImageView) convertView.findViewById(R.id.ll_item_tu_zimu);
			TextView ll_item_wenzi_daan=(TextView) convertView.findViewById(R.id.ll_item_wenzi_daan);
			ImageView ll_item_tu_daan=(ImageView) convertView.findViewById(R.id.ll_item_tu_daan);
			if(entitys.get(pos).getIMG().equals("")){
				ll_item_wenzi.setVisibility(View.VISIBLE);
				ll_item_tu.setVisibility(View.GONE);
				ll_item_wenzi_daan.setText(entitys.get(pos).getMESSAGE());
			}else if(!entitys.get(pos).getIMG().equals("")){
				ll_item_tu.setVisibility(View.VISIBLE);
				ll_item_wenzi.setVisibility(View.GONE);
				imageLoader.displayImage(entitys.get(pos).getIMG(),ll_item_tu_daan,options);
			}
			if(pos%2==0){
				ll_item_wenzi.setBackgroundColor(Color.parseColor("#ffffff"));
				ll_item_tu.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				ll_item_wenzi.setBackgroundColor(Color.parseColor("#f5f5f5"));
				ll_item_tu.setBackgroundColor(Color.parseColor("#f5f5f5"));
			}
			
			// Rows with STATUS "0" get dui whether or not they were picked; a picked row with
			// STATUS "1" gets cuo; all other rows fall back to the position badge. For example,
			// with the correct choice at 0 and a wrong pick at 2, rows 0, 1, 2 and 3 show dui, bb,
			// cuo and dd.
			if(entitys.get(pos).getSTATUS().equals("0")&&entitys.get(pos).getWENDA_INFO_ID().equals(selectedWendaInfoId)){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
			}else if(entitys.get(pos).getSTATUS().equals("1")&&entitys.get(pos).getWENDA_INFO_ID().equals(selectedWendaInfoId)){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cuo));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cuo));
			}else if(entitys.get(pos).getSTATUS().equals("0")&&!entitys.get(pos).getWENDA_INFO_ID().equals(selectedWendaInfoId)){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dui));
			}else if(pos==0){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.aa));
			}else if(pos==1){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.bb));
			}else if(pos==2){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.cc));
			}else if(pos==3){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.dd));
			}else if(pos==4){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ee));
			}else if(pos==5){
				ll_item_wenzi_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
				ll_item_tu_zimu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ff));
			}
			return convertView;
		}
	}

}
