/*
 * Shows a pull-to-refresh, paged list of products with an auto-advancing banner carousel as its
 * list header, filled from two HTTP calls. Each of the two AsyncTasks fetches one source, parses
 * it off the UI thread and, back on the UI thread, builds the header or appends products. Both
 * then post message 1, which creates the list adapter or refreshes it. Message 0 moves the
 * carousel on every 6 seconds. imageEntities and imageViews are index-aligned and must stay so,
 * while newshops and pageIndex are the paging state that refresh and load-more change.
 */
package com.braberel.njk.fragment;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.viewpagerwithanim.DepthPageTransformer;
import com.example.viewpagerwithanim.ZoomOutPageTransformer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braberel.naobaopina.Newbaopin_detail_ceshi;
import com.braberel.newshequ.Datiezidetail;
import com.braberel.newshequ.Newzhibotiezilist;
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.liushi.Shopshousuo;
import com.braberel.other.bean.NewLoop;
import com.braberel.other.bean.NewShopEntity;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;
import com.calbenor.ui.MyViewPager;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.MyToast;
import com.calbenor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoFragment extends Fragment {

	private View rootView;
	FrameLayout main_item;
	private View topView;
	private TextView dock_center_tv;
	private ImageView dock_left_iv;
	private TextView dock_left_tv;
	private PullToRefreshListView pull_list_view;
	private ProgressDialog dialog;
	/**
	 * Holds one inflated page per entry of imageEntities, at the same index, so the pager and
	 * click listeners can share positions.
	 */
	private ArrayList<View> imageViews = new ArrayList<View>();// 轮播图片的ArrayList
	private ArrayList<NewLoop> imageEntities = new ArrayList<NewLoop>();// 轮播链接的ArrayList
	/** 轮播图的View */
	private MyViewPager viewPager;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/** 轮播图的进度条 */
	private ProgressBar viewProgressBar;
	private RadioGroup loop_ll;// 轮播图的点
	private ListViewAdapter adapter;
	

	/**
	 * Runs on the main thread. Message 0 is the carousel tick, and message 1 is sent after every
	 * task finishes to attach or refresh the product list adapter.
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Advances one page and re-arms itself. For example, with five padded pages and the
			// current page at 3, it moves to 4 (the trailing copy), which onPageScrolled then
			// snaps back to 1. The ZoomOut transformer set here replaces the Depth one set in
			// getLoop.
			case 0:
				viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1)
						% imageViews.size());
				handler.sendEmptyMessageDelayed(0, 6000);
				break;
			case 1:
				// Whichever task's message arrives first creates and attaches the adapter, and
				// later messages only tell it the data changed.
				if (adapter == null) {
					adapter = new ListViewAdapter();
					pull_list_view.getRefreshableView().setAdapter(adapter);
				} else
					adapter.notifyDataSetChanged();
			default:
				break;
			}
		}
	};
	/**
	 * The page number sent to the server. It starts at 1, is reset by pull-down, and is raised by
	 * pull-up and lowered again if that load fails.
	 */
	private int pageIndex = 1;
	/**
	 * Shared product list read by ListViewAdapter, so it is only changed on the UI thread.
	 */
	private ArrayList<NewShopEntity> newshops = new ArrayList<NewShopEntity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_two, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The views and the dialog must be set up before the tasks start, because getshop's
		// onPreExecute runs synchronously inside execute and shows the dialog.
		super.onActivityCreated(savedInstanceState);
		initTitleBar();
		initView();
		new getloopimg().execute();
		new getshop().execute();
	}

	@Override
	public void onDestroyView() {
		// Drops any pending carousel tick so the handler does not keep moving a pager whose view
		// is gone.
		handler.removeMessages(0);
		super.onDestroyView();
	}


	private void initTitleBar() {
		dock_center_tv = (TextView) rootView.findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("爆品");

		dock_left_iv = (ImageView) rootView.findViewById(R.id.dock_left_iv);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_left_iv.setImageResource(R.drawable.topshousuo);
		
		dock_left_tv = (TextView) rootView.findViewById(R.id.dock_left_tv);
		dock_left_tv.setVisibility(View.GONE);
		dock_left_tv.setText("搜索");
		dock_left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), Shopshousuo.class));
			}
		});
	}

	private void initView() {
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		// Stub, empty-URI and failure images are all default_img. RGB_565 uses 2 bytes per pixel
		// instead of the 4 of ARGB_8888, which halves bitmap memory for these images.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_img)
		.showImageForEmptyUri(R.drawable.default_img)
		.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
		.cacheOnDisc(true).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		pull_list_view = (PullToRefreshListView) rootView.findViewById(R.id.pull_list_view);
		pull_list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-down restarts at page 1 and clears the rows at once, so stale items do not
				// stay on screen while the request runs. Pull-up asks for the next page, and
				// getshop undoes the increment if that load fails.
				if (pull_list_view.hasPullFromTop()) {
					pageIndex = 1 ;
					newshops.clear();
					if (adapter != null)
						adapter.notifyDataSetChanged();
					new getshop().execute();
				} else {
					pageIndex ++ ;
					new getshop().execute();
				}
			}
		});
	}
	@SuppressLint("NewApi")
	private void getLoop() {
		// Builds the list header. Its height is half the screen width, so a 1080 px wide screen
		// gets a 1080 by 540 banner.
		topView = View.inflate(getActivity(), R.layout.fragment_two_top, null);
		main_item = (FrameLayout) topView.findViewById(R.id.main_item_fl) ;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)Utils.getScreenWidth(getActivity()), (int)Utils.getScreenWidth(getActivity())*8/16);
		main_item.setLayoutParams(lp);
		
		// Without banners, the empty header frame is still added, but no pager, dots or timer are
		// set up.
		if (null != imageEntities && !imageEntities.isEmpty()) {
			viewProgressBar = (ProgressBar) topView
					.findViewById(R.id.progressBar1);
			loop_ll = (RadioGroup) topView.findViewById(R.id.loop_ll);
			viewPager = (MyViewPager) topView.findViewById(R.id.ImageViewPager);
			viewPager.setPageTransformer(true, new DepthPageTransformer());
			// Touching pauses the auto-advance: down and move cancel the pending tick, and lifting
			// the finger schedules a new one 6 seconds later. Returning false leaves the swipe
			// itself to the pager.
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
						handler.sendEmptyMessageDelayed(0, 6000);
						break;
					}
					return false;
				}
			});
			initLoop();
			viewPager.setAdapter(new LoopImageAdapter());
			viewPager.setOnPageChangeListener(new pageChangeListener());
			// With padding, index 1 is the first real banner, so the carousel starts there and the
			// timer starts. A single banner is not padded, so it stays at 0 with no timer.
			if (imageEntities.size() > 1) {
				viewPager.setCurrentItem(1);
				handler.sendEmptyMessageDelayed(0, 6000);
			}else if (imageEntities.size() == 1) {
				viewPager.setCurrentItem(0);
			}
			viewProgressBar.setVisibility(View.GONE);
		}
		// The header is added whether or not the banner request produced any pages.
		pull_list_view.getRefreshableView().addHeaderView(topView);
	}

	/**
	 * 添加轮播图
	 */
	private void initLoop() {
		// Builds each page in order, so page i shows and opens imageEntities entry i, including
		// the padding copies.
		for (int i = 0; i < imageEntities.size(); i++) {
			View layout = View.inflate(getActivity(), R.layout.loop_item, null);
			ProgressBar progressBar = (ProgressBar) layout
					.findViewById(R.id.progressBar1);
			ImageView iv = (ImageView) layout.findViewById(R.id.loop_item);
			iv.setOnClickListener(new ImageViewClickListener(i));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// 加载图片
			imageLoader.displayImage(imageEntities.get(i).getPICTURE(), iv,
					options, new HomeLoaderListener(progressBar));
			imageViews.add(layout);
			// Indicator dots are made only for inner indices, so after padding there is one dot
			// per real banner: for C,A,B,C,A that is 3 dots.
			if (i != 0 && i != imageEntities.size() - 1) {
				RadioButton view = new RadioButton(getActivity());
				view.setButtonDrawable(getResources().getDrawable(
						R.drawable.loop_point_select));
				view.setClickable(false);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				view.setPadding(Utils.dip2px(getActivity(), 10), 0, 0, 0);
				loop_ll.addView(view);
			}
		}
	}

	/**
	 * Ties a page's own progress bar to its image load: it is shown when loading starts and hidden
	 * once the bitmap arrives.
	 */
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
			this.progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			this.progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Chooses the screen to open from the entry's STATUS, from "0" to "3", and passes its TID
	 * under the key that screen reads. Any other STATUS opens nothing.
	 */
	private class ImageViewClickListener implements View.OnClickListener {
		private int position;

		public ImageViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (imageEntities.get(position).getSTATUS().equals("0")) {//帖子
				Intent intent = new Intent(getActivity(), Datiezidetail.class);
				intent.putExtra("TID", imageEntities.get(position).getTID());
				startActivity(intent);
			} else if (imageEntities.get(position).getSTATUS().equals("1")) {//商品
				startActivity(new Intent(
						getActivity(), Newbaopin_detail_ceshi.class).putExtra(
						"goods_id", imageEntities.get(position).getTID()));
			} else if (imageEntities.get(position).getSTATUS().equals("2")) {//专题
				startActivity(new Intent(getActivity(),
						Zhuantidetail.class).putExtra("FID",imageEntities.get(position).getTID()).putExtra("FUid", "0w"));
			} else if (imageEntities.get(position).getSTATUS().equals("3")) {//直播
				startActivity(new Intent(getActivity(), Newzhibotiezilist.class).putExtra("ACTIVITY_ID",imageEntities.get(position).getTID()));
			}
		}

	}

	/**
	 * Opens the product detail screen for the row's product id. The position is looked up in
	 * newshops at click time.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), Newbaopin_detail_ceshi.class);
			intent.putExtra("goods_id", newshops.get(position).getPRODUCT_ID());
			startActivity(intent);
		}
	}

	/**
	 * Rows are recycled: a ViewHolder is built only when the view is new, and every field is
	 * re-bound on each call.
	 */
	private class ListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return newshops.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(getActivity(),R.layout.new_fragment_two_item, null);
				ViewHolder holder = new ViewHolder();
				holder.jiexi_lv = (ListView) view.findViewById(R.id.jiexi_lv);
				holder.img = (ImageView) view.findViewById(R.id.img);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.summary_1 = (TextView) view.findViewById(R.id.summary_1);
				holder.zhuantiTiezhi = (TextView) view.findViewById(R.id.zhuantiTiezhi);
				holder.zhuantiTiezhi_ll = (LinearLayout) view.findViewById(R.id.zhuantiTiezhi_ll);
				holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
				view.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) view.getTag();
			imageLoader.displayImage(newshops.get(position).getIMG(),
					holder.img, options);
			holder.name.setText(newshops.get(position).getPRODUCT_NAME());
			holder.summary_1.setText(newshops.get(position).getCOMPONENT());
			holder.tv_time.setText(newshops.get(position).getDATE());
			// Each row gets its own nested list parsed from the item's PList JSON string. A string
			// that does not parse gives an empty array, so that row shows no sub-items instead of
			// failing.
			JSONArray arrayList = null ;
			try {
				arrayList = new JSONArray(newshops.get(position).getPList());
			} catch (JSONException e) {
				e.printStackTrace();
				arrayList = new JSONArray();
			}
			holder.jiexi_lv.setAdapter(new jiexiAdapter(arrayList));
			// The listener is replaced on every bind so a recycled view opens the product now at
			// this position.
			view.setOnClickListener(new ItemClickListener(position));
			return view;
		}
	}
	
	private class ViewHolder {
		ListView jiexi_lv ;
		ImageView img ;
		TextView name,summary_1,zhuantiTiezhi,tv_time ;
		LinearLayout zhuantiTiezhi_ll ;
	}
	
	/**
	 * Adapter for the nested per-row list. Each entry's SUBJECT is shown, and an entry without one
	 * shows "无".
	 */
	private class jiexiAdapter extends BaseAdapter{
		private JSONArray arrayList ;
		
		public jiexiAdapter(JSONArray arrayList) {
			this.arrayList = arrayList ;
		}

		@Override
		public int getCount() {
			return arrayList.length();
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.fragment_two_jiexi_item, null) ;
			}
			TextView text = (TextView) view.findViewById(R.id.text);
			if (arrayList.length() == 0) {
				text.setText("无");
			}else
				try {
					text.setText(arrayList.getJSONObject(position).getString("SUBJECT"));
				} catch (JSONException e) {
					text.setText("无");
				}
			// The click listener reads TID from the same array entry when clicked.
			view.setOnClickListener(new TieZhiItemClickListener(arrayList, position));
			return view;
		}
	}
	
	/**
	 * Serves the pre-built pages from imageViews. Each page view is also its own key, which is why
	 * isViewFromObject compares by identity.
	 */
	public class LoopImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return obj == v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}
	}

	/**
	 * Makes the padded list feel endless and keeps the dots in step with the real banner shown.
	 */
	private class pageChangeListener implements ViewPager.OnPageChangeListener {

		@SuppressLint("NewApi")
		@Override
		public void onPageScrollStateChanged(int state) {
			// 2秒钟
			viewPager.setScrollBarFadeDuration(2000);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Reaching the trailing copy of the first banner jumps without animation to index 1,
			// the real page it copies.
			if (position == 0) {
			} else {
				if (position == imageEntities.size() - 1) {
					viewPager.setCurrentItem(1, false);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Index 0 is a copy of the last banner, so it jumps to size-2 (the real last) and
			// checks the last dot. Otherwise dot position-1 matches the page: for C,A,B,C,A, index
			// 2 (B) checks dot 1, and index 4 checks dot 0.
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
	 * 用于获取轮播图的后台
	 */
	private class getloopimg extends AsyncTask<String, String, String> {
		/**
		 * Message shown on a non-network failure. It is replaced by the server's message on
		 * success.
		 */
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Network availability is checked here on the UI thread, and doInBackground reports
			// the result by returning the "network" sentinel.
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
		}
		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			try {
				// The server marks success with code "1". On success the old banners are replaced
				// entirely, and any parse or I/O exception falls through to "n".
				String json = HttpTool.post3Http("findBanner",
						null );
				LogUtil.i("twoloop", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				if ("1".equals(code)) {
					msg = ob.getString("message");
					JSONArray array = ob.getJSONArray("data");
					imageEntities.clear();
					
					for (int i = 0; i < array.length(); i++) {
						imageEntities.add(NewLoop.getInstance(array.getJSONObject(i)));
					}
					
					// 首尾各补一张，用于循环轮播
					if (imageEntities.size()>1) {
						// Pads the list for a looping carousel: a copy of the last banner goes in
						// front and a copy of the first real one goes at the end. For example
						// A,B,C becomes C,A,B,C,A, and only indices 1 to size-2 are real pages.
						// A list of one is left as it is.
						imageEntities.add(0, imageEntities.get(imageEntities.size()-1));
						imageEntities.add(imageEntities.get(1));
					}
					
					return "y";
				} else {
					msg = "获取失败";
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// The header is built only after a successful fetch, on the UI thread, since it
				// inflates and attaches views.
				getLoop();
			}  else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
			// Sent whatever the result, so the list adapter is created even when the banner
			// request fails.
			handler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * 用于获取商品列表的后台
	 */
	private class getshop extends AsyncTask<String, String, String> {
		/**
		 * Takes the server's message whenever the response parses, and is shown as the toast on
		 * failure.
		 */
		private String msg = null;
		private String NET_WORK = "network";
		private boolean flag;
		/**
		 * Set when a page returns fewer than 20 items, which is taken as the last page. For
		 * example, 13 items on page 3 marks the end.
		 */
		private boolean isEnd = false ;
		/**
		 * Buffer private to this task, so doInBackground never touches the shared newshops list.
		 */
		private ArrayList<NewShopEntity> loaded = new ArrayList<NewShopEntity>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(getActivity())) {
				flag = true;
			}
			// A spinner is shown for every product load, including refreshes and load-more.
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				// Only the page number is sent. The server decides the page size, and 20 is the
				// size this code treats as a full page.
				map.put("pageNum", pageIndex + "");
				String json = HttpTool.post3Http("findProduct",
						map );
				LogUtil.i("shop", json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(code)) {
					JSONArray array = ob.getJSONObject("data").getJSONArray("object");
					for (int i = 0; i < array.length(); i++) {
						// New items are collected here and added to the shared list on the UI
						// thread in onPostExecute, where the adapter is told about them.
						loaded.add(NewShopEntity.getDetailInstance(array.getJSONObject(i)));
					}
					if (array.length()<20) {
						isEnd = true ;
					}
					return "y";
				} else {
					msg = "获取失败";
					return "n";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (pull_list_view.isRefreshing())
				pull_list_view.onRefreshComplete();
			// A failed load-more returns to the last loaded page, so the next pull-up asks for the
			// same page again. For example, 2 goes up to 3, the load fails, and it is set back to
			// 2. Page 1 is never lowered.
			if (!"y".equals(result) && pageIndex > 1)
				pageIndex--;
			if (NET_WORK.equals(result)) {
				MyToast.show(getActivity(), "当前网络不可用", 0);
			} else if ("y".equals(result)) {
				// Appending rather than replacing is what keeps earlier pages. A pull-down has
				// already emptied the list before this runs.
				newshops.addAll(loaded);
				if (adapter != null)
					adapter.notifyDataSetChanged();
				if (isEnd)
					pull_list_view.setIsEnd(true);
			}  else if ("n".equals(result)) {
				MyToast.show(getActivity(), msg, 0);
			}
			// Sent after every product load, so the first result attaches the adapter if the
			// banner task has not done so yet.
			handler.sendEmptyMessage(1);
		}
	}
	/**
	 * Sub-item click handler that opens the detail screen for the clicked entry's TID. If that
	 * entry cannot be read, the exception is printed and nothing opens.
	 */
	private class TieZhiItemClickListener implements View.OnClickListener {
		private JSONArray jsonArray ;
		private int position;

		public TieZhiItemClickListener(JSONArray jsonArray,int position) {
			this.jsonArray = jsonArray ;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			try {
				startActivity(new Intent(getActivity(), Datiezidetail.class).putExtra("TID", jsonArray.getJSONObject(position).getString("TID")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
