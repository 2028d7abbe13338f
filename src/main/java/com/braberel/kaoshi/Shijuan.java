/*
 * Downloads one exam paper from the server, shows one question per ViewPager page, records the
 * option the user taps on each page, and, once every question has been answered, computes a
 * percentage score and posts all answers back. onCreate reads the paper id, title and description
 * from the Intent, builds the views, then starts getList, whose success path calls loadData to
 * create one page per question together with the inner pager adapter. The adapter binds text or
 * image option rows to click listeners; these write the choice into the shared entitys list and
 * call record, which keeps the correct-answer count wx and the answered map in step with yeshu.
 * When yeshu reaches the question count, CEshi submits the serialized list and opens the result
 * screen, or rolls back the last yeshu increment if the submission fails. The count value returned
 * by the server gates both the start button and the back button.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.Kaoshixuanze;
import com.calbenor.util.HttpTool;
import com.calbenor.util.LogUtil;
import com.calbenor.util.SharedPreferencesUtil;
import com.calbenor.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试卷答题页，用ViewPager逐题显示
 */
public class Shijuan extends Activity{
	/**
	 * Paper id taken from the launching Intent; getList sends it as WENDA_SHIJUAN_ID to
	 * findShiJuan.
	 */
	private String WENDA_SHIJUAN_ID;
	private String a;
	/**
	 * Holds the count field of the findShiJuan response as a string. It starts at "0" so that
	 * Integer.valueOf in clickLeft and in the start button succeeds before the response arrives. A
	 * value of 2 or more blocks answering and lets the back button close the page without a
	 * prompt.
	 */
	private String count = "0";
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private TextView tv_name;
	private Button bu_kaishi;
	private ProgressDialog progressDialog;
	/**
	 * Filled by loadData with one page per question; initViewPagerScroll swaps its scroller before
	 * any pages exist.
	 */
	VoteSubmitViewPager viewPager;
	/** ViewPager的适配器 */
	ExaminationSubmitAdapter pagerAdapter;
	/**
	 * Process-wide ImageLoader instance, handed to the adapter for question and option pictures.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/** 载入试卷View的集合 */
	List<View> viewItems = new ArrayList<View>();
	private String isPerfectData = "1";
	private String type = "0";
	private String errorMsg = "";
	/**
	 * Number of questions whose currently recorded choice is correct. Only record changes it, so
	 * re-answering a question replaces its earlier contribution instead of adding to it.
	 */
	private int wx=0;
	/**
	 * Count of distinct questions answered so far. A listener raises it only when record reports a
	 * new question, and CEshi lowers it after a failed submission. clickLeft also uses it to pick
	 * which exit dialog to show.
	 */
	private int yeshu=0;
	/**
	 * Maps a 0-based question index to whether its latest choice was correct; its size is the
	 * number of distinct questions answered.
	 */
	private HashMap<Integer, Boolean> answered=new HashMap<Integer, Boolean>();
	private String name;
	private String miaosu;
	private TextView tv_miaosu;
	private LinearLayout ll_yintop;
	private LinearLayout ll_yinxip;
	/**
	 * Built once in initView and shared by every picture on every page.
	 */
	private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类
	/**
	 * The extras must be read before initView, because initView writes name and miaosu into views.
	 * getList is started last because its success path fills viewPager, which initView looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_practice_test);
		WENDA_SHIJUAN_ID=getIntent().getStringExtra("WENDA_SHIJUAN_ID");
		miaosu=getIntent().getStringExtra("miaosu");
		name=getIntent().getStringExtra("name");
		initView();
		new getList().execute();  

	}
	 /**
	  * Back handler. When the server's count is 2 or more, the page closes without asking.
	  * Otherwise the exit dialog depends on progress: with yeshu at 5 or more, Dialog is shown;
	  * for example, yeshu 3 gives Dialog1. count must stay a numeric string, because
	  * Integer.valueOf throws on anything else.
	  */
	 public void clickLeft(View v) {
		 if(Integer.valueOf(count)>=2){
			 finish();
		 }else{
			 if(yeshu>=5){
				 Dialog();
			 }else{
				 Dialog1();
			 }
		 }
			
		}
	 /**
	  * Exit confirmation used after five or more answers. The positive button only dismisses the
	  * dialog; the negative button finishes the activity, and no answers are submitted.
	  */
	 private void Dialog() {
			new AlertDialog.Builder(Shijuan.this)
					.setMessage(
							"确定要结束答题吗？题目已经做了一大半，就差最后一点点了！不答完，不能计算成绩的哦~”")
					.setPositiveButton("继续答题",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton("残忍关闭",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							}).show();
		}
	 /**
	  * Same two-button confirmation as Dialog, with the wording used when fewer than five
	  * questions have been answered.
	  */
	 private void Dialog1() {
			new AlertDialog.Builder(Shijuan.this)
					.setMessage(
							"确定要结束答题吗？才刚开始答题呢，还没开始就打算放弃了吗？不想测测自己究竟懂多少吗？”")
					.setPositiveButton("继续答题",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton("残忍关闭",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							}).show();
		}
	
	/**
	 * Binds the header, intro and pager views and fills them from the Intent extras. The intro
	 * block ll_yintop is visible first; the start button swaps it for the answering block
	 * ll_yinxip.
	 */
	public void initView(){
		dock_left_iv=(ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText(name);
		tv_name=(TextView)this.findViewById(R.id.tv_name);
		tv_name.setText(name);
		viewPager = (VoteSubmitViewPager) findViewById(R.id.vote_submit_viewpager);
		bu_kaishi=(Button)this.findViewById(R.id.bu_kaishi);
		tv_miaosu=(TextView)this.findViewById(R.id.tv_miaosu);
		// Turns literal backslash-n pairs in the description extra into real line breaks. The
		// miaosu extra has to be present, since replace is called on it directly.
		String wxx=miaosu.replace("\\n","\n");
		tv_miaosu.setText(wxx);
		ll_yintop=(LinearLayout)this.findViewById(R.id.ll_yintop);
		ll_yinxip=(LinearLayout)this.findViewById(R.id.ll_yinxip);
		// Must come after viewPager is assigned above, because the replacement scroller is built
		// from viewPager.getContext().
		initViewPagerScroll(); // 使Viewpager滑动加入动画效果
		
		// Pictures fall back to default_img for an empty URI or a failed load. They are cached in
		// memory and on disk, decoded as RGB_565, and shown at their original size.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_img) // 空的URI返回的图
		.showImageOnFail(R.drawable.default_img) //
		.cacheInMemory(true) // 加入内存
		.cacheOnDisc(true) // 加入硬盘
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.NONE) // image不进行拉伸或压缩
	    .build();
		
		// Start button. It only switches the visible block; the questions are already loaded (or
		// still loading) from onCreate.
		bu_kaishi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtil.e("2222222222222222222222", count);
				// Same limit as clickLeft. A count of 2 or more shows a toast and keeps the intro
				// visible, so the questions cannot be reached.
				if(Integer.valueOf(count)>=2){
					
					Toast.makeText(Shijuan.this, "答题结束提醒：今天的答题次数已经用完了，去做做别的考题吧！", 3000).show();
				}else{
					ll_yintop.setVisibility(View.GONE);
					ll_yinxip.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * 作用 将数据模型加载到试卷里
	 */
	private void loadData() {		
		// Runs from getList's onPostExecute on the UI thread. It inflates one shijuanitem view per
		// question, so the page count equals entitys.size(). The adapter receives the same entitys
		// list object, so the choices that listeners write into it are exactly what CEshi later
		// serializes.
		for (int i = 0; i < entitys.size(); i++) {
			viewItems.add(getLayoutInflater().inflate(R.layout.shijuanitem,
					null));
		}
		pagerAdapter = new ExaminationSubmitAdapter(Shijuan.this, viewItems,
				entitys,    imgServerUrl,  imageLoader, options);
		viewPager.setAdapter(pagerAdapter);
		// Passing false lets the pager's parent intercept touch events again.
		viewPager.getParent().requestDisallowInterceptTouchEvent(false);
	}

	/**
	 * 作用 使Viewpager滑动加入动画效果
	 */
	private void initViewPagerScroll() {
		// Uses reflection to replace ViewPager's private mScroller field with a ViewPagerScroller,
		// which sets the page-change animation. Every listed exception is swallowed, so if the
		// field cannot be found or set, the pager keeps its default scroller and works as before.
		try {
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(
					viewPager.getContext());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * 作用 控制跳到试卷的第几道题目
	 */
	public void setCurrentView(int index) {
		// Called by the option listeners with the 1-based question number. That number equals the
		// 0-based index of the following page.
		viewPager.setCurrentItem(index);
	}

	/**
	 * Updates the running score for one question and reports whether that question is new.
	 * answered.put returns the previous result for the index. If that result was correct, wx is
	 * lowered first, then raised again when the new choice is correct, so each question counts at
	 * most once. Example: answer question 0 correctly (wx goes from 0 to 1), then incorrectly: old
	 * is true, so wx returns to 0 and is not raised.
	 */
	private boolean record(int index, boolean correct) {
		Boolean old=answered.put(index, correct);
		if(old!=null && old){
			wx=wx-1;
		}
		if(correct){
			wx=wx+1;
		}
		// True only while answered holds more questions than yeshu has counted, which means the
		// caller's question was not answered before. Callers raise yeshu right after a true
		// result. So with nothing answered, the first answer gives size 1 > 0, and a second tap on
		// the same question gives 1 > 1, which is false.
		return answered.size()>yeshu;
	}

	String dateStr = "";
	String imgServerUrl = "";
	private ArrayList<Shijuanbean> entitys = new ArrayList<Shijuanbean>();
	private int errortopicNums;
	private int errortopicNums1;
	private String pageCode;
	private int pageScore;

	// 定义窗口
	Dialog builderSubmit;
	int minute = 5;
	int second = 0;
	TimerTask timerTask;
	Timer timer;
	int isFirst;
	boolean isPause = false;
	
	
	@Override
	protected void onDestroy() {
		minute = -1;
		second = -1;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Message msg = new Message();
		msg.what = 0;
		super.onPause();
	}

	@Override
	protected void onResume() {
		Message msg = new Message();
		msg.what = 1;
		super.onResume();
	}

	/**
	 * 异步任务获取试卷数据
	 * **/
	private class getList extends AsyncTask<String, String, String> {
		/**
		 * Set on the UI thread in onPreExecute when Utils.isOpenNetwork reports no network.
		 * doInBackground then returns NET_WORK without sending a request.
		 */
		private boolean flag;
		private String NET_WORK = "network";
		private String msg = "获取失败";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Shijuan.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			if (flag) {
				return NET_WORK;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			map.put("WENDA_SHIJUAN_ID",WENDA_SHIJUAN_ID);
			try {
				// Posts the user id and paper id to the findShiJuan endpoint. The response is
				// expected to be a JSON object with code, message, count and, on success, a data
				// array.
				String json = HttpTool.post4Http("findShiJuan", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				msg = ob.getString("message");
				// count is stored before code is checked, so it is updated even when the server
				// reports failure. A missing key throws JSONException, which the catch below turns
				// into "n".
				count = ob.getString("count");
				// Only code "1" is success. Each element of data becomes one Shijuanbean, and
				// therefore one page, in server order.
				if ("1".equals(code)) {
					JSONArray ayyay = ob.getJSONArray("data");
					for (int i = 0; i < ayyay.length(); i++) {
						entitys.add(Shijuanbean.getInstance(ayyay
									.getJSONObject(i)));
					}
					return "y";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached on a non-"1" code or on any exception during the request or parsing.
			return "n";
		}

		/**
		 * Only "y" builds the pages. The network case and "n" leave the pager without an adapter,
		 * so no questions appear.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (NET_WORK.equals(result)) {
				
			} else if ("y".equals(result)) {
				loadData();
			} else if (!"n".equals(result)) {
				
			}

		}
	}
	
	

	// 自定义适配器
	private class ExaminationSubmitAdapter extends PagerAdapter {
		/** View的集合 */
		List<View> viewItems;
		/** 数据模型的集合 */
		private ArrayList<Shijuanbean> entitys = new ArrayList<Shijuanbean>();
		/**
		 * Options of the page most recently instantiated. instantiateItem clears and refills it
		 * each time a page is created, so its contents belong to no fixed page. Listeners
		 * therefore copy the id and status they need when they are built.
		 */
		private ArrayList<Kaoshixuanze> entity1s = new ArrayList<Kaoshixuanze>();
		String imgServerUrl = "";
		Shijuan mContext;
		protected ImageLoader imageLoader ;
		private DisplayImageOptions options;
		boolean isClick = false;
		View convertView;
		boolean isNext;
		private String daanjiexi;

		/** 构造方法，参数是页卡，以及对应的数据模型 */
		public ExaminationSubmitAdapter(Shijuan context, List<View> viewItems,
				ArrayList<Shijuanbean> entitys, String imgServerUrl,
				 ImageLoader imageLoader, DisplayImageOptions options) {
			// Keeps references to the activity's lists and loader rather than copies, so changes
			// made through entitys are visible to the activity.
			this.mContext = context;
			this.viewItems = viewItems;
			this.entitys = entitys;
			this.imgServerUrl = imgServerUrl;
			this.imageLoader = imageLoader;
			this.options = options;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Detaches the page view from the pager, but the view stays in viewItems. instantiateItem
		 * re-adds it later and binds fresh listeners to it.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewItems.get(position));
		}

		/**
		 * Builds one question page. The option array is parsed from the question's INFO field into
		 * entity1s. The page's child views are looked up and filled with the stem, optional stem
		 * picture, collect state and question number. Then a text or picture option layout is
		 * chosen from the option count and the first option's IMG, and a listener is attached to
		 * each visible option row.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
	try {
		// INFO carries a JSON array of option objects; each object becomes one Kaoshixuanze.
		JSONArray array=new JSONArray(entitys.get(position).getINFO());
		
		entity1s.clear();
        for (int i = 0; i < array.length(); i++) {
        	entity1s.add(Kaoshixuanze.getInstance(array.getJSONObject(i)));
        	
        }
		
	} catch (JSONException e) {
		e.printStackTrace();

	}
			
	// A new holder is made on every call; it only groups the lookups below so they can be handed
	// to the listeners.
	final ViewHolder holder = new ViewHolder();
			convertView = viewItems.get(position);
			holder.ll_sc_an=(LinearLayout)convertView.findViewById(R.id.ll_sc_an);
			holder.tv_tigan=(TextView)convertView.findViewById(R.id.tv_tigan);
			holder.tv_sctubiao=(ImageView)convertView.findViewById(R.id.tv_sctubiao);
			holder.tv_sc=(TextView)convertView.findViewById(R.id.tv_sc);
			holder.tv_tihao=(TextView)convertView.findViewById(R.id.tv_tihao);
			holder.ll_item_wenzi_daan_aa=(TextView)convertView.findViewById(R.id.ll_item_wenzi_daan_aa);
			holder.ll_item_wenzi_daan_bb=(TextView)convertView.findViewById(R.id.ll_item_wenzi_daan_bb);
			holder.ll_item_wenzi_daan_cc=(TextView)convertView.findViewById(R.id.ll_item_wenzi_daan_cc);
			holder.ll_item_wenzi_daan_dd=(TextView)convertView.findViewById(R.id.ll_item_wenzi_daan_dd);
			holder.ll_item_wenzi_daan_ee=(TextView)convertView.findViewById(R.id.ll_item_wenzi_daan_ee);
			holder.iv_titupian=(ImageView)convertView.findViewById(R.id.iv_titupian);
			holder.ll_item_tu_daan_aa=(ImageView)convertView.findViewById(R.id.ll_item_tu_daan_aa);
			holder.ll_item_tu_daan_bb=(ImageView)convertView.findViewById(R.id.ll_item_tu_daan_bb);
			holder.ll_item_tu_daan_cc=(ImageView)convertView.findViewById(R.id.ll_item_tu_daan_cc);
			holder.ll_item_tu_daan_dd=(ImageView)convertView.findViewById(R.id.ll_item_tu_daan_dd);
			holder.ll_item_tu_daan_ee=(ImageView)convertView.findViewById(R.id.ll_item_tu_daan_ee);	
			holder.ll_wenzi=(LinearLayout)convertView.findViewById(R.id.ll_wenzi);
			holder.ll_item_wenzi_aa=(LinearLayout)convertView.findViewById(R.id.ll_item_wenzi_aa);
			holder.ll_item_wenzi_bb=(LinearLayout)convertView.findViewById(R.id.ll_item_wenzi_bb);
			holder.ll_item_wenzi_cc=(LinearLayout)convertView.findViewById(R.id.ll_item_wenzi_cc);
			holder.ll_item_wenzi_dd=(LinearLayout)convertView.findViewById(R.id.ll_item_wenzi_dd);
			holder.ll_item_wenzi_ee=(LinearLayout)convertView.findViewById(R.id.ll_item_wenzi_ee);
			holder.ll_tupian=(LinearLayout)convertView.findViewById(R.id.ll_tupian);
			holder.ll_item_tu_aa=(LinearLayout)convertView.findViewById(R.id.ll_item_tu_aa);
			holder.ll_item_tu_bb=(LinearLayout)convertView.findViewById(R.id.ll_item_tu_bb);
			holder.ll_item_tu_cc=(LinearLayout)convertView.findViewById(R.id.ll_item_tu_cc);
			holder.ll_item_tu_dd=(LinearLayout)convertView.findViewById(R.id.ll_item_tu_dd);
			holder.ll_item_tu_ee=(LinearLayout)convertView.findViewById(R.id.ll_item_tu_ee);
			holder.tv_tigan.setText(entitys.get(position).getSUBJECT());
			// An empty IMG means the question has no picture, so the picture view is hidden
			// instead of loaded.
			if(!entitys.get(position).getIMG().equals("")){
				
				imageLoader.displayImage(entitys.get(position).getIMG(), holder.iv_titupian, options);

			}else{
				holder.iv_titupian.setVisibility(View.GONE);
			}
				
			// The label chosen here is stored in qxsc and decides which way the first tap toggles.
			// COLLECTION "1" starts the page in the collected state.
			final String sc;
			if(entitys.get(position).getCOLLECTION().equals("1")){
				holder.tv_sctubiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.yicang));
				holder.tv_sc.setText("已收藏");
				sc="已收藏";
				holder.ll_sc_an.setOnClickListener(new qxsc(position,sc,holder.tv_sc,holder.tv_sctubiao));
			}else{
				holder.tv_sctubiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.weicang));
				holder.tv_sc.setText("收藏本题");
				sc="收藏本题";
				holder.ll_sc_an.setOnClickListener(new qxsc(position,sc,holder.tv_sc,holder.tv_sctubiao));
			}
			// Shows the 1-based number over the total, e.g. position 2 of 10 questions shows
			// "3/10".
			holder.tv_tihao.setText((position+1)+"/"+entitys.size());	
			// Layout choice depends only on the option count and whether the first option has an
			// IMG. Counts 2 to 5 with a picture use the picture rows aa to ee. The same counts
			// without one use the text rows. Any other count shows no option rows and attaches no
			// listeners. Each listener gets position+1, the page index, and that option's
			// WENDA_INFO_ID and STATUS.
			if(entity1s.size()==2&&!entity1s.get(0).getIMG().equals("")){
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(), holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(), holder.ll_item_tu_daan_bb, options);
			
				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_tu_bb));

			}else if(entity1s.size()==3&&!entity1s.get(0).getIMG().equals("")){
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				holder.ll_item_tu_cc.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(), holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(), holder.ll_item_tu_daan_bb, options);
				imageLoader.displayImage(entity1s.get(2).getIMG(), holder.ll_item_tu_daan_cc, options);
				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_tu_bb));
				holder.ll_item_tu_cc.setOnClickListener(new ll_item_tu_cc(position+1,true,position,holder,entity1s.get(2).getWENDA_INFO_ID(),entity1s.get(2).getSTATUS(),holder.ll_item_tu_cc));

			}else if(entity1s.size()==4&&!entity1s.get(0).getIMG().equals("")){
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				holder.ll_item_tu_cc.setVisibility(View.VISIBLE);
				holder.ll_item_tu_dd.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(), holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(), holder.ll_item_tu_daan_bb, options);
				imageLoader.displayImage(entity1s.get(2).getIMG(), holder.ll_item_tu_daan_cc, options);
				imageLoader.displayImage(entity1s.get(3).getIMG(), holder.ll_item_tu_daan_dd, options);
				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_tu_bb));
				holder.ll_item_tu_cc.setOnClickListener(new ll_item_tu_cc(position+1,true,position,holder,entity1s.get(2).getWENDA_INFO_ID(),entity1s.get(2).getSTATUS(),holder.ll_item_tu_cc));
				holder.ll_item_tu_dd.setOnClickListener(new ll_item_tu_dd(position+1,true,position,holder,entity1s.get(3).getWENDA_INFO_ID(),entity1s.get(3).getSTATUS(),holder.ll_item_tu_dd));

			}else if(entity1s.size()==5&&!entity1s.get(0).getIMG().equals("")){
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				holder.ll_item_tu_cc.setVisibility(View.VISIBLE);
				holder.ll_item_tu_dd.setVisibility(View.VISIBLE);
				holder.ll_item_tu_ee.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(), holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(), holder.ll_item_tu_daan_bb, options);
				imageLoader.displayImage(entity1s.get(2).getIMG(), holder.ll_item_tu_daan_cc, options);
				imageLoader.displayImage(entity1s.get(3).getIMG(), holder.ll_item_tu_daan_dd, options);
				imageLoader.displayImage(entity1s.get(4).getIMG(), holder.ll_item_tu_daan_ee, options);
				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_tu_bb));
				holder.ll_item_tu_cc.setOnClickListener(new ll_item_tu_cc(position+1,true,position,holder,entity1s.get(2).getWENDA_INFO_ID(),entity1s.get(2).getSTATUS(),holder.ll_item_tu_cc));
				holder.ll_item_tu_dd.setOnClickListener(new ll_item_tu_dd(position+1,true,position,holder,entity1s.get(3).getWENDA_INFO_ID(),entity1s.get(3).getSTATUS(),holder.ll_item_tu_dd));
				holder.ll_item_tu_ee.setOnClickListener(new ll_item_tu_ee(position+1,true,position,holder,entity1s.get(4).getWENDA_INFO_ID(),entity1s.get(4).getSTATUS(),holder.ll_item_tu_ee));

			}else if(entity1s.size()==5&&entity1s.get(0).getIMG().equals("")){
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_cc.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_dd.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_ee.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0).getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1).getMESSAGE());
				holder.ll_item_wenzi_daan_cc.setText(entity1s.get(2).getMESSAGE());
				holder.ll_item_wenzi_daan_dd.setText(entity1s.get(3).getMESSAGE());
				holder.ll_item_wenzi_daan_ee.setText(entity1s.get(4).getMESSAGE());			
				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_wenzi_bb));	
				holder.ll_item_wenzi_cc.setOnClickListener(new ll_item_wenzi_cc(position+1,true,position,holder,entity1s.get(2).getWENDA_INFO_ID(),entity1s.get(2).getSTATUS(),holder.ll_item_wenzi_cc));
				holder.ll_item_wenzi_dd.setOnClickListener(new ll_item_wenzi_dd(position+1,true,position,holder,entity1s.get(3).getWENDA_INFO_ID(),entity1s.get(3).getSTATUS(),holder.ll_item_wenzi_dd));
				holder.ll_item_wenzi_ee.setOnClickListener(new ll_item_wenzi_ee(position+1,true,position,holder,entity1s.get(4).getWENDA_INFO_ID(),entity1s.get(4).getSTATUS(),holder.ll_item_wenzi_ee));	
			}else if(entity1s.size()==4&&entity1s.get(0).getIMG().equals("")){
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_cc.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_dd.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0).getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1).getMESSAGE());
				holder.ll_item_wenzi_daan_cc.setText(entity1s.get(2).getMESSAGE());
				holder.ll_item_wenzi_daan_dd.setText(entity1s.get(3).getMESSAGE());
				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_wenzi_bb));
				holder.ll_item_wenzi_cc.setOnClickListener(new ll_item_wenzi_cc(position+1,true,position,holder,entity1s.get(2).getWENDA_INFO_ID(),entity1s.get(2).getSTATUS(),holder.ll_item_wenzi_cc));
				holder.ll_item_wenzi_dd.setOnClickListener(new ll_item_wenzi_dd(position+1,true,position,holder,entity1s.get(3).getWENDA_INFO_ID(),entity1s.get(3).getSTATUS(),holder.ll_item_wenzi_dd));
			}else if(entity1s.size()==3&&entity1s.get(0).getIMG().equals("")){
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_cc.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0).getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1).getMESSAGE());
				holder.ll_item_wenzi_daan_cc.setText(entity1s.get(2).getMESSAGE());
				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_wenzi_bb));
				holder.ll_item_wenzi_cc.setOnClickListener(new ll_item_wenzi_cc(position+1,true,position,holder,entity1s.get(2).getWENDA_INFO_ID(),entity1s.get(2).getSTATUS(),holder.ll_item_wenzi_cc));
			}else if(entity1s.size()==2&&entity1s.get(0).getIMG().equals("")){
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0).getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1).getMESSAGE());
				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(position+1,true,position,holder,entity1s.get(0).getWENDA_INFO_ID(),entity1s.get(0).getSTATUS(),holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(position+1,true,position,holder,entity1s.get(1).getWENDA_INFO_ID(),entity1s.get(1).getSTATUS(),holder.ll_item_wenzi_bb));	
			}
			// The same stored view is added and returned, which isViewFromObject relies on when it
			// compares by identity.
			container.addView(viewItems.get(position));
			return viewItems.get(position);
		}

		@Override
		public int getCount() {
			// The page count comes from the inflated views, which loadData creates one per
			// question.
			return viewItems == null ? 0 : viewItems.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		/**
		 * Sends a collect or uncollect request for one question. params[0] is the question's
		 * WENDA_ID, and params[1] is "1" to collect or "0" to remove.
		 */
		private class SC extends AsyncTask<String, String, String> {
			
			/**
			 * Cleared in onPreExecute when there is no network, which makes doInBackground return
			 * "n" without a request.
			 */
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (!Utils.isOpenNetwork(mContext)) {

					flag = false;
				}
			}

			@Override
			protected String doInBackground(String... params) {

				if (!flag) {
					return "n";
				}

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());//USER_ID		
				map.put("WENDA_ID", params[0]);
				map.put("STATUS", params[1]);
				try {
					
					// Posts USER_ID, WENDA_ID and STATUS to the CollectioWenDa endpoint; a code of
					// "1" counts as success.
					String json = HttpTool
							.post4Http("CollectioWenDa", map);

					LogUtil.i(json);
					
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					if ("1".equals(status)) {
						return "y";
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return "n";
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The result changes nothing on screen: qxsc has already switched the label and
				// icon before the request was started.
				if ("y".equals(result)) {
				
				}
			}
		}

		/**
		 * View references for one page. The text rows and picture rows are separate sets, and
		 * instantiateItem makes only one set visible per page.
		 */
		public class ViewHolder{
			TextView tv_tigan;
			ImageView tv_sctubiao;
			TextView tv_sc;
			TextView tv_tihao;
			ImageView iv_titupian;

			//只适用于纯文字
			TextView ll_item_wenzi_daan_aa;
			TextView ll_item_wenzi_daan_bb;
			TextView ll_item_wenzi_daan_cc;
			TextView ll_item_wenzi_daan_dd;
			TextView ll_item_wenzi_daan_ee;
			
			//只适用于纯图片
			ImageView ll_item_tu_daan_aa;
			ImageView ll_item_tu_daan_bb;
			ImageView ll_item_tu_daan_cc;
			ImageView ll_item_tu_daan_dd;
			ImageView ll_item_tu_daan_ee;
			LinearLayout ll_wenzi;

			// 存储答案文字的描述
			LinearLayout ll_item_wenzi_aa;
			LinearLayout ll_item_wenzi_bb;
			LinearLayout ll_item_wenzi_cc;
			LinearLayout ll_item_wenzi_dd;
			LinearLayout ll_item_wenzi_ee;
            LinearLayout ll_tupian;
			//适合于纯图片
			LinearLayout ll_item_tu_aa;
			LinearLayout ll_item_tu_bb;
			LinearLayout ll_item_tu_cc;
			LinearLayout ll_item_tu_dd;
			LinearLayout ll_item_tu_ee;
			//收藏按钮
	LinearLayout ll_sc_an;
			
		}
	
				/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_wenzi_aa implements OnClickListener {
		/**
		 * mPosition is the 1-based question number, and mPosition1 is the 0-based page index.
		 * WENDA_INFO_ID and sta are the option id and STATUS copied from entity1s when the page
		 * was bound.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_wenzi_aa;
		private String WENDA_INFO_ID;
		private String sta;

		public ll_item_wenzi_aa(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;
			this.ll_item_wenzi_aa = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			// Greys only this row; the other option rows on the page keep their current
			// background.
			ll_item_wenzi_aa.setBackgroundColor(Color.parseColor("#d9d9d9"));
// Stores the chosen option id and a CORRECT flag on the question bean. Both go into the JSON that
// CEshi submits.
entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
// STATUS "0" marks the correct option here. It sets CORRECT "0", and the same test is passed to
// record as the correct flag.
if(sta.equals("0")){
	entitys.get(mPosition-1).setCORRECT("0");
}else{
	entitys.get(mPosition-1).setCORRECT("1");	
}
// Both log lines read entity1s, which holds the options of the page instantiated last, not
// necessarily this question's.
LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// && short-circuits, so yeshu is pre-incremented only when record reports a new
				// question, and re-answering never advances it. Submission happens when that
				// increment makes yeshu equal the question count. Example with 3 questions:
				// answering pages 0, 1 and 2 gives yeshu 1, 2, 3, and the third tap submits.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					// Score is wx as a percentage of the question count, truncated by the int
					// cast. For example, 2 correct out of 3 gives 66.66… and cjz 66. All correct
					// sets 100 directly.
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					//考试结束交卷
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
					 
	        	    // fastjson serializes the whole question list, including each bean's XUANZE
	        	    // and CORRECT. The server receives it as the json field.
	        	    String json =JSON.toJSON(entitys).toString();
	        	  
					new CEshi()
							.execute(new String[] { json, cjz + "" });
				

	}else{
		// Either the question was answered before or questions remain unanswered. Either way the
		// pager moves one page forward from this question.
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

		}

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_wenzi_bb implements OnClickListener {
		/**
		 * Listener for the second text row. It stores the same values as ll_item_wenzi_aa and
		 * applies the same record, score and advance rules.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_wenzi_bb;
		private String WENDA_INFO_ID;
		private String sta;

		public ll_item_wenzi_bb(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;
			this.ll_item_wenzi_bb = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			// The sequence matches the first text row: highlight the row, write XUANZE and
			// CORRECT, then record and either submit or advance.
			ll_item_wenzi_bb.setBackgroundColor(Color.parseColor("#d9d9d9"));
			
			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// A new answer on the question that completes the paper submits. A re-tap on an
				// already answered question moves on with yeshu unchanged.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	    
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

		
		}

	

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_wenzi_cc implements OnClickListener {
		/**
		 * Listener for the third text row; this row is visible only when the question has three or
		 * more text options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_wenzi_cc;
		private String WENDA_INFO_ID;
		private String sta;
		
		public ll_item_wenzi_cc(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;

			this.ll_item_wenzi_cc = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			ll_item_wenzi_cc.setBackgroundColor(Color.parseColor("#d9d9d9"));

			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// Same completion test as the other rows. For example, with 4 questions and 3
				// already counted, a first answer here makes yeshu 4 and submits.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

		}

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_wenzi_dd implements OnClickListener {
		/**
		 * Listener for the fourth text row, bound only for text questions with four or five
		 * options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_wenzi_dd;
		private String WENDA_INFO_ID;
		private String sta;

		public ll_item_wenzi_dd(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;

			this.ll_item_wenzi_dd = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			ll_item_wenzi_dd.setBackgroundColor(Color.parseColor("#d9d9d9"));

			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// With the score formula, 1 correct out of 4 gives 25.0 and cjz 25.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	    	
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

		}

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_wenzi_ee implements OnClickListener {
		/**
		 * Listener for the fifth text row, bound only when the question has exactly five text
		 * options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_wenzi_ee;
		private String WENDA_INFO_ID;
		private String sta;

		public ll_item_wenzi_ee(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;

			this.ll_item_wenzi_ee = lineayLayout;
		}

	@Override
	public void onClick(View v) {
		ll_item_wenzi_ee.setBackgroundColor(Color.parseColor("#d9d9d9"));

		entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
		if(sta.equals("0")){
			entitys.get(mPosition-1).setCORRECT("0");
		}else{
			entitys.get(mPosition-1).setCORRECT("1");	
		}
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
		LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
			// Because record subtracts an earlier correct answer, changing a right answer to a
			// wrong one on this row lowers the score submitted later.
			if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
				int cjz;
				if(wx==entitys.size()){
					cjz=100;
				}else{
					double cj=wx*100.0/entitys.size();
					LogUtil.e("1111111111111", cj+"");
					cjz=(int)cj;
				}
				
				List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
        	    String json =JSON.toJSON(entitys).toString();
        	   
				new CEshi()
						.execute(new String[] { json, cjz + "" });
		

	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

	}

	}

	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_tu_aa implements OnClickListener {
		/**
		 * Listener for the first picture row. It stores the same values as the text listeners, and
		 * its option id and STATUS come from entity1s index 0 at bind time.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_tu_aa;
		private String WENDA_INFO_ID;
		private String sta;

		public ll_item_tu_aa(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;
			this.ll_item_tu_aa = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			ll_item_tu_aa.setBackgroundColor(Color.parseColor("#d9d9d9"));
			
			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// Picture and text rows share record, wx and yeshu, so a paper mixing both layouts
				// is scored as one set of questions.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	    
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

		


		}

	

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_tu_bb implements OnClickListener {
		/**
		 * Listener for the second picture row, bound for every picture question, since those have
		 * at least two options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_tu_bb;
		private String WENDA_INFO_ID;
		private String sta;
		public ll_item_tu_bb(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;
			this.ll_item_tu_bb = lineayLayout;
		}

	@Override
	public void onClick(View v) {
// This row sets CORRECT before XUANZE; both are plain field writes that finish before record runs,
// so the order does not change the result.
ll_item_tu_bb.setBackgroundColor(Color.parseColor("#d9d9d9"));
	if(sta.equals("0")){
		entitys.get(mPosition-1).setCORRECT("0");
	}else{
		entitys.get(mPosition-1).setCORRECT("1");	
	}
	entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			LogUtil.e("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwaaaaaaaaaa", entitys.get(mPosition-1).getXUANZE());
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// Submits on the answer that completes the paper, otherwise advances. For example,
				// 3 correct out of 7 gives 42.85… and cjz 42.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	    
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

	}

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_tu_cc implements OnClickListener {
		/**
		 * Listener for the third picture row, bound for picture questions with three to five
		 * options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_tu_cc;
		private String WENDA_INFO_ID;
		private String sta;
		
		public ll_item_tu_cc(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;

			this.ll_item_tu_cc = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			
			ll_item_tu_cc.setBackgroundColor(Color.parseColor("#d9d9d9"));
			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// If CEshi failed earlier and rolled yeshu back, a tap here on an already answered
				// question makes record true again, so the submission is retried.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	    
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}

		}

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_tu_dd implements OnClickListener {
		/**
		 * Listener for the fourth picture row, bound for picture questions with four or five
		 * options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_tu_dd;
		private String WENDA_INFO_ID;
		private String sta;
		public ll_item_tu_dd(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;

			this.ll_item_tu_dd = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			
			ll_item_tu_dd.setBackgroundColor(Color.parseColor("#d9d9d9"));
			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// Same completion test; only the first answer to each question can raise yeshu.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	 
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}


		}

	}
	/**
	 * 作用 答案的选中控制类
	 */
	private class ll_item_tu_ee implements OnClickListener {
		/**
		 * Listener for the fifth picture row, bound only when a picture question has exactly five
		 * options.
		 */
		private int mPosition;
		private int mPosition1;
		private ViewHolder viewHolder;
		private boolean mIsNext;
		private LinearLayout ll_item_tu_ee;
		private String WENDA_INFO_ID;
		private String sta;

		public ll_item_tu_ee(int position, boolean isNext, int positon1,
				ViewHolder viewHolder, String wENDA_INFO_ID, String sta,
				LinearLayout lineayLayout) {
			
			this.mPosition = position;
			this.mPosition1 = positon1;
			this.viewHolder = viewHolder;
			this.mIsNext = isNext;
			this.WENDA_INFO_ID = wENDA_INFO_ID;
			this.sta = sta;

			this.ll_item_tu_ee = lineayLayout;
		}

		@Override
		public void onClick(View v) {
			
			ll_item_tu_ee.setBackgroundColor(Color.parseColor("#d9d9d9"));
			entitys.get(mPosition-1).setXUANZE(WENDA_INFO_ID);
			if(sta.equals("0")){
				entitys.get(mPosition-1).setCORRECT("0");
			}else{
				entitys.get(mPosition-1).setCORRECT("1");	
			}
			LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+entity1s.get(1).getSTATUS());
			LogUtil.e("wwwwwwwwwwwwwwwwwwww1",entity1s.get(1).getMESSAGE());
				// Same scoring and submission path as every other option row; the JSON sent is the
				// full entitys list, not just this question.
				if (record(mPosition-1, sta.equals("0")) && ++yeshu==entitys.size()) {
					int cjz;
					if(wx==entitys.size()){
						cjz=100;
					}else{
						double cj=wx*100.0/entitys.size();
						LogUtil.e("1111111111111", cj+"");
						cjz=(int)cj;
					}
					
					List<Shijuanbean> mList=new ArrayList<Shijuanbean>();
	        	    String json =JSON.toJSON(entitys).toString();
	        	   
					new CEshi()
							.execute(new String[] { json, cjz + "" });
		
	}else{
		LogUtil.e("wwwwwwwwwwwwwwwwwww",wx+"");
		isNext = mIsNext;
		/******描述：跳到下一题**********/
		mContext.setCurrentView(mPosition);

	}


		}

	}

		/**
		 * Toggles the collected state of one question. Sc holds the current label and decides
		 * which request to send.
		 */
		private class qxsc implements OnClickListener {
			private int mPosition;
			// 收藏 收藏图标
			private TextView Tv_sc;
			private ImageView Tv_sctubiao;
			private String Sc;

			public qxsc(int position, String sc,  TextView tv_sc,
					ImageView tv_sctubiao) {
				this.mPosition = position;
				this.Sc = sc;
				this.Tv_sc = tv_sc;
				this.Tv_sctubiao = tv_sctubiao;

			}

			@Override
			public void onClick(View v) {
				// Collected state: sends STATUS "0" to remove the question and switches the label
				// and icon at once, before the request finishes. The page's question is looked up
				// by the 0-based mPosition.
				if (Sc.equals("已收藏")) {

					new SC().execute(new String[] { entitys.get(mPosition).getWENDA_ID(),
							"0" });
					Sc = "收藏本题";
					Tv_sc.setText("收藏本题");
					Tv_sctubiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.weicang));

				} else if (Sc.equals("收藏本题")) {
					// Not-collected state: sends STATUS "1" and switches to the collected label
					// and icon. Any label other than these two makes the tap do nothing.
					new SC().execute(new String[] { entitys.get(mPosition).getWENDA_ID(),
							"1" });
					Sc = "已收藏";
					Tv_sc.setText("已收藏");
					Tv_sctubiao.setBackgroundDrawable(getResources().getDrawable(R.drawable.yicang));

				}
			}

		}
		
		
	}
	/**
	 * Submits the answered paper. params[0] is the serialized question list and params[1] the
	 * integer score as text. On success it opens Ceshi with the score; on failure it shows msg and
	 * rolls back yeshu.
	 */
	private class CEshi extends AsyncTask<String, String, String> {
		boolean flag = true;
		String msg = "提交失败";
		/**
		 * Kept so onPostExecute can pass the score to Ceshi as the chengji extra.
		 */
		String chengji = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!Utils.isOpenNetwork(Shijuan.this)) {
				msg = "当前网络不可用";
				flag = false;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Stored before the network check, so it is set even when no request is sent.
			chengji = params[1];
			if (!flag) {
				return "n";
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());// USER_ID
			map.put("json", params[0]);

			// The server receives the score as FRACTION, next to the json answer list and USER_ID.
			map.put("FRACTION", params[1]);
			try {

				String json = HttpTool
						.post4Http("saveWenDa", map);

				LogUtil.i(json);

				JSONObject ob = new JSONObject(json);
				String code = ob.getString("code");
				// The stored QID is cleared once the response parses. It is then set to the
				// returned ID only when code is "1", so a non-success response leaves it empty.
				SharedPreferencesUtil.setQID(getApplicationContext(),
						"");

				if ("1".equals(code)) {

					String ID = ob.getString("ID");
					SharedPreferencesUtil.setQID(getApplicationContext(),
							ID);
					return "y";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "n";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if ("y".equals(result)) {
				// The result screen receives the score computed on the device, not a value from
				// the server response. This activity then finishes.
				startActivity(new Intent(Shijuan.this,Ceshi.class).putExtra("chengji", chengji));
				finish();
			} else {
				// Undoes the increment made when the last question was answered. yeshu falls one
				// below answered.size(), so the next tap on any answered question makes record
				// true again and triggers another submission. msg is either the default failure
				// text or the no-network text from onPreExecute.
				yeshu--;
				Toast.makeText(Shijuan.this, msg, Toast.LENGTH_SHORT).show();
			}
		}

	}
	
}
