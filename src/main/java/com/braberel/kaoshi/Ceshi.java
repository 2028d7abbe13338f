/*
 * Shows the score passed in by the caller as a result screen, with a rotating image, the user's
 * avatar, and a comment, badge and percentile line picked by score band. The score string cj and
 * the paper ID daanjiexi are read once in onCreate and then drive the whole screen: init parses cj
 * to fill the views, and onClick and showShareDialog parse it again to build share text. Click
 * handlers open the share panel, answer analysis and score-posting screens, send share content
 * through ShareSDK platforms, or save a screenshot that the media scanner is then told about.
 */
package com.braberel.kaoshi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.njk.R;
import com.braberel.njk.activity.Saichengji;
import com.braberel.njk.common.Common;
import de.hdodenhof.circleimageview.CircleImageView;
import com.calbenor.util.LogUtil;
import com.calbenor.util.ShareModel;
import com.calbenor.util.ShareUtils;
import com.calbenor.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用户查看测试成绩的界面
 */
public class Ceshi extends Activity implements View.OnClickListener {

	/**
	 * Image that spins at constant speed once onCreate starts the loaded rotation animation on it.
	 */
	private ImageView iv_ceshi1;

	private TextView tv_fenshu;
	private TextView tv_gongxi;
	private CircleImageView iv_ceshi;
	/**
	 * Score as a decimal string from the "chengji" intent extra; every Integer.valueOf(cj) here
	 * throws NumberFormatException if it is null or not a whole number.
	 */
	private String cj;
	/**
	 * 弹出分享页面
	 */
	private LinearLayout ll_anniuyincang;
	/**
	 * 点击分享才显示的布局
	 */
	private LinearLayout ll_fenxiang_dakai;

	private LinearLayout ll_back;
	/**
	 * 显示答案解析
	 */
	private LinearLayout daan_jiexi;
	/**
	 * 做过的试卷ID
	 */
	private String daanjiexi;
	/**
	 * 晒成绩的布局
	 */
	private LinearLayout ll_shaichengji;
	/**
	 * Shared ImageLoader singleton used to load the avatar into iv_ceshi.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Display settings built in init before the avatar request that uses them.
	 */
	private DisplayImageOptions options;
	private ImageView iv_wangguan;
	/**
	 * 评语
	 */
	private TextView tv_pingyu;
	/**
	 * Line that shows the percent of users beaten, filled by the score branch in init.
	 */
	private TextView tv_pu;
	/**
	 * 微信
	 */
	private LinearLayout weixin;
	/**
	 * 微信朋友圈
	 */
	private LinearLayout weixinquan;
	/**
	 * qq
	 */
	private LinearLayout qq;
	/**
	 * 分享
	 */
	private ShareUtils shareUtils;
	/**
	 * Dialog that ShareItemClickListener dismisses after sharing; it must already refer to a
	 * dialog when that listener fires.
	 */
	private AlertDialog dlg;
	/**
	 * 截图
	 */
	private LinearLayout baocun;
	/**
	 * 徽标
	 */

	private LinearLayout tubiao;

	/**
	 * Reads the score, saves it, loads the paper ID, starts the spin, then calls init, which must
	 * run after cj is set because it parses cj.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceshichengji);

		// Score comes only from the launching intent; a launch without this extra leaves cj null.
		cj = getIntent().getStringExtra("chengji");

		// 保存成绩，供分享页面读取
		SharedPreferencesUtil.setChengji(getApplicationContext(), cj);
		// Paper ID read from preferences; it becomes the ZUOGUO_SHIJUAN_ID query value in share
		// links and the WENDA_SHIJUAN_ID extra for the analysis screen.
		daanjiexi = SharedPreferencesUtil.getQID(getApplicationContext());
		LogUtil.e("++++++++++++++++++", daanjiexi);

		iv_ceshi = (CircleImageView) findViewById(R.id.iv_ceshi);
		iv_ceshi1 = (ImageView) findViewById(R.id.iv_ceshi1);

		// A LinearInterpolator replaces the animation's loaded interpolator so the rotation keeps
		// one speed with no easing.
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.xuanzhuan);
		// 匀速插值器
		LinearInterpolator lin = new LinearInterpolator();
		// 设置匀速效果
		animation.setInterpolator(lin);
		// 启动
		iv_ceshi1.startAnimation(animation);
		// Binds views and listeners and fills in score-dependent content.
		init();
	}

	/**
	 * Binds views, loads the avatar and picks texts and badge from the parsed score; the
	 * share-related views only get click listeners here, and their handling is in onClick.
	 */
	private void init() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Ceshi.this.finish();
			}
		});
		// The default image shows while loading, for an empty URL and on failure; memory and disk
		// caching avoid reloading, RGB_565 uses 2 bytes per pixel instead of 4, and IN_SAMPLE_INT
		// downsamples by a whole-number factor.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_img)
				.showImageForEmptyUri(R.drawable.default_img)
				.showImageOnFail(R.drawable.default_img).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// Loads the current user's image URL asynchronously into the circular view, using the
		// options above.
		imageLoader.displayImage(Common.currUser.getIMG(), iv_ceshi, options);

		tv_fenshu = (TextView) findViewById(R.id.tv_fenshu);
		tv_fenshu.setText(cj);

		tv_gongxi = (TextView) findViewById(R.id.tv_gongxi);
		// Strictly greater than 51: a score of 52 gets the congratulating wording, 51 gets the
		// plain one.
		if (Integer.valueOf(cj) > 51) {
			tv_gongxi.setText("恭喜您在本次考试中获得了");
		} else {
			tv_gongxi.setText("您在本次考试中获得了");

		}

		tv_pu = (TextView) findViewById(R.id.tv_pu);
		ll_fenxiang_dakai = (LinearLayout) findViewById(R.id.ll_fenxiang_dakai);
		ll_fenxiang_dakai.setOnClickListener(this);

		ll_shaichengji = (LinearLayout) findViewById(R.id.ll_shaichengji);
		ll_shaichengji.setOnClickListener(this);

		ll_anniuyincang = (LinearLayout) findViewById(R.id.ll_anniuyincang);
		ll_anniuyincang.setOnClickListener(this);
		tubiao = (LinearLayout) findViewById(R.id.tubiao);

		daan_jiexi = (LinearLayout) findViewById(R.id.daan_jiexi);
		daan_jiexi.setOnClickListener(this);

		// 根据成绩显示不同的展示效果
		iv_wangguan = (ImageView) findViewById(R.id.iv_wangguan);

		// 评语部分
		tv_pingyu = (TextView) findViewById(R.id.tv_pingyu);

		// 分享
		// 微信
		weixin = (LinearLayout) findViewById(R.id.weixin);
		weixin.setOnClickListener(this);
		// 朋友圈
		weixinquan = (LinearLayout) findViewById(R.id.weixinquan);
		weixinquan.setOnClickListener(this);
		// QQ
		qq = (LinearLayout) findViewById(R.id.qq);
		qq.setOnClickListener(this);
		// 截图保存
		baocun = (LinearLayout) findViewById(R.id.baocun);
		baocun.setOnClickListener(this);

		// Bands are checked top-down: 100, 80–90, 60–79, 20–59, 10–19 and 0; each sets a badge
		// drawable, a comment and a percentile line, and a score that matches no band sets none of
		// them.
		int cheng = Integer.valueOf(cj);
		if (cheng == 100) {
			tv_pingyu.setText("战斗实力可怕，什么肥料都难不倒他！专业、靠谱、牛气冲天——大神，等着大家来膜拜吧");
			tv_pu.setText("打败了同时做题的99.9%人");
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.yibai));
		} else if (80 <= cheng && cheng <= 90) {
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.jiushi));
			// (int)(Math.random() * 9 + 1) yields 1 to 9, since random is in [0,1); with a = 3 and
			// b = 7 a score of 85 shows "8" + 3 + "." + 7, that is 83.7%.
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);
			tv_pingyu.setText("赞赞赞，肥料技术杠杠的！一般人都比不过你了~");
			tv_pu.setText("打败了和你同时做题的8" + a + "." + b + "%人");
		} else if (60 <= cheng && cheng < 80) {
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.qishi));
			// Same digit draw as above, so a 65 might read 64.2%; the digits are redrawn every
			// time the screen is created.
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);
			tv_pingyu.setText("及格了！对一些常见肥料知识有所了解，但还要更努力才能称得上是一个优秀农资人哦~");
			tv_pu.setText("打败了和你同时做题的6" + a + "." + b + "%人");
		} else if (20 <= cheng && cheng < 60) {
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.wushi));
			// Built the same way on the 4 prefix, for example 47.5% when a = 7 and b = 5.
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);
			tv_pingyu.setText("赶紧的，肥料技术升级之路还任重而道远，抓紧时间再重新刷一遍题！！！");
			tv_pu.setText("打败了和你同时做题的4" + a + "." + b + "%人");
		} else if (10 <= cheng && cheng < 20) {
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shi));
			// Only a is placed into the text, giving 99.1% to 99.9% of users scoring higher.
			int a = (int) (Math.random() * 9 + 1);
			int aa = (int) (Math.random() * 9 + 1);
			tv_pingyu.setText("你肯定是故意得分这么少的，对不对？不敢相信……蒙都不至于蒙这点分啊——");
			tv_pu.setText("和你同时答题，有99." + a + "%人的分数超过了");
		} else if (cheng == 0) {
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shi));
			// Zero reuses the same badge drawable as the 10–19 band, with its own comment.
			int a = (int) (Math.random() * 9 + 1);
			tv_pingyu.setText("据说，得零分才是真正的大牛！天呐，肥料你竟然可以得零分，牛得不行不行的了！我要拜师！");
			tv_pu.setText("和你同时答题，有99." + a + "%人的分数超过了你");
		}
	}

	/**
	 * 初始化分享参数，根据成绩生成不同的分享内容
	 */
	public void showShareDialog() {
		// Fills a ShareModel with a fixed image URL, a title and text chosen by score band, and
		// links that carry daanjiexi, then hands it to ShareUtils; it creates the shareUtils that
		// ShareItemClickListener later uses.
		shareUtils = new ShareUtils(Ceshi.this);
		model = new ShareModel();
		model.setImageUrl("http://m.quiz-host.example/app/uploadFiles/uploadImgs/duolihai.png");
		// The bands here (80–90, 60–70, 20–50, exactly 10, 0) differ from those in init, so for
		// example 75 gets a comment on screen but no title or text in the model.
		int chengaa = Integer.valueOf(cj);
		if (chengaa == 100) {
			model.setTitle("跟着我，带你狂虐肥料小白");
			model.setText("我刚才在慧田肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
		} else if (80 <= chengaa && chengaa <= 90) {
			// Digits are drawn again here, independently of init, so the shared percentage can
			// differ from the one shown on screen.
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);

			model.setTitle("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的8" + a
					+ "." + b + "%人，战斗实力可怕");
			model.setText("技术杠杠的！不服来比~");
		} else if (60 <= chengaa && chengaa <= 70) {
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);

			model.setTitle("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的6" + a
					+ "." + b + "%人，战斗实力可怕");
			model.setText("常见肥料知识有所了解，但还仍需努力哦~");
		} else if (20 <= chengaa && chengaa <= 50) {
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);

			model.setTitle("我刚才在慧田肥料考试里获得" + cj + "分，只打败了同时做题的4" + a + "."
					+ b + "%人");
			model.setText("肥料技术升级之路任重而道远，新一波刷题开始");
		} else if (10 == chengaa) {
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);

			model.setTitle("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
					+ "%人的分数超过了我");
			model.setText("不敢相信……蒙都不至于蒙这点分啊");
		} else if (chengaa == 0) {
			int a = (int) (Math.random() * 9 + 1);
			int b = (int) (Math.random() * 9 + 1);

			model.setTitle("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
					+ "%人的分数超过了我");
			model.setText("据说，得零分才是真正的大牛！");
		}

		// Both links end with the paper ID as the ZUOGUO_SHIJUAN_ID query parameter.
		model.setUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
				+ daanjiexi);

		model.setTitleurl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
				+ daanjiexi);

		// ShareUtils receives the finished model; setting fields after this call is not shown to
		// affect it.
		shareUtils.initShareParams(model);
	}

	/**
	 * Share content last built by showShareDialog.
	 */
	private ShareModel model;

	/**
	 * Dispatches by view ID; the three share cases each build a fresh Platform.ShareParams with
	 * their own random digits and send it straight to the named platform.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/**
		 * 显示分享的界面
		 */
		case R.id.ll_anniuyincang:
			// Shows the share panel laid out in ll_fenxiang_dakai; nothing in this class hides it
			// again.
			ll_fenxiang_dakai.setVisibility(View.VISIBLE);
			break;
		/**
		 * 打开答案解析界面
		 */
		case R.id.daan_jiexi:
			// Opens the answer analysis screen for the paper ID loaded in onCreate.
			Ceshi.this.startActivity(new Intent(Ceshi.this, CHAkanjiexi.class)
					.putExtra("WENDA_SHIJUAN_ID", daanjiexi));
			break;

		/**
		 * 晒成绩
		 */
		case R.id.ll_shaichengji:
			// Passes the raw score string on under the same "chengji" key this screen was started
			// with.
			Ceshi.this.startActivity(new Intent(Ceshi.this, Saichengji.class)
					.putExtra("chengji", cj));
			break;
		/**
		 * 打开微信分享
		 */
		case R.id.weixin:
			// The type is set twice, and the last setShareType call is the one left in place.
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setImageUrl("http://m.quiz-host.example/app/uploadFiles/uploadImgs/duolihai.png");

			// Same bands as showShareDialog, but the long score sentence goes into text and the
			// short line into title; at 100 the fixed slogan is the text.
			int chengaa = Integer.valueOf(cj);
			if (chengaa == 100) {
				sp.setText("跟着我，带你狂虐肥料小白");

				sp.setTitle("我刚才在慧田肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			} else if (80 <= chengaa && chengaa <= 90) {
				// Fresh digits per click, so repeated shares can show different percentages, for
				// example 81.4% then 86.9%.
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp.setText("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的8" + a
						+ "." + b + "%人，战斗实力可怕");

				sp.setTitle("技术杠杠的！不服来比~");
			} else if (60 <= chengaa && chengaa <= 70) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp.setText("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的6" + a
						+ "." + b + "%人，战斗实力可怕");

				sp.setTitle("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= chengaa && chengaa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp.setText("我刚才在慧田肥料考试里获得" + cj + "分，只打败了同时做题的4" + a
						+ "." + b + "%人");

				sp.setTitle("肥料技术升级之路任重而道远，新一波刷题开始");
			} else if (10 == chengaa) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp.setText("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
						+ "%人的分数超过了我");

				sp.setTitle("不敢相信……蒙都不至于蒙这点分啊");
			} else if (chengaa == 0) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp.setText("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
						+ "%人的分数超过了我");

				sp.setTitle("据说，得零分才是真正的大牛！");
			}

			// Both links carry the paper ID so the shared page can show that test.
			sp.setUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi);

			sp.setTitleUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi);

			// Platform is looked up by the name "Wechat" and shares the parameters just built.
			Platform wx = ShareSDK.getPlatform("Wechat");
			// 执行图文分享
			wx.share(sp);
			break;

		/**
		 * 打开微信朋友圈分享
		 */
		case R.id.weixinquan:
			// Same content rules as the "Wechat" case, sent to the "WechatMoments" platform below.
			Platform.ShareParams sp1 = new Platform.ShareParams();
			sp1.setShareType(Platform.SHARE_TEXT);
			sp1.setShareType(Platform.SHARE_WEBPAGE);
			sp1.setShareType(Platform.SHARE_TEXT);
			sp1.setShareType(Platform.SHARE_WEBPAGE);
			sp1.setImageUrl("http://m.quiz-host.example/app/uploadFiles/uploadImgs/duolihai.png");
			// Parsed again from cj; a non-numeric score throws here just as it does in init.
			int chengaaa = Integer.valueOf(cj);
			if (chengaaa == 100) {
				sp1.setText("跟着我，带你狂虐肥料小白");

				sp1.setTitle("我刚才在慧田肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			} else if (80 <= chengaaa && chengaaa <= 90) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp1.setText("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的8" + a
						+ "." + b + "%人，战斗实力可怕");

				sp1.setTitle("技术杠杠的！不服来比~");
			} else if (60 <= chengaaa && chengaaa <= 70) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp1.setText("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的6" + a
						+ "." + b + "%人，战斗实力可怕");

				sp1.setTitle("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= chengaaa && chengaaa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp1.setText("我刚才在慧田肥料考试里获得" + cj + "分，只打败了同时做题的4" + a + "."
						+ b + "%人");

				sp1.setTitle("肥料技术升级之路任重而道远，新一波刷题开始");
			} else if (10 == chengaaa) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp1.setText("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
						+ "%人的分数超过了我");

				sp1.setTitle("不敢相信……蒙都不至于蒙这点分啊");
			} else if (chengaaa == 0) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp1.setText("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
						+ "%人的分数超过了我");

				sp1.setTitle("据说，得零分才是真正的大牛！");
			}

			sp1.setUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi);

			sp1.setTitleUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi);

			// The variable name differs from the platform name; the name string passed here is
			// what selects the target.
			Platform qzone = ShareSDK.getPlatform("WechatMoments");
			// 执行图文分享
			qzone.share(sp1);
			break;

		/**
		 * 打开QQ
		 */
		case R.id.qq:
			// Same parameters as the other two share cases, sent to the platform named "QQ".
			Platform.ShareParams sp2 = new Platform.ShareParams();
			sp2.setShareType(Platform.SHARE_TEXT);
			sp2.setShareType(Platform.SHARE_WEBPAGE);
			sp2.setShareType(Platform.SHARE_TEXT);
			sp2.setShareType(Platform.SHARE_WEBPAGE);
			sp2.setImageUrl("http://m.quiz-host.example/app/uploadFiles/uploadImgs/duolihai.png");
			int cheng2aa = Integer.valueOf(cj);
			if (cheng2aa == 100) {
				sp2.setText("跟着我，带你狂虐肥料小白");

				sp2.setTitle("我刚才在慧田肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			} else if (80 <= cheng2aa && cheng2aa <= 90) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp2.setText("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的8" + a
						+ "." + b + "%人，战斗实力可怕");

				sp2.setTitle("技术杠杠的！不服来比~");
			} else if (60 <= cheng2aa && cheng2aa <= 70) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp2.setText("我刚才在慧田肥料考试里获得" + cj + "分，打败了同时做题的6" + a
						+ "." + b + "%人，战斗实力可怕");

				sp2.setTitle("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= cheng2aa && cheng2aa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp2.setText("我刚才在慧田肥料考试里获得" + cj + "分，只打败了同时做题的4" + a + "."
						+ b + "%人");

				sp2.setTitle("肥料技术升级之路任重而道远，新一波刷题开始");
			} else if (10 == cheng2aa) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp2.setText("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
						+ "%人的分数超过了我");

				sp2.setTitle("不敢相信……蒙都不至于蒙这点分啊");
			} else if (cheng2aa == 0) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);

				sp2.setText("我刚才在慧田肥料考试里获得" + cj + "分，有9" + a + "." + b
						+ "%人的分数超过了我");

				sp2.setTitle("据说，得零分才是真正的大牛！");
			}

			sp2.setUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi);

			sp2.setTitleUrl("http://m.quiz-host.example/app/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi);

			// This local shadows the qq field, so the layout view is not touched here.
			Platform qq = ShareSDK.getPlatform("QQ");
			// 执行图文分享
			qq.share(sp2);

			break;

		// Hides the tubiao layout while the capture runs and shows it again afterwards; if
		// takeScreenShot fails it still returns normally, so the layout is restored.
		case R.id.baocun:

			/**
			 * 截图
			 */
			tubiao.setVisibility(View.GONE);
			takeScreenShot();
			LogUtil.e("+++++++++++++++++++++++++++++++++++",
					"111111111111111111111111111");
			tubiao.setVisibility(View.VISIBLE);
			break;
		default:
			break;

		}

	}

	/**
	 * 截取当前界面，保存为jpg文件并通知图库扫描
	 */

	private void takeScreenShot() {
		// View是你需要截图的View
		View view = getWindow().getDecorView();
		// The decor view's drawing cache supplies a bitmap of the whole window, including the
		// status bar area.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b1 = view.getDrawingCache();

		// 获取状态栏高度
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible frame is taken as the status bar height and used as the crop
		// offset.
		int statusBarHeight = frame.top;

		// 去掉状态栏
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Crops out the status bar: with a 1080x1920 display and a 72-pixel bar, the result is
		// 1080x1848 starting at row 72.
		Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, width,
				getWindowManager().getDefaultDisplay().getHeight()
						- statusBarHeight);
		// Runs only after the crop, so the cached bitmap is released once b has been created from
		// it.
		view.destroyDrawingCache();
		LogUtil.e("22222222222222222", "走了");
		// SD卡根目录
		File path = new File(Environment.getExternalStorageDirectory(), "Boohee");

		// mkdir creates only this last folder; if it fails, opening the output stream throws
		// FileNotFoundException and the failure toast is shown.
		if (!path.exists()) {
			path.mkdir();
		}
		// Millisecond timestamp names keep successive screenshots from overwriting each other.
		String imgUrl = System.currentTimeMillis() + ".jpg";

		File file = new File(path, imgUrl);
		try {
			// Writes a JPEG at quality 100; close happens only on success, because the catches
			// only report.
			FileOutputStream fos = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 这里选择jpg作为截图格式
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			// Both failures show a toast and return before the scanner broadcast, so only a
			// written file is announced.
			e.printStackTrace();
			Toast.makeText(this, "截图保存失败", Toast.LENGTH_SHORT).show();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "截图保存失败", Toast.LENGTH_SHORT).show();
			return;
		}

		// 发送广播，通知图库扫描该文件
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI asks the system to index the new image
		// so gallery apps list it.
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		getApplicationContext().sendBroadcast(intent);

		LogUtil.e("22222222222222222", "走完" + imgUrl);

	}

	/**
	 * Click listener that shares to a platform slot by its index through shareUtils, so
	 * showShareDialog must have run first.
	 */
	private class ShareItemClickListener implements View.OnClickListener {
		private int position;

		public ShareItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			// Shares the model that ShareUtils was set up with, then closes dlg.
			shareUtils.share(position);
			dlg.dismiss();
		}
	}

}
