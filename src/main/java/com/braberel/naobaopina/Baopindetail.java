/*
 * Shows one goods' detail screen: a banner carousel of its images, its name, origin, freight rule
 * and HTML description, up to six spec buttons with price and quantity, and collect, cart and
 * customer-service actions. onActivityCreated registers a broadcast receiver, binds views in init,
 * then starts getloopimg and getDetail. Each AsyncTask posts to the server through HttpTool,
 * parses JSON in the background and updates views on the main thread. getDetail hands the spec
 * data to the shared handler as message 2, while message 0 moves the banner on every 5000 ms. The
 * chosen spec index is kept as text in tv_zansi, which onClick reads to check quantities and add
 * to the cart, and the VIP code of Common.currUser decides which price text and actions a user
 * gets.
 */
package com.braberel.naobaopina;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.viewpagerwithanim.DepthPageTransformer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ui.view.DragFrameLayout;
import com.braberel.newbaopin.GouwucheCar;
import com.braberel.njk.R;
import com.braberel.njk.activity.ChengWeiHuiYuanActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Guige;
import com.braberel.other.bean.Newshoploop;
import com.calbenor.ui.MyScrollView;
import com.calbenor.ui.MyViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.ToolPhone;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment itself is the click listener for the clickable views bound in init, and onClick
 * tells them apart by view id.
 */
@SuppressLint("NewApi")
public class Baopindetail extends Fragment implements  View.OnClickListener{
	/**
	 * Sent as PRODUCT_ID by each of the five tasks; onCreateView restores it from the arguments
	 * bundle, so it survives recreation through the no-argument constructor.
	 */
	private String goods_id;
	private ProgressBar viewProgressBar;
	private MyViewPager viewPager;
	private RadioGroup loop_ll;
	/**
	 * One inflated page per entry of imageEntities, in the same order, built by initLoop; the
	 * adapter's count and the handler's wrap-around both use its size.
	 */
	private ArrayList<View> imageViews = new ArrayList<View>();
	/**
	 * Banner entries after the padding done in getloopimg, so with more than one image, positions
	 * 0 and size-1 are copies of the last and first images.
	 */
	private ArrayList<Newshoploop> imageEntities = new ArrayList<Newshoploop>();
	/**
	 * Specs of the goods, replaced only in getDetail.onPostExecute on the main thread; an index
	 * here is the same index the spec buttons, stust and tv_zansi use.
	 */
	private ArrayList<Guige> entitys = new ArrayList<Guige>();
	/**
	 * ImageLoader is a process-wide singleton, so the init call below configures the instance
	 * every caller shares.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ProgressDialog dialog;
	private int pageIndex = 1, pageSize = 10, pageTotal = 1;
	private ImageView img_sjtu;
	private TextView tv_zansi,tv_fif,tv_four, tv_three,tv_two, tv_one,tv_six;
	private TextView tv_jian, tv_jia, tv_jiage, et_zs;
	private ImageView iv_pingjia;
	private TextView tv_name;
	private TextView title;
	/**
	 * The two radio buttons that change() checks and recolours.
	 */
	private ArrayList<RadioButton> radios = new ArrayList<RadioButton>();
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowManagerParams = null;
	private DragFrameLayout frameLayout;
	private ImageView iv_bottom_shouchang;
	private TextView tv_bottom_add_gouwuche,tv_bottom_gouwuche,tv_bottom_shouchang;
	private LinearLayout ll_bottom_shouchang,ll_bottom_gouwuche,ll_bottom_zixunkefu,ll_bj_one,
	ll_bj_two,ll_bj_three, ll_bj_four,ll_bj_fif,ll_bj_six;
	/**
	 * Index of the chosen spec as text, "0" to "5"; written by the spec buttons and read only for
	 * logging when Goshopcar succeeds.
	 */
	private String stust="0";
	/**
	 * Product fields that getDetail parses in the background and that handler message 2 and
	 * getDetail.onPostExecute read; COLLECTIONSC is written by GuanZhuTask and COUNT by Goshopcar.
	 */
	private  String COLLECTION,PRODUCT_NAME,NAME,BSTATUS,DATE,PHONE,CART,COLLECTIONSC,COUNT,DETAILS,REMARKS;
	/**
	 * Scratch value for the quantity that the plus and minus buttons compute.
	 */
	private int num;
	private TextView tv_zhanweibianji;
	private WebView webView1;
	/**
	 * Created in registerListBroadcastReceiver and unregistered in onDestroyView with the same
	 * reference.
	 */
	private BroadcastReceiver ListBroadcastReceiver ;
	private TextView tv_yunfei,tv_chandi;
	
/**
 * Needed so the framework can recreate the fragment; goods_id then comes back through the
 * arguments bundle.
 */
public Baopindetail() {
}
/**
 * Keeps the id both in the field and in the arguments bundle, which is what onCreateView reads
 * later.
 */
@SuppressLint("ValidFragment")
public Baopindetail(String goods_id) {
	super();
	this.goods_id = goods_id;
	Bundle args = new Bundle();
	args.putString("goods_id", goods_id);
	setArguments(args);
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Requires an arguments bundle holding goods_id, as the one-argument constructor sets up.
	goods_id = getArguments().getString("goods_id");
	// Inflated without a parent container; rootView is what init and getLoop search for their
	// views.
	rootView = View.inflate(getActivity(), R.layout.aaabaopindetailceshi, null);

	return rootView;
}
/**
 * Each broadcast of Common.FRAGMENT_ONE_WODEDIANZHAN starts a new getDetail, reloading the name,
 * collection state, cart count and specs.
 */
private void registerListBroadcastReceiver() {
	ListBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		new getDetail().execute();
		}
	};
	getActivity().registerReceiver(ListBroadcastReceiver, new IntentFilter(Common.FRAGMENT_ONE_WODEDIANZHAN));
}

/**
 * The order matters: init binds the views and builds the shared dialog before either task can
 * finish and use them; getloopimg and getDetail then run independently of each other.
 */
@Override
public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	registerListBroadcastReceiver();
	init();
	new getloopimg().execute();
	new getDetail().execute();
}
/**
 * Removing pending message 0 stops the banner chain, which would otherwise keep rescheduling
 * itself after the view is gone.
 */
@Override
public void onDestroyView() {
	super.onDestroyView();
	getActivity().unregisterReceiver(ListBroadcastReceiver);
	handler.removeMessages(0);
}
/**
 * 初始化 控件
 */
private void init() {
	//获取详情
	tv_zhanweibianji = (TextView) rootView.findViewById(R.id.tv_zhanweibianji);
	// Shows the DETAILS HTML that handler message 2 loads; the default encoding matches the
	// "UTF-8" passed to loadDataWithBaseURL there.
	webView1 = (WebView) rootView.findViewById(R.id.webView1);

	webView1.getSettings().setDefaultTextEncodingName("utf-8");
	webView1.getSettings().setJavaScriptEnabled(true);  
	radios.add((RadioButton) rootView.findViewById(R.id.radio0));
	radios.add((RadioButton) rootView.findViewById(R.id.radio2));
	//标签
	top = (LinearLayout) rootView.findViewById(R.id.top);
	top_ll = (LinearLayout) rootView.findViewById(R.id.ll_top);
	//为scrollview绑定滚动监听器
	//获取ScrollView控件
	scrollView = (MyScrollView) rootView.findViewById(R.id.scrollView);
	// Shows the floating bar top once the scroll passes top_ll's height minus 10 and hides it
	// below that; with top_ll 200 px tall, y 191 and up shows it and y 190 and below hides it,
	// because the first test wins for 191 to 199.
	scrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
		// Only the latest scroll position is kept; the method reads it from scrollView rather than
		// from the y argument.
		private int lastY=0;
		@Override
		public void onScrollChanged(int x, int y, int oldxX, int oldY) {
			lastY = scrollView.getScrollY();
			//判断scrollview滚动至顶部时，则使顶部隐藏
			if(lastY>top_ll.getHeight()-10){
				if(top.getVisibility()==View.GONE){
					top.setVisibility(View.VISIBLE);
				}
			}else if(lastY < top_ll.getHeight()){
				if (top.getVisibility() == View.VISIBLE) {
					top.setVisibility(View.GONE);
				}
			}
		}
	});
	
	// The six spec buttons, one per possible spec index 0 to 5; handler message 2 decides which of
	// them are visible.
	ll_bj_one = (LinearLayout) rootView.findViewById(R.id.ll_bj_one);
	ll_bj_one.setOnClickListener(this);

	ll_bj_two = (LinearLayout) rootView.findViewById(R.id.ll_bj_two);
	ll_bj_two.setOnClickListener(this);

	ll_bj_three = (LinearLayout) rootView.findViewById(R.id.ll_bj_three);
	ll_bj_three.setOnClickListener(this);

	ll_bj_four = (LinearLayout) rootView.findViewById(R.id.ll_bj_four);
	ll_bj_four.setOnClickListener(this);

	ll_bj_fif = (LinearLayout) rootView.findViewById(R.id.ll_bj_fif);
	ll_bj_fif.setOnClickListener(this);

	ll_bj_six = (LinearLayout) rootView.findViewById(R.id.ll_bj_six);
	ll_bj_six.setOnClickListener(this);

	
	
	
	
	// Bottom bar: cart, collect and customer-service entries, plus the cart-count and collect
	// labels that the tasks update.
	ll_bottom_gouwuche = (LinearLayout) rootView.findViewById(R.id.ll_bottom_gouwuche);
	ll_bottom_gouwuche.setOnClickListener(this);
	tv_bottom_gouwuche = (TextView) rootView.findViewById(R.id.tv_bottom_gouwuche);
	tv_name = (TextView) rootView.findViewById(R.id.tv_name);
	ll_bottom_shouchang = (LinearLayout) rootView.findViewById(R.id.ll_bottom_shouchang);
	ll_bottom_shouchang.setOnClickListener(this);
	ll_bottom_zixunkefu = (LinearLayout) rootView.findViewById(R.id.ll_bottom_zixunkefu);
	ll_bottom_zixunkefu.setOnClickListener(this);
	tv_jiage = (TextView) rootView.findViewById(R.id.tv_jiage);
	tv_jiage.setOnClickListener(this);
	tv_bottom_shouchang= (TextView) rootView.findViewById(R.id.tv_bottom_shouchang);
	iv_bottom_shouchang = (ImageView) rootView.findViewById(R.id.iv_bottom_shouchang);
	tv_yunfei = (TextView) rootView.findViewById(R.id.tv_yunfei);
	tv_chandi = (TextView) rootView.findViewById(R.id.tv_chandi);
	
	
	// Picture of the chosen spec, swapped by the spec buttons and by handler message 2.
	img_sjtu=(ImageView) rootView.findViewById(R.id.img_sjtu);
	
	tv_one= (TextView) rootView.findViewById(R.id.tv_one);
	tv_two= (TextView) rootView.findViewById(R.id.tv_two);
	tv_three= (TextView) rootView.findViewById(R.id.tv_three);
	tv_four= (TextView) rootView.findViewById(R.id.tv_four);
	tv_fif= (TextView) rootView.findViewById(R.id.tv_fif);
	tv_six= (TextView) rootView.findViewById(R.id.tv_six);
	

	tv_jia = (TextView) rootView.findViewById(R.id.tv_jia);
	tv_jia.setOnClickListener(this);
	tv_jian = (TextView) rootView.findViewById(R.id.tv_jian);
	tv_jian.setOnClickListener(this);
	// tv_zansi holds the chosen spec index as text and et_zs the quantity; onClick parses both
	// with Integer.valueOf.
	tv_zansi=(TextView) rootView.findViewById(R.id.tv_zansi);
	et_zs = (TextView) rootView.findViewById(R.id.et_zs);

	iv_pingjia = (ImageView) rootView.findViewById(R.id.iv_pingjia);
	iv_pingjia.setOnClickListener(this);

	tv_bottom_add_gouwuche = (TextView) rootView.findViewById(R.id.tv_bottom_add_gouwuche);
	tv_bottom_add_gouwuche.setOnClickListener(this);

	// One dialog shared by GuanZhuTask, Goshopcar and Zixun, which set its message before showing
	// it; getDetail only dismisses it if it is showing.
	dialog = new ProgressDialog(getActivity());
	dialog.setMessage("正在加载...");
	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.setCanceledOnTouchOutside(false);


	// Create global configuration and initialize ImageLoader with this
	// configuration
	ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());
	imageLoader.init(config);

	// default_img fills in while loading, for an empty URI and on failure; memory and disc caching
	// are on, RGB_565 uses 2 bytes per pixel, and IN_SAMPLE_INT scales images down by an integer
	// factor.
	options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)
			.showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();


}

/**
 * Dispatches on the view id for every listener set in init; the branches only read and write views
 * and start tasks, all on the main thread.
 */
@Override
public void onClick(View v) {
	switch (v.getId()) {
	// Sends FLAG "1" when the label currently reads collected and "0" otherwise; the label shown
	// afterwards follows the COLLECTION value the server returns, not the flag sent.
	case R.id.ll_bottom_shouchang:
		if(tv_bottom_shouchang.getText().toString().equals("已收藏")){
			new GuanZhuTask().execute("1");
		}else{
			new GuanZhuTask().execute("0");
		}
		break;
	// VIP "1" and "3" open the cart screen, "2" gets the under-review notice and any other value
	// the apply-for-VIP notice.
	case R.id.ll_bottom_gouwuche:
		if(Common.currUser.getVIP().equals("1")){
			Intent it = new Intent(getActivity(), GouwucheCar.class);
			startActivity(it);
		} else if(Common.currUser.getVIP().equals("2")){
			Toast.makeText(getActivity(), "你的资料正在审核中,请耐心等待。每天农资祝你每天好心情!!!", 3000).show();
		}else if(Common.currUser.getVIP().equals("3")){
			Intent it = new Intent(getActivity(), GouwucheCar.class);
			startActivity(it);
		}else{
			Toast.makeText(getActivity(), "请先申请成为VIP,期待你的申请。", 3000).show();
		}

		break;
	case R.id.tv_bottom_add_gouwuche:
		// Adding to the cart needs VIP "1" or "3" and a price label other than the no-permission
		// text. VIP "2" gets the under-review notice, and everyone else gets the apply-for-VIP
		// notice. Before any spec has loaded, or for a goods without specs, there is none to pick.
		if((Common.currUser.getVIP().equals("1")||Common.currUser.getVIP().equals("3"))&&entitys.isEmpty()){
			Toast.makeText(getActivity(), "请选择规格", 3000).show();
		}else if(Common.currUser.getVIP().equals("1")&&!tv_jiage.getText().toString().equals("￥:你没有查看改商品的价格的权限!")){
			// The spec index in tv_zansi picks the REMARK_ID, and the quantity text is sent
			// unchanged; the two become params[0] and params[1] in Goshopcar.
			new Goshopcar().execute(entitys.get(Integer.valueOf(tv_zansi.getText().toString())).getREMARK_ID(),et_zs.getText().toString());
		}else if(Common.currUser.getVIP().equals("3")&&!tv_jiage.getText().toString().equals("￥:你没有查看改商品的价格的权限!")){
			new Goshopcar().execute(entitys.get(Integer.valueOf(tv_zansi.getText().toString())).getREMARK_ID(),et_zs.getText().toString());
		}else if(Common.currUser.getVIP().equals("2")&&!tv_jiage.getText().toString().equals("￥:你没有查看改商品的价格的权限!")){
			Toast.makeText(getActivity(), "你的资料正在审核中,请耐心等待。每天农资祝你每天好心情!!!", 3000).show();
		}else{
			Toast.makeText(getActivity(), "请先申请成为VIP,然后体验更好的服务", 3000).show();
		}
		break;
	// Opens a phone call to the current user's EPHONE through ToolPhone.
	case R.id.iv_pingjia:
		ToolPhone.toCallPhoneActivity(getActivity(), Common.currUser.getEPHONE());
		break;
	// Asks for confirmation first; the request itself is sent by Zixun.
	case R.id.ll_bottom_zixunkefu:
        Dialog();
		break;
	// Price tap: VIP "1" and "3" get a short notice, "2" the under-review notice, and anyone else
	// is sent to ChengWeiHuiYuanActivity to apply.
	case R.id.tv_jiage:
		if(Common.currUser.getVIP().equals("1")){
			Toast.makeText(getActivity(), "品优价廉奥", 2000).show();
		} else if(Common.currUser.getVIP().equals("2")){
			Toast.makeText(getActivity(), "你的申请资料已经在飞速审核中,请耐心等待。谢谢!!!", 3000).show();
		}else if(Common.currUser.getVIP().equals("3")){
			Toast.makeText(getActivity(), "品优价廉奥", 2000).show();
		}else{
			Intent it = new Intent(getActivity(), ChengWeiHuiYuanActivity.class);
			startActivity(it);
		}
		break;
	// Highlights this button with guigexuanzeshi and white text, resets the other five, then shows
	// spec 0's image, its NUM as the starting quantity and its EXPLAIN1 as the price, and stores
	// "0" in tv_zansi.
	case R.id.ll_bj_one:
		stust="0";
		ll_bj_one.setBackgroundResource(R.drawable.guigexuanzeshi);
		tv_one.setTextColor(getResources().getColor(R.color.white));
		ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
		tv_two.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
		tv_three.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
		tv_four.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
		tv_fif.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
		tv_six.setTextColor(getResources().getColor(R.color.common_black));
		
		imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu, options);
		et_zs.setText(entitys.get(0).getNUM());
		if(Common.currUser.getVIP().equals("1")){
			// Font size follows the length of PRICE: 18 characters gives 16 and 12 gives 22, while
			// the text shown is EXPLAIN1.
			if(entitys.get(0).getPRICE().length()>15){
				tv_jiage.setTextSize( 16);
			} else { 
				tv_jiage.setTextSize( 22);
			}
			tv_jiage.setText("￥:"+	entitys.get(0).getEXPLAIN1());
		}else if(Common.currUser.getVIP().equals("3")){
			// For VIP "3" only the shrink to 16 applies here, so a size of 16 set earlier stays in
			// place.
			if(entitys.get(0).getPRICE().length()>15){
				tv_jiage.setTextSize( 16);
			}
			tv_jiage.setText("￥:"+entitys.get(0).getEXPLAIN1());
		}else{
			tv_jiage.setText("点击申请VIP进行购买服务");
		}
		tv_zansi.setText("0");
		break;
	// Same steps as the first button for spec index 1, leaving "1" in tv_zansi.
	case R.id.ll_bj_two:
		stust="1";
		ll_bj_two.setBackgroundResource(R.drawable.guigexuanzeshi);
		tv_two.setTextColor(getResources().getColor(R.color.white));
		ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
		tv_one.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
		tv_three.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
		tv_four.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
		tv_fif.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
		tv_six.setTextColor(getResources().getColor(R.color.common_black));
		imageLoader.displayImage(entitys.get(1).getIMG(), img_sjtu, options);
		et_zs.setText(entitys.get(1).getNUM());
		if(Common.currUser.getVIP().equals("1")){
			if(entitys.get(1).getPRICE().length()>15){
				tv_jiage.setTextSize(16);
			}else{
				tv_jiage.setTextSize(22);
			}
			tv_jiage.setText("￥:"+entitys.get(1).getEXPLAIN1());
		}else if(Common.currUser.getVIP().equals("3")){
			if(entitys.get(1).getPRICE().length()>15){
				tv_jiage.setTextSize(16);
			}
			tv_jiage.setText("￥:"+	entitys.get(1).getEXPLAIN1());
		}else{
			tv_jiage.setText("点击申请VIP进行购买服务");
		}
		tv_zansi.setText("1");
		break;
	// Spec index 2; from this button on, the font size is picked before the VIP test, so it
	// applies to every user.
	case R.id.ll_bj_three:
		stust="2";
		ll_bj_three.setBackgroundResource(R.drawable.guigexuanzeshi);
		tv_three.setTextColor(getResources().getColor(R.color.white));
		ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
		tv_two.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
		tv_one.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
		tv_four.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
		tv_fif.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
		tv_six.setTextColor(getResources().getColor(R.color.common_black));
		imageLoader.displayImage(entitys.get(2).getIMG(), img_sjtu, options);
		et_zs.setText(entitys.get(2).getNUM());
		if(entitys.get(2).getPRICE().length()>15){
			tv_jiage.setTextSize(16);
		}else{
			tv_jiage.setTextSize(22);
		}
		if(Common.currUser.getVIP().equals("1")){
			tv_jiage.setText("￥:"+	entitys.get(2).getEXPLAIN1());
		}else if(Common.currUser.getVIP().equals("3")){
			tv_jiage.setText("￥:"+	entitys.get(2).getEXPLAIN1());
		}else{
			tv_jiage.setText("点击申请VIP进行购买服务");
		}
		tv_zansi.setText("2");
		break;
	// Same steps for spec index 3.
	case R.id.ll_bj_four:
		stust="3";
		ll_bj_four.setBackgroundResource(R.drawable.guigexuanzeshi);
		tv_four.setTextColor(getResources().getColor(R.color.white));
		ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
		tv_two.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
		tv_three.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
		tv_one.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
		tv_fif.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
		tv_six.setTextColor(getResources().getColor(R.color.common_black));
		imageLoader.displayImage(entitys.get(3).getIMG(), img_sjtu, options);
		et_zs.setText(entitys.get(3).getNUM());
		if(entitys.get(3).getPRICE().length()>15){
			tv_jiage.setTextSize(16);
		}else{
			tv_jiage.setTextSize(22);
		}
		if(Common.currUser.getVIP().equals("1")){
			tv_jiage.setText("￥:"+	entitys.get(3).getEXPLAIN1());
		}else if(Common.currUser.getVIP().equals("3")){
			tv_jiage.setText("￥:"+	entitys.get(3).getEXPLAIN1());
		}else{
			tv_jiage.setText("点击申请VIP进行购买服务");
		}
		tv_zansi.setText("3");
		break;
	// Same steps for spec index 4.
	case R.id.ll_bj_fif:
		stust="4";
		ll_bj_fif.setBackgroundResource(R.drawable.guigexuanzeshi);
		tv_fif.setTextColor(getResources().getColor(R.color.white));
		ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
		tv_two.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
		tv_three.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
		tv_four.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
		tv_one.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
		tv_six.setTextColor(getResources().getColor(R.color.common_black));
		imageLoader.displayImage(entitys.get(4).getIMG(), img_sjtu, options);
		et_zs.setText(entitys.get(4).getNUM());
		if(entitys.get(4).getPRICE().length()>15){
			tv_jiage.setTextSize(16);
		}else{
			tv_jiage.setTextSize(22);
		}
		if(Common.currUser.getVIP().equals("1")){
			tv_jiage.setText("￥:"+	entitys.get(4).getEXPLAIN1());
		}else if(Common.currUser.getVIP().equals("3")){
			tv_jiage.setText("￥:"+	entitys.get(4).getEXPLAIN1());
		}else{
			tv_jiage.setText("点击申请VIP进行购买服务");
		}
		tv_zansi.setText("4");
		break;
	// Same steps for spec index 5.
	case R.id.ll_bj_six:
		stust="5";
		ll_bj_six.setBackgroundResource(R.drawable.guigexuanzeshi);
		tv_six.setTextColor(getResources().getColor(R.color.white));
		ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
		tv_two.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
		tv_three.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
		tv_four.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
		tv_fif.setTextColor(getResources().getColor(R.color.common_black));
		ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
		tv_one.setTextColor(getResources().getColor(R.color.common_black));
		imageLoader.displayImage(entitys.get(5).getIMG(), img_sjtu, options);
		et_zs.setText(entitys.get(5).getNUM());
		// This button tests the length of EXPLAIN1, the text it shows, while buttons one to five
		// test PRICE.
		if((entitys.get(5).getEXPLAIN1()).length()>15){
			tv_jiage.setTextSize(16);
		}else{
			tv_jiage.setTextSize(22);
		}
		if(Common.currUser.getVIP().equals("1")){
			tv_jiage.setText("￥:"+	entitys.get(5).getEXPLAIN1());
		}else if(Common.currUser.getVIP().equals("3")){
			tv_jiage.setText("￥:"+	entitys.get(5).getEXPLAIN1());
		}else{
			tv_jiage.setText("点击申请VIP进行购买服务");
		}
		tv_zansi.setText("5");
		break;
	case R.id.tv_jian://减
		String reduceText = et_zs.getText().toString();
		
		// An empty quantity field counts as 0.
		num = (reduceText.isEmpty() ? 0 : Integer.valueOf(reduceText))-1;
		
		
		// The quantity may not drop below the selected spec's NUM. With NUM "5" and 5 shown, 4 is
		// rejected, the text stays 5 and a notice is shown.
		// With no spec there is no minimum to read.
		if(entitys.isEmpty()){
			Toast.makeText(getActivity(), "请选择规格", 3000).show();
		}else if(num < Integer.valueOf(entitys.get(Integer.valueOf(tv_zansi.getText().toString())).getNUM())){
			et_zs.setText(reduceText);
			Toast.makeText(getActivity(), "不能小于该产品的最小购买量", 3000).show();
		}else{
			et_zs.setText(String.valueOf(num));
		}

		break;
	// An empty field counts as 0, so a tap then shows 1; no upper limit is checked.
	case R.id.tv_jia://加
		String addText = et_zs.getText().toString();
		LogUtil.e("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", addText);
		num = (addText.isEmpty() ? 0 : Integer.valueOf(addText))+1;
		
		et_zs.setText(String.valueOf(num));
		break;
	default:
		break;
	}
}
/**
 *  弹出框
 */
private void Dialog(){
	new AlertDialog.Builder(getActivity())
	.setMessage("确定要咨询客服吗？")
	.setPositiveButton("取消", new DialogInterface.OnClickListener()  
	{  
		@Override  
		public void onClick(DialogInterface dialog, int which)  
		{  
			dialog.dismiss();
		}  
	}).setNegativeButton("确定",new DialogInterface.OnClickListener() {   
		public void onClick(DialogInterface dialog, int which) {  //单击事件

			new Zixun().execute();
		}  

	}).show();
   
  
}

/**
 * Floating bar that the scroll listener in init shows and hides.
 */
private LinearLayout top;
/**
 * Header whose height sets the scroll threshold for top.
 */
private LinearLayout top_ll;
private MyScrollView scrollView;


private View rootView;
/**
 * Banner frame sized by getLoop.
 */
FrameLayout main_item;


/**
 * Sizes the banner frame before the empty check, so it gets its height even without images, then
 * builds the pages and indicator dots and starts auto-advance when there is more than one image.
 */
private void getLoop() {
	this.main_item = (FrameLayout) rootView.findViewById(R.id.main_item_fl);
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Utils.getScreenWidth(getActivity()),
			(int) Utils.getScreenWidth(getActivity())*12/16);
	main_item.setLayoutParams(lp);
	if (imageEntities == null || imageEntities.isEmpty()) {
		return;
	} else {
		viewProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		loop_ll = (RadioGroup) rootView.findViewById(R.id.loop_ll);
		viewPager = (MyViewPager) rootView.findViewById(R.id.ImageViewPager);
		viewPager.setPageTransformer(true,new DepthPageTransformer());
		// Down and move cancel the pending advance and up schedules one 5000 ms later, so the
		// banner pauses while touched; returning false lets the pager still handle the swipe.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					handler.removeMessages(0);
					break;
				case MotionEvent.ACTION_MOVE:
					handler.removeMessages(0);
					break;
				case MotionEvent.ACTION_UP:
					handler.sendEmptyMessageDelayed(0, 5000);
					break;
				}
				return false;
			}
		});
		// Must run before setAdapter, because the adapter's count is the size of the imageViews
		// that initLoop fills.
		initLoop();
		viewPager.setAdapter(new LoopImageAdapter());
		viewPager.setOnPageChangeListener(new pageChangeListener());
		// More than one entry means the list was padded, so index 1 is the first real image; only
		// then does the 5000 ms chain start.
		if (imageEntities.size() > 1) {
			viewPager.setCurrentItem(1);
			handler.sendEmptyMessageDelayed(0, 5000);
		} else if (imageEntities.size() == 1)
			viewPager.setCurrentItem(0);
		viewProgressBar.setVisibility(View.GONE);
	}
}  
/**
 * Created when the fragment is constructed, so it runs messages on that thread's looper, the main
 * one; message 0 reschedules itself, and message 2 fills the detail views from the fields
 * getDetail set.
 */
private Handler handler = new Handler()  
{  
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg)  
	{  
		switch (msg.what)  
		{  
		case 0:  
			// Steps one page forward and wraps to 0 past the end; with [C,A,B,C,A], a step from 3
			// reaches 4 and pageChangeListener then jumps back to 1 without animation.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());  
			handler.sendEmptyMessageDelayed(0, 5000);  
			break;  
		case 2:
			// The placeholder text shows only when DETAILS is empty.
			if(DETAILS.length()>0){
				tv_zhanweibianji.setVisibility(View.GONE);
			}else{
				tv_zhanweibianji.setVisibility(View.VISIBLE);
			}
			// With a null base URL the HTML string is loaded as it stands.
			webView1.loadDataWithBaseURL(null, DETAILS, "text/html", "UTF-8", null);  
			tv_bottom_gouwuche.setText(CART);
			tv_name.setText(Utils.ToDBC(PRODUCT_NAME));
			tv_chandi.setText(NAME);
			// BSTATUS "0" shows free shipping, and any other value shows freight paid on delivery.
			if(BSTATUS.equals("0")){
				tv_yunfei.setText("免运费");
			}else{
				tv_yunfei.setText("运费到付");
			}
			// The first spec is the default selection. A goods without specs shows no price,
			// count or spec button.
			if(entitys.isEmpty()){
				break;
			}
			et_zs.setText(entitys.get(0).getNUM());
			imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu, options);
			if(entitys.get(0).getPRICE().length()>15){
				tv_jiage.setTextSize( 16);
			}else{
				tv_jiage.setTextSize( 22);
			}
			if(Common.currUser.getVIP().equals("1")){
			// Only this first fill passes the price through Utils.stringFilter; the spec buttons
			// set EXPLAIN1 without it.
			tv_jiage.setText(Utils.stringFilter("￥:"+entitys.get(0).getEXPLAIN1()));
			
			}else if(Common.currUser.getVIP().equals("3")){
			tv_jiage.setText(Utils.stringFilter("￥:"+entitys.get(0).getEXPLAIN1()));
			
			}else{
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			
			// Shows as many buttons as there are specs: slots two to four turn INVISIBLE to keep
			// their place, while five and six turn GONE. With 3 specs, one to three show, four is
			// invisible and five and six are gone; with more than six specs no branch runs, so the
			// buttons keep their earlier state.
			if(entitys.size()<2){
				ll_bj_one.setVisibility(View.VISIBLE);
				ll_bj_two.setVisibility(View.INVISIBLE);
				ll_bj_three.setVisibility(View.INVISIBLE);
				ll_bj_four.setVisibility(View.INVISIBLE);
				ll_bj_fif.setVisibility(View.GONE);
				ll_bj_six.setVisibility(View.GONE);
				tv_one.setText(entitys.get(0).getREMARK());
			}else{
				if(entitys.size()<3){
					ll_bj_one.setVisibility(View.VISIBLE);
					ll_bj_two.setVisibility(View.VISIBLE);
					ll_bj_three.setVisibility(View.INVISIBLE);
					ll_bj_four.setVisibility(View.INVISIBLE);
					ll_bj_fif.setVisibility(View.GONE);
					ll_bj_six.setVisibility(View.GONE);
					tv_one.setText(entitys.get(0).getREMARK());
					tv_two.setText(entitys.get(1).getREMARK());
				}else{
					if(entitys.size()<4){
						ll_bj_one.setVisibility(View.VISIBLE);
						ll_bj_two.setVisibility(View.VISIBLE);
						ll_bj_three.setVisibility(View.VISIBLE);
						ll_bj_four.setVisibility(View.INVISIBLE);
						ll_bj_fif.setVisibility(View.GONE);
						ll_bj_six.setVisibility(View.GONE);
						tv_one.setText(entitys.get(0).getREMARK());
						tv_two.setText(entitys.get(1).getREMARK());
						tv_three.setText(entitys.get(2).getREMARK());
					}else{
						if(entitys.size()<5){
							ll_bj_one.setVisibility(View.VISIBLE);
							ll_bj_two.setVisibility(View.VISIBLE);
							ll_bj_three.setVisibility(View.VISIBLE);
							ll_bj_four.setVisibility(View.VISIBLE);
							ll_bj_fif.setVisibility(View.GONE);
							ll_bj_six.setVisibility(View.GONE);
							tv_one.setText(entitys.get(0).getREMARK());
							tv_two.setText(entitys.get(1).getREMARK());
							tv_three.setText(entitys.get(2).getREMARK());
							tv_four.setText(entitys.get(3).getREMARK());
						}else{
							if(entitys.size()<6){
								ll_bj_one.setVisibility(View.VISIBLE);
								ll_bj_two.setVisibility(View.VISIBLE);
								ll_bj_three.setVisibility(View.VISIBLE);
								ll_bj_four.setVisibility(View.VISIBLE);
								ll_bj_fif.setVisibility(View.VISIBLE);
								ll_bj_six.setVisibility(View.INVISIBLE);
								tv_one.setText(entitys.get(0).getREMARK());
								tv_two.setText(entitys.get(1).getREMARK());
								tv_three.setText(entitys.get(2).getREMARK());
								tv_four.setText(entitys.get(3).getREMARK());
								tv_fif.setText(entitys.get(4).getREMARK());
							}else{
								if(entitys.size()<7){
									ll_bj_one.setVisibility(View.VISIBLE);
									ll_bj_two.setVisibility(View.VISIBLE);
									ll_bj_three.setVisibility(View.VISIBLE);
									ll_bj_four.setVisibility(View.VISIBLE);
									ll_bj_fif.setVisibility(View.VISIBLE);
									ll_bj_six.setVisibility(View.VISIBLE);
									tv_one.setText(entitys.get(0).getREMARK());
									tv_two.setText(entitys.get(1).getREMARK());
									tv_three.setText(entitys.get(2).getREMARK());
									tv_four.setText(entitys.get(3).getREMARK());
									tv_fif.setText(entitys.get(4).getREMARK());
									tv_six.setText(entitys.get(5).getREMARK());
								}
							}
						}
					}
				}
			}
			
			break;  
		default:  
			break;  
		}  
	}

};  

/** 
 * 获取banner
 * 
 */
private class getloopimg extends AsyncTask<String, String, String> {
	/**
	 * msg holds the text for a failed load; flag set to true means the device was offline when the
	 * task started.
	 */
	private String msg = "获取失败", NET_WORK = "network";
	private boolean flag;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The network check runs on the main thread before the background work, which then returns
		// NET_WORK at once.
		if (!Utils.isOpenNetwork(getActivity())) {
			flag = true;
		}
	}

	@Override
	protected String doInBackground(String... params) {
		if (flag)
			return NET_WORK;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PRODUCT_ID", goods_id);
		try {
			// Posts PRODUCT_ID to findProductImg; a code other than "1" or any exception, such as
			// unparsable JSON, yields "n".
			String json = HttpTool.post3Http("findProductImg", map);
			LogUtil.i("twoloop", json);
			LogUtil.e("1111111111111111111111111111111", goods_id);
			JSONObject ob = new JSONObject(json);
			String code = ob.getString("code");
			if ("1".equals(code)) {
				msg = ob.getString("message");
				JSONArray array = ob.getJSONArray("data");
				imageEntities.clear();
				for (int i = 0; i < array.length(); i++) {
					imageEntities.add(Newshoploop
							.getInstance(array.getJSONObject(i)));
				}
				// For more than one image the list is padded for endless looping: a copy of the
				// last image goes in front and a copy of the first goes at the end. By then index
				// 1 already holds the original first, so [A,B,C] becomes [C,A,B,C,A]. initLoop
				// makes no indicator dot for the two copies.
				if (imageEntities.size() > 1) {
					imageEntities.add(0, imageEntities.get(imageEntities.size() - 1));
					imageEntities.add(imageEntities.get(1));
				}
				return "y";
			} else {
				msg = "获取失败";
				return "n";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "n";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// getActivity() is null once the fragment has been detached before the task finished, so
		// no view is touched then.
		if (getActivity() == null) {
			return;
		}
		if (NET_WORK.equals(result)) {
			MyToast.show(getActivity(), "当前网络不可用", 0);
		} else if ("y".equals(result)) {
			getLoop();
		} else if ("n".equals(result)) {
			MyToast.show(getActivity(), msg, 0);

		}
	}
}
/**
 * Sets or clears the collection mark: params[0] is the FLAG sent, and flag false means offline, in
 * which case no request is made.
 */
private class GuanZhuTask extends AsyncTask<String, String, String> {
	String msg = "收藏失败";
	boolean flag = true;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!Utils.isOpenNetwork(getActivity())) {
			msg = "当前网络不可用";
			flag = false;
		}
		dialog.setMessage("正在加载...");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		if (!flag)
			return "n";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USER_ID", Common.currUser.getUSER_ID());
		map.put("PRODUCT_ID", goods_id);
		map.put("FLAG", params[0]);
		try {
			String json = HttpTool.post3Http("CollectionPro", map);
			LogUtil.i(json);
			JSONObject ob = new JSONObject(json);
			String code = ob.getString("code");
			// Read before the code test, so a response without a COLLECTION key ends in the catch
			// and returns "n".
			COLLECTIONSC=ob.getString("COLLECTION");
			if ("1".equals(code)) {
				return "y";
			} else {
				// On a failure code, the error text comes from status.error_desc.
				msg = ob.getJSONObject("status").getString("error_desc");
				return "n";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "n";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if ("y".equals(result)) {
			if("1".equals(COLLECTIONSC)){
				iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
				tv_bottom_shouchang.setText("已收藏");
				tv_bottom_shouchang.setTextColor(Color.parseColor("#32b4ff"));
			}else{
				iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangunselect);
				tv_bottom_shouchang.setText("收藏");
				tv_bottom_shouchang.setTextColor(Color.parseColor("#666666"));
			}
			// Announces the change with a Common.BAOPINPINGJIA broadcast to any receiver
			// registered for it.
			getActivity().sendBroadcast(new Intent(Common.BAOPINPINGJIA), null);
		} else {
			MyToast.show(getActivity(), msg, 0);
		}
	}
}

/**
 * Inflates one page per entry, each with its own spinner driven by HomeLoaderListener, and adds a
 * dot only for real images: 5 padded entries give 3 dots. imageViews and loop_ll are only ever
 * appended to here.
 */
private void initLoop() {
	for (int i = 0; i < imageEntities.size(); i++) {
		View layout = View.inflate(getActivity(), R.layout.loop_item, null);
		ProgressBar progressBar = (ProgressBar) layout
				.findViewById(R.id.progressBar1);
		ImageView iv = (ImageView) layout.findViewById(R.id.loop_item);
		iv.setOnClickListener(new ImageViewClickListener(i));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.displayImage(imageEntities.get(i).getPRODUCT_IMG(), iv,
				options, new HomeLoaderListener(progressBar));
		imageViews.add(layout);
		// 指示点，首尾两页为循环用的副本，不加
		if (i != 0 && i != imageEntities.size() - 1) {
			RadioButton view = new RadioButton(getActivity());
			view.setButtonDrawable(getResources().getDrawable(
					R.drawable.loop_point_select));
			view.setClickable(false);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			// The 10 dp left padding spaces the dots apart.
			view.setPadding(Utils.dip2px(getActivity(), 10), 0, 0, 0);
			loop_ll.addView(view);
		}
	}
}

/**
 * Loop Viewpager Adapter
 * 
 * 
 */
public class LoopImageAdapter extends PagerAdapter {

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the page; the view stays in imageViews for reuse.
		container.removeView(imageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		container.addView(imageViews.get(position));
		return imageViews.get(position);
	}

}

/**
 * Keeps the banner endless by jumping off the two copy pages and keeps the checked dot in step
 * with the real image.
 */
private class pageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// When the last copy is reached, the pager jumps to index 1 without animation: with 5
		// entries, position 4 becomes 1, which shows the same image.
		if (position != 0 && position == imageEntities.size() - 1) {
			viewPager.setCurrentItem(1, false);
		}

	}

	@Override
	public void onPageSelected(int position) {
		// 设置导航状态
		if (position == 0) {
			// Position 0 is the copy of the last image, so it jumps to size-2 and checks the last
			// dot: with 5 entries that is page 3 and dot 2. Other pages check dot position-1.
			viewPager.setCurrentItem(imageEntities.size() - 2, false);
			((RadioButton) loop_ll.getChildAt(loop_ll.getChildCount() - 1))
					.setChecked(true);
		} else if (position == imageEntities.size() - 1)
			((RadioButton) loop_ll.getChildAt(0)).setChecked(true);
		else
			((RadioButton) loop_ll.getChildAt(position - 1)).setChecked(true);
	}

}

// load Image progressBar
private class HomeLoaderListener implements ImageLoadingListener {

	private ProgressBar progressBar;

	public HomeLoaderListener(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}
}


/**
 * Checks the first radio, colours it common_whiter and colours the rest common_black.
 */
public void change() {
	radios.get(0).setChecked(true);
	for (int i = 0; i < radios.size(); i++) {
		if (i == 0)
			radios.get(i).setTextColor(getResources().getColor(R.color.common_whiter));
		else radios.get(i).setTextColor(getResources().getColor( R.color.common_black));
	}
}



/**
 * Adds the chosen spec to the cart: params[0] is its REMARK_ID and params[1] the quantity; flag
 * false means offline.
 */
private class Goshopcar extends AsyncTask<String, String, String> {
	String msg = "加入成功";
	boolean flag = true;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!Utils.isOpenNetwork(getActivity())) {
			msg = "当前网络不可用";
			flag = false;

		}
		dialog.setMessage("正在添加...");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		if (!flag)
			return "n";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USER_ID",Common.currUser.getUSER_ID());
		map.put("PRODUCT_ID",goods_id);
		map.put("REMARK_ID",params[0]);
		map.put("NUM",params[1]);
		try {
		
			// On code "1", COUNT becomes the new cart count; msg takes the server message but is
			// not shown, since a failure shows a fixed failure text.
			String json = HttpTool.post3Http("saveCart", map);
			LogUtil.i(json);
			JSONObject ob = new JSONObject(json);
			String code = ob.getString("code");
			msg = ob.getString("message");
			if ("1".equals(code)) {
				COUNT=ob.getString("COUNT");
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
		if ("y".equals(result)) {
			LogUtil.e("stuts", stust);
			tv_bottom_gouwuche.setText(COUNT);
			MyToast.show(getActivity(), "成功加入购物车", 0);
			
			// Sends the same Common.BAOPINPINGJIA broadcast as GuanZhuTask after a successful add.
			getActivity().sendBroadcast(new Intent(Common.BAOPINPINGJIA),null);
		} else {
			MyToast.show(getActivity(), "添加失败", 0);
		}
	}
}
private class ImageViewClickListener implements View.OnClickListener {

	private int position;

	public ImageViewClickListener(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	}

}
//客服
private class Zixun extends AsyncTask<String, String, String> {
	String msg = "提交成功，请耐心等待";
	boolean flag = true;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!Utils.isOpenNetwork(getActivity())) {
			msg = "当前网络不可用";
			flag = false;
		}
		dialog.setMessage("正在提交...");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		if (!flag)
			return "n";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USER_ID", Common.currUser.getUSER_ID());
		map.put("PRODUCT_ID", goods_id);
		try {
			String json = HttpTool.post3Http("Customer", map);
			LogUtil.i(json);
			JSONObject ob = new JSONObject(json);
			String code = ob.getString("code");
			// msg becomes the server text before the code test, so onPostExecute shows it in both
			// outcomes.
			msg = ob.getString("message");
			if ("1".equals(code)) {
				return "y";
			} else {
				return "n";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "n";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if ("y".equals(result)) {
			MyToast.show(getActivity(), msg, 0);
	
		} else {
			MyToast.show(getActivity(), msg, 0);
		}
	}
}


/**
 * Loads the product fields and specs; the specs go into the task's own list, and entitys only
 * changes in onPostExecute on the main thread.
 */
private class getDetail extends AsyncTask<String, String, String> {
	private String msg = "", NET_WORK = "network";
	private boolean flag;
	private ArrayList<Guige> loaded = new ArrayList<Guige>();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Here flag true means offline, the opposite of GuanZhuTask, Goshopcar and Zixun, where
		// false does.
		if (!Utils.isOpenNetwork(getActivity())) {
			flag = true;
		}

	}

	@Override
	protected String doInBackground(String... params) {
		if (flag)
			return NET_WORK;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USER_ID", Common.currUser.getUSER_ID());
		map.put("PRODUCT_ID",goods_id);
		try {
			String json = HttpTool.post3Http("findProductId", map);
			LogUtil.i("shopInfo", json);
			JSONObject ob = new JSONObject(json);
			String code = ob.getString("code");
			msg = ob.getString("message");
			if ("1".equals(code)) {
				// data.list2 holds the specs and data.object the product fields; a missing key
				// throws and the task returns "n".
				JSONArray array = ob.getJSONObject("data").getJSONArray("list2");
				JSONObject array1 = ob.getJSONObject("data").getJSONObject("object");
				PRODUCT_NAME=array1.getString("PRODUCT_NAME");
		      	NAME=array1.getString("NAME");
				BSTATUS=array1.getString("BSTATUS");
				DATE=array1.getString("DATE");
				COLLECTION=array1.getString("COLLECTION");
				PHONE=array1.getString("PHONE");
				CART=array1.getString("CART");
				DETAILS=array1.getString("DETAILS");
				// Specs are kept in server order. Their index here is the index the spec
				// buttons, stust and tv_zansi refer to.
				for(int i=0;i<array.length();i++){
					loaded.add(Guige.getInstance(array.getJSONObject(i)));
					LogUtil.e("11111111", "走了");
				}
				return "y";
			} else {
				msg = "获取失败";
				return "n";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "n";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Closes the shared dialog if another task left it open; this task never shows it.
		if(dialog.isShowing()){
			dialog.dismiss();
		}
		if (NET_WORK.equals(result)) {
			MyToast.show(getActivity(), "当前网络不可用", 0);
		} else if ("y".equals(result)) {	
			// COLLECTION "1" gives the collected icon, label and colour, matching the look
			// GuanZhuTask sets.
			if(COLLECTION.equals("1")){
				iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangselect);
				tv_bottom_shouchang.setText("已收藏");
				tv_bottom_shouchang.setTextColor(Color.parseColor("#32b4ff"));
			}else{
				iv_bottom_shouchang.setImageResource(R.drawable.white_shouchangunselect);
				tv_bottom_shouchang.setText("收藏");
				tv_bottom_shouchang.setTextColor(Color.parseColor("#666666"));
			}

			// The specs replace those held, and the UI update is passed to the handler as message
			// 2, after the collection state above has been set.
			entitys.clear();
			entitys.addAll(loaded);
			handler.sendEmptyMessage(2);
		} else if ("n".equals(result)) {
			MyToast.show(getActivity(), msg, 0);
		}
		
	
		

	}


}
}
