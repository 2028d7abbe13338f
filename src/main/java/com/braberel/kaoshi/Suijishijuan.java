/*
 * Runs a random practice quiz. Tapping the start button fetches a question list from
 * findSuiJiWenDa into entitys; loadData then inflates one page per question and hands both lists
 * to ExaminationSubmitAdapter. The adapter binds each page's stem, stem image, favourite toggle
 * and two to five option rows. Tapping an option writes the choice into its question bean and
 * calls record, which updates the correct count wx; the listener also raises the answered count
 * yeshu, which the activity shares. Each tap either moves the pager on or, once every question is
 * counted, computes a 0–100 score and posts the serialized beans to saveSuiJiWenDa; a successful
 * save stores the returned ID and opens Ceshi. The back control asks for confirmation, with
 * wording chosen by yeshu.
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
import com.calbenor.util.MyToast;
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
 * 展示随机生成的试卷题
 */
public class Suijishijuan extends Activity {

	private ImageView dock_left_iv;
	private TextView dock_center_tv;

	/**
	 * Pager for the question pages; initView swaps its scroller through initViewPagerScroll, and
	 * option taps advance it through setCurrentView.
	 */
	VoteSubmitViewPager viewPager;
	// 图片加载器
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One inflated page per question, filled in order by loadData, so index i here matches entitys
	 * index i; the adapter keeps this same list object.
	 */
	List<View> viewItems = new ArrayList<View>();

	private String isPerfectData = "1";
	private String type = "0";
	private TextView tv_miaosu, tv_name;
	/** 错误信息 */
	private String errorMsg = "";

	private Button bu_kaishi;
	private ProgressDialog progressDialog;
	/**
	 * Number of questions whose latest recorded choice is correct; only record changes it, and one
	 * tap moves it by at most one.
	 */
	private int wx = 0;
	/**
	 * Count of questions taken as answered. The option listeners raise it only when record reports
	 * a new question, a failed score submission lowers it by one, and clickLeft reads it to pick
	 * the exit message.
	 */
	private int yeshu = 0;
	private int errortopicNums1;
	/**
	 * Question beans from findSuiJiWenDa, appended by getList; option listeners write each chosen
	 * option id and correctness back into these beans, and the whole list is serialized for
	 * submission.
	 */
	private ArrayList<Shijuanbean> entitys = new ArrayList<Shijuanbean>();// 题干
	/**
	 * Record id returned by saveSuiJiWenDa; CEshi writes it on the worker thread and reads it
	 * again in its onPostExecute.
	 */
	private String ID;
	/**
	 * Intro text from the launching intent's "miaosu" extra; initView calls replace on it, so the
	 * extra must be present.
	 */
	private String miaosu;
	private String a;

	/**
	 * Image display settings built once in initView and shared by every page through the adapter.
	 */
	private DisplayImageOptions options;

	/**
	 * Intro panel and question panel; the start button hides the first and shows the second before
	 * loading begins.
	 */
	private LinearLayout ll_yintop, ll_yinxip;
	private String WENDA_SHIJUAN_ID, pageCode, daanjiexi;
	private int pageScore;

	ExaminationSubmitAdapter pagerAdapter;
	private int errortopicNums;
	Dialog builderSubmit;
	int isFirst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, and miaosu has to be read before
		// initView uses it.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_practice_test);
		miaosu = getIntent().getStringExtra("miaosu");
		initView();
	}

	/**
	 * 初始化页面
	 */
	public void initView() {
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);

		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setText("随机考题");

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText("【随机考题】");

		viewPager = (VoteSubmitViewPager) findViewById(R.id.vote_submit_viewpager);
		bu_kaishi = (Button) findViewById(R.id.bu_kaishi);

		tv_miaosu = (TextView) findViewById(R.id.tv_miaosu);
		// Turns every literal backslash-n pair in the extra into a real line break, so text sent
		// as a\nb shows on two lines.
		String wxx = miaosu.replace("\\n", "\n");
		tv_miaosu.setText(wxx);
		tv_miaosu.setText(wxx);

		ll_yintop = (LinearLayout) findViewById(R.id.ll_yintop);
		ll_yinxip = (LinearLayout) findViewById(R.id.ll_yinxip);
		// Has to run after viewPager is assigned above, because it reads the pager's context.
		initViewPagerScroll();
		// RGB_565 decodes at two bytes per pixel instead of four, and ImageScaleType.NONE keeps
		// decoded images at full size; an empty or failing URI shows default_img.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.imageScaleType(ImageScaleType.NONE)
				.build();// 构建完成

		bu_kaishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Questions are fetched on this tap, not in onCreate; on success getList's
				// onPostExecute calls loadData to build the pages.
				ll_yintop.setVisibility(View.GONE);
				ll_yinxip.setVisibility(View.VISIBLE);
				new getList().execute();
			}
		});
	}

	public void clickLeft(View v) {
		// Picks the prompt by progress: with yeshu 5 or more the message says the quiz is nearly
		// done, below that it says the quiz has barely started.
		if (yeshu >= 5) {
			Dialog();
		} else {
			Dialog1();
		}

	}

	private void Dialog() {
		// The positive button only closes the dialog; the negative one finishes the activity
		// without submitting anything.
		new AlertDialog.Builder(Suijishijuan.this)
				.setMessage(
						"确定要结束答题吗？题目已经做了一大半，就差最后一点点了！不答完，不能计算成绩的哦~”")
				.setPositiveButton("继续答题",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						})
				.setNegativeButton("残忍关闭",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Suijishijuan.this.finish();
							}
						}).show();
	}

	private void Dialog1() {
		// Same two actions as Dialog, with the wording for a quiz left early.
		new AlertDialog.Builder(Suijishijuan.this)
				.setMessage(
						"确定要结束答题吗？才刚开始答题呢，还没开始就打算放弃了吗？不想测测自己究竟懂多少吗？”")
				.setPositiveButton("继续答题",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						})
				.setNegativeButton("残忍关闭",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Suijishijuan.this.finish();
							}
						}).show();
	}

	private void loadData() {
		// Runs on the UI thread after getList has filled entitys. Inflating one page per question
		// keeps viewItems and entitys the same length, which getCount and every position lookup
		// depend on. With no questions the pager gets an adapter of size zero.
		for (int i = 0; i < entitys.size(); i++) {
			viewItems.add(getLayoutInflater()
					.inflate(R.layout.shijuanitem, null));
		}
		// Both lists are passed by reference, so later writes to the beans reach the listeners and
		// the serialized submission.
		pagerAdapter = new ExaminationSubmitAdapter(Suijishijuan.this,
				viewItems, entitys, imgServerUrl, imageLoader, options);
		viewPager.setAdapter(pagerAdapter);
		// Passing false lets the parent intercept touch events again.
		viewPager.getParent().requestDisallowInterceptTouchEvent(false);
	}

	private void initViewPagerScroll() {
		// Replaces ViewPager's private mScroller by reflection so page changes use
		// ViewPagerScroller. If the field is missing or cannot be set, the exception is dropped
		// and the pager keeps its default scroller.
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

	public void setCurrentView(int index) {
		// Option listeners pass the 1-based question number, which equals the next page's 0-based
		// index. On the last page ViewPager clamps the index, so the pager stays where it is.
		viewPager.setCurrentItem(index);
	}

	/**
	 * ViewPager适配器
	 * 
	 */
	private class ExaminationSubmitAdapter extends PagerAdapter {
		private String daanjiexi;
		Suijishijuan mContext;
		private ArrayList<Shijuanbean> entitys = new ArrayList<Shijuanbean>();// 题干
		/** 选择题目 */
		private ArrayList<Kaoshixuanze> entity1s = new ArrayList<Kaoshixuanze>();
		List<View> viewItems;
		View convertView;
		String imgServerUrl = "";
		protected ImageLoader imageLoader;
		private DisplayImageOptions options;
		boolean isClick = false;
		boolean isNext = false;
		/**
		 * Maps a 0-based question index to whether its latest choice was correct; its size is the
		 * number of distinct questions answered.
		 */
		private HashMap<Integer, Boolean> answered = new HashMap<Integer, Boolean>();

		private boolean record(int index, boolean correct) {
			// Example: first tap on question 0 is correct with yeshu 0, so put returns null, wx
			// goes from 0 to 1, and 1 > 0 reports a new question. A second, wrong tap on question
			// 0 returns old true, which takes wx back to 0; the size stays 1, and 1 > 1 is false,
			// so the caller leaves yeshu unchanged.
			Boolean old = answered.put(index, correct);
			if (old != null && old) {
				wx--;
			}
			if (correct) {
				wx++;
			}
			return answered.size() > yeshu;
		}

		public ExaminationSubmitAdapter(Suijishijuan context,
				List<View> viewItems, ArrayList<Shijuanbean> entitys,
				String imgServerUrl, ImageLoader imageLoader,
				DisplayImageOptions options) {
			// mContext is kept so option listeners can move the activity's pager.
			mContext = context;
			this.viewItems = viewItems;
			this.entitys = entitys;
			this.imgServerUrl = imgServerUrl;
			this.imageLoader = imageLoader;
			this.options = options;
		}

		@Override
		public int getCount() {

			// A null list reports zero pages instead of throwing.
			return viewItems == null ? 0 : viewItems.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			// Pages are matched by identity, because instantiateItem returns the page view itself
			// as the key.
			return arg0 == arg1;
		}

		public long getItemId(int position) {
			return (long) position;
		};

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Only detaches the view; it stays in viewItems and is bound again the next time this
			// position is instantiated.
			container.removeView(viewItems.get(position));

		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			try {
				// The question's INFO string is a JSON array of option objects; each one becomes a
				// Kaoshixuanze in the shared entity1s.
				JSONArray ayyay = new JSONArray(entitys.get(position).getINFO());
				entity1s.clear();
				for (int i = 0; i < ayyay.length(); i++) {
					entity1s.add(Kaoshixuanze.getInstance(ayyay
							.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ViewHolder holder = new ViewHolder();
			// Reuses the page inflated for this position and looks its controls up again, so each
			// binding sets listeners afresh.
			convertView = viewItems.get(position);

			holder.ll_sc_an = (LinearLayout) convertView
					.findViewById(R.id.ll_sc_an);
			holder.tv_tigan = (TextView) convertView
					.findViewById(R.id.tv_tigan);
			holder.tv_sctubiao = (ImageView) convertView
					.findViewById(R.id.tv_sctubiao);
			holder.tv_sc = (TextView) convertView.findViewById(R.id.tv_sc);
			holder.tv_tihao = (TextView) convertView
					.findViewById(R.id.tv_tihao);
			holder.ll_item_wenzi_daan_aa = (TextView) convertView
					.findViewById(R.id.ll_item_wenzi_daan_aa);
			holder.ll_item_wenzi_daan_bb = (TextView) convertView
					.findViewById(R.id.ll_item_wenzi_daan_bb);
			holder.ll_item_wenzi_daan_cc = (TextView) convertView
					.findViewById(R.id.ll_item_wenzi_daan_cc);
			holder.ll_item_wenzi_daan_dd = (TextView) convertView
					.findViewById(R.id.ll_item_wenzi_daan_dd);
			holder.ll_item_wenzi_daan_ee = (TextView) convertView
					.findViewById(R.id.ll_item_wenzi_daan_ee);

			holder.iv_titupian = (ImageView) convertView
					.findViewById(R.id.iv_titupian);
			holder.ll_item_tu_daan_aa = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_daan_aa);
			holder.ll_item_tu_daan_bb = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_daan_bb);
			holder.ll_item_tu_daan_cc = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_daan_cc);
			holder.ll_item_tu_daan_dd = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_daan_dd);
			holder.ll_item_tu_daan_ee = (ImageView) convertView
					.findViewById(R.id.ll_item_tu_daan_ee);

			holder.ll_wenzi = (LinearLayout) convertView
					.findViewById(R.id.ll_wenzi);
			holder.ll_item_wenzi_aa = (LinearLayout) convertView
					.findViewById(R.id.ll_item_wenzi_aa);
			holder.ll_item_wenzi_bb = (LinearLayout) convertView
					.findViewById(R.id.ll_item_wenzi_bb);
			holder.ll_item_wenzi_cc = (LinearLayout) convertView
					.findViewById(R.id.ll_item_wenzi_cc);
			holder.ll_item_wenzi_dd = (LinearLayout) convertView
					.findViewById(R.id.ll_item_wenzi_dd);
			holder.ll_item_wenzi_ee = (LinearLayout) convertView
					.findViewById(R.id.ll_item_wenzi_ee);

			holder.ll_tupian = (LinearLayout) convertView
					.findViewById(R.id.ll_tupian);

			holder.ll_item_tu_aa = (LinearLayout) convertView
					.findViewById(R.id.ll_item_tu_aa);
			holder.ll_item_tu_bb = (LinearLayout) convertView
					.findViewById(R.id.ll_item_tu_bb);
			holder.ll_item_tu_cc = (LinearLayout) convertView
					.findViewById(R.id.ll_item_tu_cc);
			holder.ll_item_tu_dd = (LinearLayout) convertView
					.findViewById(R.id.ll_item_tu_dd);
			holder.ll_item_tu_ee = (LinearLayout) convertView
					.findViewById(R.id.ll_item_tu_ee);

			holder.tv_tigan.setText(entitys.get(position).getSUBJECT());
			// An empty IMG hides the stem image; getIMG is expected to return a non-null string
			// here.
			if (!entitys.get(position).getIMG().equals("")) {
				imageLoader.displayImage(entitys.get(position).getIMG(),
						holder.iv_titupian, options);
			} else {
				holder.iv_titupian.setVisibility(View.GONE);
			}
			// COLLECTION "1" means already favourited; the label text passed to qxsc doubles as
			// the state it toggles on.
			if (entitys.get(position).getCOLLECTION().equals("1")) {
				holder.tv_sctubiao.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.yicang));
				holder.tv_sc.setText("已收藏");
				String sc = "已收藏";
				holder.ll_sc_an.setOnClickListener(new qxsc(position, sc,
						holder.tv_sc, holder.tv_sctubiao));
			} else {
				holder.tv_sctubiao.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.weicang));
				holder.tv_sc.setText("收藏本题");
				String sc = "收藏本题";
				holder.ll_sc_an.setOnClickListener(new qxsc(position, sc,
						holder.tv_sc, holder.tv_sctubiao));
			}
			// Counter is 1-based: position 2 of a 10-question paper reads 3/10.
			holder.tv_tihao.setText((position + 1) + "/" + entitys.size());

			// The layout depends only on the option count and the first option's IMG. For 2 to 5
			// options, a non-empty first IMG selects the image rows under ll_tupian and an empty
			// one selects the text rows under ll_wenzi. Any other count matches no branch, so that
			// page shows no options and cannot be answered. Each listener receives position + 1,
			// the option's WENDA_INFO_ID and its STATUS.
			if (entity1s.size() == 2 && !entity1s.get(0).getIMG().equals("")) {
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(),
						holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(),
						holder.ll_item_tu_daan_bb, options);

				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_tu_bb));

			} else if (entity1s.size() == 3
					&& !entity1s.get(0).getIMG().equals("")) {
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				holder.ll_item_tu_cc.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(),
						holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(),
						holder.ll_item_tu_daan_bb, options);
				imageLoader.displayImage(entity1s.get(2).getIMG(),
						holder.ll_item_tu_daan_cc, options);

				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_tu_bb));
				holder.ll_item_tu_cc.setOnClickListener(new ll_item_tu_cc(
						position + 1, true, position, holder, entity1s.get(2)
								.getWENDA_INFO_ID(), entity1s.get(2)
								.getSTATUS(), holder.ll_item_tu_cc));

			} else if (entity1s.size() == 4
					&& !entity1s.get(0).getIMG().equals("")) {
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				holder.ll_item_tu_cc.setVisibility(View.VISIBLE);
				holder.ll_item_tu_dd.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(),
						holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(),
						holder.ll_item_tu_daan_bb, options);
				imageLoader.displayImage(entity1s.get(2).getIMG(),
						holder.ll_item_tu_daan_cc, options);
				imageLoader.displayImage(entity1s.get(3).getIMG(),
						holder.ll_item_tu_daan_dd, options);

				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_tu_bb));
				holder.ll_item_tu_cc.setOnClickListener(new ll_item_tu_cc(
						position + 1, true, position, holder, entity1s.get(2)
								.getWENDA_INFO_ID(), entity1s.get(2)
								.getSTATUS(), holder.ll_item_tu_cc));
				holder.ll_item_tu_dd.setOnClickListener(new ll_item_tu_dd(
						position + 1, true, position, holder, entity1s.get(3)
								.getWENDA_INFO_ID(), entity1s.get(3)
								.getSTATUS(), holder.ll_item_tu_dd));

			} else if (entity1s.size() == 5
					&& !entity1s.get(0).getIMG().equals("")) {
				holder.ll_tupian.setVisibility(View.VISIBLE);
				holder.ll_item_tu_aa.setVisibility(View.VISIBLE);
				holder.ll_item_tu_bb.setVisibility(View.VISIBLE);
				holder.ll_item_tu_cc.setVisibility(View.VISIBLE);
				holder.ll_item_tu_dd.setVisibility(View.VISIBLE);
				holder.ll_item_tu_ee.setVisibility(View.VISIBLE);
				imageLoader.displayImage(entity1s.get(0).getIMG(),
						holder.ll_item_tu_daan_aa, options);
				imageLoader.displayImage(entity1s.get(1).getIMG(),
						holder.ll_item_tu_daan_bb, options);
				imageLoader.displayImage(entity1s.get(2).getIMG(),
						holder.ll_item_tu_daan_cc, options);
				imageLoader.displayImage(entity1s.get(3).getIMG(),
						holder.ll_item_tu_daan_dd, options);
				imageLoader.displayImage(entity1s.get(4).getIMG(),
						holder.ll_item_tu_daan_ee, options);

				holder.ll_item_tu_aa.setOnClickListener(new ll_item_tu_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_tu_aa));
				holder.ll_item_tu_bb.setOnClickListener(new ll_item_tu_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_tu_bb));
				holder.ll_item_tu_cc.setOnClickListener(new ll_item_tu_cc(
						position + 1, true, position, holder, entity1s.get(2)
								.getWENDA_INFO_ID(), entity1s.get(2)
								.getSTATUS(), holder.ll_item_tu_cc));
				holder.ll_item_tu_dd.setOnClickListener(new ll_item_tu_dd(
						position + 1, true, position, holder, entity1s.get(3)
								.getWENDA_INFO_ID(), entity1s.get(3)
								.getSTATUS(), holder.ll_item_tu_dd));
				holder.ll_item_tu_ee.setOnClickListener(new ll_item_tu_ee(
						position + 1, true, position, holder, entity1s.get(4)
								.getWENDA_INFO_ID(), entity1s.get(4)
								.getSTATUS(), holder.ll_item_tu_ee));

			} else if (entity1s.size() == 5
					&& entity1s.get(0).getIMG().equals("")) {
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_cc.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_dd.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_ee.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_cc.setText(entity1s.get(2)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_dd.setText(entity1s.get(3)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_ee.setText(entity1s.get(4)
						.getMESSAGE());

				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_wenzi_bb));
				holder.ll_item_wenzi_cc.setOnClickListener(new ll_item_wenzi_cc(
						position + 1, true, position, holder, entity1s.get(2)
								.getWENDA_INFO_ID(), entity1s.get(2)
								.getSTATUS(), holder.ll_item_wenzi_cc));
				holder.ll_item_wenzi_dd.setOnClickListener(new ll_item_wenzi_dd(
						position + 1, true, position, holder, entity1s.get(3)
								.getWENDA_INFO_ID(), entity1s.get(3)
								.getSTATUS(), holder.ll_item_wenzi_dd));
				holder.ll_item_wenzi_ee.setOnClickListener(new ll_item_wenzi_ee(
						position + 1, true, position, holder, entity1s.get(4)
								.getWENDA_INFO_ID(), entity1s.get(4)
								.getSTATUS(), holder.ll_item_wenzi_ee));

			} else if (entity1s.size() == 4
					&& entity1s.get(0).getIMG().equals("")) {
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_cc.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_dd.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_cc.setText(entity1s.get(2)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_dd.setText(entity1s.get(3)
						.getMESSAGE());

				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_wenzi_bb));
				holder.ll_item_wenzi_cc.setOnClickListener(new ll_item_wenzi_cc(
						position + 1, true, position, holder, entity1s.get(2)
								.getWENDA_INFO_ID(), entity1s.get(2)
								.getSTATUS(), holder.ll_item_wenzi_cc));
				holder.ll_item_wenzi_dd.setOnClickListener(new ll_item_wenzi_dd(
						position + 1, true, position, holder, entity1s.get(3)
								.getWENDA_INFO_ID(), entity1s.get(3)
								.getSTATUS(), holder.ll_item_wenzi_dd));

			} else if (entity1s.size() == 3
					&& entity1s.get(0).getIMG().equals("")) {
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_cc.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_cc.setText(entity1s.get(2)
						.getMESSAGE());

				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_wenzi_bb));
				holder.ll_item_wenzi_cc.setOnClickListener(new ll_item_wenzi_cc(
						position + 1, true, position, holder, entity1s.get(2)
								.getWENDA_INFO_ID(), entity1s.get(2)
								.getSTATUS(), holder.ll_item_wenzi_cc));
			} else if (entity1s.size() == 2
					&& entity1s.get(0).getIMG().equals("")) {
				holder.ll_wenzi.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_aa.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_bb.setVisibility(View.VISIBLE);
				holder.ll_item_wenzi_daan_aa.setText(entity1s.get(0)
						.getMESSAGE());
				holder.ll_item_wenzi_daan_bb.setText(entity1s.get(1)
						.getMESSAGE());

				holder.ll_item_wenzi_aa.setOnClickListener(new ll_item_wenzi_aa(
						position + 1, true, position, holder, entity1s.get(0)
								.getWENDA_INFO_ID(), entity1s.get(0)
								.getSTATUS(), holder.ll_item_wenzi_aa));
				holder.ll_item_wenzi_bb.setOnClickListener(new ll_item_wenzi_bb(
						position + 1, true, position, holder, entity1s.get(1)
								.getWENDA_INFO_ID(), entity1s.get(1)
								.getSTATUS(), holder.ll_item_wenzi_bb));
			}

			// The view added here is the same object returned, which is what isViewFromObject's
			// identity test expects.
			container.addView(viewItems.get(position));

			return viewItems.get(position);
		}

		/**
		 * Controls of one page, gathered for a single instantiateItem call; each call builds a new
		 * holder.
		 */
		public class ViewHolder {// 对应view里所有的控件

			TextView tv_tigan, tv_tihao;
			TextView ll_item_wenzi_daan_aa;
			TextView ll_item_wenzi_daan_bb;
			TextView ll_item_wenzi_daan_cc;
			TextView ll_item_wenzi_daan_dd;
			TextView ll_item_wenzi_daan_ee;

			ImageView ll_item_tu_daan_aa;
			ImageView ll_item_tu_daan_bb;
			ImageView ll_item_tu_daan_cc;
			ImageView ll_item_tu_daan_dd;
			ImageView ll_item_tu_daan_ee;

			ImageView iv_titupian;

			LinearLayout ll_wenzi;

			LinearLayout ll_item_wenzi_aa;
			LinearLayout ll_item_wenzi_bb;
			LinearLayout ll_item_wenzi_cc;
			LinearLayout ll_item_wenzi_dd;
			LinearLayout ll_item_wenzi_ee;

			LinearLayout ll_tupian;

			LinearLayout ll_item_tu_aa;
			LinearLayout ll_item_tu_bb;
			LinearLayout ll_item_tu_cc;
			LinearLayout ll_item_tu_dd;
			LinearLayout ll_item_tu_ee;

			ImageView tv_sctubiao;
			LinearLayout ll_sc_an;
			TextView tv_sc;
		}

		/**
		 * Tap handler for the first text option of one question; it records the choice, updates
		 * the counters, and then either advances the pager or submits the finished paper.
		 */
		private class ll_item_wenzi_aa implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_wenzi_aa;

			/**
			 * mPosition is the 1-based question number and mPosition1 the 0-based page position;
			 * sta is the option's STATUS and WENDA_INFO_ID its id.
			 */
			public ll_item_wenzi_aa(int mPosition, boolean isNext,
					int mPosition1, ViewHolder viewHolder,
					String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_wenzi_aa) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_wenzi_aa = ll_item_wenzi_aa;
			}

			@Override
			public void onClick(View v) {
				ll_item_wenzi_aa.setBackgroundColor(Color.parseColor("#d9d9d9"));
				// Overwrites any earlier choice for this question, so only the last option tapped
				// is submitted.
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				// STATUS "0" marks the right answer here: CORRECT becomes "0" and record below
				// receives true.
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");

				}
				// These log reads take option two from entity1s, which belongs to whichever page
				// was bound last.
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				// Because && short-circuits, ++yeshu runs only when record reports a new question;
				// submission starts when that raise makes yeshu equal to the question count.
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					// The score is the correct share scaled to 100 and truncated: with 3 questions
					// and wx = 2, (100.0 / 3) * 2 = 66.66… becomes 66. Full marks are set to 100
					// directly rather than taken from the floating product.
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					// fastjson serializes every bean, chosen ids and CORRECT flags included, as
					// the submission payload.
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					// Not finished yet: since mPosition is 1-based, passing it moves to the
					// following page.
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Same flow as the first text option, bound to the second row, which every text layout
		 * shows.
		 */
		private class ll_item_wenzi_bb implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_wenzi_bb;

			public ll_item_wenzi_bb(int mPosition, boolean isNext,
					int mPosition1, ViewHolder viewHolder,
					String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_wenzi_bb) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_wenzi_bb = ll_item_wenzi_bb;
			}

			@Override
			public void onClick(View v) {
				ll_item_wenzi_bb.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				// Example with 2 questions: answering question 1 makes yeshu 1; answering it again
				// leaves yeshu at 1 and only moves on; answering question 2 makes answered hold 2
				// entries, yeshu becomes 2, and CEshi starts.
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}
			}

		}

		/**
		 * Third text row, bound only for text questions with three or more options.
		 */
		private class ll_item_wenzi_cc implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_wenzi_cc;

			public ll_item_wenzi_cc(int mPosition, boolean isNext,
					int mPosition1, ViewHolder viewHolder,
					String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_wenzi_cc) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_wenzi_cc = ll_item_wenzi_cc;
			}

			@Override
			public void onClick(View v) {
				ll_item_wenzi_cc.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						// Example: 4 questions with 3 correct gives (100.0 / 4) * 3 = 75.0, stored
						// as 75.
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Fourth text row, bound for text questions with four or five options.
		 */
		private class ll_item_wenzi_dd implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_wenzi_dd;

			public ll_item_wenzi_dd(int mPosition, boolean isNext,
					int mPosition1, ViewHolder viewHolder,
					String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_wenzi_dd) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_wenzi_dd = ll_item_wenzi_dd;

			}

			@Override
			public void onClick(View v) {
				ll_item_wenzi_dd.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				// A tap that answers an already-counted question returns false from record, so it
				// only moves the pager even on the last page.
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Fifth text row, bound only when a text question has exactly five options.
		 */
		private class ll_item_wenzi_ee implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_wenzi_ee;

			public ll_item_wenzi_ee(int mPosition, boolean isNext,
					int mPosition1, ViewHolder viewHolder,
					String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_wenzi_ee) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_wenzi_ee = ll_item_wenzi_ee;
			}

			@Override
			public void onClick(View v) {
				ll_item_wenzi_ee.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						// With no correct answers wx is 0, so the product is 0.0 and the score is
						// 0.
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * First image option; same flow as the text handlers, bound for image questions with two
		 * to five options.
		 */
		private class ll_item_tu_aa implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_tu_aa;

			public ll_item_tu_aa(int mPosition, boolean isNext, int mPosition1,
					ViewHolder viewHolder, String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_tu_aa) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_tu_aa = ll_item_tu_aa;
			}

			@Override
			public void onClick(View v) {
				ll_item_tu_aa.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				// Example with a single question: the first tap gets true from record, yeshu
				// becomes 1, which equals the size, so submission starts at once and no page
				// change happens.
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Second image option. It sets CORRECT before XUANZE and logs the stored choice; the two
		 * writes are independent, so the bean ends up the same as in the other handlers.
		 */
		private class ll_item_tu_bb implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_tu_bb;

			public ll_item_tu_bb(int mPosition, boolean isNext, int mPosition1,
					ViewHolder viewHolder, String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_tu_bb) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_tu_bb = ll_item_tu_bb;
			}

			@Override
			public void onClick(View v) {
				ll_item_tu_bb.setBackgroundColor(Color.parseColor("#d9d9d9"));
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				LogUtil.e("wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwaaaaaaaaaa",
						entitys.get(mPosition - 1).getXUANZE());
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Third image option, bound for image questions with three to five options.
		 */
		private class ll_item_tu_cc implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_tu_cc;

			public ll_item_tu_cc(int mPosition, boolean isNext, int mPosition1,
					ViewHolder viewHolder, String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_tu_cc) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_tu_cc = ll_item_tu_cc;
			}

			@Override
			public void onClick(View v) {
				ll_item_tu_cc.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");

				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				// Each tap that reaches submission starts its own CEshi with the beans as they
				// stand at that moment.
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}
			}

		}

		/**
		 * Fourth image option, bound for image questions with four or five options.
		 */
		private class ll_item_tu_dd implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_tu_dd;

			public ll_item_tu_dd(int mPosition, boolean isNext, int mPosition1,
					ViewHolder viewHolder, String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_tu_dd) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_tu_dd = ll_item_tu_dd;
			}

			@Override
			public void onClick(View v) {
				ll_item_tu_dd.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				// After a failed submission yeshu sits one below answered.size(), so record
				// returns true even for a question already answered, and this tap submits again.
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Fifth image option, bound only when an image question has five options.
		 */
		private class ll_item_tu_ee implements OnClickListener {

			private int mPosition;
			private String WENDA_INFO_ID;
			private String sta;
			private boolean mIsNext;
			private int mPosition1;
			private ViewHolder viewHolder;
			private LinearLayout ll_item_tu_ee;

			public ll_item_tu_ee(int mPosition, boolean isNext, int mPosition1,
					ViewHolder viewHolder, String WENDA_INFO_ID, String sta,
					LinearLayout ll_item_tu_ee) {
				this.mPosition = mPosition;
				this.mPosition1 = mPosition1;
				this.viewHolder = viewHolder;
				this.mIsNext = isNext;
				this.WENDA_INFO_ID = WENDA_INFO_ID;
				this.sta = sta;
				this.ll_item_tu_ee = ll_item_tu_ee;
			}

			@Override
			public void onClick(View v) {
				ll_item_tu_ee.setBackgroundColor(Color.parseColor("#d9d9d9"));
				entitys.get(mPosition - 1).setXUANZE(WENDA_INFO_ID);
				if (sta.equals("0")) {
					entitys.get(mPosition - 1).setCORRECT("0");
				} else {
					entitys.get(mPosition - 1).setCORRECT("1");
				}
				LogUtil.e("wwwwwwwwwwwwwwwwwww", wx
						+ entity1s.get(1).getSTATUS());
				LogUtil.e("wwwwwwwwwwwwwwwwwwww1", entity1s.get(1).getMESSAGE());
				if (record(mPosition - 1, sta.equals("0"))
						&& ++yeshu == entitys.size()) {
					int cjz = 0;
					if (wx == entitys.size()) {
						cjz = 100;
					} else {
						double cj = (100.0 / entitys.size()) * wx;
						LogUtil.e("1111111111111", cj + "");
						cjz = (int) cj;
					}

					ArrayList<Shijuanbean> list = new ArrayList<Shijuanbean>();
					String entitysStr = JSON.toJSON(entitys).toString();
					new CEshi().execute(entitysStr, cjz + "");
				} else {
					LogUtil.e("wwwwwwwwwwwwwwwwwww", wx + "");
					isNext = mIsNext;
					mContext.setCurrentView(mPosition);
				}

			}

		}

		/**
		 * Toggles one question's favourite state. Sc holds the label currently shown, and each tap
		 * sends the opposite state to the server and flips label, icon and Sc at once, without
		 * waiting for the reply.
		 */
		private class qxsc implements OnClickListener {

			private int mPosition;
			private String Sc;
			private TextView Tv_sc;
			private ImageView Tv_sctubiao;

			public qxsc(int mPosition, String yesOrNo, TextView tv_sc,
					ImageView tv_sctubiao) {
				this.mPosition = mPosition;
				this.Sc = yesOrNo;
				this.Tv_sc = tv_sc;
				this.Tv_sctubiao = tv_sctubiao;
			}

			@Override
			public void onClick(View v) {
				if (Sc.equals("已收藏")) {
					// mPosition here is the 0-based page position, unlike the 1-based value the
					// option handlers get; the bean's COLLECTION keeps its loaded value, so a page
					// bound again starts from that.
					new SC().execute(entitys.get(mPosition).getWENDA_ID(), "0");
					Sc = "收藏本题";
					Tv_sc.setText("收藏本题");
					Tv_sctubiao.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.weicang));
				} else if (Sc.equals("收藏本题")) {
					new SC().execute(entitys.get(mPosition).getWENDA_ID(), "1");
					Sc = "已收藏";
					Tv_sc.setText("已收藏");
					Tv_sctubiao.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.yicang));
				}

			}

		}

		/**
		 * Posts one favourite change to CollectioWenDa with the user id, question id and STATUS
		 * ("1" adds, "0" removes). The network check runs on the UI thread before the request, and
		 * when it fails doInBackground returns "n" at once.
		 */
		private class SC extends AsyncTask<String, String, String> {
			String msg = "";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// 判断是否有网络，无网络 flag变为false
				if (!Utils.isOpenNetwork(Suijishijuan.this)) {
					msg = "当前网络不可用";
					flag = false;
				}
			}

			@Override
			protected String doInBackground(String... params) {
				// 无网络不可用
				if (!flag) {
					return "n";
				}
				HashMap<String, String> map = new HashMap<String, String>();
				// Common.currUser must be set before this runs; these map entries are built
				// outside the try block.
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("WENDA_ID", params[0]);
				map.put("STATUS", params[1]);
				try {
					String json = HttpTool.post4Http("CollectioWenDa", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String status = ob.getString("code");
					// Only code "1" counts as success; other codes and any parse or request
					// exception end as "n".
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
				// On failure msg holds the network text if the check failed and stays empty
				// otherwise; the label already flipped in qxsc is kept.
				if ("y".equals(result)) {

				} else {
					MyToast.show(Suijishijuan.this, msg, Toast.LENGTH_SHORT);
				}
			}
		  }
		/**
		 * Submits the finished paper: params[0] is the serialized bean list and params[1] the
		 * score string. Unlike getList, flag true here means the network is available.
		 */
		private class CEshi extends AsyncTask<String, String, String> {

			String msg = "提交失败";
			String chengji = "";
			boolean flag = true;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// 判断是否有网络，无网络 flag变为false
				if (!Utils.isOpenNetwork(Suijishijuan.this)) {
					msg = "当前网络不可用";
					flag = false;
				}
			}

			@Override
			protected String doInBackground(String... params) {
				// The score is kept before the network check, and onPostExecute passes it on to
				// Ceshi after a successful save.
				chengji = params[1];
				// 无网络不可用
				if (!flag) {
					return "n";
				}
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("USER_ID", Common.currUser.getUSER_ID());
				map.put("json", params[0]);
				map.put("FRACTION", params[1]);
				try {
					// Sends the user id, the answers JSON and the score as FRACTION; a code of "1"
					// must come with an ID, or getString throws and the result is "n".
					String json = HttpTool.post4Http("saveSuiJiWenDa", map);
					LogUtil.i(json);
					JSONObject ob = new JSONObject(json);
					String code = ob.getString("code");
					if ("1".equals(code)) {
						// Written on the worker thread; AsyncTask makes it visible to
						// onPostExecute, which runs after doInBackground returns.
						ID = ob.getString("ID");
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
					// Clears the stored QID and then stores the new record id.
					SharedPreferencesUtil.setQID(getApplicationContext(), "");
					SharedPreferencesUtil.setQID(getApplicationContext(), ID);
					// Ceshi receives the score string and the record id; finish removes the quiz
					// screen so back does not return to it.
					startActivity(new Intent(Suijishijuan.this, Ceshi.class)
							.putExtra("chengji", "" + chengji).putExtra("ID", ID));
					finish();
				} else {
					// Undoes the raise made by the submitting tap, so the next option tap on any
					// page passes record's check and submits again. Example: 5 of 5 answered and
					// the save fails, so yeshu drops to 4; the next tap raises it to 5 and
					// resubmits.
					yeshu--;
					MyToast.show(Suijishijuan.this, msg, Toast.LENGTH_SHORT);
				}
			}

		}

	}

	Timer timer;
	TimerTask timerTask;
	int minute = 5;
	int second = 0;

	@Override
	protected void onDestroy() {
		minute = -1;
		second = -1;
		super.onDestroy();
	}

	boolean isPause = false;
	String dateStr = "";
	String imgServerUrl = "";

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
	 * Fetches the question list for the current user. Unlike SC and CEshi, flag true here means
	 * there is no network.
	 */
	private class getList extends AsyncTask<String, String, String> {
		private String msg = "获取失败";
		private String NET_WORK = "network";
		private boolean flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 判断是否有网络无网络 flag变为true
			if (!Utils.isOpenNetwork(Suijishijuan.this)) {
				flag = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Every path below replaces this value with network, "y" or "n" before it is returned.
			String status = "0";
			// 无网络不可用
			if (flag) {
				status = NET_WORK;
				return status;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("USER_ID", Common.currUser.getUSER_ID());
			try {
				String json = HttpTool.post4Http("findSuiJiWenDa", map);
				LogUtil.i(json);
				JSONObject ob = new JSONObject(json);
				// msg takes the server's message even when code is not "1", so the failure toast
				// shows that text; if either key is missing the exception keeps the default
				// message and the result is "n".
				status = ob.getString("code");
				msg = ob.getString("message");
				if ("1".equals(status)) {
					JSONArray ayyay = ob.getJSONArray("data");
					for (int i = 0; i < ayyay.length(); i++) {
						// Appends to entitys without clearing it, and loadData runs only after the
						// whole array has been parsed.
						entitys.add(Shijuanbean.getInstance(ayyay
								.getJSONObject(i)));
					}
					status = "y";
				} else {
					status = "n";
				}

			} catch (Exception e) {
				e.printStackTrace();
				status = "n";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Three outcomes: no network shows a fixed toast, "y" builds the pages, and "n" shows
			// msg.
			if (NET_WORK.equals(result)) {
				MyToast.show(Suijishijuan.this, "当前网络不可用",
						Toast.LENGTH_SHORT);
			} else if ("y".equals(result)) {
				loadData();
			} else if ("n".equals(result)) {
				MyToast.show(Suijishijuan.this, msg, Toast.LENGTH_SHORT);
			}
		}
	}
}
