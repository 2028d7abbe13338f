/*
 * Shows the details of one group-buy order. onCreate reads FIGHT_INFO_ID from the intent, looks up
 * the views in init and then starts getList, which posts to "findFightInfo" and parses the reply
 * into the String fields and the Entity list on a background thread. onPostExecute then fills the
 * order texts, works out the discount and shows or hides the courier button. Its message 1 makes
 * the handler lay out the participant avatar grid. The express button and the share dialog read
 * fields that only a successful load fills, so before that they pass null.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.naobaopina.Chaxunkuaidi;
import com.braberel.njk.R;
import com.braberel.other.bean.Pintuan;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity itself listens only on dock_right_tv; the share, grid and dialog clicks use the
 * inner listener classes below.
 */
public class Tuangoudingdandetail extends Activity implements OnClickListener {
	private ImageView dock_left_iv;// 左侧图片
	private TextView dock_center_tv;// 标题
	private TextView dock_right_tv;// 右侧文字
	/**
	 * FIGHT_INFO_ID comes from the launching intent and is the only request parameter; FIGHT_ID is
	 * read from the reply's FIGHT object.
	 */
	private String FIGHT_INFO_ID, FIGHT_ID;// 索引
	/**
	 * Taken from the reply's top-level "URL" key and used as both the share link and the share
	 * title link.
	 */
	private String URL;
	private String TUANGOU;//团购专区产品
	private String KUAIDI;//快递名称
	private String NUMBER;//快递单号
	private String NAME;//联系人名字
	private String ADDRESS;//地址
	private String PHONE;//联系电话
	private String PRODUCT;//产品名
	private String YUNFEI;//运费
	private String MONEY;//总计金额
	private String ORDER_NUMBER;//订单号
	/**
	 * Read from the Integral object, not from FIGHT, and multiplied by the product count to give
	 * the discount amount.
	 */
	private String danjia;//订单中每个产品的金额
	private String DATE;//获取时间
	/**
	 * Only the value "0" produces a non-zero struck-through discount in onPostExecute; any other
	 * value shows 0.
	 */
	private String DIYI;//当1时赠送五个产品的优惠  0为不参加
	
	
	private TextView tv_order_number;//订单号
	private TextView name;//收货人
	private TextView phone;//收货人电话
	private TextView tv_address;//收货人地址
	private TextView tv_tupus;//图谱名
	private TextView yunfei;//运费
	private TextView tv_ztmoney;//总计金额
	private TextView tv_wcpintuan;//完成拼团
	private TextView tv_tuanrenshu;//参团人数
	private TextView youhui_jine;//优惠金额
	private Button LL_zxkf;//在线客服
	
	private TextView time;//获取时间
	private TextView tv_fenxiang;//分享
	private NoScrollGridView gridView;//团购专区布局
	private ProgressDialog dialog;
	private AlertDialog dlg;
	private ShareUtils shareUtils;// 分享操作的工具类
	private ShareModel model;// 分享的资料

	/**
	 * Filled on the background thread and read by the adapter; its size gives both the participant
	 * count text and the grid's column count. Items are appended without clearing, so each run of
	 * getList adds to it.
	 */
	private ArrayList<Pintuan> Entity = new ArrayList<Pintuan>();
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuangoudetail);
		FIGHT_INFO_ID=getIntent().getStringExtra("FIGHT_INFO_ID");
		init();
		// Runs after init because onPreExecute shows the dialog and onPostExecute writes into the
		// views that init looks up.
		new getList().execute(); 
	}

	private void init() {
		// Shown in onPreExecute and dismissed at the start of onPostExecute, whichever outcome the
		// request has.
		dialog=new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		
		// After a load this button is hidden if either the courier name or the tracking number is
		// blank.
		dock_right_tv = (TextView) findViewById(R.id.dock_right_tv);
		dock_right_tv.setText("查看快递");
		dock_right_tv.setOnClickListener(this);
		
		// default_img serves as the placeholder, the empty-URI image and the failure image;
		// RGB_565 stores two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("订单详情");
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		name = (TextView) findViewById(R.id.name);
		phone = (TextView) findViewById(R.id.phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_tupus = (TextView) findViewById(R.id.tv_tupus);
		yunfei = (TextView) findViewById(R.id.yunfei);
		tv_ztmoney = (TextView) findViewById(R.id.tv_ztmoney);
		tv_wcpintuan = (TextView) findViewById(R.id.tv_wcpintuan);
		tv_tuanrenshu = (TextView) findViewById(R.id.tv_tuanrenshu);
		youhui_jine=(TextView) findViewById(R.id.youhui_jine);
		
		gridView=(NoScrollGridView) findViewById(R.id.myGridView);
		
		tv_fenxiang = (TextView) findViewById(R.id.tv_fenxiang);
		tv_fenxiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showShareDialog();
			}
		});
		
	}

	/**
	 * 分享
	 */
	public void showShareDialog() {
		// ShareUtils, the model and dlg are rebuilt on every tap, so ShareItemClickListener always
		// uses the latest instances through the fields.
		shareUtils = new ShareUtils(this);
		model = new ShareModel();
		model.setImageUrl("http://m.shop.example/app/uploadFiles/uploadImgs/nicai.jpg");
		model.setText("我在丰收家APP上免费领取了病虫害图谱,真是没见过这么用心整理的资料,赶快来免费领取吧!");
		model.setTitle("丰收家病虫害图谱");
		model.setUrl(URL);
		model.setTitleurl(URL);

		shareUtils.initShareParams(model);
		dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when it is shown.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.share_dialog);

		TextView tv_yaoqing = (TextView) window.findViewById(R.id.tv_yaoqing);
		tv_yaoqing.setText("邀请好友一起来参团:");

		LinearLayout share_weixin = (LinearLayout) window
				.findViewById(R.id.share_weixin);
		LinearLayout share_weixin_pengyouquan = (LinearLayout) window
				.findViewById(R.id.share_weixin_pengyouquan);
		LinearLayout share_qq = (LinearLayout) window
				.findViewById(R.id.share_qq);
		LinearLayout share_qqZone = (LinearLayout) window
				.findViewById(R.id.share_qqZone);

		// The indices 0 to 3 are passed unchanged to shareUtils.share; entries 2 and 3 are hidden,
		// so only 0 and 1 can be tapped.
		share_weixin.setOnClickListener(new ShareItemClickListener(0));
		share_weixin_pengyouquan.setOnClickListener(new ShareItemClickListener(
				1));
		share_qq.setOnClickListener(new ShareItemClickListener(2));
		share_qq.setVisibility(View.GONE);
		share_qqZone.setOnClickListener(new ShareItemClickListener(3));
		share_qqZone.setVisibility(View.GONE);
	}
	/**
	 * 头部回退按钮
	 */
	public void clickLeft(View v) {
		this.finish();
		this.overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dock_right_tv:
			// The courier name and tracking number go to Chaxunkuaidi as WULIUNAME and KUAIDIHAO.
			startActivity(new Intent(Tuangoudingdandetail.this, Chaxunkuaidi.class)
			.putExtra("WULIUNAME",KUAIDI)
			.putExtra("KUAIDIHAO",NUMBER)
				);
			break;

		default:
			break;
		}
		
	}	
	/**
	 * 网络请求数据
	 */
	private class getList extends AsyncTask<String, String, String> {
		/**
		 * The default failure text; it is replaced by the server's message once the reply has been
		 * parsed that far.
		 */
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the UI thread; flag makes doInBackground skip the request
			// and return NET_WORK.
			if (!Utils.isOpenNetwork(Tuangoudingdandetail.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Ends as one of three values: "network", "y" or "n", which onPostExecute switches on.
			String result = "";
			if (flag) { // 网络不可用
				result = NET_WORK;
			} else {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("FIGHT_INFO_ID", FIGHT_INFO_ID);

				try {
					String res = HttpTool
							.post4Http("findFightInfo", map);
					LogUtil.i(res);
					JSONObject ob = new JSONObject(res);
					String code = ob.getString("code");
					msg = ob.getString("message");
					// A code of "1" means success. Any key missing in this branch throws into the
					// catch, leaving the fields parsed before it set and yielding "n".
					if ("1".equals(code)) {
						URL=ob.getString("URL");
						JSONArray ayyay = ob.getJSONArray("data");
						JSONObject jj = ob.getJSONObject("Integral");//运费
						YUNFEI=jj.getString("YUNFEI");
						JSONObject obj = ob.getJSONObject("FIGHT");
						NUMBER=obj.getString("NUMBER");//快递单号
						PHONE=obj.getString("PHONE");//联系人电话
						NAME=obj.getString("NAME");//联系人名字
						ADDRESS=obj.getString("ADDRESS");//地址
						PRODUCT=obj.getString("PRODUCT");//产品名
						DATE=obj.getString("DATE");//获取时间
						MONEY=obj.getString("MONEY");//金额
						KUAIDI=obj.getString("KUAIDI");//快递名称
						ORDER_NUMBER=obj.getString("ORDER_NUMBER");//订单号
						TUANGOU =obj.getString("TUANGOU");//团购专区产品
						danjia =jj.getString("MONEY");//每个产品的金额
						DIYI=obj.getString("DIYI");
						FIGHT_ID=obj.getString("FIGHT_ID");
						// Each element of the data array becomes one Pintuan, which is one avatar
						// in the grid.
						for (int i = 0; i < ayyay.length(); i++) {
							Pintuan pintuan = Pintuan.getInstance(ayyay
									.getJSONObject(i));
							Entity.add(pintuan);
						}
						result = "y";
					} else {
						result = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = "n";
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (NET_WORK.equals(result)) {
				MyToast.show(Tuangoudingdandetail.this, "当前网络不可用", 0);
			} else {
				if ("y".equals(result)) {
					tv_order_number.setText("订单号:"+ORDER_NUMBER);
					name.setText("收货人:"+NAME);//收货人
					phone.setText("电话:"+PHONE);//电话
					tv_address.setText("地址:"+ADDRESS);//地址
					tv_tupus.setText(PRODUCT);
					yunfei.setText("￥:"+YUNFEI);
					tv_ztmoney.setText("￥:"+MONEY);
					// PRODUCT is comma-separated, so the number of pieces is the number of
					// products; "A,B,C" gives 3.
					String[] aa = PRODUCT.split(",");
					
					 // When DIYI is "0" the product count is capped at 5 and multiplied by danjia.
					 // For example, danjia "2.5" with 7 products gives 5*2.5=12.5, shown as
					 // "￥:12.5", and 3 products give 7.5. The strike-through flag is ORed onto the
					 // existing paint flags.
					 if( DIYI.equals("0")&&aa.length>=5){
					Double qian =5*Double.valueOf(danjia);
					youhui_jine.setText("￥:"+qian);
						youhui_jine.getPaint().setFlags(youhui_jine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}else if( DIYI.equals("0")&&aa.length<5){
					Double qian =aa.length*Double.valueOf(danjia);
					youhui_jine.setText("￥:"+qian);
					youhui_jine.getPaint().setFlags(youhui_jine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}else{
					youhui_jine.setText("￥:"+"0");
				}
					// Both values are trimmed, so a value made only of spaces also hides the
					// courier button.
					if(KUAIDI.trim().equals("")||NUMBER.trim().equals("")){
						dock_right_tv.setVisibility(View.GONE);//快递单号
					}else{
						dock_right_tv.setVisibility(View.VISIBLE);//快递单号
					}
					tv_tuanrenshu.setText("目前参团人数  "+Entity.size()+"人");
					// Defers the grid setup to the handler, which runs it on a later pass of the
					// main loop.
					handler.sendEmptyMessage(1);
					
				} else if ("n".equals(result)) {
					MyToast.show(Tuangoudingdandetail.this, msg, 0);
				}
			}

		}
	}
	/**
	 * Created with the no-argument constructor during activity construction on the main thread, so
	 * it runs on the main looper; it handles only what==1.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(Entity.size()>0){
					gridView.setVisibility(View.VISIBLE);
					// One column per participant keeps all the avatars in a single row.
					gridView.setNumColumns(Entity.size());
					gridView.setAdapter(new MyGridViewAdapter());
				}else{
					gridView.setVisibility(View.GONE);
				}
				
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 分享
	 * 
	 */
	private class ShareItemClickListener implements OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Shares to the platform index given at construction, then closes the dialog.
			shareUtils.share(position);
			dlg.dismiss();
		}
	}

	

	/**
	 * Adapts Entity to avatar cells; getItem and getItemId both return the position, not the
	 * Pintuan.
	 */
	private class MyGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			
			return Entity.size();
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
			// Reuses the recycled cell and inflates pingtuantouxiang only when there is none.
			if (convertView == null) {
				convertView = View.inflate(Tuangoudingdandetail.this, R.layout.pingtuantouxiang, null);
			}
			
			CircleImageView image = (CircleImageView) convertView.findViewById(R.id.publish_image_item);
			// Loads this participant's avatar URL into the cell, so a recycled cell's old image is
			// replaced.
			imageLoader.displayImage(Entity.get(position).getIMG(), image,options);
			
			// Attaches a fresh listener on each bind, so a recycled cell carries its current
			// position.
			convertView.setOnClickListener(new ItemClickListener(position));
			return convertView;
		}

	}
	
	private class ItemClickListener implements OnClickListener{
		private int position;
		
		public ItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		
		}
		
	}
}
