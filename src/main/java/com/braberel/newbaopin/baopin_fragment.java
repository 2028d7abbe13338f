/*
 * Shows one product's detail screen for the goods id passed in the fragment arguments. On activity
 * creation it starts two AsyncTasks: one fetches the image carousel from findProductImg, and the
 * other fetches the name, origin, shipping, collection state, cart count and up to six specs from
 * findProductId. A broadcast on Common.FRAGMENT_ONE_WODEDIANZHAN reruns the detail fetch. A
 * Handler drives the carousel with message 0 every 3000 ms and fills the detail views with message
 * 2. Clicks pick a spec, change the quantity, add to cart, toggle collection, ask customer service
 * or dial the shop phone. Each click reads the selected spec index kept as text in tv_zansi, and
 * all tasks share one ProgressDialog.
 */
package com.braberel.newbaopin;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braberel.njk.R;
import com.braberel.njk.activity.ChengWeiHuiYuanActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Guige;
import com.braberel.other.bean.Newshoploop;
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
 * A single onClick serves every view that init registers with setOnClickListener(this), and it
 * branches on the view id.
 */
public class baopin_fragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private MyViewPager viewPager;
	FrameLayout main_item;
	// 轮播引导点
	private RadioGroup loop_ll;
	private ProgressBar viewProgressBar;
	private EditText et_zs;
	private ImageView iv_dianhua, img_sjtu, iv_bottom_shouchang;
	private LinearLayout ll_bj_one, ll_bj_two, ll_bj_three, ll_bj_four,
			ll_bj_fif, ll_bj_six, ll_bottom_gouwuche, ll_bottom_shouchang,
			ll_bottom_zixunkefu;
	private TextView tv_bottom_add_gouwuche, tv_bottom_gouwuche,
			tv_bottom_shouchang, tv_jia, tv_jian, tv_zansi, tv_name, tv_yunfei,
			tv_chandi, tv_one, tv_two, tv_three, tv_four, tv_fif, tv_six,
			tv_jiage;
	private ProgressDialog dialog;
	private String REMARKS;
	/**
	 * Holds one inflated page per entry of imageEntities, in the same order. initLoop fills it,
	 * LoopImageAdapter serves pages from it, and handler message 0 uses its size as the
	 * wrap-around modulus.
	 */
	private ArrayList<View> imageViews = new ArrayList<View>();
	/**
	 * The carousel entries after padding by getloopimg. When there are two or more images, index 0
	 * and the last index are copies that let the pager loop.
	 */
	private ArrayList<Newshoploop> imageEntities = new ArrayList<Newshoploop>();
	/**
	 * Specs from the latest detail load. Slot n and the index written into tv_zansi both refer to
	 * entitys.get(n).
	 */
	private ArrayList<Guige> entitys = new ArrayList<Guige>();
	/**
	 * Collection state returned by CollectionPro. It decides which icon and label GuanZhuTask
	 * shows.
	 */
	private String COLLECTIONSC;
	private String PHONE, COLLECTION, PRODUCT_NAME, NAME, BSTATUS, DATE,CART;
	/**
	 * Scratch value shared by the plus and minus buttons. Each press recomputes it from the
	 * current text of et_zs.
	 */
	private int num;
	/**
	 * This is the library's process-wide singleton. init() configures it before any displayImage
	 * call.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options; // 缓存设置信息
	private int pageIndex = 1;
	private int pageSize = 10;
	private int pageTotal = 1;

	/**
	 * Read from the arguments in onCreateView. It is sent as PRODUCT_ID by every request this
	 * fragment makes.
	 */
	private String goods_id;
	private BroadcastReceiver ListBroadcastReceiver;

	/**
	 * Stores the id in the argument Bundle rather than a field, so the framework restores it if it
	 * recreates the fragment through the no-argument constructor.
	 */
	public baopin_fragment(String goods_id) {
		Bundle args = new Bundle();
		args.putString("goods_id", goods_id);
		setArguments(args);
	}

	/**
	 * Used by the framework when it recreates the fragment. goods_id then comes from the saved
	 * arguments.
	 */
	public baopin_fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This must run before any task starts, because every request reads goods_id.
		goods_id = getArguments().getString("goods_id");
		rootView = View.inflate(getActivity(), R.layout.new_baoping_detail_a,
				null);
		// Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
		// as the view.
		registerListBroadcastReceiver();
		return rootView;
	}

	private void registerListBroadcastReceiver() {
		ListBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// Each matching broadcast starts a fresh detail load. That load shows the dialog
				// and replaces entitys and the header fields.
				new getDetail().execute();

			}

		};
		getActivity().registerReceiver(ListBroadcastReceiver,
				new IntentFilter(Common.FRAGMENT_ONE_WODEDIANZHAN));
	}

	@Override
	public void onDestroyView() {
		// This pairs with the registration in onCreateView.
		getActivity().unregisterReceiver(ListBroadcastReceiver);
		// Drops a pending carousel advance so the handler does not move a pager whose view has
		// been destroyed.
		handler.removeMessages(0);
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init must come first, because both tasks use the dialog, the image options and the views
		// found here.
		init();
		LogUtil.e("vip", Common.currUser.getVIP());
		new getloopimg().execute();
		new getDetail().execute();
	}

	/**
	 * Looks up every view once and wires the clickable ones to onClick. It also builds the shared
	 * ProgressDialog and the image display options that all later loads use.
	 */
	private void init() {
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
		ll_bottom_gouwuche = (LinearLayout) rootView
				.findViewById(R.id.ll_bottom_gouwuche);
		ll_bottom_gouwuche.setOnClickListener(this);
		tv_bottom_gouwuche = (TextView) rootView
				.findViewById(R.id.tv_bottom_gouwuche);
		tv_name = (TextView) rootView.findViewById(R.id.tv_name);
		ll_bottom_shouchang = (LinearLayout) rootView
				.findViewById(R.id.ll_bottom_shouchang);
		ll_bottom_shouchang.setOnClickListener(this);
		ll_bottom_zixunkefu = (LinearLayout) rootView
				.findViewById(R.id.ll_bottom_zixunkefu);
		ll_bottom_zixunkefu.setOnClickListener(this);
		tv_jiage = (TextView) rootView.findViewById(R.id.tv_jiage);
		tv_jiage.setOnClickListener(this);
		tv_bottom_shouchang = (TextView) rootView
				.findViewById(R.id.tv_bottom_shouchang);
		iv_bottom_shouchang = (ImageView) rootView
				.findViewById(R.id.iv_bottom_shouchang);
		tv_yunfei = (TextView) rootView.findViewById(R.id.tv_yunfei);
		tv_chandi = (TextView) rootView.findViewById(R.id.tv_chandi);
		img_sjtu = (ImageView) rootView.findViewById(R.id.img_sjtu);
		tv_one = (TextView) rootView.findViewById(R.id.tv_one);
		tv_two = (TextView) rootView.findViewById(R.id.tv_two);
		tv_three = (TextView) rootView.findViewById(R.id.tv_three);
		tv_four = (TextView) rootView.findViewById(R.id.tv_four);
		tv_fif = (TextView) rootView.findViewById(R.id.tv_fif);
		tv_six = (TextView) rootView.findViewById(R.id.tv_six);
		tv_jia = (TextView) rootView.findViewById(R.id.tv_jia);
		tv_jia.setOnClickListener(this);
		tv_jian = (TextView) rootView.findViewById(R.id.tv_jian);
		tv_jian.setOnClickListener(this);
		tv_zansi = (TextView) rootView.findViewById(R.id.tv_zansi);
		et_zs = (EditText) rootView.findViewById(R.id.et_zs);
		iv_dianhua = (ImageView) rootView.findViewById(R.id.iv_dianhua);
		iv_dianhua.setOnClickListener(this);
		tv_bottom_add_gouwuche = (TextView) rootView
				.findViewById(R.id.tv_bottom_add_gouwuche);
		tv_bottom_add_gouwuche.setOnClickListener(this);
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		// The loader is set up with default settings from the activity context before the carousel
		// or spec image is displayed.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// Any image whose URI is missing, still loading or failed shows default_img. Loaded
		// bitmaps are cached in memory and on disc, decoded as RGB_565 and downsampled by
		// whole-number factors.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	/**
	 * Each branch handles one view id. The spec slots and the quantity buttons read entitys and
	 * tv_zansi, so their results depend on a detail load having finished.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_bottom_shouchang:
			// The label text is the only collection state read here. "1" is sent while it shows
			// 已收藏 and "0" otherwise, and the server's reply then decides the new label.
			if (tv_bottom_shouchang.getText().toString().equals("已收藏")) {
				new GuanZhuTask().execute("1");
			} else {
				new GuanZhuTask().execute("0");
			}
			break;
		case R.id.ll_bottom_gouwuche:
			startActivity(new Intent(getActivity(), GouwucheCar.class));
			break;
		case R.id.tv_bottom_add_gouwuche:
			// Only VIP "1" may add to the cart. tv_zansi holds the selected spec's index as text,
			// "0" to "5", which picks the REMARK_ID. The quantity is sent exactly as it stands in
			// et_zs. Before any spec has loaded, or for a goods without specs, there is none to pick.
			if (Common.currUser.getVIP().equals("1") && entitys.isEmpty()) {
				Toast.makeText(getActivity(), "请选择规格", 3000).show();
			} else if (Common.currUser.getVIP().equals("1")) {
				new Goshopcar()
						.execute(
								entitys.get(
										Integer.valueOf(tv_zansi.getText()
												.toString()).intValue())
										.getREMARK_ID(), et_zs.getText()
										.toString());
			} else {
				Toast.makeText(getActivity(), "请先申请成为VIP,然后体验更好的服务", 3000)
						.show();
			}
			break;
		case R.id.ll_bottom_zixunkefu:
			// Nothing is sent until the user confirms in the dialog.
			Dialog();
			break;
		case R.id.tv_jiage:
			// VIP "1" gets a toast only, "2" gets an under-review notice, and any other value
			// opens the membership activity.
			if (Common.currUser.getVIP().equals("1")) {
				Toast.makeText(getActivity(), "品优价廉噢", 2000).show();
			} else if (Common.currUser.getVIP().equals("2")) {
				Toast.makeText(getActivity(), "你的申请资料已经在飞速审核中,请耐心等待。谢谢!!!", 3000)
						.show();
			} else {
				startActivity(new Intent(getActivity(),
						ChengWeiHuiYuanActivity.class));
			}
			break;
		// Each of the six slot cases highlights its own slot and resets the other five. It shows
		// that spec's image, puts its NUM into et_zs as the starting count, shows the price only
		// for VIP "1" and writes the slot index into tv_zansi. Slot n always reads entitys.get(n).
		case R.id.ll_bj_one:
			ll_bj_one.setBackgroundResource(R.drawable.guigexuanzeshi);
			ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
			imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu, options);
			et_zs.setText(entitys.get(0).getNUM());

			if (Common.currUser.getVIP().equals("1")) {
				tv_jiage.setText("￥:" + entitys.get(0).getPRICE() + "元/件");
			} else {
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			// Later add-to-cart and minus clicks parse this text back into an index.
			tv_zansi.setText("0");
			break;
		case R.id.ll_bj_two:
			ll_bj_two.setBackgroundResource(R.drawable.guigexuanzeshi);
			ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
			imageLoader.displayImage(entitys.get(1).getIMG(), img_sjtu, options);
			et_zs.setText(entitys.get(1).getNUM());
			if (Common.currUser.getVIP().equals("1")) {
				tv_jiage.setText("￥:" + entitys.get(1).getPRICE() + "元/件");
			} else {
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			tv_zansi.setText("1");
			break;
		case R.id.ll_bj_three:
			ll_bj_three.setBackgroundResource(R.drawable.guigexuanzeshi);
			ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
			imageLoader.displayImage(entitys.get(2).getIMG(), img_sjtu, options);
			et_zs.setText(entitys.get(2).getNUM());
			if (Common.currUser.getVIP().equals("1")) {
				tv_jiage.setText("￥:" + entitys.get(2).getPRICE() + "元/件");
			} else {
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			tv_zansi.setText("2");
			break;
		case R.id.ll_bj_four:
			ll_bj_four.setBackgroundResource(R.drawable.guigexuanzeshi);
			ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
			imageLoader.displayImage(entitys.get(3).getIMG(), img_sjtu, options);
			et_zs.setText(entitys.get(3).getNUM());
			if (Common.currUser.getVIP().equals("1")) {
				tv_jiage.setText("￥:" + entitys.get(3).getPRICE() + "元/件");
			} else {
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			tv_zansi.setText("3");
			break;
		case R.id.ll_bj_fif:
			ll_bj_fif.setBackgroundResource(R.drawable.guigexuanzeshi);
			ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_six.setBackgroundResource(R.drawable.guigexuanze);
			imageLoader.displayImage(entitys.get(4).getIMG(), img_sjtu, options);
			et_zs.setText(entitys.get(4).getNUM());
			if (Common.currUser.getVIP().equals("1")) {
				tv_jiage.setText("￥:" + entitys.get(4).getPRICE() + "元/件");
			} else {
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			tv_zansi.setText("4");
			break;
		case R.id.ll_bj_six:
			ll_bj_six.setBackgroundResource(R.drawable.guigexuanzeshi);
			ll_bj_two.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_three.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_four.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_fif.setBackgroundResource(R.drawable.guigexuanze);
			ll_bj_one.setBackgroundResource(R.drawable.guigexuanze);
			imageLoader.displayImage(entitys.get(5).getIMG(), img_sjtu, options);
			et_zs.setText(entitys.get(5).getNUM());
			if (Common.currUser.getVIP().equals("1")) {
				tv_jiage.setText("￥:" + entitys.get(5).getPRICE() + "元/件");
			} else {
				tv_jiage.setText("点击申请VIP进行购买服务");
			}
			tv_zansi.setText("5");
			break;
		case R.id.tv_jian:
			String countText = et_zs.getText().toString();
			// The lower bound is the selected spec's NUM, the same value written into et_zs when
			// that spec is picked. With NUM 5 and a count of 5, the new count 4 is rejected and
			// the field is reset to 5. Text that is not a whole number leaves the field as it is.
			try {
				num = Integer.valueOf(countText).intValue() - 1;
			} catch (NumberFormatException e) {
				break;
			}
			// 数量不能低于所选规格的最小购买量
			// With no spec there is no minimum to read.
			if (entitys.isEmpty()) {
				Toast.makeText(getActivity(), "请选择规格", 3000).show();
			} else if (num < Integer
					.valueOf(
							entitys.get(
									Integer.valueOf(tv_zansi.getText()
											.toString()).intValue()).getNUM())
					.intValue()) {
				et_zs.setText(countText);
				Toast.makeText(getActivity(), "不能小于该产品的最小购买量", 3000).show();
			} else {
				et_zs.setText(String.valueOf(num));
			}
			break;
		// There is no upper limit. For example, a count of "5" becomes "6", and text that is not a
		// whole number leaves the field unchanged.
		case R.id.tv_jia:
			String count = et_zs.getText().toString();
			LogUtil.e("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", count);
			try {
				num = Integer.valueOf(count).intValue() + 1;
			} catch (NumberFormatException e) {
				break;
			}
			et_zs.setText(String.valueOf(num));
			break;
		case R.id.iv_dianhua:
			// PHONE is set by the detail load from data.object.PHONE.
			ToolPhone.toCallPhoneActivity(getActivity(), PHONE);
			break;
		}
	}

	/**
	 * The 取消 label sits on the positive button and only closes the dialog. The 确定 label sits on
	 * the negative button and starts Zixun.
	 */
	private void Dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setMessage("确定要咨询客服吗？")
				.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Zixun reports the server's message in a toast whether the
								// request succeeds or fails.
								new Zixun().execute();
							}
						});
		builder.show();
	}

	/**
	 * Builds the carousel after getloopimg succeeds. It sizes the frame, creates the pages and
	 * dots, attaches the adapter and page listener, and starts auto-advance when there is more
	 * than one entry.
	 */
	private void getLoop() {
		main_item = (FrameLayout) rootView.findViewById(R.id.main_item_fl);
		// The frame is full screen width and three quarters as tall. For example, a width of 1080
		// px gives 1080 * 12 / 16 = 810 px of height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Utils
				.getScreenWidth(getActivity()), (int) Utils
				.getScreenWidth(getActivity())
				* 12 / 16);
		main_item.setLayoutParams(lp);
		// The frame is sized even when there are no images. The early return then leaves the pager
		// without an adapter.
		if (this.imageEntities == null || imageEntities.isEmpty()) {
			return;
		}
		viewProgressBar = (ProgressBar) rootView
				.findViewById(R.id.progressBar1);
		loop_ll = (RadioGroup) rootView.findViewById(R.id.loop_ll);
		viewPager = (MyViewPager) rootView.findViewById(R.id.ImageViewPager);

		// 触摸时暂停自动轮播，抬起后恢复
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					handler.removeMessages(0);
					break;
				case MotionEvent.ACTION_UP:
					handler.sendEmptyMessageDelayed(0, 3000);
					break;
				case MotionEvent.ACTION_MOVE:
					handler.removeMessages(0);
					break;
				}
				// Returning false leaves the event to the pager, so swiping still works.
				return false;
			}
		});
		initLoop();
		viewPager.setAdapter(new LoopImageAdapter());
		viewPager.setOnPageChangeListener(new pageChangeListener());
		// With padding, item 1 is the first real image. For example, in C,A,B,C,A the pager starts
		// on A.
		if (imageEntities.size() > 1) {
			viewPager.setCurrentItem(1);
			handler.sendEmptyMessageDelayed(0, 3000);
		} else if (imageEntities.size() == 1) {
			viewPager.setCurrentItem(0);
		}
		viewProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Creates one page per entry in imageEntities and one dot per real image. For example, the
	 * five padded entries C,A,B,C,A give five pages and three dots, for indices 1 to 3.
	 */
	private void initLoop() {
		for (int i = 0; i < imageEntities.size(); i++) {
			View layout = View.inflate(getActivity(), R.layout.loop_item, null);
			ProgressBar progressBar = (ProgressBar) layout
					.findViewById(R.id.progressBar1);
			ImageView iv = (ImageView) layout.findViewById(R.id.loop_item);
			// The index recorded is the padded position, not the image's position in the server
			// list.
			iv.setOnClickListener(new ImageViewClickListener(i));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// The page's own progress bar is handed to HomeLoaderListener, so each page shows its
			// own loading state.
			imageLoader.displayImage(imageEntities.get(i).getPRODUCT_IMG(), iv,
					options, new HomeLoaderListener(progressBar));
			imageViews.add(layout);
			// 首尾两页是循环用的副本，不生成引导点
			if (i == 0 || i == imageEntities.size() - 1) {
				continue;
			}
			RadioButton view = new RadioButton(getActivity());
			view.setButtonDrawable(getResources().getDrawable(
					R.drawable.loop_point_select));
			view.setClickable(false);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			view.setPadding(Utils.dip2px(getActivity(), 10), 0, 0, 0);
			loop_ll.addView(view);
		}
	}

	/**
	 * Serves the prebuilt pages from imageViews by position. isViewFromObject can compare identity
	 * because instantiateItem returns the page view itself.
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
			// Removes the same prebuilt view that instantiateItem added. The view stays in
			// imageViews for reuse.
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
	}

	/**
	 * Keeps the pager inside the real images and keeps the dots in step. The two end pages are
	 * copies, so reaching either one jumps without animation to the matching real page.
	 */
	private class pageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
			// On the trailing copy, such as index 4 in C,A,B,C,A, the pager jumps to index 1, the
			// real A. The position != 0 test skips a one-entry list, where index 0 is also the
			// last index.
			if (position != 0 && position == imageEntities.size() - 1) {
				viewPager.setCurrentItem(1, false);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Index 0 holds the copy of the last image. The pager moves to size - 2, the real last
			// image (index 3 in a list of five), and the last dot is checked.
			if (position == 0) {
				viewPager.setCurrentItem(imageEntities.size() - 2, false);
				((RadioButton) loop_ll.getChildAt(loop_ll.getChildCount() - 1))
						.setChecked(true);
			} else if (position == imageEntities.size() - 1) {
				((RadioButton) loop_ll.getChildAt(0)).setChecked(true);
			} else {
				((RadioButton) loop_ll.getChildAt(position - 1)).setChecked(true);
			}
		}
	}

	/**
	 * Runs on the main thread. Message 0 advances the carousel and reschedules itself every 3000
	 * ms. Message 2 copies the fields parsed by getDetail into the views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The modulo wraps from the last page back to 0. In practice onPageScrolled moves
				// the pager from the trailing copy to index 1 first.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1)
						% imageViews.size());
				// This reposting keeps auto-advance running until a touch or onDestroyView removes
				// message 0.
				handler.sendEmptyMessageDelayed(0, 3000);
				break;
			case 2:
				tv_bottom_gouwuche.setText(CART);
				tv_name.setText(PRODUCT_NAME);
				tv_chandi.setText(NAME);
				// BSTATUS "0" means free shipping, and every other value shows 运费到付.
				if (BSTATUS.equals("0")) {
					tv_yunfei.setText("免运费");
				}else {
					tv_yunfei.setText("运费到付");
				}
				// A goods without specs shows no price, count or spec slot.
				if (entitys.isEmpty()) {
					break;
				}
				// The first spec is shown by default, which matches the slot index "0" that spec
				// clicks write into tv_zansi.
				et_zs.setText(entitys.get(0).getNUM());
				imageLoader.displayImage(entitys.get(0).getIMG(), img_sjtu,
						options);
				if (Common.currUser.getVIP().equals("1")) {
					tv_jiage.setText("￥:" + entitys.get(0).getPRICE() + "元/件");
				} else {
					tv_jiage.setText("点击申请VIP进行购买服务");
				}
				// For 1 to 6 specs, exactly that many leading slots are made visible and labelled
				// with each spec's REMARK. For example, 3 specs show slots one, two and three.
				if (entitys.size() < 2) {
					ll_bj_one.setVisibility(View.VISIBLE);
					tv_one.setText(entitys.get(0).getREMARK());
				} else if (entitys.size() < 3) {
					ll_bj_one.setVisibility(View.VISIBLE);
					ll_bj_two.setVisibility(View.VISIBLE);
					tv_one.setText(entitys.get(0).getREMARK());
					tv_two.setText(entitys.get(1).getREMARK());
				} else if (entitys.size() < 4) {
					ll_bj_one.setVisibility(View.VISIBLE);
					ll_bj_two.setVisibility(View.VISIBLE);
					ll_bj_three.setVisibility(View.VISIBLE);
					tv_one.setText(entitys.get(0).getREMARK());
					tv_two.setText(entitys.get(1).getREMARK());
					tv_three.setText(entitys.get(2).getREMARK());
				} else if (entitys.size() < 5) {
					ll_bj_one.setVisibility(View.VISIBLE);
					ll_bj_two.setVisibility(View.VISIBLE);
					ll_bj_three.setVisibility(View.VISIBLE);
					ll_bj_four.setVisibility(View.VISIBLE);
					tv_one.setText(entitys.get(0).getREMARK());
					tv_two.setText(entitys.get(1).getREMARK());
					tv_three.setText(entitys.get(2).getREMARK());
					tv_four.setText(entitys.get(3).getREMARK());
				} else if (entitys.size() < 6) {
					ll_bj_one.setVisibility(View.VISIBLE);
					ll_bj_two.setVisibility(View.VISIBLE);
					ll_bj_three.setVisibility(View.VISIBLE);
					ll_bj_four.setVisibility(View.VISIBLE);
					ll_bj_fif.setVisibility(View.VISIBLE);
					tv_one.setText(entitys.get(0).getREMARK());
					tv_two.setText(entitys.get(1).getREMARK());
					tv_three.setText(entitys.get(2).getREMARK());
					tv_four.setText(entitys.get(3).getREMARK());
					tv_fif.setText(entitys.get(4).getREMARK());
				} else if (entitys.size() < 7) {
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

				break;
			}
		};
	};

	/**
	 * Fetches the carousel images for goods_id in the background, pads the list for looping and,
	 * on success, builds the carousel on the main thread.
	 */
	private class getloopimg extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The network check runs on the main thread before the background work. When the
			// network is off, doInBackground skips the request and returns "network".
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String status = null;
			if (flag) {
				status = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("PRODUCT_ID", goods_id);
				try {
					// The response must carry code "1" and a data array. A parsing or network
					// exception is caught and becomes "n".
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
							imageEntities.add(Newshoploop.getInstance(array
									.getJSONObject(i)));
						}
						// 首尾各补一页，用于无限循环轮播
						if (imageEntities.size() > 1) {
							// Only lists of two or more images get padded. The copy of the last
							// image goes in front. Then index 1, which now holds the original
							// first image, is appended. So A,B,C becomes C,A,B,C,A. A list of one
							// image stays as the server sent it.
							imageEntities.add(0, imageEntities
									.get(imageEntities.size() - 1));
							imageEntities.add(imageEntities.get(1));
						}
						status = "y";
					} else {
						msg = "获取失败";
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			// The getActivity() check above skips all UI work once the fragment is detached.
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				getLoop();
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Loads the product detail and its specs for the current user. A progress dialog is shown from
	 * onPreExecute to onPostExecute.
	 */
	private class getDetail extends AsyncTask<String, String, String> {
		private String msg = null;
		private boolean flag;
		private String NET_WORK = "network";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			dialog.setMessage("正在加载...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String status = null;
			if (flag) {
				status = NET_WORK;
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("PRODUCT_ID", goods_id);
				try {
					String json = HttpTool.post3Http("findProductId", map);
					LogUtil.i("shopInfo", json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// The message is read before the code is checked, so on success the server's
					// text is kept. On any other code it is replaced with 获取失败.
					msg = ob.getString("message");
					if ("1".equals(code)) {
						// data.list2 holds the specs and data.object holds the header fields. If
						// any key is missing, the exception path returns "n".
						JSONArray array = ob.getJSONObject("data").getJSONArray(
								"list2");
						JSONObject array1 = ob.getJSONObject("data")
								.getJSONObject("object");
						PRODUCT_NAME = array1.getString("PRODUCT_NAME");
						NAME = array1.getString("NAME");
						BSTATUS = array1.getString("BSTATUS");
						DATE = array1.getString("DATE");
						COLLECTION = array1.getString("COLLECTION");
						PHONE = array1.getString("PHONE");
						CART = array1.getString("CART");
						// Each load, the first or one started by the broadcast, replaces the specs
						// held in entitys.
						entitys.clear();
						for (int i = 0; i < array.length(); i++) {
							entitys.add(Guige.getInstance(array
									.getJSONObject(i)));
							LogUtil.e("11111111", "走了");
						}
						status = "y";
					} else {
						msg = "获取失败";
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {

				// Only "1" shows the collected state, and any other value shows the plain 收藏
				// label.
				if (COLLECTION.equals("1")) {
					iv_bottom_shouchang
							.setImageResource(R.drawable.white_shouchangselect);
					tv_bottom_shouchang.setText("已收藏");
					tv_bottom_shouchang.setTextColor(Color
							.parseColor("#32b4ff"));
				} else {
					iv_bottom_shouchang
							.setImageResource(R.drawable.white_shouchangunselect);
					tv_bottom_shouchang.setText("收藏");
					tv_bottom_shouchang.setTextColor(Color
							.parseColor("#666666"));
				}
				// Message 2 fills the spec panel from entitys.get(0) only when the goods has specs.
				handler.sendEmptyMessage(2);
			} else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
		}
	}

	// 加入购物车
	private class Goshopcar extends AsyncTask<String, String, String> {
		/**
		 * Posts the chosen spec's REMARK_ID and quantity to saveCart. The default message is shown
		 * on success only when the server sends no message of its own.
		 */
		String msg = "加入成功";
		boolean flag = true;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				msg = "当前网络不可用";
				// When offline, flag false skips the request. onPostExecute then shows 当前网络不可用.
				flag = false;
			}
			dialog.setMessage("正在提交...");
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String status = null;
			if (!flag) {
				status = "n";
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("PRODUCT_ID", goods_id);
				// params[0] is the spec's REMARK_ID and params[1] is the raw quantity text, in the
				// order the add-to-cart click passes them.
				map.put("REMARK_ID", params[0]);
				map.put("NUM", params[1]);
				try {
					String json = HttpTool.post3Http("saveCart", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						status = "y";
					} else {
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			if ("y".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
				// On success the badge is raised locally by one rather than reloaded. For example,
				// a CART of "3" shows "4".
				int a = Integer
						.valueOf(tv_bottom_gouwuche.getText().toString());
				tv_bottom_gouwuche.setText(String.valueOf(a + 1));
			} else {
				MyToast.show(getActivity(), msg, 0);
			}
		}
	}

	// 收藏
	private class GuanZhuTask extends AsyncTask<String, String, String> {
		/**
		 * Toggles collection through CollectionPro with FLAG taken from params[0]. On success it
		 * redraws the icon and label from the COLLECTION value the server returns.
		 */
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
			String status = null;
			if (!flag) {
				status = "n";
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("PRODUCT_ID", goods_id);
				map.put("FLAG", params[0]);
				try {
					String json = HttpTool.post3Http("CollectionPro", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					// Read before the code check, so a reply without COLLECTION goes to the
					// exception path and returns "n".
					COLLECTIONSC = ob.getString("COLLECTION");
					if ("1".equals(code)) {
						status = "y";
					} else {
						// When the code is not "1", the text shown comes from status.error_desc.
						JSONObject array = ob.getJSONObject("status");
						msg = array.getString("error_desc");
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			if ("y".equals(result)) {

				// Only "1" shows the collected state, and any other value shows the plain state.
				if ("1".equals(COLLECTIONSC)) {
					iv_bottom_shouchang
							.setImageResource(R.drawable.white_shouchangselect);
					tv_bottom_shouchang.setText("已收藏");
					tv_bottom_shouchang.setTextColor(Color
							.parseColor("#32b4ff"));
				} else {
					iv_bottom_shouchang
							.setImageResource(R.drawable.white_shouchangunselect);
					tv_bottom_shouchang.setText("收藏");
					tv_bottom_shouchang.setTextColor(Color
							.parseColor("#666666"));
				}
			} else {
				MyToast.show(getActivity(), msg, 0);
			}
		}
	}

	// 咨询客服
	private class Zixun extends AsyncTask<String, String, String> {
		/**
		 * Posts the user and product ids to Customer. Both outcomes show the server's message, or
		 * the network notice when the device is offline.
		 */
		String msg = "收藏失败";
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
			String status = null;
			if (!flag) {
				status = "n";
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("PRODUCT_ID", goods_id);
				try {
					String json = HttpTool.post3Http("Customer", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					msg = ob.getString("message");
					if ("1".equals(code)) {
						status = "y";
					} else {
						status = "n";
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = "n";
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (getActivity() == null) {
				return;
			}
			dialog.dismiss();
			if ("y".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			} else {
				MyToast.show(getActivity(), msg, 0);
			}
		}
	}

	/**
	 * Stores the padded carousel position of the page it is attached to.
	 */
	private class ImageViewClickListener implements View.OnClickListener {
		private int position;

		public ImageViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * Drives one carousel page's progress bar from the image loader's callbacks.
	 */
	private class HomeLoaderListener implements ImageLoadingListener {
		private ProgressBar progressBar;

		public HomeLoaderListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			// The bar becomes visible when loading starts and is hidden only in onLoadingComplete.
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}

}
