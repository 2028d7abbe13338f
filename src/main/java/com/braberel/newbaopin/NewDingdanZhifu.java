/*
 * Runs an order checkout screen: it loads the user's pending order items, default address and
 * total from the server, lets the user pick an address and one of three payment methods, then
 * saves the order and starts payment. Getdetail fills the labels and calls initView to build the
 * item list. Submitting runs Cezhifu, which stores ORDER_NUMBER and ZHMONEY in fields and then
 * branches on payType. It goes to the Alipay flow (ZFBPAY, handler, PaySuccess), to cash on
 * delivery (handler message 0), or to WeChat (Wxzhifu, then genPayReq). Each network step is an
 * AsyncTask that shares the single progress dialog and signals success with the sentinel strings
 * "y" and "n".
 */
package com.braberel.newbaopin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.NewAddress;
import com.braberel.other.bean.Newdingdan;
import com.braberel.other.bean.YhjBean;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MD5;
import com.calbenor.util.MyToast;
import com.calbenor.util.PayResult;
import com.calbenor.util.ToolPhone;
import com.calbenor.util.Utils;
import com.calbenor.util.ZFBPAYUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewDingdanZhifu extends Activity implements View.OnClickListener{
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView tv_spnum;		
	private TextView tv_spjiage;
	private TextView tv_zxdh;
	private TextView zixundianhua;
	
	/**
	 * Keyed by list position; initView fills it from itemArray so that each key holds a
	 * one-element list, and both adapters read from it.
	 */
	private YhjBean yhjEntity;
	private ProgressDialog dialog;
	private ArrayList<Integer> choseEntity;
	private ListView listView;
	private ScrollView scrollView;
	private ListViewAdapter adapter;
	private HashMap<Integer,ArrayList<Newdingdan>> map;
	private EditText beizhuxinxi;
	private LinearLayout address;
	
	/**支付方式选择栏：支付宝、货到付款、微信*/
	private RelativeLayout zhifubao_rl,weixin_rl,rl_weixinzhifu;
	
	private TextView name,phone,address_tv;
	private TextView bottom_money_tv;   //底部总价
	private ArrayList<ImageView> right_iv_list = new ArrayList<ImageView>();
	private TextView order_num;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private NewAddress entity=null;
	DisplayImageOptions options;
	private ArrayList<Newdingdan> itemArray = new ArrayList<Newdingdan>();
	/**优惠卷*/
	private TextView youhuijuan_tv;
	private LinearLayout youhuijuan_ll;
	/**
	 * Amount passed in the "money" intent extra, 0.00 when absent; tmoney is its two-decimal
	 * string.
	 */
	private double pmoney;
	private String MONEY;
	private String ADDRESS;
	private String NAME;
	private String PHONE;
	private String ZIXUN;
	/**
	 * Address id chosen in the address picker; it stays empty until onActivityResult receives one,
	 * and submit then sends an empty ADDRESS_ID.
	 */
	private String wxx="";
	private String ORDER_NUMBER; // 订单编号
	private String ZHMONEY;//订单支付金额
	private String tmoney;
	private String nonceStr;
	private String timeStamp;
	private String prepay_id;
	private String sign;
	PayReq req;
	/**
	 * Created during field initialization, so the activity itself is the context before onCreate
	 * runs.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newbaopindingdanzhifu);
		initTitleBar();
		// The item list and labels are only built after this request succeeds, in
		// Getdetail.onPostExecute.
		new Getdetail().execute();
		req=new PayReq();
	}
		
	private void initTitleBar() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("确认订单");
		zixundianhua=(TextView) findViewById(R.id.zixundianhua);
		zixundianhua.setOnClickListener(this);
		dialog=new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		bottom_money_tv = (TextView) findViewById(R.id.tv_all_money);
		name=(TextView) findViewById(R.id.name);
		phone=(TextView) findViewById(R.id.phone);
		address_tv=(TextView) findViewById(R.id.tv_address);
		address=(LinearLayout) findViewById(R.id.address);
		address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent shouhuodizhi = new Intent(NewDingdanZhifu.this,NewshouguoAdddizhi.class);
				shouhuodizhi.putExtra("wx", "xx");
				startActivityForResult(shouhuodizhi,100);
				overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
			}
		});
		pmoney=getIntent().getDoubleExtra("money", 0.00);
		// df is a field initializer, so it already exists here; for example 12.5 formats as
		// "12.50".
		tmoney=df.format(pmoney);
		zhifubao_rl = (RelativeLayout)findViewById(R.id.rl_zhifubao);
		weixin_rl = (RelativeLayout) findViewById(R.id.rl_weixin);
		rl_weixinzhifu=(RelativeLayout) findViewById(R.id.rl_weixinzhifu);
		// The WeChat payment row is shown only when the current user's WEIXIN flag is "0".
		if(Common.currUser.getWEIXIN().equals("0")){
			rl_weixinzhifu.setVisibility(View.VISIBLE);
		}else{
			rl_weixinzhifu.setVisibility(View.GONE);
		}
		// The indexes passed here become payType: 0 Alipay, 1 cash on delivery, 2 WeChat pay; they
		// must match the order of right_iv_list below.
		zhifubao_rl.setOnClickListener(new RlClickListener(0));
		weixin_rl.setOnClickListener(new RlClickListener(1));
		rl_weixinzhifu.setOnClickListener(new RlClickListener(2));
		// Check-mark images in the same index order as the three listeners above; RlClickListener
		// shows exactly one of them.
		right_iv_list.add((ImageView) findViewById(R.id.iv_zhifubao_right));
		right_iv_list.add((ImageView) findViewById(R.id.iv_weixin_right));
		right_iv_list.add((ImageView) findViewById(R.id.iv_weixinzhifu_right));
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img)
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	
		youhuijuan_tv = (TextView) findViewById(R.id.youhuijuan_tv);
		youhuijuan_ll = (LinearLayout) findViewById(R.id.youhuijuan_ll);
		
		youhuijuan_ll.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(),
						"敬请期待,正在规划", 3000).show();
			}
		});	
		
	
	}
	
	//生成订单编号规则
	public String getOrderNum(){
		SimpleDateFormat sdf   =   new   SimpleDateFormat( "yyyyMMddHHmmss"); 
		String date=sdf.format(new Date());
		// Appends Math.random() to the 14-digit timestamp, strips dots and keeps 20 characters: 14
		// timestamp digits, then the "0" of "0.xxx", then five random digits.
		return (date+Math.random()).replace(".", "").substring(0, 20);
	}
	
	public void getData(){
		// Each item gets its own one-element group, so the outer list has one row per item and
		// each row's inner list has one entry.
		map = new HashMap<Integer, ArrayList<Newdingdan>>();
		for(int i = 0;i<itemArray.size();i++){
			ArrayList<Newdingdan> entities = new ArrayList<Newdingdan>();
			entities.add(itemArray.get(i));
			map.put(i, entities);
		}
	}
	
	private void initView(){
		getData();
		scrollView = (ScrollView) findViewById(R.id.scroll);
		order_num = (TextView)findViewById(R.id.tv_order_number);
		beizhuxinxi=(EditText) findViewById(R.id.liuyan);
		listView = (ListView) findViewById(R.id.lv_activity_order_pay);
		// The list height is fixed at 140 dp per item, so for example 3 items give 420 dp
		// converted to pixels; the list sits inside a ScrollView and is sized to show every row.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Utils.dip2px(this, itemArray.size()*140));
		listView.setLayoutParams(lp);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);	
		// Returning true consumes every touch, so the list does not scroll itself and lets the
		// surrounding ScrollView handle scrolling.
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					scrollView.requestDisallowInterceptTouchEvent(false);
					break;
				}
				return true;
			}
		});		
		adapter = new ListViewAdapter();
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 100 is the address picker started from the address row; result code 10 means an
		// address came back in the "entity" extra, and data is assumed non-null then.
		if(requestCode == 100){
			if(resultCode == 10){
				entity=(NewAddress) data.getSerializableExtra("entity");
				wxx = entity.getADDRESS_ID();
				name.setText("收货人:"+entity.getNAME());
				phone.setText("电话:"+entity.getPHONE());
				address_tv.setText("地址:"+entity.getCITY()+entity.getADDRESS());
			}
		}
	}
	
	/**
	 * 返回上一个页面
	 * @param view
	 */
	public void clickLeft(View view){
		finish();
		overridePendingTransition(R.anim.translate_out_back, R.anim.translate_in_back);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		clickLeft(null);
	}	
	
	/**
	 * 确认下单
	 * @param view
	 */
	public void submit(View view){
		Utils.hindKey(this, view);
		// The label holds only its prefix when no address text was appended, either because none
		// was picked or because the server sent an empty ADDRESS.
		if(address_tv.getText().toString().equals("地址:")){
			MyToast.show(this, "请选择收货地址", Toast.LENGTH_SHORT);
			return;
		}
		// -1 means no payment row has been tapped yet.
		if(payType == -1){
			MyToast.show(this, "请选择支付方式", Toast.LENGTH_SHORT);
			return;
		}
		// With no picked address the order is saved with an empty ADDRESS_ID; otherwise the picked
		// entity's id is sent.
		if(wxx.equals("")){
			new Cezhifu().execute("");
		}else{
		PayTask payTask=new PayTask(this);
		new Cezhifu().execute(entity.getADDRESS_ID());
		}
	}	
	
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread even when the Alipay
	 * thread posts to it.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:  //支付
				// The SDK result string is parsed by PayResult; "9000" reports the order paid
				// (status "1"), "8000" only shows a pending notice and reports nothing, and any
				// other code reports status "2".
				PayResult payResult=new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus=payResult.getResultStatus();
				if(TextUtils.equals(resultStatus, "9000")){   //表示支付成功
					new PaySuccess().execute(ORDER_NUMBER, "1");
				}else if(TextUtils.equals(resultStatus, "8000")){   //支付结果确认中
					Toast.makeText(NewDingdanZhifu.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
				}else{
					LogUtil.e("11111111111111", "zou zhe");
					Toast.makeText(NewDingdanZhifu.this, "支付失败,请稍后重试", Toast.LENGTH_SHORT).show();
					new PaySuccess().execute(ORDER_NUMBER, "2");
				}
				break;
			// Cash on delivery needs no payment step: result code 100 is set for the caller and
			// the screen closes.
			case 0://货到付款 
				MyToast.show(NewDingdanZhifu.this,"下单成功，客服稍后会与你联系办理货款", Toast.LENGTH_SHORT);
				NewDingdanZhifu.this.setResult(100);
				clickLeft(null);
				break;
			default:
				break;
			}
		};
	};
	
	private void loadUrl(String returnUrl) {
	}
	
	
	
	StringBuffer sb;
	private void ZFBPAY(){
	// ZHMONEY comes from Cezhifu and is reformatted to two decimals, for example "30" becomes
	// "30.00".
	String orderInfo=ZFBPAYUtil.getOrderInfo("购买商品","购买商品",df.format(Double.valueOf(ZHMONEY)), ORDER_NUMBER); 
	
	String sign=ZFBPAYUtil.sign(orderInfo);
	try {
		// The signature is URL-encoded as UTF-8 before it is embedded in the quoted sign
		// parameter; if encoding fails the raw signature is used.
		sign=URLEncoder.encode(sign, "UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	final String payInfo=orderInfo+"&sign=\""+sign+"\"&"+ZFBPAYUtil.getSignType();
	LogUtil.e(payInfo);
	// PayTask.pay blocks until the payment screen returns, so it runs on its own thread and hands
	// the raw result to the handler as message 100.
	Runnable payRunnable=new Runnable() {
		@Override
		public void run() {
			PayTask alipay=new PayTask(NewDingdanZhifu.this);
			String result=alipay.pay(payInfo, false);
			Message msg=new Message();
			msg.what=100;
			msg.obj=result;
			handler.sendMessage(msg);
		}
	};
	Thread payThread=new Thread(payRunnable);
	payThread.start();
	}
	
	public void getSDKVersion() {
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * prepay_id, nonceStr and timeStamp must already be set by Wxzhifu; the package value is the
	 * prepay id with a "prepay_id=" prefix.
	 */
	private void genPayReq() {
		req.appId =  "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_PARTNER_ID";
		req.prepayId = prepay_id;
		req.packageValue =  "prepay_id="+prepay_id;
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		
		// The pairs are added in ascending key order and genAppSign joins them in list order, so
		// reordering these adds changes the signature.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue ));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		
		
		req.sign = genAppSign(signParams);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		msgApi.sendReq(req);
	}
	/**
	 * Builds "appid=…&noncestr=…&package=…&partnerid=…&prepayid=…&timestamp=…&key=…" from the
	 * pairs plus the key, then returns its MD5 digest from MD5.getMessageDigest.
	 */
	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_API_KEY");
		
		String appSign = MD5.getMessageDigest(sb.toString().getBytes());
		Log.e("orion","----"+appSign);
		return appSign;
	}

	/**
	 * Set only by RlClickListener; Cezhifu maps it to PAY_METHOD "alipay", "xx" or "wx", and any
	 * value other than 0 or 1 is treated as WeChat.
	 */
	private int payType = -1; //支付方式 0支付宝 1货到付款 2微信支付
	
	DecimalFormat df = new DecimalFormat("0.00");
	private String dmoney = "0.00";
	

	/**
	 * Outer adapter with one row per map key; each row inflates a fresh view holding its own inner
	 * ListView for that group.
	 */
	private class ListViewAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return map.size();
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
			View view=View.inflate(NewDingdanZhifu.this, R.layout.activity_shangcheng_order_pay_item_01,null);
			ListView itemLV = (ListView) view.findViewById(R.id.lv_activity_order_pay);
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					Utils.dip2px(NewDingdanZhifu.this, map.get(position).size()*140));
			itemLV.setLayoutParams(lp);
			EditText liuyan = (EditText) view.findViewById(R.id.liuyan);
			itemLV.setAdapter(new ItemLVAdapter(position));
			liuyan.addTextChangedListener(new TextChangeListener(position, liuyan));
			return view;
		}
	}
	
	/**
	 * Clears the note field's focus after every edit.
	 */
	private class TextChangeListener implements TextWatcher{
		private int position;
		private EditText text;
		public TextChangeListener(int position,EditText text) {
			this.position = position;
			this.text = text;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}
		@Override
		public void afterTextChanged(Editable s) {
			text.clearFocus();
		}
	}
	
	/**
	 * position is the outer group index; the getView parameter of the same name is the row inside
	 * that group, which is why the body uses this.position for the group.
	 */
	private class ItemLVAdapter extends BaseAdapter{
		private int position;
		public ItemLVAdapter(int position) {
			this.position = position;
		}
		
		@Override
		public int getCount() {
			return map.get(position).size();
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
			if(convertView == null){
				convertView = View.inflate(NewDingdanZhifu.this, R.layout.activity_shangchengorder_pay_item,null);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView count = (TextView) convertView.findViewById(R.id.count);
			TextView money = (TextView) convertView.findViewById(R.id.money);
			TextView guige = (TextView) convertView.findViewById(R.id.guige);
			TextView yunfei= (TextView) convertView.findViewById(R.id.yunfei);
			imageLoader.displayImage(map.get(this.position).get(position).getIMG(), iv, options);
			name.setText(map.get(this.position).get(position).getPRODUCT_NAME());
			count.setText("x"+map.get(this.position).get(position).getNUM());
			money.setText("￥"+map.get(this.position).get(position).getPRICE());
			guige.setText(map.get(this.position).get(position).getREMARK());
			// STATUS "1" shows freight paid on delivery; any other value shows free shipping.
			if(map.get(this.position).get(position).getSTATUS().equals("1")){
				yunfei.setText("运费到付");
			}else
				yunfei.setText("免运费");
			return convertView;
		}
	}
	
	/**
	 * 提交支付结果
	 */
	private class PaySuccess extends AsyncTask<String,String,String>{
		String msg = "";
		boolean flag = true;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// When offline, doInBackground returns "n" without a request and the offline message
			// is shown.
			if(!Utils.isOpenNetwork(NewDingdanZhifu.this)){
				msg = "当前网络不可用";
				flag=false;
			}
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			if(!flag){
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ORDER_NUMBER", params[0]);
			map.put("STATUS", params[1]);
			try {
				String json = HttpTool.post3Http("editOrderInfo",map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				msg = ob.getString("message");
				// The server's "code" must be "1"; its "message" is shown whether the request
				// succeeds or fails.
				if("1".equals(status)){
					return "y";
				}else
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
			if("y".equals(result)){
				Toast.makeText(getApplicationContext(),
						msg, 3000).show();
			// On success the broadcast is sent, result code 100 is set for the caller, and the
			// screen closes.
			NewDingdanZhifu.this.sendBroadcast(new Intent(Common.FRAGMENT_ONE_WODEDIANZHAN),null);
			NewDingdanZhifu.this.setResult(100);
			clickLeft(null);
			}else
				MyToast.show(NewDingdanZhifu.this, msg, Toast.LENGTH_SHORT);
		}
	}
	
	
	/**
	 * Loads the user's pending order: the total, default address and items, with each item added
	 * to itemArray.
	 */
	private class Getdetail  extends AsyncTask<String, String, String>{
		String msg = "加入成功";
		boolean flag = true;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(NewDingdanZhifu.this)){
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			if(!flag){
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String json = HttpTool.post3Http("SubmitOrderInfo",map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				msg = ob.getString("message");
				// MONEY and ZIXUN are read before the code check, so a response lacking either
				// throws and ends up in the generic failure message.
				MONEY = ob.getString("MONEY");
				ZIXUN=ob.getString("ZIXUN");
				if("1".equals(status)){
					JSONObject add = ob.getJSONObject("ADDTESS");
					NAME = add.getString("NAME");
					ADDRESS = add.getString("ADDRESS");
					PHONE = add.getString("PHONE");
					JSONArray array = ob.getJSONArray("data");
					for(int i = 0;i<array.length();i++){
						itemArray.add(Newdingdan.getInstance(array.getJSONObject(i)));
					}
					return "y";
				}else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				msg = "加载失败,请稍后重试";
			}
			return "n";
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if("y".equals(result)){
				bottom_money_tv.setText("应付金额:￥"+MONEY);
				zixundianhua.setText("咨询电话:"+Common.currUser.getEPHONE());
				name.setText("收货人:"+NAME);
				phone.setText("电话:"+PHONE);
				address_tv.setText("地址:"+ADDRESS);
				// Runs only after itemArray is filled, because initView sizes and groups the list
				// from it.
				initView();
			}else
				MyToast.show(NewDingdanZhifu.this, msg, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 提交订单并发起支付
	 */
	private class Cezhifu extends AsyncTask<String, String, String>{
		String msg = "加入成功";
		boolean flag = true;
		String beizhu = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The note text is read here on the UI thread, since doInBackground must not touch
			// views; beizhuxinxi is still null if initView has not run.
			if(beizhuxinxi != null){
				beizhu = beizhuxinxi.getText().toString();
			}
			if(!Utils.isOpenNetwork(NewDingdanZhifu.this)){
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			if(!flag){
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("ADDRESS_ID", params[0]);
			map.put("BEIZHU", beizhu);
			if(payType == 0){
				map.put("PAY_METHOD", "alipay");   
			}else if(payType == 1) {
				map.put("PAY_METHOD", "xx"); 
			}else{
				map.put("PAY_METHOD", "wx"); 
			}
			try {
				String json = HttpTool.post3Http("saveOrderInfo",map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String status = ob.getString("code");
				msg = ob.getString("message");
				if("1".equals(status)){
					// For cash on delivery and WeChat the change broadcast goes out as soon as the
					// order is saved; Alipay sends it only after PaySuccess succeeds.
					if(payType!=0){
						Intent intent = new Intent(Common.FRAGMENT_ONE_WODEDIANZHAN);
						sendBroadcast(intent);
					}
					JSONObject obg = ob.getJSONObject("data");
					// These fields are shared with ZFBPAY, the handler and Wxzhifu, which all run
					// after this point.
					ORDER_NUMBER = obg.getString("ORDER_NUMBER");
					ZHMONEY=obg.getString("MONEY");
					return "y";
				}else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				msg = "提交失败,请稍后重试";
			}
			return "n";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if("y".equals(result)){
				if(payType == 0){
					ZFBPAY();
				}else if(payType == 1) {
					handler.sendEmptyMessage(0);
				}else{
					// 元转分
					double b=Double.valueOf(ZHMONEY)*100;					
					int w=(int) Math.round(b);
					String s=String.valueOf(w);
					new Wxzhifu().execute(s,ORDER_NUMBER);
				}
			}else
				MyToast.show(NewDingdanZhifu.this, msg, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 点击支付方式
	 * @param index 0支付宝 1货到付款 2微信支付
	 */
	private class RlClickListener implements View.OnClickListener{
		private int index;
		public RlClickListener(int index) {
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			// Records the tapped index as payType and shows only its check mark, hiding the other
			// two.
			for(int i =0;i<right_iv_list.size();i++){
				if(i == index){
					payType = i;
					right_iv_list.get(i).setVisibility(View.VISIBLE);
				}else
					right_iv_list.get(i).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.zixundianhua:
			ToolPhone.toCallPhoneActivity(this, Common.currUser.getEPHONE());
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * params[0] is the amount in fen and params[1] the order number; on success it stores the
	 * prepay fields from the response that genPayReq needs.
	 */
	private class Wxzhifu extends AsyncTask<String , String , String>{
		String msg = "加入成功";
		boolean flag = true;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!Utils.isOpenNetwork(NewDingdanZhifu.this)){
				msg = "当前网络不可用";
				flag = false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			if(!flag){
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("MONEY", params[0]);		
			map.put("ORDER_NUMBER", params[1]);
			try {
				String json = HttpTool.post3Http("wxPay_snatch", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if("1".equals(code)){
					sign = ob.getString("sign");
					// The response's "package" value is stored as the bare prepay id; genPayReq
					// adds the "prepay_id=" prefix itself.
					prepay_id = ob.getString("package");
					timeStamp = ob.getString("timeStamp");
					nonceStr = ob.getString("nonceStr");								
					return "y";
				}else
					return "n";
			} catch (Exception e) {
				e.printStackTrace();
				msg = "提交失败,请稍后重试";
			}
			return "n";
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if("y".equals(result)){
				// Runs on the UI thread after all four prepay fields are set, then hands the
				// signed request to the WeChat app.
				genPayReq();	
			}else
				MyToast.show(NewDingdanZhifu.this, msg, Toast.LENGTH_SHORT);
		}
	}
}
