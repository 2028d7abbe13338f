/*
 * Shows an item-selection and pricing screen. On creation a background task posts the current
 * user's id to the "findIntegral" endpoint, fills the header, description, shipping fee and three
 * rule texts from the "TUPU" object, and turns each entry of the "TUPU_INFO" array into a Xuanze
 * stored in itemListArray. That one list drives an auto-advancing image carousel, built by getLoop
 * and initLoop, and up to fifteen name labels that handler message 1 reveals. Tapping a label
 * toggles its item's STATUS and its name in the name list, and the price is recomputed from the
 * selection count, USTATUS and MONEY. The submit button passes the joined names, the shown price
 * and the shipping fee to Tuangouzhifu. The handler serves both the carousel timer (message 0) and
 * the label fill (message 1), and onDestroy clears it.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.liushi.XCFlowLayout;
import com.braberel.other.bean.Xuanze;
import com.calbenor.ui.MyViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so all fifteen labels and the submit button go through
 * the single onClick switch on view id.
 */
public class Wotuangoushop extends Activity implements View.OnClickListener {

	/** 抬头 */
	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	private XCFlowLayout mFlowLayout;

	/** VIEW */
	private TextView tv_shuoming;
	/**
	 * Price view; its text is set again on every label tap and read back verbatim as the "jiage"
	 * extra when submitting.
	 */
	private TextView tv_jiage;
	/**
	 * Receives "运费" + YUNFEI + "元" after a successful load.
	 */
	private TextView tv_yunfei;
	private TextView tv_guizeone;
	private TextView tv_guizetwo;
	private TextView tv_guizethree;
	/**
	 * Submit control; its click builds the name string and opens the payment screen.
	 */
	private TextView button1;
	private TextView tv_name;
	private TextView ew;
	private ImageView iv_zansi;
	private CheckedTextView tview;

	/**
	 * Built once in init and passed to every carousel image load in initLoop.
	 */
	private DisplayImageOptions options;

	/**
	 * Row containers; onPostExecute shows one more row for every further three items, so label k
	 * is expected to sit in row (k - 1) / 3 + 1.
	 */
	private LinearLayout ll_one;
	private LinearLayout ll_two;
	private LinearLayout ll_three;
	private LinearLayout ll_four;
	private LinearLayout ll_fif;
	/**
	 * First of fifteen labels; label k always maps to itemListArray index k - 1, both when message
	 * 1 fills it and when onClick toggles it.
	 */
	private TextView tv_one;
	private TextView tv_two;
	private TextView tv_three;
	private TextView tv_four;
	private TextView tv_fif;
	private TextView tv_six;
	private TextView tv_qi;
	private TextView tv_ba;
	private TextView tv_jiu;
	private TextView tv_shi;
	private TextView tv_shiyi;
	private TextView tv_shier;
	private TextView tv_shisan;
	private TextView tv_shisi;
	private TextView tv_shiwu;

	/** 图谱 */
	private String IMG;
	/**
	 * Per-item price kept as text; each label tap parses it with Integer.valueOf, so text that is
	 * not a plain integer throws NumberFormatException inside onClick.
	 */
	private String MONEY;
	private String GUIZE1;
	private String GUIZE2;
	private String GUIZE3;
	private String JIESHAO;
	private String NAME;
	/**
	 * Shown in tv_yunfei and forwarded unchanged to the payment screen.
	 */
	private String YUNFEI;

	private String STATUS;

	/**
	 * Set from itemListArray.size() only on a successful load, just before message 1 is sent, and
	 * message 1 reads nothing else to decide how many labels to show.
	 */
	private int itemCount;

	/**
	 * Read from every response before the code check; "0" makes the first five selections free in
	 * onClick, any other value charges every selection.
	 */
	private String USTATUS;

	/**
	 * Names of the selected items in tap order; remove(Object) drops the first equal entry, so two
	 * items sharing a name still keep the count right.
	 */
	private List<String> name = new ArrayList<String>();

	/**
	 * Written on the AsyncTask's worker thread and read on the main thread only from onPostExecute
	 * onward; its order is the server's order and fixes both the label indexes and the carousel
	 * pages.
	 */
	private ArrayList<Xuanze> itemListArray = new ArrayList<Xuanze>();
	private FrameLayout main_item_fl;
	/**
	 * The carousel frame, looked up and resized in getLoop.
	 */
	FrameLayout main_item;
	/**
	 * Shared ImageLoader singleton that initLoop uses to fill each carousel page.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();// 初始化
	/**
	 * Carousel-wide spinner, hidden once the pager and its adapter are in place.
	 */
	private ProgressBar viewProgressBar;
	/**
	 * Dot indicator; it only ever holds one RadioButton per inner page, none for the first and
	 * last pages.
	 */
	private RadioGroup loop_ll;
	private MyViewPager viewPager;
	/**
	 * One inflated page per item, in item order; LoopImageAdapter serves exactly these views, so
	 * its page count equals the item count.
	 */
	private ArrayList<View> imageViews = new ArrayList<View>();

	// 对话框
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_tuangoushop);
		init();
		// Starts the load; everything that depends on the data, the carousel and the labels
		// included, is set up from onPostExecute.
		new getshopitem().execute();
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending message and callback, so neither the 3-second
		// carousel step nor a late message 1 runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Only binds views, builds the dialog and image options and registers click listeners; no data
	 * exists yet, so labels and rows keep their layout visibility until onPostExecute.
	 */
	private void init() {
		this.dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		this.dock_left_iv.setImageResource(R.drawable.back);
		this.dock_left_iv.setVisibility(View.VISIBLE);

		this.dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);

		this.dock_center_tv.setText("农极客图谱");

		// Shown in onPreExecute and dismissed in onPostExecute; touching outside it does not close
		// it, so the screen stays blocked for the whole request.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);

		mFlowLayout = (XCFlowLayout) findViewById(R.id.id_flowlayout);

		tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);
		tv_jiage = (TextView) findViewById(R.id.tv_jiage);
		tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
		tv_guizeone = (TextView) findViewById(R.id.tv_guizeone);
		tv_guizetwo = (TextView) findViewById(R.id.tv_guizetwo);
		tv_guizethree = (TextView) findViewById(R.id.tv_guizethree);
		button1 = (TextView) findViewById(R.id.button1);
		tv_name = (TextView) findViewById(R.id.tv_name);

		// The default image stands in while loading, for an empty URI and on failure; RGB_565
		// stores 2 bytes per pixel instead of ARGB_8888's 4, and IN_SAMPLE_POWER_OF_2 lets
		// decoding shrink images by halving steps.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		// Row containers are only looked up here; their visibility is decided by item count after
		// the load.
		ll_one = (LinearLayout) findViewById(R.id.ll_one);
		ll_two = (LinearLayout) findViewById(R.id.ll_two);
		ll_three = (LinearLayout) findViewById(R.id.ll_three);
		ll_four = (LinearLayout) findViewById(R.id.ll_four);
		ll_fif = (LinearLayout) findViewById(R.id.ll_fif);

		tv_one = (TextView) findViewById(R.id.tv_one);
		tv_one.setOnClickListener(this);

		tv_two = (TextView) findViewById(R.id.tv_two);
		tv_two.setOnClickListener(this);

		tv_three = (TextView) findViewById(R.id.tv_three);
		tv_three.setOnClickListener(this);

		tv_four = (TextView) findViewById(R.id.tv_four);
		tv_four.setOnClickListener(this);

		tv_fif = (TextView) findViewById(R.id.tv_fif);
		tv_fif.setOnClickListener(this);

		tv_six = (TextView) findViewById(R.id.tv_six);
		tv_six.setOnClickListener(this);

		tv_qi = (TextView) findViewById(R.id.tv_qi);
		tv_qi.setOnClickListener(this);

		tv_ba = (TextView) findViewById(R.id.tv_ba);
		tv_ba.setOnClickListener(this);

		tv_jiu = (TextView) findViewById(R.id.tv_jiu);
		tv_jiu.setOnClickListener(this);

		tv_shi = (TextView) findViewById(R.id.tv_shi);
		tv_shi.setOnClickListener(this);

		tv_shiyi = (TextView) findViewById(R.id.tv_shiyi);
		tv_shiyi.setOnClickListener(this);

		tv_shier = (TextView) findViewById(R.id.tv_shier);
		tv_shier.setOnClickListener(this);

		tv_shisan = (TextView) findViewById(R.id.tv_shisan);
		tv_shisan.setOnClickListener(this);

		tv_shisi = (TextView) findViewById(R.id.tv_shisi);
		tv_shisi.setOnClickListener(this);

		tv_shiwu = (TextView) findViewById(R.id.tv_shiwu);
		tv_shiwu.setOnClickListener(this);

		button1 = (TextView) findViewById(R.id.button1);
		// Routes the submit click into the same onClick switch as the labels.
		button1.setOnClickListener(this);

	}

	/**
	 * Builds the carousel from itemListArray; it has to run after the load has filled the list,
	 * because an empty list stops it right after sizing the frame.
	 */
	@SuppressWarnings("deprecation")
	private void getLoop() {

		main_item = (FrameLayout) findViewById(R.id.main_item_fl);
		// The frame gets a 2:1 shape from the screen width: a 1080-pixel-wide screen gives 1080 *
		// 8 / 16 = 540 pixels of height; the cast applies before the integer multiply and divide.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) Utils.getScreenWidth(this),
				(int) Utils.getScreenWidth(this) * 8 / 16);
		main_item.setLayoutParams(lp);
		// With no items only the frame is sized: no pages or dots are built, the timer is never
		// started and the spinner stays as the layout left it.
		if (itemListArray == null || itemListArray.isEmpty()) {
			return;
		}
		viewProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		loop_ll = (RadioGroup) findViewById(R.id.loop_ll);// 获得圆点位置的RadioGroup
		viewPager = (MyViewPager) findViewById(R.id.ImageViewPager);
		// Keeps auto-advance from fighting the user: a press or drag cancels the pending step, and
		// release schedules the next one three seconds later.
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 按下
					handler.removeMessages(0);
					break;
				case MotionEvent.ACTION_MOVE:
					// 移动
					handler.removeMessages(0);
					break;
				case MotionEvent.ACTION_UP:
					// 释放
					handler.sendEmptyMessageDelayed(0, 3000);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the pager still receives it and
				// can swipe.
				return false;
			}
		});

		// Pages and dots must exist before the adapter is set, since the adapter reads imageViews
		// for its count.
		initLoop();// 初始化轮播图片和圆点
		// 为viewPager添加Adapter
		viewPager.setAdapter(new LoopImageAdapter());
		// viewpager对象的监听事件
		viewPager.setOnPageChangeListener(new pageChangeListener());
		// With two or more items the first page is passed over and the carousel opens on page 1,
		// matching the first dot, and only then does the timer start; a single item opens on page
		// 0 with no timer.
		if (itemListArray.size() > 1) {
			viewPager.setCurrentItem(1);
			handler.sendEmptyMessageDelayed(0, 3000);
		} else if (itemListArray.size() == 1) {
			viewPager.setCurrentItem(0);
		}
		// Runs only on the non-empty path; the early return above leaves the spinner visible.
		viewProgressBar.setVisibility(View.GONE);// 隐藏进度条
	}

	/**
	 * Creates one page per item and loads its image asynchronously; the first and last items get
	 * pages but no dot, so with n items there are n - 2 dots, for example 5 items give 3 dots.
	 */
	@SuppressWarnings("deprecation")
	private void initLoop() {
		for (int i = 0; i < itemListArray.size(); i++) {
			// Inflated without a parent; the adapter attaches each page to the pager when it is
			// instantiated.
			View layout = View.inflate(this, R.layout.loop_item, null);
			ProgressBar progressBar = (ProgressBar) layout
					.findViewById(R.id.progressBar1);
			ImageView iv = (ImageView) layout.findViewById(R.id.loop_item);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			// Each page gets its own listener bound to that page's spinner, so every page shows
			// its own loading state.
			imageLoader.displayImage(itemListArray.get(i).getIMG(), iv,
					options, new HomeLoaderListener(progressBar));
			this.imageViews.add(layout);
			// The edge pages serve as wrap-around landing pages, so they take no indicator dot.
			if (i == 0 || i == itemListArray.size() - 1) {

			} else {
				RadioButton view = new RadioButton(this);
				view.setButtonDrawable(this.getResources().getDrawable(
						R.drawable.loop_point_select));
				// Dots only reflect the current page; being unclickable they cannot be used to
				// change it.
				view.setClickable(false);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				// Puts 10 dp of left spacing between neighbouring dots, converted to pixels for
				// this screen.
				view.setPadding(Utils.dip2px(this, 10), 0, 0, 0);
				loop_ll.addView(view);
			}
		}
	}

	/**
	 * viewPager的监听事件
	 * 
	 */
	private class pageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * Wraps forward: when the pager reaches the last page it jumps to page 1 without
		 * animation; with 5 items, reaching page 4 lands on page 1. The position != 0 test leaves
		 * a one-item carousel alone.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (position != 0 && position == itemListArray.size() - 1) {
				viewPager.setCurrentItem(1, false);
			}
		}

		/**
		 * Moves the checked dot to match the page and wraps backward from page 0.
		 */
		@Override
		public void onPageSelected(int position) {
			// Without dots (one or two items) there is nothing to check, and the backward wrap is
			// skipped as well.
			if (loop_ll.getChildCount() == 0) {
				return;
			}
			// Page 0 jumps to the second-to-last page and checks the last dot; with 5 items it
			// lands on page 3 and checks dot 2.
			if (position == 0) {
				viewPager.setCurrentItem(itemListArray.size() - 2, false);
				((RadioButton) loop_ll.getChildAt(loop_ll.getChildCount() - 1))
						.setChecked(true);
			} else if (position == itemListArray.size() - 1) {
				((RadioButton) loop_ll.getChildAt(0)).setChecked(true);
			} else {
				((RadioButton) loop_ll.getChildAt(position - 1)).setChecked(true);
			}
		}
	}

	/**
	 * Runs on the main thread; message 0 is the carousel timer that keeps re-posting itself, and
	 * message 1, sent once after a successful load, fills the labels.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Steps one page forward and wraps with the modulo: with 5 pages, page 3 goes to 4
				// and page 4 goes to 0; once page 4 is reached, onPageScrolled normally moves it
				// on to page 1. Message 0 is only posted after initLoop has filled imageViews, so
				// the divisor is not zero.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1)
						% imageViews.size());
				handler.sendEmptyMessageDelayed(0, 3000);
				break;
			case 1:

				// With no items no label is shown.
				if (itemCount < 1) {
					break;
				}
				// Each branch shows and names the first itemCount labels in index order; for
				// example 4 items fall into the "< 5" branch and fill tv_one to tv_four from items
				// 0 to 3. A count of 16 or more matches no branch, so no label is shown.
				if (itemCount < 2) {
					tv_one.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
				} else if (itemCount < 3) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
				} else if (itemCount < 4) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
				} else if (itemCount < 5) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
				} else if (itemCount < 6) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
				} else if (itemCount < 7) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
				} else if (itemCount < 8) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
				} else if (itemCount < 9) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
				} else if (itemCount < 10) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
				} else if (itemCount < 11) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_shi.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
					tv_shi.setText(itemListArray.get(9).getNAME());
				} else if (itemCount < 12) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_shi.setVisibility(View.VISIBLE);
					tv_shiyi.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
					tv_shi.setText(itemListArray.get(9).getNAME());
					tv_shiyi.setText(itemListArray.get(10).getNAME());
				} else if (itemCount < 13) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_shi.setVisibility(View.VISIBLE);
					tv_shiyi.setVisibility(View.VISIBLE);
					tv_shier.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
					tv_shi.setText(itemListArray.get(9).getNAME());
					tv_shiyi.setText(itemListArray.get(10).getNAME());
					tv_shier.setText(itemListArray.get(11).getNAME());
				} else if (itemCount < 14) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_shi.setVisibility(View.VISIBLE);
					tv_shiyi.setVisibility(View.VISIBLE);
					tv_shier.setVisibility(View.VISIBLE);
					tv_shisan.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
					tv_shi.setText(itemListArray.get(9).getNAME());
					tv_shiyi.setText(itemListArray.get(10).getNAME());
					tv_shier.setText(itemListArray.get(11).getNAME());
					tv_shisan.setText(itemListArray.get(12).getNAME());
				} else if (itemCount < 15) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_shi.setVisibility(View.VISIBLE);
					tv_shiyi.setVisibility(View.VISIBLE);
					tv_shier.setVisibility(View.VISIBLE);
					tv_shisan.setVisibility(View.VISIBLE);
					tv_shisi.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
					tv_shi.setText(itemListArray.get(9).getNAME());
					tv_shiyi.setText(itemListArray.get(10).getNAME());
					tv_shier.setText(itemListArray.get(11).getNAME());
					tv_shisan.setText(itemListArray.get(12).getNAME());
					tv_shisi.setText(itemListArray.get(13).getNAME());
				} else if (itemCount < 16) {
					tv_one.setVisibility(View.VISIBLE);
					tv_two.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.VISIBLE);
					tv_four.setVisibility(View.VISIBLE);
					tv_fif.setVisibility(View.VISIBLE);
					tv_six.setVisibility(View.VISIBLE);
					tv_qi.setVisibility(View.VISIBLE);
					tv_ba.setVisibility(View.VISIBLE);
					tv_jiu.setVisibility(View.VISIBLE);
					tv_shi.setVisibility(View.VISIBLE);
					tv_shiyi.setVisibility(View.VISIBLE);
					tv_shier.setVisibility(View.VISIBLE);
					tv_shisan.setVisibility(View.VISIBLE);
					tv_shisi.setVisibility(View.VISIBLE);
					tv_shiwu.setVisibility(View.VISIBLE);
					tv_one.setText(itemListArray.get(0).getNAME());
					tv_two.setText(itemListArray.get(1).getNAME());
					tv_three.setText(itemListArray.get(2).getNAME());
					tv_four.setText(itemListArray.get(3).getNAME());
					tv_fif.setText(itemListArray.get(4).getNAME());
					tv_six.setText(itemListArray.get(5).getNAME());
					tv_qi.setText(itemListArray.get(6).getNAME());
					tv_ba.setText(itemListArray.get(7).getNAME());
					tv_jiu.setText(itemListArray.get(8).getNAME());
					tv_shi.setText(itemListArray.get(9).getNAME());
					tv_shiyi.setText(itemListArray.get(10).getNAME());
					tv_shier.setText(itemListArray.get(11).getNAME());
					tv_shisan.setText(itemListArray.get(12).getNAME());
					tv_shisi.setText(itemListArray.get(13).getNAME());
					tv_shiwu.setText(itemListArray.get(14).getNAME());
				}

				break;

			default:
				break;
			}
		};
	};

	/**
	 * Shows a page's spinner while its image loads and hides it when loading completes; failure
	 * and cancellation leave the spinner's visibility unchanged.
	 */
	private class HomeLoaderListener implements ImageLoadingListener {
		private ProgressBar progressBar;

		public HomeLoaderListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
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

	/**
	 * Serves the prebuilt views in imageViews instead of creating pages; each view itself is the
	 * page's key object.
	 */
	public class LoopImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the very view it added.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page's view from the pager; the view stays in imageViews, so the same
			// instance is added again when the page comes back.
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The view is attached and also returned as the key that isViewFromObject compares
			// against.
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
	}

	/**
	 * Closes the screen with the back slide animation; used by onBackPressed, and its View
	 * parameter makes it usable as a layout click handler.
	 */
	public void clickLeft(View view) {
		finish();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}

	/**
	 * The default back handling runs first, then clickLeft applies the back transition animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		clickLeft(null);
	}

	/**
	 * 获取图谱信息
	 * 
	 */
	private class getshopitem extends AsyncTask<String, String, String> {

		/**
		 * Error text for the "n" result: the server's "message" once it has been read, replaced by
		 * a fixed text when code is not "1".
		 */
		private String msg = null;
		/**
		 * Result marker for "no network", kept apart from the "y" and "n" results.
		 */
		private final String NET_WORK = "network";
		private boolean isEnd = false;
		/**
		 * Set on the main thread before the worker runs, so doInBackground can return at once
		 * without trying the request.
		 */
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Checks connectivity before the request; the dialog is shown either way and is
			// dismissed in onPostExecute.
			if (!Utils.isOpenNetwork(Wotuangoushop.this)) {
				flag = true;
			}
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			// 请求参数
			HashMap<String, String> httpArg = new HashMap<String, String>();
			// Reads the current user's id from Common.currUser, so a user has to be signed in
			// before this screen starts.
			httpArg.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				// Blocking POST on the worker thread; any failure here or in parsing ends in the
				// catch block and the "n" result.
				String json = HttpTool.post3Http("findIntegral", httpArg);
				LogUtil.i("shop", json);
				// getString and getJSONArray throw if a key is missing, so a reply without code,
				// message or USTATUS counts as a failure.
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				USTATUS = ob.getString("USTATUS");
				// Only code "1" counts as success; any other code replaces the message with a
				// fixed error text.
				if ("1".equals(code)) {
					// Both the item array and the TUPU object have to be present, otherwise the
					// catch turns the reply into "n".
					JSONArray ayyay = ob.getJSONArray("TUPU_INFO");
					JSONObject ayy = ob.getJSONObject("TUPU");
					IMG = ayy.getString("IMG");
					MONEY = ayy.getString("MONEY");
					GUIZE1 = ayy.getString("GUIZE1");
					GUIZE2 = ayy.getString("GUIZE2");
					GUIZE3 = ayy.getString("GUIZE3");
					JIESHAO = ayy.getString("JIESHAO");
					NAME = ayy.getString("NAME");
					YUNFEI = ayy.getString("YUNFEI");
					// Appends items in array order; nothing clears the list first, so each run of
					// this task adds to what is already there.
					for (int i = 0; i < ayyay.length(); i++) {
						itemListArray.add(Xuanze.getInstance(ayyay
								.getJSONObject(i)));
					}
					// Returning "y" tells onPostExecute that every field it reads has been set.
					return "y";
				} else {
					msg = "获取失败";
					return "n";
				}

			} catch (Exception e) {
				// The catch logs the error and reports "n", so msg keeps whatever value it had
				// when the failure happened.
				e.printStackTrace();
				return "n";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed on every result, so a failed request never leaves the screen
			// blocked.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Only the "y" branch builds the carousel and labels; on either failure result the
			// screen keeps the layout's state.
			if (NET_WORK.equals(result)) {
				MyToast.show(Wotuangoushop.this, "当前网络不可用", Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				tv_name.setText(NAME);
				tv_shuoming.setText(JIESHAO);
				// Shipping is shown as the raw YUNFEI text between the fixed prefix and suffix.
				tv_yunfei.setText("运费" + YUNFEI + "元");
				// Nothing is selected yet, so the price starts at 0 whatever USTATUS says.
				tv_jiage.setText("0");
				tv_guizeone.setText(GUIZE1);
				tv_guizetwo.setText(GUIZE2);
				tv_guizethree.setText(GUIZE3);
				// Fixes the label count before message 1 is sent, since message 1 reads only
				// itemCount.
				itemCount = itemListArray.size();
				// Shows rows by count at three labels per row: 13 to 15 items open all five rows,
				// 10 to 12 four, 7 to 9 three, 4 to 6 two, and anything up to 3 one.
				if (itemCount > 12) {
					ll_one.setVisibility(View.VISIBLE);
					ll_two.setVisibility(View.VISIBLE);
					ll_three.setVisibility(View.VISIBLE);
					ll_four.setVisibility(View.VISIBLE);
					ll_fif.setVisibility(View.VISIBLE);
				} else if (itemCount > 9) {
					ll_one.setVisibility(View.VISIBLE);
					ll_two.setVisibility(View.VISIBLE);
					ll_three.setVisibility(View.VISIBLE);
					ll_four.setVisibility(View.VISIBLE);
				} else if (itemCount > 6) {
					ll_one.setVisibility(View.VISIBLE);
					ll_two.setVisibility(View.VISIBLE);
					ll_three.setVisibility(View.VISIBLE);
				} else if (itemCount > 3) {
					ll_one.setVisibility(View.VISIBLE);
					ll_two.setVisibility(View.VISIBLE);
				} else {
					ll_one.setVisibility(View.VISIBLE);
				}
				// The carousel is built first; message 1 is only queued and runs after this
				// callback returns.
				getLoop();
				handler.sendEmptyMessage(1);

			} else if ("n".equals(result)) {
				// Shows the server's message, or the fixed error text when the code was not "1".
				MyToast.show(Wotuangoushop.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Each label toggles the item at its fixed index and then reprices the whole selection; the
	 * labels are made visible only for items that exist, and the button forwards the current
	 * selection.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_one:
			// STATUS "0" counts as unselected: the tap selects it, highlights the label and
			// records the name; any other value is treated as selected and reverts it.
			if (itemListArray.get(0).getSTATUS().equals("0")) {
				tv_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_one.setTextColor(getResources().getColor(R.color.white));
				// The item's own STATUS and the name list change together, so the next tap on this
				// label undoes this one exactly.
				itemListArray.get(0).setSTATUS("1");
				name.add(itemListArray.get(0).getNAME());
			} else {
				tv_one.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_one.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(0).setSTATUS("0");
				name.remove(itemListArray.get(0).getNAME());
			}
			// The price depends only on how many names are selected: with USTATUS "0" up to five
			// selections cost 0.
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				// With USTATUS "0", only selections beyond five are charged: MONEY "10" and 7
				// selections give (7 - 5) * 10 = 20.
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				// Any other USTATUS charges every selection: MONEY "10" and 3 selections give 30.
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing as the first label, for item index 1.
		case R.id.tv_two:
			if (itemListArray.get(1).getSTATUS().equals("0")) {
				tv_two.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_two.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(1).setSTATUS("1");
				name.add(itemListArray.get(1).getNAME());
			} else {
				tv_two.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_two.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(1).setSTATUS("0");
				name.remove(itemListArray.get(1).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 2.
		case R.id.tv_three:
			if (itemListArray.get(2).getSTATUS().equals("0")) {
				tv_three.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_three.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(2).setSTATUS("1");
				name.add(itemListArray.get(2).getNAME());
			} else {
				tv_three.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_three.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(2).setSTATUS("0");
				name.remove(itemListArray.get(2).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 3.
		case R.id.tv_four:
			if (itemListArray.get(3).getSTATUS().equals("0")) {
				tv_four.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_four.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(3).setSTATUS("1");
				name.add(itemListArray.get(3).getNAME());
			} else {
				tv_four.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_four.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(3).setSTATUS("0");
				name.remove(itemListArray.get(3).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 4.
		case R.id.tv_fif:
			if (itemListArray.get(4).getSTATUS().equals("0")) {
				tv_fif.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_fif.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(4).setSTATUS("1");
				name.add(itemListArray.get(4).getNAME());
			} else {
				tv_fif.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_fif.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(4).setSTATUS("0");
				name.remove(itemListArray.get(4).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 5.
		case R.id.tv_six:
			if (itemListArray.get(5).getSTATUS().equals("0")) {
				tv_six.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_six.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(5).setSTATUS("1");
				name.add(itemListArray.get(5).getNAME());
			} else {
				tv_six.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_six.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(5).setSTATUS("0");
				name.remove(itemListArray.get(5).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 6.
		case R.id.tv_qi:
			if (itemListArray.get(6).getSTATUS().equals("0")) {
				tv_qi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_qi.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(6).setSTATUS("1");
				name.add(itemListArray.get(6).getNAME());
			} else {
				tv_qi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_qi.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(6).setSTATUS("0");
				name.remove(itemListArray.get(6).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 7.
		case R.id.tv_ba:
			if (itemListArray.get(7).getSTATUS().equals("0")) {
				tv_ba.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_ba.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(7).setSTATUS("1");
				name.add(itemListArray.get(7).getNAME());
			} else {
				tv_ba.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_ba.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(7).setSTATUS("0");
				name.remove(itemListArray.get(7).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 8.
		case R.id.tv_jiu:
			if (itemListArray.get(8).getSTATUS().equals("0")) {
				tv_jiu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_jiu.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(8).setSTATUS("1");
				name.add(itemListArray.get(8).getNAME());
			} else {
				tv_jiu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_jiu.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(8).setSTATUS("0");
				name.remove(itemListArray.get(8).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 9.
		case R.id.tv_shi:
			if (itemListArray.get(9).getSTATUS().equals("0")) {
				tv_shi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_shi.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(9).setSTATUS("1");
				name.add(itemListArray.get(9).getNAME());
			} else {
				tv_shi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_shi.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(9).setSTATUS("0");
				name.remove(itemListArray.get(9).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 10.
		case R.id.tv_shiyi:
			if (itemListArray.get(10).getSTATUS().equals("0")) {
				tv_shiyi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_shiyi.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(10).setSTATUS("1");
				name.add(itemListArray.get(10).getNAME());
			} else {
				tv_shiyi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_shiyi.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(10).setSTATUS("0");
				name.remove(itemListArray.get(10).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 11.
		case R.id.tv_shier:
			if (itemListArray.get(11).getSTATUS().equals("0")) {
				tv_shier.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_shier.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(11).setSTATUS("1");
				name.add(itemListArray.get(11).getNAME());
			} else {
				tv_shier.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_shier.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(11).setSTATUS("0");
				name.remove(itemListArray.get(11).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 12.
		case R.id.tv_shisan:
			if (itemListArray.get(12).getSTATUS().equals("0")) {
				tv_shisan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_shisan.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(12).setSTATUS("1");
				name.add(itemListArray.get(12).getNAME());
			} else {
				tv_shisan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_shisan
						.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(12).setSTATUS("0");
				name.remove(itemListArray.get(12).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for item index 13.
		case R.id.tv_shisi:
			if (itemListArray.get(13).getSTATUS().equals("0")) {
				tv_shisi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_shisi.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(13).setSTATUS("1");
				name.add(itemListArray.get(13).getNAME());
			} else {
				tv_shisi.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_shisi.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(13).setSTATUS("0");
				name.remove(itemListArray.get(13).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Same toggle and repricing, for the fifteenth and last label, item index 14.
		case R.id.tv_shiwu:
			if (itemListArray.get(14).getSTATUS().equals("0")) {
				tv_shiwu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanzeshi));
				tv_shiwu.setTextColor(getResources().getColor(R.color.white));
				itemListArray.get(14).setSTATUS("1");
				name.add(itemListArray.get(14).getNAME());
			} else {
				tv_shiwu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tuangouxuanze));
				tv_shiwu.setTextColor(getResources().getColor(R.color.tuangou));
				itemListArray.get(14).setSTATUS("0");
				name.remove(itemListArray.get(14).getNAME());
			}
			if (USTATUS.equals("0") && name.size() <= 5) {
				tv_jiage.setText("0");
			} else if (USTATUS.equals("0") && name.size() > 5) {
				int wx = ((name.size() - 5) * Integer.valueOf(MONEY));
				tv_jiage.setText(wx + "");
			} else if (!USTATUS.equals("0")) {
				int wx = name.size() * Integer.valueOf(MONEY);
				tv_jiage.setText(wx + "");
			}
			break;
		// Sends the current selection on; nothing here checks that anything was selected, so an
		// empty selection sends an empty names string and the price text as it stands.
		case R.id.button1:
			String names = "";
			// Joins the names in tap order, each followed by a comma: selecting "A" then "B" gives
			// "A,B,".
			for (int i = 0; i < name.size(); i++) {
				names = names + name.get(i) + ",";
			}
			LogUtil.e(names);
			// The price is passed as the text shown in tv_jiage, already computed by the last
			// label tap, and shipping as the raw YUNFEI string.
			startActivity(new Intent(Wotuangoushop.this, Tuangouzhifu.class)
					.putExtra("names", names)
					.putExtra("jiage", tv_jiage.getText().toString())
					.putExtra("yunfei", YUNFEI));
			break;

		default:
			break;
		}
	}
}
