/*
 * Shows one shop order passed in the launching Intent: its status, amounts, recipient, address,
 * note and the goods parsed from the order's DETAILS JSON string. onCreate fills the goods list
 * first, then initTitleBar and initView bind the views; the inner adapter reads that shared list
 * and the options field, and each row's listener opens the product detail screen for that row's
 * PRODUCT_ID. The title-bar button dials the phone number of the current user. The goods must be
 * parsed before initView because the list height is computed from their count.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.naobaopina.Newbaopin_detail_ceshi;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Dingdan;
import com.braberel.other.bean.DingdanList;
import com.calbenor.util.ToolPhone;
import com.calbenor.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderDetailActivity extends Activity implements View.OnClickListener{

	private Context context;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private ListView listView;
	private ScrollView scrollView;
	private TextView tv_xfk;
	private TextView tv_ztmoney;
	private TextView tmoney;//总金额
	private TextView dmoney;//优惠金额
	
	private TextView pmoney;
	private TextView time;
	private TextView name;
	private TextView order_num;
	private TextView phone;
	private TextView address_tv;
	private TextView xianxia;
	private TextView xianshang;
	private EditText beizhuxinxi;
	private ListViewAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	private ProgressDialog dialog;
	private Dingdan entity;
	/**
	 * Filled once in onCreate and read by the adapter and every row click listener, so its order
	 * is the row order.
	 */
	private ArrayList<DingdanList> goods = new ArrayList<>();
	private Button LL_zxkf;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangcheng_order_detail);
		// The launcher must supply a Dingdan under "entity"; every later step reads from it.
		entity = (Dingdan) getIntent().getSerializableExtra("entity");
		// If DETAILS is not valid JSON the error is only printed, so goods keeps the rows parsed
		// before the failure, possibly none, and the screen still opens.
		try {
			JSONArray array = new JSONArray(entity.getDETAILS());
			for (int i = 0; i < array.length(); i++) {
				DingdanList temp = DingdanList.getInstance(array.getJSONObject(i));
				goods.add(temp);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		initTitleBar();
		initView();
	}

	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("订单详情");
		
		 LL_zxkf = (Button) findViewById(R.id.LL_zxkf);
		 
		 LL_zxkf.setOnClickListener(this);
	}

	private void initView() {

		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		xianxia = (TextView) findViewById(R.id.xianxia);
		xianshang = (TextView) findViewById(R.id.xianshang);
		tv_xfk = (TextView) findViewById(R.id.tv_xfk);
		tv_ztmoney = (TextView) findViewById(R.id.tv_ztmoney);
		
		// Statuses other than 0 to 3 leave both views with their layout text.
		if(entity.getSTATUS().equals("0")){//0未付款 1已付款 2已发货 3已完成
			tv_xfk.setText("需付款");
			tv_ztmoney.setText("￥:"+entity.getMONEY());
		}else if(entity.getSTATUS().equals("1")){
			tv_xfk.setText("已付款");
			tv_ztmoney.setText("￥:"+entity.getMONEY());
		}else if(entity.getSTATUS().equals("2")){
			tv_xfk.setText("已发货");
			tv_ztmoney.setText("已付款￥:"+entity.getMONEY());
		}else if(entity.getSTATUS().equals("3")){
			tv_xfk.setText("已完成");
			tv_ztmoney.setText("已付款￥:"+entity.getMONEY());
		}
		
		name = (TextView) findViewById(R.id.name);
		name.setText("收货人:"+entity.getNAME());
		
		phone = (TextView) findViewById(R.id.phone);
		phone.setText("电话:"+entity.getPHONE());
		
		address_tv = (TextView) findViewById(R.id.tv_address);
		address_tv.setText("地址:"+entity.getCITY()+entity.getADDRESS());
		
		order_num = (TextView) findViewById(R.id.tv_order_number);
		order_num.setText("订单号:"+entity.getORDER_NUMBER());
		
		beizhuxinxi = (EditText) findViewById(R.id.liuyan);
		beizhuxinxi.setText(entity.getBEIZHU());
		
		tmoney = (TextView) findViewById(R.id.tmoney);
		tmoney.setText("￥"+entity.getPAY_MONEY());
		dmoney = (TextView) findViewById(R.id.dmoney);
		// Discount is PAY_MONEY minus MONEY as doubles, e.g. "100" and "85" give "￥15.0"; both
		// strings must parse as numbers or Double.valueOf throws NumberFormatException.
		dmoney.setText("￥"+String.valueOf(Double.valueOf(entity.getPAY_MONEY())-Double.valueOf(entity.getMONEY())));
		
		pmoney = (TextView) findViewById(R.id.pmoney);

		time = (TextView) findViewById(R.id.time);
		time.setText(entity.getORDER_DATE());
		
		scrollView = (ScrollView) findViewById(R.id.scroll);
		listView = (ListView) findViewById(R.id.lv_activity_order_pay);
		
		// The list gets a fixed height of goods.size() × 140, passed through Utils.dip2px, so it
		// shows every row inside the ScrollView; e.g. 3 goods give 420 before conversion, and 0
		// goods give 0.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				Utils.dip2px(this, (int)goods.size() * 140));
		listView.setLayoutParams(lp);

		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		// Returning true consumes every touch on the list, so it never scrolls itself, while
		// requestDisallowInterceptTouchEvent(false) leaves the outer ScrollView free to take the
		// gesture.
		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_CANCEL:
					scrollView.requestDisallowInterceptTouchEvent(false);
					break;
				default:
					break;
				}
				return true;
			}
		});
		adapter = new ListViewAdapter();
		listView.setAdapter(adapter);

		// Built after setAdapter, but rows are drawn only after onCreate returns, so getView sees
		// these options; RGB_565 stores 2 bytes per pixel to keep thumbnails small.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img) //设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheOnDisc(true)
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build(); // 创建配置过得DisplayImageOption对象

	}

	/**
	 * overridePendingTransition must come right after finish to replace this screen's exit
	 * animation with the back slide.
	 */
	public void clickLeft(View view) {
		finish();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}

	/**
	 * Rows are recycled through convertView, so getView rewrites every field and attaches a fresh
	 * listener each time to avoid showing a previous row's data.
	 */
	private class ListViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index, not the DingdanList; callers must look up goods themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(OrderDetailActivity.this,R.layout.activity_shangchengorder_pay_item, null);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView count = (TextView) convertView.findViewById(R.id.count);
			TextView money = (TextView) convertView.findViewById(R.id.money);
			TextView shuoming = (TextView) convertView.findViewById(R.id.tv_shuoming);

			// While loading, for an empty URL, or on failure the image loader shows default_img,
			// as set in options.
			imageLoader.displayImage(goods.get(position).getURL(), iv, options);

			name.setText(goods.get(position).getPRO_NAME());
			shuoming.setText(goods.get(position).getORDER_PRO_ID());
			count.setText("x" + goods.get(position).getNUM());
     		money.setText("￥"+ goods.get(position).getPRICE());
			
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}
	}

	@Override
	public void onClick(View arg0) {
		// Only the LL_zxkf button registers this listener; Common.currUser must be set before it
		// is tapped.
		switch (arg0.getId()) {
		case R.id.LL_zxkf:
			//值型是字符串   是客服的电话
			ToolPhone.toCallPhoneActivity(getApplicationContext(), Common.currUser.getEPHONE());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Keeps the position captured when the row was bound, so a recycled view always opens the good
	 * it currently shows.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;
		
		public ItemClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View arg0) {
			// 跳转到商城详细界面
			
			Intent intent = new Intent(OrderDetailActivity.this, Newbaopin_detail_ceshi.class);
			// The detail screen receives only the product id under "goods_id", not the whole order
			// line.
			intent.putExtra("goods_id", goods.get(position).getPRODUCT_ID());
			startActivity(intent);
			
		}
	}
}
