/*
 * Builds a community feed screen with four tabs, three post lists and a topic list, under a header
 * that holds a looping image carousel and three pinned post links. Background tasks fetch JSON
 * pages, parse them into lists owned by the fragment, and then post message 1 to the handler,
 * which creates or refreshes the one ListViewAdapter. currIndex selects which list the adapter
 * reads, which row layout it uses, and which task a pull to refresh starts; pageIndex is shared by
 * every task and goes back to 1 whenever the tab, the search word or a publish result changes the
 * feed. The header is built once, after the first successful post load, from whatever banner and
 * pinned data is present at that moment. Detail screens report back through onActivityResult,
 * which either patches the clicked row's counts or reloads a list.
 */
package com.braberel.njk.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.braberel.njk.activity.FeedbackActivity;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.activity.WenZhangDetailActivity;
import com.braberel.njk.activity.ZhuanTiDetailActivity;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.LoopEntity;
import com.braberel.other.bean.SheItem;
import com.braberel.other.bean.Shetop;
import com.braberel.other.bean.ZhuanTiEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.braberel.njk.view.NoScrollGridView;
import com.calbenor.ui.MyViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.StringUtil;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The empty onClick below is the only use of the implemented interface; every view gets its own
 * listener object instead.
 */
public class MainFragment extends Fragment implements OnClickListener{

	private View rootView;
	/**
	 * Built in initView before either startup task runs; every imageLoader.displayImage call in
	 * the fragment passes it.
	 */
	private DisplayImageOptions options;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView dock_right_tv;
	/**
	 * Shared by all four list tasks, which show it only for page 1 and dismiss it in
	 * onPostExecute.
	 */
	private ProgressDialog dialog;
	private LinearLayout ll_title01,ll_title02,ll_title03;
	private TextView tv_lable01,tv_lable02,tv_lable03;
	private TextView tv_content1,tv_content2,tv_content3;
	//广告的一些参数
	private FrameLayout main_item;
	private ProgressBar viewProgressBar;
	/**
	 * Filled from the "top" array on each successful post load and never cleared in this class;
	 * getLoop reads only indexes 0 to 2.
	 */
	private ArrayList<Shetop> topListArray = new ArrayList<Shetop>();
	/**
	 * Rows for tabs 0 to 2. A page-1 load clears it in onPreExecute, and a successful load appends
	 * to it on the main thread in onPostExecute.
	 */
	private ArrayList<SheItem> itemListArray = new ArrayList<SheItem>();
	private LinearLayout ll_title;
	/**
	 * A quarter of the screen width in pixels, used as the width of each tab slider and as the
	 * distance per tab. On a 1080 px screen it is 270, so moving from tab 1 to tab 3 slides from
	 * 270 to 810.
	 */
	private int offset = 0;
	private int currIndex = 0;// 当前选中的标签下标
	private RadioGroup loop_ll;//轮播图下面指示器
	private View square_slider;//滑动条
	/**
	 * One prebuilt page per padded banner entry; the handler's auto-advance wraps modulo its size.
	 */
	private ArrayList<View> imageViews = new ArrayList<View>();// 滑动的图片集合
	private MyViewPager viewPager;// 页卡内容
	/**
	 * Banner entries after padding: n server items become n + 2 entries when n > 1, and stay
	 * unpadded when n is 1.
	 */
	private ArrayList<LoopEntity> imageEntities = new ArrayList<LoopEntity>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public View topView;
	/**
	 * Set by ItemClickListener before it opens a detail screen. Pinned header posts pass -1, so
	 * onActivityResult leaves the rows alone for them.
	 */
	private int currClickPosition; //当前发贴点击的position
	private PullToRefreshListView pull_list_view;
	private ListViewAdapter adapter;
	/**
	 * Message 0 advances the carousel and message 1 attaches or refreshes the list adapter. Both
	 * are handled on the thread whose Looper the no-argument Handler bound to when the fragment
	 * was created.
	 */
	private Handler handler = new Handler(){//用handler实现一个延时效果
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				//设置图片索引加1
				int index = (viewPager.getCurrentItem()+1)%imageViews.size();
				viewPager.setCurrentItem(index);//将图片设置给viewpager
				// Reposting keeps the carousel moving every 3 s until message 0 is removed, which
				// happens on touch and in onDestroy.
				handler.sendEmptyMessageDelayed(0, 3000);//发送一个延时消息，在延时3秒之后给一个图片
				break;
			case 1:
				// The adapter is created lazily on the first message, so the first successful load
				// is what gives the list its data source.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};
	private ArrayList<RadioButton> radios = new ArrayList<RadioButton>();//loop上面的按钮集合
	
	/**
	 * pageIndex is the 1-based page sent to the server by every task and is shared by all tabs.
	 */
	private int pageIndex = 1,pageSize = 10,pageTotal = 1;
	private LinearLayout search_line_top;
	private ArrayList<RadioButton> radios_main = new ArrayList<RadioButton>();//loop上面的按钮集合
	private View square_slider_main;
	private LinearLayout search;
	private EditText et_search;
	private LinearLayout ll_search;
	private String searchword = "";
	/**
	 * Tab index from before the last switch. While it differs from currIndex, getView inflates new
	 * rows instead of reusing views in another tab's layout.
	 */
	private int currTag = 0;
	/**
	 * A single holder instance is used for topic rows and refilled whenever a topic row is
	 * inflated.
	 */
	private ViewHolder holder = new ViewHolder();
	/**
	 * Number of followed topics at the front of zhuanTiEntities. getView uses it to decide where
	 * the two section headers go.
	 */
	private int topSize = 0;//已关注专题的数量
	private ArrayList<ZhuanTiEntity> zhuanTiEntities = new ArrayList<ZhuanTiEntity>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. Views are looked up later in onActivityCreated, once
		// getActivity is available.
		rootView = View.inflate(getActivity(), R.layout.fragment_main, null);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initView creates the dialog, the image options and the list that both
		// tasks below use in onPreExecute and onPostExecute.
		initTitleBar();
		initView();
		// Banner and post list load in parallel. The header is built when the post list succeeds
		// and uses whatever banner entries exist by then.
		new getloopimg().execute();
		new getTieZhiList().execute();
	}
	@Override
	public void onDestroy() {
		// Stops the self-reposting carousel message so it no longer touches viewPager after the
		// fragment is destroyed.
		handler.removeMessages(0);
		super.onDestroy();
	}
	private void initTitleBar() {
		dock_left_iv = (ImageView) rootView.findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.whiter_search);
		// Toggles the search panel together with the soft keyboard for et_search.
		dock_left_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (search.getVisibility() == View.VISIBLE) {
					Utils.hindKey(getActivity(), et_search);
					search.setVisibility(View.GONE);	
				}else{
					Utils.showKey(getActivity(), et_search);
					search.setVisibility(View.VISIBLE);
				}
			}
		});
		dock_center_tv = (TextView) rootView.findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("社区");
		dock_right_tv = (TextView) rootView.findViewById(R.id.dock_right_tv);
		dock_right_tv.setVisibility(View.VISIBLE);
		dock_right_tv.setText("发贴");
		dock_right_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 66 is the request code ZhuanTiClickListener uses. Result 123 reloads the topic list from
		// page 1, but only while the topic tab is showing.
		if (requestCode == 66 && resultCode == 123) {//在专题里面的
			if (currIndex == 3) {
				pageIndex = 1;
				new getZhuanTiList().execute();
			}
		}
		//**************详情界面的回调*************//
		if (requestCode == 77 && resultCode == 777) {//赞
			if (currClickPosition != -1) {//如果有传回来的点击item，这个值是在被点击的时候赋的值
				itemListArray.get(currClickPosition).setHeats(
						(Integer.valueOf(itemListArray.get(currClickPosition).getHeats()) + 1) + "");
				handler.sendEmptyMessage(1);
			}
		}
		if (requestCode == 77 && resultCode == 888) {//**回复
			if (currClickPosition != -1) {//如果有传回来的点击item，这个值是在被点击的时候赋的值
				// The reply count is replaced with the "comments" extra of the result intent, so
				// data must be non-null for this result code.
				itemListArray.get(currClickPosition).setReplies(data.getStringExtra("comments"));
				handler.sendEmptyMessage(1);
			}
		}
		// Result 999 applies both the like increment and the reply update to the same row.
		if (requestCode == 77 && resultCode == 999) {//**赞和回复
			if (currClickPosition != -1) {//如果有传回来的点击item，这个值是在被点击的时候赋的值
				itemListArray.get(currClickPosition).setHeats(
						(Integer.valueOf(itemListArray.get(currClickPosition).getHeats()) + 1) + "");
				itemListArray.get(currClickPosition).setReplies(data.getStringExtra("comments"));
				handler.sendEmptyMessage(1);
			}
		}
		// After a publish, page 1 of tab 0 is reloaded. If another tab was active, the UI is
		// switched back to tab 0 the same way RadioClickListener switches tabs.
		if (requestCode == 99 && resultCode == 100) {//**发布界面的回调
			pageIndex = 1;
			new getTieZhiList().execute();
			if (currIndex != 0) {
				ll_title.setVisibility(View.VISIBLE);
				for (int i = 0; i < radios.size(); i++) {
					if (i == 0) {
						radios.get(i).setTextColor(this.getResources().getColor(R.color.theme_color));
						radios_main.get(i).setTextColor(this.getResources().getColor(R.color.theme_color));
					} else {
						radios.get(i).setTextColor(this.getResources().getColor(R.color.common_black));
						radios_main.get(i).setTextColor(this.getResources().getColor(R.color.common_black));
					}
				}
				// Slides both sliders from the current tab's offset to 0. fillAfter keeps them
				// drawn at the end position, because the animation does not move the views
				// themselves.
				Animation animation = new TranslateAnimation(offset * currIndex, offset * 0, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(500);
				square_slider.startAnimation(animation);
				square_slider_main.startAnimation(animation);
				// Recording the old tab makes the adapter inflate fresh post-layout rows instead
				// of reusing topic rows.
				currTag = currIndex;
				currIndex = 0;
				pull_list_view.getRefreshableView().smoothScrollToPosition(0);
				handler.sendEmptyMessage(1);
			}
		}
	}
	
	private void initView() {
		search = (LinearLayout) rootView.findViewById(R.id.search);
		et_search = (EditText) rootView.findViewById(R.id.et_search);
		ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
		// Always closes the panel. An empty field keeps the previous searchword and starts no
		// load.
		ll_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				search.setVisibility(View.GONE);
				Utils.hindKey(getActivity(), et_search);
				if (TextUtils.isEmpty(et_search.getText().toString())) {
					
				}else{
					// Only getTieZhiList sends searchword, so a search always shows results on tab
					// 0.
					searchword = et_search.getText().toString();
					pageIndex = 1;
					new getTieZhiList().execute();
					// Same reset to tab 0 as the publish branch in onActivityResult.
					if (currIndex != 0) {
						ll_title.setVisibility(View.VISIBLE);
						for (int i = 0; i < radios.size(); i++) {
							if (i == 0) {
								radios.get(i).setTextColor(getResources().getColor(R.color.theme_color));
								radios_main.get(i).setTextColor(getResources().getColor(R.color.theme_color));
							} else {
								radios.get(i).setTextColor(getResources().getColor(R.color.common_black));
								radios_main.get(i).setTextColor(getResources().getColor(R.color.common_black));
							}
						}
						Animation animation = new TranslateAnimation(offset * currIndex, offset * 0, 0, 0);
						animation.setFillAfter(true);
						animation.setDuration(500);
						square_slider.startAnimation(animation);
						square_slider_main.startAnimation(animation);
						currTag = currIndex;
						currIndex = 0;
						pull_list_view.getRefreshableView().smoothScrollToPosition(0);
						handler.sendEmptyMessage(1);
					}
				}
			}
		});
		// Tapping the search panel itself closes it and hides the keyboard without searching.
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				search.setVisibility(View.GONE);
				Utils.hindKey(getActivity(), et_search);
			}
		});
		// One dialog is reused by every task and cannot be dismissed by a touch outside it.
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		search_line_top = (LinearLayout) rootView.findViewById(R.id.search_line_main);
		square_slider_main = rootView.findViewById(R.id.square_slider_main);
		// getLoop recomputes the same value for the header's slider, so both sliders move the same
		// distance per tab.
		offset = (int) ( Utils.getScreenWidth(getActivity()) / 4f);
		square_slider_main.setLayoutParams(new LinearLayout.LayoutParams(offset, Utils.dip2px(getActivity(), 3)));
		// radios_main is the copy of the tab bar in search_line_top, shown once the header scrolls
		// away; radios is the copy inside the header. Both are filled in the same order so index i
		// is the same tab in each, and each button's tag must hold its tab index as text, because
		// RadioClickListener parses it.
		radios_main.add((RadioButton) rootView.findViewById(R.id.radio1_main));
		radios_main.add((RadioButton) rootView.findViewById(R.id.radio2_main));
		radios_main.add((RadioButton) rootView.findViewById(R.id.radio3_main));
		radios_main.add((RadioButton) rootView.findViewById(R.id.radio4_main));
		for (int i = 0; i < radios_main.size(); i++) {
			radios_main.get(i).setOnClickListener(new RadioClickListener());
		}
		
		//加载图片的一些参数配置
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		
		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads page 1 of the current tab; a pull from the bottom
				// requests the next page.
				if (pull_list_view.hasPullFromTop()) {//下拉刷新
					pageIndex = 1;
					if (currIndex == 0) {//帖子列表0
						new getTieZhiList().execute();
					}else if (currIndex == 1) {//精华贴
						new getjinghuaList().execute();
					}else if (currIndex == 2) {//热贴
						new getremen().execute();
					}else if (currIndex == 3) {//专题
						// The topic list is fetched as one set. The refresh indicator is closed
						// here right away, and the task also closes it if it is still showing.
						pull_list_view.onRefreshComplete();
						new getZhuanTiList().execute();
					}
				}else{//上拉是加载更多
					// Incremented before the task reads it. The post tasks step it back when the
					// load fails, so the next pull asks for the same page again.
					pageIndex++;
					if (currIndex == 0) {//帖子列表
						new getTieZhiList().execute();
					}else if (currIndex == 1) {//精华贴
						new getjinghuaList().execute();
					}else if (currIndex == 2) {//热贴
						new getremen().execute();
					}else if (currIndex == 3) {//专题
						pull_list_view.onRefreshComplete();
					}
				}
			}
		});
		pull_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Threshold is half the screen width: 540 px on a 1080 px screen.
			private int lastY = 0;private int height = (int) Utils.getScreenWidth(getActivity()) * 8 /16;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// How far the first visible child has scrolled above the list's top edge.
				lastY = getScrollY(pull_list_view);
				int firstItem = ((ListView) pull_list_view.getRefreshableView()).getFirstVisiblePosition();
				// Only re-evaluated while the list's first position is on screen; further down,
				// the pinned bar keeps its last state, and a value exactly equal to height changes
				// nothing.
				if (firstItem == 0) {
					if (lastY > height) {
						if (search_line_top.getVisibility() == View.GONE) {
							search_line_top.setVisibility(View.VISIBLE);
						}
					}else if (lastY < height) {
						if (search_line_top.getVisibility() == View.VISIBLE) {
							search_line_top.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	
	}
	/**
	 * Returns how many pixels the top child sits above the list: a child top of -120 gives 120,
	 * and an empty list gives 0. It measures only the first visible child, not the whole list.
	 */
	public int getScrollY(PullToRefreshListView lv) {
		View c = lv.getRefreshableView().getChildAt(0);
		if (c == null) {  
			return 0;  
		}  
		int i = c.getTop();  
		return -i;
	}
	/**
	 * Builds the header once; the caller checks topView for null first. It needs at least three
	 * entries in topListArray, binds the header tab bar, sets up the carousel when banner entries
	 * exist, and finally adds the header to the list.
	 */
	private void getLoop() {
		topView = View.inflate(getActivity(), R.layout.fragment_main_top, null);
		tv_lable01 = (TextView) topView.findViewById(R.id.tv_lable01);
		tv_lable02 = (TextView) topView.findViewById(R.id.tv_lable02);
		tv_lable03 = (TextView) topView.findViewById(R.id.tv_lable03);
		ll_title01 = (LinearLayout) topView.findViewById(R.id.ll_title01);
		ll_title02 = (LinearLayout) topView.findViewById(R.id.ll_title02);
		ll_title03 = (LinearLayout) topView.findViewById(R.id.ll_title03);
		tv_content1 = (TextView) topView.findViewById(R.id.content1);
		tv_content1.setText(topListArray.get(0).getSubject());
		tv_content2 = (TextView) topView.findViewById(R.id.content2);
		tv_content2.setText(topListArray.get(1).getSubject());
		tv_content3 = (TextView) topView.findViewById(R.id.content3);
		tv_content3.setText(topListArray.get(2).getSubject());
		// Position -1 marks these as pinned posts, so the detail callback patches no list row.
		ll_title01.setOnClickListener(new ItemClickListener(-1,topListArray.get(0).getTid()));
		ll_title02.setOnClickListener(new ItemClickListener(-1,topListArray.get(1).getTid()));
		ll_title03.setOnClickListener(new ItemClickListener(-1,topListArray.get(2).getTid()));
		ll_title = (LinearLayout) topView.findViewById(R.id.ll_title);
		
		main_item = (FrameLayout) topView.findViewById(R.id.main_item_fl);
		viewProgressBar = (ProgressBar) topView.findViewById(R.id.progressBar1);
		loop_ll = (RadioGroup) topView.findViewById(R.id.loop_ll);
		viewPager = (MyViewPager) topView.findViewById(R.id.ImageViewPager);
		radios.add((RadioButton) topView.findViewById(R.id.radio1));
		radios.add((RadioButton) topView.findViewById(R.id.radio2));
		radios.add((RadioButton) topView.findViewById(R.id.radio3));
		radios.add((RadioButton) topView.findViewById(R.id.radio4));
		for (int i = 0; i < radios.size(); i++) {
			radios.get(i).setOnClickListener(new RadioClickListener());
		}
		square_slider = topView.findViewById(R.id.square_slider);
		offset = (int) ( Utils.getScreenWidth(getActivity()) / 4f);
		square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset, Utils.dip2px(getActivity(), 3)));
		// Full screen width and one fifth of the screen height: 384 px on a 1920 px tall screen.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) Utils.getScreenWidth(getActivity()),(int) Utils.getScreenHeight(getActivity()) * 1/5);
		main_item.setLayoutParams(lp);
		//设置ViewPager的基本参数
		if (imageEntities != null && !imageEntities.isEmpty()) {
			// Touching pauses auto-advance and lifting or cancelling restarts the 3 s timer.
			// Returning false lets the pager still handle the swipe.
			viewPager.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(android.view.View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN://控件按下时触发的事件
						handler.removeMessages(0);//移除消息
						break;
					case MotionEvent.ACTION_MOVE://控件滑动时触发的事件
						handler.removeMessages(0);//移除消息
						break;
					case MotionEvent.ACTION_UP://控件弹起时触发的事件
					case MotionEvent.ACTION_CANCEL:
						//重新发送消息，启动轮播
						handler.sendEmptyMessageDelayed(0, 3000);
						break;
					}
					return false;
				};
			});
			
			initLoop();
			viewPager.setAdapter(new LoopImageAdapter());
			viewPager.setOnPageChangeListener(new pageChangeListener());
			if (imageEntities.size() > 1) {
				// Index 1 is the first real image, because index 0 holds the copy of the last one.
				viewPager.setCurrentItem(1);
				handler.sendEmptyMessageDelayed(0, 3000);
			}else if (imageEntities.size() == 1) {
				// A single image is not padded, so page 0 is the only page and no timer is
				// started.
				viewPager.setCurrentItem(0);
			}
			viewProgressBar.setVisibility(View.GONE);
		}
		//把顶部布局作为头部添加到列表
		pull_list_view.getRefreshableView().addHeaderView(topView);
	}
	/**
	 * Creates a page for every padded entry and a dot for every inner entry. Padded C,A,B,C,A
	 * gives 5 pages and 3 dots for indexes 1 to 3.
	 */
	private void initLoop() {
		//每张轮播图对应一个页面，除首尾两张外各对应一个指示圆点
		for (int i = 0; i < imageEntities.size(); i++) {
			 //添加不带指示器的loop图片
			View layout = View.inflate(getActivity(), R.layout.loop_item, null);
			ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progressBar1);
			ImageView iv = (ImageView) layout.findViewById(R.id.loop_item);
			// Keeps the padded index, so a tap on a copy page opens the same entry as its real
			// page.
			iv.setOnClickListener(new ImageViewClickListener(i));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.displayImage(imageEntities.get(i).getPic(), iv,options,new HomeLoaderListener(progressBar));
			imageViews.add(layout);
			
			// With a single image, index 0 is also the last index, so no dot is added.
			if (i != 0 && i != imageEntities.size()-1) {//首尾两个不需要作为小圆点显示
				RadioButton view = new RadioButton(getActivity());
				// The dots are not clickable; they only follow the pager through onPageSelected.
				view.setButtonDrawable(getResources().getDrawable(R.drawable.loop_point_select));
				view.setClickable(false);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				view.setPadding(Utils.dip2px(getActivity(), 10), 0, 0, 0);
				loop_ll.addView(view);
			}
		}
	}
	@Override
	public void onClick(View v) {
	}
	/**
	 * Serves the prebuilt views in imageViews. instantiateItem returns the view itself as the page
	 * key, which isViewFromObject compares by identity.
	 */
	public class LoopImageAdapter extends PagerAdapter{
		/**
		 * 图片的总数*
		 */
		@Override
		public int getCount() {
			return imageViews.size();
		}
		/**
		 * 判断当前的视图是否是这个对象</br>
		 * 用view判断当前的视图是否是这个对象
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		/**
		 * 销毁一个图片
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is detached but kept in imageViews, so instantiateItem can add it again
			// later.
			container.removeView(imageViews.get(position));
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
	}
	
	/**
	 * 返回图片的监听，成功或者失败
	 */
	private class HomeLoaderListener implements ImageLoadingListener{
		private ProgressBar progressBar;
		public HomeLoaderListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
		}
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
	
	/**
	 * 监听ViewPager滑动
	 * 
	 */
	private class pageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {// 页面状态改变的时候调用
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// 当页面滑动的时候调用
			// When the pager reports the last padded page, the copy of the first real image, it
			// jumps without animation to index 1, the real page.
			if (position == 0) {// 是第一的时候判断什么时候要跳到倒数第二个页面去
			} else if (position == imageEntities.size() - 1) {// 是最后一个的时候跳到下标为1的页面去
				// 这个方法有两个参数 第一个参数为页面下标 第二个为页面的动画，有的话填true 没有的话填false
				viewPager.setCurrentItem(1, false);
			}
		}

		@Override
		public void onPageSelected(int position) {// 当页面选中的时候调用，position标识当前选中页面的下标
			// Page 0 is the copy of the last real image, so it jumps to size - 2 and checks the
			// last dot. With size 5, page 0 goes to 3 and checks dot 2, the last page checks dot
			// 0, and page 2 checks dot 1.
			if (position == 0) {
				viewPager.setCurrentItem(imageEntities.size()-2, false);
				((RadioButton)loop_ll.getChildAt(loop_ll.getChildCount()-1)).setChecked(true);
			} else if (position == imageEntities.size()-1) {
				((RadioButton)loop_ll.getChildAt(0)).setChecked(true);
			}else {
				((RadioButton)loop_ll.getChildAt(position-1)).setChecked(true);
			}
		}
	}
	
	/**
	 * Flag "2" opens the article detail, passing the entry's url as the "tid" extra. Any other
	 * flag opens the web view with that url and an empty title.
	 */
	private class ImageViewClickListener implements OnClickListener{
		private int position;

		public ImageViewClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if (imageEntities.get(position).getFlag().equals("2")) {
				Intent intent = new Intent(getActivity(), WenZhangDetailActivity.class);
				intent.putExtra("tid", imageEntities.get(position).getUrl());
				startActivity(intent);
			}else{
				startActivity(new Intent(getActivity(), WebViewContantTitleActivity.class).putExtra("title", "").putExtra("url", imageEntities.get(position).getUrl()));
			}
		}
	}
	/**
	 * Loads banner entries. onPreExecute runs the network check on the main thread, and the flag
	 * lets doInBackground skip the request; the result is "network", "y" or "n".
	 */
	private class getloopimg extends AsyncTask<String, String, String>{

		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = Boolean.TRUE;
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			try {
				String json = HttpTool.postHttp("/interface/hfgetbannerlist_home.php", null);
				LogUtil.i("mainloop",json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// The server's code "400" is treated as success by every task in this class.
				if ("400".equals(code)) {
					msg = ob.getString("message");
					JSONArray array = ob.getJSONArray("data");
					// Clearing first makes a repeated run replace the entries instead of adding to
					// them.
					imageEntities.clear();
					for (int i = 0; i < array.length(); i++) {
						imageEntities.add(LoopEntity.getInstance(array.getJSONObject(i)));
					}
					
					if (imageEntities.size() > 1){
						// Pad the list for endless looping: the last image is copied to the front,
						// then the new element 1 (the old first) is appended. Server images A,B,C
						// become C,A,B,C,A, so the pager can slide past either end onto a copy and
						// then jump to the real page. A list of one is left unpadded.
						imageEntities.add(0, imageEntities.get(imageEntities.size()-1));
						imageEntities.add(imageEntities.get(1));
					}
					return "y";
				}else{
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
			// Failures only show a toast; no view is rebuilt here.
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			}else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
			pull_list_view.getRefreshableView().setAdapter(adapter);
		}
	}
	

	
	/**
	 * One adapter for all tabs. currIndex picks both the data list and the row layout, and getItem
	 * and getItemId return the position itself.
	 */
	private class ListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			if (currIndex != 3) {
				return itemListArray.size();
			}else{
				return zhuanTiEntities.size();
			}
			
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
			if (currIndex == 0 || currIndex == 1 || currIndex == 2) {//使用一样的
				// currTag keeps the previous tab until the next switch, so after any switch every
				// call here inflates a new row, not just the first call.
				if (convertView == null || currTag != currIndex) {
					convertView = View.inflate(getActivity(), R.layout.fragment_main_item_one, null);
				}
				NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.myGridView);
				JSONArray jsonArray = null;
				// The pic field holds the attachments as JSON array text. A parse error leaves
				// jsonArray null and hides the grid.
				try {
					jsonArray = new JSONArray(itemListArray.get(position).getPic());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (jsonArray != null && jsonArray.length() > 0) {
					gridView.setVisibility(View.VISIBLE);
					// One column per image, so the thumbnails share the row's width.
					gridView.setNumColumns(jsonArray.length());
					gridView.setAdapter(new MyGridViewAdapter(jsonArray, position));
				}else{
					gridView.setVisibility(View.GONE);
				}
				
				TextView lable_tv = (TextView) convertView.findViewById(R.id.lable_tv);
				TextView title = (TextView) convertView.findViewById(R.id.title);
				TextView name = (TextView) convertView.findViewById(R.id.name);
				TextView time = (TextView) convertView.findViewById(R.id.time);
				TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
				CircleImageView civ = (CircleImageView) convertView.findViewById(R.id.circleImageView);
				TextView zan = (TextView) convertView.findViewById(R.id.zan);
				TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun);
				
				// Every post tab hides the label view.
				switch (currIndex) {
				case 0:
					lable_tv.setVisibility(View.GONE);
					break;
				case 1:
					lable_tv.setVisibility(View.GONE);
					lable_tv.setText("精华");
					break;
				case 2:
					lable_tv.setVisibility(View.GONE);
					lable_tv.setText("热门");
					break;
				default:
					break;
				}
				
				name.setText(itemListArray.get(position).getAuthor());
				title.setText(itemListArray.get(position).getSubject());
				neirong.setText(itemListArray.get(position).getJianjie());
				time.setText(StringUtil.times(itemListArray.get(position).getDateline()));
				imageLoader.displayImage(itemListArray.get(position).getAvatar(),civ ,options);
				zan.setText(itemListArray.get(position).getHeats());
				pinglun.setText(itemListArray.get(position).getReplies());
				
				// A new listener per bind carries this row's position and tid, so the detail
				// result can patch the right row.
				convertView.setOnClickListener(new ItemClickListener(position,itemListArray.get(position).getTid()));
				
			}else if (currIndex ==3 ) {//专题的
					if (convertView == null || currTag != currIndex) {
						convertView = View.inflate(getActivity(), R.layout.fragment_main_item_two, null);
						
						holder.yiguanzhu_ll = (LinearLayout) convertView.findViewById(R.id.yiguanzhu_ll);
						holder.weiguanzhu_ll = (LinearLayout) convertView.findViewById(R.id.weiguanzhu_ll);
						holder.zhuanti_img = (ImageView) convertView.findViewById(R.id.zhuanti_img);
						holder.zhuanti_name = (TextView) convertView.findViewById(R.id.zhuanti_name);
						holder.zhuanti_content1 = (TextView) convertView.findViewById(R.id.zhuanti_content1);
						holder.zhuanti_content2 = (TextView) convertView.findViewById(R.id.zhuanti_content2);
					}
					// With topSize 2, row 0 shows the followed-section header, row 2 shows the
					// other section's header, and the remaining rows show neither. With topSize 0,
					// row 0 falls into the second branch and shows only the other header.
					if (position == 0 && topSize != 0) {
						holder.yiguanzhu_ll.setVisibility(View.VISIBLE);
						holder.weiguanzhu_ll.setVisibility(View.GONE);
					}else if (position == topSize) {
						holder.weiguanzhu_ll.setVisibility(View.VISIBLE);
						holder.yiguanzhu_ll.setVisibility(View.GONE);
					}else{
						holder.yiguanzhu_ll.setVisibility(View.GONE);
						holder.weiguanzhu_ll.setVisibility(View.GONE);
					}
					holder.zhuanti_name.setText(zhuanTiEntities.get(position).getTitle());
					holder.zhuanti_content1.setText(zhuanTiEntities.get(position).getCollectusers() + "人关注");
					holder.zhuanti_content2.setText(zhuanTiEntities.get(position).getPosts()+"个相关问题/文章");
					imageLoader.displayImage(zhuanTiEntities.get(position).getPic(), holder.zhuanti_img, options);
					// The listener looks up the fid when tapped, using the position captured at
					// bind time.
					convertView.setOnClickListener(new ZhuanTiClickListener(position));
			}
			return convertView;
		}
	}
	/**
	 * Shows one post's thumbnails. topPosition is the row in itemListArray, so a tap opens that
	 * row's post.
	 */
	private class MyGridViewAdapter extends BaseAdapter{
		private JSONArray jsonArray;
		private int topPosition;//父类的position
		public MyGridViewAdapter(JSONArray jsonArray,int topPosition) {
			this.jsonArray = jsonArray;
			this.topPosition   = topPosition;
		}
		@Override
		public int getCount() {
			return jsonArray.length();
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
				convertView = View.inflate(getActivity(), R.layout.publish_image_item, null);
			}
			ImageView item = (ImageView) convertView.findViewById(R.id.publish_image_item);
			// Cells are square: (screen width - 30 dp) / image count. On a 1080 px screen at 3x
			// density that is (1080 - 90) / 3 = 330 px each.
			float width = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 30);
			width = width/(float)jsonArray.length();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width,(int)width);
			item.setLayoutParams(params);
			try {
				// Each element's "attachment" string is passed as the image URI; a malformed
				// element is only logged.
				imageLoader.displayImage(jsonArray.getJSONObject(position).getString("attachment"), item, options);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A tap on a thumbnail opens the same post as a tap on the row, and records the row
			// position for the result.
			convertView.setOnClickListener(new ItemClickListener(topPosition,itemListArray.get(topPosition).getTid()));
			return convertView;
		}
	} 
	/**
	 * Shared by both tab bars. A tap on the current tab does nothing; otherwise it resets paging
	 * and search, starts the new tab's load, restyles both bars, slides both sliders, and
	 * refreshes the list.
	 */
	private class RadioClickListener implements OnClickListener{
		@Override
		public void onClick(View view) {
			// The tag must parse as an int. Values outside 0 to 3 start no load but still switch
			// the styling and the index.
			int tag = Integer.parseInt(view.getTag().toString());
			if (currIndex != tag) {
				// execute() runs onPreExecute right away on this thread, so a page-1 load clears
				// the old rows before the refresh message below is handled.
				pageIndex = 1;searchword ="";et_search.setText("");
				switch (tag) {
				case 0:
					new getTieZhiList().execute();
					ll_title.setVisibility(View.VISIBLE);
					break;
				case 1:
					new getjinghuaList().execute();
					ll_title.setVisibility(View.VISIBLE);
					break;
				case 2:
					new getremen().execute();
					ll_title.setVisibility(View.VISIBLE);
					break;
				case 3:
					new getZhuanTiList().execute();
					// Pinned posts are hidden on the topic tab.
					ll_title.setVisibility(View.GONE);
					break;
				default:
					break;
				}
				
				for (int i = 0; i < radios.size(); i++) {
					if (i == tag) {
						radios.get(i).setTextColor(getResources().getColor(R.color.theme_color));
						radios_main.get(i).setTextColor(getResources().getColor(R.color.theme_color));
					} else {
						radios.get(i).setTextColor(getResources().getColor(R.color.common_black));
						radios_main.get(i).setTextColor(getResources().getColor(R.color.common_black));
					}
				}
				// Must read currIndex before it is updated: moving from tab 0 to tab 2 with offset
				// 270 slides from 0 to 540.
				Animation animation = new TranslateAnimation(offset * currIndex, offset * tag, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(500);
				square_slider.startAnimation(animation);
				square_slider_main.startAnimation(animation);
				currTag = currIndex;
				currIndex = tag;
				pull_list_view.getRefreshableView().smoothScrollToPosition(0);
				// The adapter re-reads right away with the new currIndex, showing the cleared list
				// until the task appends its data.
				handler.sendEmptyMessage(1);
			}
		}
	}
	/**
	 * Opens topic detail with request code 66, which onActivityResult matches to reload topics.
	 */
	private class ZhuanTiClickListener implements OnClickListener{
		private int position;
		public ZhuanTiClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			startActivityForResult(new Intent(getActivity(),ZhuanTiDetailActivity.class).putExtra("fid", zhuanTiEntities.get(position).getFid()),66);
		}
	}
	/**
	 * Only the topic fields are assigned in this class.
	 */
	private class ViewHolder{
		TextView lable_tv,title,name,time,zhuanti_name,zhuanti_content1,zhuanti_content2;
		LinearLayout yiguanzhu_ll,weiguanzhu_ll;
		ImageView zhuanti_img;
		CircleImageView civ;
		NoScrollGridView gridView;
	}
	/**
	 * Records the row position in currClickPosition before opening the detail with request code
	 * 77, so onActivityResult can patch that row.
	 */
	private class ItemClickListener implements OnClickListener{
		private String tid;
		private int position;
		public ItemClickListener(int position,String tid) {
			this.tid = tid;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			currClickPosition = position;
			Intent intent = new Intent(getActivity(), WenZhangDetailActivity.class);
			intent.putExtra("tid", tid);
			startActivityForResult(intent, 77);
		}
	}
//	获取帖子列表
	private class getTieZhiList extends AsyncTask<String, String, String>{
		private boolean flag;
		private String msg = "获取失败";private String NET_WORK = "network";
		private ArrayList<SheItem> loaded = new ArrayList<SheItem>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = Boolean.TRUE;
			}
			// Page 1 shows the dialog and clears rows right away, so rows from another tab or
			// query disappear at once.
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("page", pageIndex+"");
			map.put("searchword", searchword);
			try {
				String json = HttpTool.postHttp("/interface/forumdisplayall.php", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("400".equals(code)) {
					msg = ob.getString("message");
					JSONObject object = ob.getJSONObject("data");
					JSONArray topArray = object.getJSONArray("top");
					JSONArray listArray = object.getJSONArray("list");
					for (int i = 0; i < topArray.length(); i++) {
						topListArray.add(Shetop.getInstance(topArray.getJSONObject(i)));
					}
					for (int i = 0; i < listArray.length(); i++) {
						SheItem item = SheItem.getListInstance(listArray.getJSONObject(i));
						// jianjie is read with getString, so an item without it throws and the
						// whole page counts as a failure ("n").
						item.setJianjie(listArray.getJSONObject(i).getString("jianjie"));
						loaded.add(item);
					}
					return "y";
				}else{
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
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			// Undoes the increment made for a pull-up. Page 3 failing sets pageIndex back to 2, so
			// the next pull asks for 3 again; page 1 is never lowered.
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (NET_WORK.equals(result)){
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			}else if ("y".equals(result)) {
				itemListArray.addAll(loaded);
				// The header is built only on the first success; later loads reuse it.
				if (topView == null) {
					getLoop();
				}
				handler.sendEmptyMessage(1);
			}else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
		
		}
	}
//	获取精华帖子
	private class getjinghuaList extends AsyncTask<String, String, String>{

		private boolean flag;
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private ArrayList<SheItem> loaded = new ArrayList<SheItem>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = Boolean.TRUE;
			}
			if (pageIndex == 1) {
				dialog.show();
				itemListArray.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("page", pageIndex+"");
			try {
				String json = HttpTool.postHttp("/interface/forumdisplaydigest.php", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("400".equals(code)) {
					msg = ob.getString("message");
					JSONArray ayyay = ob.getJSONArray("data");
					for (int i = 0; i < ayyay.length(); i++) {
						loaded.add(SheItem.getListInstance(ayyay.getJSONObject(i)));
					}
					return "y";
				}else{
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
			dialog.dismiss();
			if (pull_list_view.isRefreshing()) {
				pull_list_view.onRefreshComplete();
			}
			if (!"y".equals(result) && pageIndex > 1) {
				pageIndex--;
			}
			if (NET_WORK.equals(result)){
				MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
			}else if ("y".equals(result)) {
				itemListArray.addAll(loaded);
				handler.sendEmptyMessage(1);
			}else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
			}
		}
	}
//	获取热门帖子
	private class getremen extends AsyncTask<String, String, String>{
		
			private boolean flag;
			private String msg = "获取失败";
			private String NET_WORK = "network";
			private ArrayList<SheItem> loaded = new ArrayList<SheItem>();
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(getActivity())) {
					flag = Boolean.TRUE;
				}
				if (pageIndex == 1) {
					dialog.show();
					itemListArray.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			protected String doInBackground(String... params) {
				if (flag) {
					return NET_WORK;
				}
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("page", pageIndex+"");
				try {
					String json = HttpTool.postHttp("/interface/forumdisplayhot.php", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					if ("400".equals(code)) {
						msg = ob.getString("message");
						JSONArray ayyay = ob.getJSONArray("data");
						for (int i = 0; i < ayyay.length(); i++) {
							loaded.add(SheItem.getListInstance(ayyay.getJSONObject(i)));
						}
						return "y";
					}else{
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
				dialog.dismiss();
				if (pull_list_view.isRefreshing()) {
					pull_list_view.onRefreshComplete();
				}
				if (!"y".equals(result) && pageIndex > 1) {
					pageIndex--;
				}
				if (NET_WORK.equals(result)){
					MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
				}else if ("y".equals(result)) {
					itemListArray.addAll(loaded);
					handler.sendEmptyMessage(1);
				}else if ("n".equals(result)) {
					MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
				}
			}
	}
	//获取专题列表
		private class  getZhuanTiList extends AsyncTask<String, String, String>{
				
				private boolean flag;
				private String msg = "获取失败";
				private String NET_WORK = "network";
				private int loadedTopSize = 0;
				private ArrayList<ZhuanTiEntity> loaded = new ArrayList<ZhuanTiEntity>();
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if (!Utils.isOpenNetwork(getActivity())) {
						flag = Boolean.TRUE;
					}
					if (pageIndex == 1) {
						dialog.show();
						zhuanTiEntities.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
				@Override
				protected String doInBackground(String... params) {
					if (flag) {
						return NET_WORK;
					}
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("page", pageIndex+"");
					map.put("uid", Common.currUser.getUSER_ID());
					try {
						String json = HttpTool.postHttp("/interface/plate.php", map);
						LogUtil.i(json);
						JSONObject ob = new JSONObject(json);
						String code = ob.getString("code");
						if ("400".equals(code)) {
							msg = ob.getString("message");
							JSONArray myteam = ob.getJSONObject("data").getJSONArray("myteam");
							JSONArray team = ob.getJSONObject("data").getJSONArray("team");
							loadedTopSize = myteam.length();
							for (int i = 0; i < myteam.length(); i++) {
								loaded.add(ZhuanTiEntity.getInstance(myteam.getJSONObject(i)));
							}
							for (int i = 0; i < team.length(); i++) {
								loaded.add(ZhuanTiEntity.getInstance(team.getJSONObject(i)));
							}
							return "y";
						}else{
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
					dialog.dismiss();
					if (pull_list_view.isRefreshing()) {
						pull_list_view.onRefreshComplete();
					}
					if (NET_WORK.equals(result)){
						MyToast.show(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT);
					}else if ("y".equals(result)) {
						// topSize and the list change together on the main thread, so the section
						// headers in getView match the data. Unlike the post tasks, this one does
						// not step pageIndex back on failure.
						topSize = loadedTopSize;
						zhuanTiEntities.addAll(loaded);
						handler.sendEmptyMessage(1);
					}else if ("n".equals(result)) {
						MyToast.show(getActivity(), msg, Toast.LENGTH_SHORT);
					}
				}
		}
}
