/*
 * Shows an exam result screen for a score passed in the launching Intent and lets the user share
 * it to three social platforms, open the answer review, or save a screenshot. onCreate stores the
 * score, reads the paper id through SharedPreferencesUtil, starts a spinning image and then calls
 * init. init picks a badge, two comment lines and a randomised percentage string bl from the score
 * bracket. The click handler reuses cj, bl and daanjiexi: each share case builds its title from
 * the score and puts daanjiexi and bl into the link. The save case hides two views, captures the
 * window and reports the result through the baocunChenggong flag.
 */
package com.braberel.njk.activity;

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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braberel.kaoshi.Chakandaan;
import com.braberel.njk.R;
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
 * Listens to its own clicks, so every view registered with setOnClickListener(this) in init is
 * routed through the single switch in onClick by view id.
 */
public class Saichengji extends Activity implements View.OnClickListener{
	/**
	 * Score as the decimal string from the "chengji" extra; it is parsed with Integer.valueOf in
	 * several places, so it must hold a plain integer or those calls throw NumberFormatException.
	 */
	private String cj;
	private LinearLayout ll_fenxiang_dakai,ll_shaichengji,ll_anniuyincang,daan_jiexi,ll_daanjiexi,ll_back;
	private ImageView iv_wangguan;
	private TextView tv_fenshu,tv_pingyu,tv_pingyuxia,tv_gongxi;
	private LinearLayout qq,weixin,weixinquan,tubiao,baocun;
	/**
	 * Only showShareDialog assigns these three; the share buttons in onClick build their own
	 * ShareSDK parameters and do not read them.
	 */
	private ShareModel model;
	private ShareUtils shareUtils;
	private AlertDialog dlg;
	private String bl,daanjiexi;   //随机分数
	private boolean baocunChenggong;   //截屏是否保存成功
	 private CircleImageView iv_ceshi;
	    //存储图片的选项设置
		private DisplayImageOptions options;
		private ImageView iv_ceshi1; 
		  /**使用ImageLoader加载图片*/
		  protected com.nostra13.universalimageloader.core.ImageLoader imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * The order matters: the layout must be set before any findViewById, and cj and daanjiexi must
	 * be loaded before init reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceshixuanzhuan);
		cj = getIntent().getStringExtra("chengji");
		// Persists the score so that other screens can read it from preferences after this one
		// closes.
		SharedPreferencesUtil.setChengji(getApplicationContext(), cj);
		// The paper id for answer review and the share links is read from preferences, not from
		// the Intent.
		daanjiexi=SharedPreferencesUtil.getQID(getApplicationContext());
		LogUtil.e("++++++++++++++++++", cj);
		iv_ceshi=(CircleImageView) findViewById(R.id.iv_ceshi);
		iv_ceshi1=(ImageView) findViewById(R.id.iv_ceshi1);
		 // Loads the xuanzhuan animation; the LinearInterpolator replaces the default easing so
		 // the image turns at a constant speed.
		 Animation operatingAnim = AnimationUtils.loadAnimation(Saichengji.this, R.anim.xuanzhuan);  
         LinearInterpolator lin = new LinearInterpolator();  
         operatingAnim.setInterpolator(lin);  
         iv_ceshi1.startAnimation(operatingAnim); 
		init();
	}
	/**
	 * Binds the views, wires the listeners and fills the result texts; it depends on cj already
	 * being set by onCreate.
	 */
	@SuppressWarnings("deprecation")
	private void init() {
		tv_gongxi=(TextView) findViewById(R.id.tv_gongxi);
		// The heading uses a strict comparison, so 52 and above get the congratulatory wording and
		// 51 or below get the plain one.
		if(Integer.valueOf(cj)>51){
			tv_gongxi.setText("恭喜您在本次考试中获得了");
		}else{
			tv_gongxi.setText("您在本次考试中获得了");
		}
		ll_back=(LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Every failure state shows the same default_img placeholder, and RGB_565 halves memory
		// per pixel compared with ARGB_8888.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img)          //设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_img)  //设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_img)       //设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)//设置图片以如何的编码方式显示
				.build();

		// Loads the current user's image URL from Common.currUser asynchronously into the circular
		// view, using the options built above.
		imageLoader.displayImage(Common.currUser.getIMG(),iv_ceshi,options);
		
		tv_fenshu=(TextView) findViewById(R.id.tv_fenshu);
		tv_fenshu.setText(cj);
		tubiao=(LinearLayout) findViewById(R.id.tubiao);
		tv_pingyuxia=(TextView) findViewById(R.id.tv_pingyuxia);
		
		
		ll_fenxiang_dakai=(LinearLayout) findViewById(R.id.ll_fenxiang_dakai);
		ll_fenxiang_dakai.setOnClickListener(this);
		ll_shaichengji=(LinearLayout) findViewById(R.id.ll_shaichengji);
		ll_shaichengji.setOnClickListener(this);
		ll_anniuyincang=(LinearLayout) findViewById(R.id.ll_anniuyincang);
		daan_jiexi=(LinearLayout) findViewById(R.id.daan_jiexi);
		daan_jiexi.setOnClickListener(this);
		iv_wangguan=(ImageView) findViewById(R.id.iv_wangguan);
		tv_pingyu=(TextView) findViewById(R.id.tv_pingyu);
		weixin = (LinearLayout) findViewById(R.id.weixin);
		weixin.setOnClickListener(this);
		weixinquan = (LinearLayout) findViewById(R.id.weixinquan);
		weixinquan.setOnClickListener(this);
		qq = (LinearLayout) findViewById(R.id.qq);
		qq.setOnClickListener(this);
		baocun = (LinearLayout) findViewById(R.id.baocun);
		baocun.setOnClickListener(this);
		// Starts with the share panel visible and the ll_anniuyincang group hidden.
		ll_anniuyincang.setVisibility(View.GONE);
		ll_fenxiang_dakai.setVisibility(View.VISIBLE);
		// Score brackets: exactly 100, 80–90, 60–79, 20–59, 10–19 and exactly 0. Each bracket
		// except 100 builds bl from random digits, because (int)(Math.random()*9+1) yields an
		// integer from 1 to 9.
		int cheng=Integer.valueOf(cj);
		if(cheng==100){
			tv_pingyu.setText("打败了同时做题的"+"99.9"+"%人");
			bl="99.9";
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(R.drawable.yibai));
			tv_pingyuxia.setText("战斗实力可怕，什么肥料都难不倒他！专业、靠谱、牛气冲天——大神，等着大家来膜拜吧");
		}else if(80<=cheng && cheng<=90){
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(R.drawable.jiushi));
			int a=(int) (Math.random()*9+1);
			int b=(int) (Math.random()*9+1);
			bl="8"+a+"."+b;
			tv_pingyu.setText("打败了和你同时做题的"+bl+"%人");
			tv_pingyuxia.setText("赞赞赞，肥料技术杠杠的！一般人都比不过你了~");
		}else if(60<=cheng && cheng<80){
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(R.drawable.qishi));
			int a=(int) (Math.random()*9+1);
			int b=(int) (Math.random()*9+1);
			bl="6"+a+"."+b;
			tv_pingyu.setText("打败了和你同时做题的"+bl+"%人");
			tv_pingyuxia.setText("及格了！对一些常见肥料知识有所了解，但还要更努力才能称得上是一个优秀农资人哦~");
		}else if(20<=cheng && cheng<60){
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(R.drawable.wushi));
			int a=(int) (Math.random()*9+1);
			int b=(int) (Math.random()*9+1);
			bl="3"+a+"."+b;
			tv_pingyu.setText("打败了和你同时做题的"+bl+"%人");
			tv_pingyuxia.setText("赶紧的，肥料技术升级之路还任重而道远，抓紧时间再重新刷一遍题！！！");
		}else if(10<=cheng && cheng<20){
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(R.drawable.shi));
			int a=(int) (Math.random()*9+1);
			int d=(int) (Math.random()*9+1);
			bl="99."+a+"";
			tv_pingyu.setText("和你同时答题，有"+bl+"%人的分数超过了你");
			tv_pingyuxia.setText("肯定是故意得分这么少的，对不对？不敢相信……蒙都不至于蒙这点分啊——");
		}else if(cheng==0){
			iv_wangguan.setBackgroundDrawable(getResources().getDrawable(R.drawable.shi));
			int c=(int) (Math.random()*9+1);
			bl="99."+c+"";
			tv_pingyu.setText("和你同时答题，有"+bl+"%人的分数超过了你");
			tv_pingyuxia.setText("据说，得零分才是真正的大牛！天呐，肥料你竟然可以得零分，牛得不行不行的了！我要拜师！");
		}
	}
	 /**
	  * 按成绩初始化分享内容
	  */
	 public void  showShareDialog(){
		 // Fills a ShareModel with a fixed image, a title and text for the score bracket, and a
		 // link, then passes it to ShareUtils.initShareParams.
		 shareUtils = new ShareUtils(this);
		 model = new ShareModel();
		 model.setImageUrl("http://m.quizapp.example/NJK/uploadFiles/uploadImgs/duolihai.png");
		 // These brackets differ from init: 60–70 and 20–50 are closed ranges and only exactly 10
		 // matches the low bracket; the title percentages are drawn fresh here rather than taken
		 // from bl.
		 int chengaa = Integer.valueOf(cj);
		 if (chengaa == 100) {
				model.setTitle("跟着我，带你狂虐肥料小白");
				model.setText("我刚才在禾苗学堂肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			}else if(80<=chengaa && chengaa<=90){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				model.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的8"+a+"."+b+"%人，战斗实力可怕");
				model.setText("技术杠杠的！不服来比~");
			}else if(60<=chengaa && chengaa<=70){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				model.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的6"+a+"."+b+"%人，战斗实力可怕");
				model.setText("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= chengaa && chengaa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);
				model.setTitle("我刚才在禾苗学堂肥料考试里获得" + cj + "分，只打败了同时做题的" + "4" + a
						+ "." + b + "%人");
				model.setText("肥料技术升级之路任重而道远，新一波刷题开始");
			}else if(10 == chengaa){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				model.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				model.setText("不敢相信……蒙都不至于蒙这点分啊");
			}else if(chengaa==0){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				model.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				model.setText("据说，得零分才是真正的大牛！");
			}
		 // The link carries the paper id and the bl value computed in init as query parameters, so
		 // init must have run first.
		 model.setUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);
		model.setTitleurl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
				+ daanjiexi + "&data="+bl);
		
		shareUtils.initShareParams(model);
	}
	/**
     * 实现分享内容接口(自定义分享按钮的回调事件)
     */
    private class ShareItemClickListener implements View.OnClickListener {

        /**
         * Platform index handed to ShareUtils.share when this listener's button is clicked.
         */
        private int position;

        public ShareItemClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View arg0) {
            // Shares through the platform at this position, then closes the dialog held in dlg.
            shareUtils.share(position);
            dlg.dismiss();
        }
        
    }
	/**
	 * Routes clicks from the views registered in init by their resource id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_anniuyincang:
			ll_fenxiang_dakai.setVisibility(View.VISIBLE);

			break;
		case R.id.daan_jiexi:
			// Opens the Chakandaan screen with the paper id in the WENDA_SHIJUAN_ID extra.
			startActivity(new Intent(Saichengji.this, Chakandaan.class).putExtra("WENDA_SHIJUAN_ID", daanjiexi));
			break;
		case R.id.ll_shaichengji:
			// Hides both the ll_anniuyincang group and the share panel.
			ll_anniuyincang.setVisibility(View.GONE);
			ll_fenxiang_dakai.setVisibility(View.GONE);

			break;
		case R.id.qq:	/** 分享QQ */
			// Only the final setShareType call takes effect, so the parameters end with type 4.
			Platform.ShareParams sp2 = new Platform.ShareParams();		
			sp2.setShareType(1);
			sp2.setShareType(4);
			sp2.setShareType(1);
			sp2.setShareType(4);
			sp2.setImageUrl("http://m.quizapp.example/NJK/uploadFiles/uploadImgs/duolihai.png");
			// Same score brackets as showShareDialog, but in the 20–50 bracket the title reuses bl
			// from init instead of new random digits.
			int cheng2aa = Integer.valueOf(cj);
			if (cheng2aa == 100) {
				sp2.setTitle("跟着我，带你狂虐肥料小白");
				sp2.setText("我刚才在禾苗学堂肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			}else if(80<=cheng2aa && cheng2aa<=90){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp2.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的8"+a+"."+b+"%人，战斗实力可怕");
				sp2.setText("技术杠杠的！不服来比~");
			}else if(60<=cheng2aa && cheng2aa<=70){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp2.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的6"+a+"."+b+"%人，战斗实力可怕");
				sp2.setText("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= cheng2aa && cheng2aa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);
				sp2.setTitle("我刚才在禾苗学堂肥料考试里获得" + cj + "分，只打败了同时做题的" + bl
						+ "%人");
				sp2.setText("肥料技术升级之路任重而道远，新一波刷题开始");
			}else if(10 == cheng2aa){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp2.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				sp2.setText("不敢相信……蒙都不至于蒙这点分啊");
			}else if(cheng2aa==0){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp2.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				sp2.setText("据说，得零分才是真正的大牛！");
			}
			// Both the link and the title link carry daanjiexi and bl, the same values that init
			// and showShareDialog use.
			sp2.setUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);
			sp2.setTitleUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);
			// Looks up the ShareSDK platform named "QQ" and shares the parameters built above.
			Platform qq = ShareSDK.getPlatform("QQ");
			qq.share(sp2);	
			
			break;
		case R.id.weixinquan:
			 /**分享朋友圈*/
			Platform.ShareParams sp1 = new Platform.ShareParams();		
			sp1.setShareType(1);
			sp1.setShareType(4);
			sp1.setShareType(1);
			sp1.setShareType(4);
			sp1.setImageUrl("http://m.quizapp.example/NJK/uploadFiles/uploadImgs/duolihai.png");
			// The WechatMoments case repeats the QQ logic with a new ShareParams object, so a
			// change to the text or brackets has to be made in every share case.
			int chengaaa = Integer.valueOf(cj);
			if (chengaaa == 100) {
				sp1.setTitle("跟着我，带你狂虐肥料小白");
				sp1.setText("我刚才在禾苗学堂肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			}else if(80<=chengaaa && chengaaa<=90){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp1.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的8"+a+"."+b+"%人，战斗实力可怕");
				sp1.setText("技术杠杠的！不服来比~");
			}else if(60<=chengaaa && chengaaa<=70){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp1.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的6"+a+"."+b+"%人，战斗实力可怕");
				sp1.setText("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= chengaaa && chengaaa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);
				sp1.setTitle("我刚才在禾苗学堂肥料考试里获得" + cj + "分，只打败了同时做题的" + bl
						+ "%人");
				sp1.setText("肥料技术升级之路任重而道远，新一波刷题开始");
			}else if(10 == chengaaa){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp1.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				sp1.setText("不敢相信……蒙都不至于蒙这点分啊");
			}else if(chengaaa==0){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp1.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				sp1.setText("据说，得零分才是真正的大牛！");
			}
			sp1.setUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);
			sp1.setTitleUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);
			// Only the platform name differs from the QQ case; ShareSDK resolves "WechatMoments"
			// to its own platform.
			Platform qzone =ShareSDK.getPlatform("WechatMoments");
			qzone.share(sp1);
			break;
		case R.id.weixin:
			 /**分享微信好友*/
			Platform.ShareParams sp = new Platform.ShareParams();		
			sp.setShareType(1);
			sp.setShareType(4);
			sp.setImageUrl("http://m.quizapp.example/NJK/uploadFiles/uploadImgs/duolihai.png");
			int chengaa = Integer.valueOf(cj);
			if (chengaa == 100) {
				sp.setTitle("跟着我，带你狂虐肥料小白");
				sp.setText("我刚才在禾苗学堂肥料考试里获得100分，打败了同时做题的99.9%人，战斗实力可怕");
			}else if(80<=chengaa && chengaa<=90){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的8"+a+"."+b+"%人，战斗实力可怕");
				sp.setText("技术杠杠的！不服来比~");
			}else if(60<=chengaa && chengaa<=70){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，打败了同时做题的6"+a+"."+b+"%人，战斗实力可怕");
				sp.setText("常见肥料知识有所了解，但还仍需努力哦~");
			} else if (20 <= chengaa && chengaa <= 50) {
				int a = (int) (Math.random() * 9 + 1);
				int b = (int) (Math.random() * 9 + 1);
				sp.setTitle("我刚才在禾苗学堂肥料考试里获得" + cj + "分，只打败了同时做题的" + bl
						+ "%人");
				sp.setText("肥料技术升级之路任重而道远，新一波刷题开始");
			}else if(10 == chengaa){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				sp.setText("不敢相信……蒙都不至于蒙这点分啊");
			}else if(chengaa==0){
				int a=(int) (Math.random()*9+1);
				int b=(int) (Math.random()*9+1);
				sp.setTitle("我刚才在禾苗学堂肥料考试里获得"+cj+"分，有9"+a+"."+b+"%人的分数超过了我");
				sp.setText("据说，得零分才是真正的大牛！");
			}
			sp.setUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);
			sp.setTitleUrl("http://m.quizapp.example/NJK/static/jsp/dati.html?ZUOGUO_SHIJUAN_ID="
					+ daanjiexi + "&data="+bl);

			// Shares to the platform that ShareSDK returns for the name "Wechat".
			Platform wx = ShareSDK.getPlatform("Wechat");
			wx.share(sp);
		break;
		case R.id.baocun:
			
			// The tubiao panel and the back button are hidden before the capture and shown again
			// after it, so the saved image leaves them out; the screenshot is taken synchronously
			// within this handler.
			tubiao.setVisibility(View.GONE);
		    ll_back.setVisibility(View.GONE);
		   // takeScreenShot sets baocunChenggong, so the check below must come after this call.
		   takeScreenShot();
		   LogUtil.e("+++++++++++++++++++++++++++++++++++", "111111111111111111111111111");
		   tubiao.setVisibility(View.VISIBLE);
		    ll_back.setVisibility(View.VISIBLE);
		   // The success toast is shown only when takeScreenShot has written the file.
		   if (baocunChenggong) {
		   Toast.makeText(getApplicationContext(), "保存成功！", Toast.LENGTH_LONG).show();
		   } else {
		   Toast.makeText(getApplicationContext(), "保存失败！", Toast.LENGTH_SHORT).show();
		   }
		   break;
		default:
			break;
		}

	}
	//截屏   
		 private void takeScreenShot() {   
		   // 获取屏幕   
		   View dView = getWindow().getDecorView();   
		   // Enables the decor view's drawing cache so getDrawingCache returns a bitmap of the
		   // whole window as it is currently drawn.
		   dView.setDrawingCacheEnabled(true);   
		   dView.buildDrawingCache();   
		   Bitmap bmp = dView.getDrawingCache();   
		   Rect frame = new Rect();   
		   // The top of the visible display frame is taken as the status bar height, because the
		   // window content starts below it.
		   getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);   
		   int statusBarHeight = frame.top;   

		   // Crops the full display size minus the status bar; for example, 1080×1920 with
		   // frame.top 72 gives a 1080×1848 bitmap starting at y=72.
		   int width = getWindowManager().getDefaultDisplay().getWidth();   
		   int height = getWindowManager().getDefaultDisplay().getHeight();   
		   // 去掉状态栏   
		   Bitmap b = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height   
		     - statusBarHeight);   
		   // The crop is a separate bitmap, so the cache can be released before the file is
		   // written.
		   dView.destroyDrawingCache();   
		   LogUtil.e("22222222222222222", "走了");
		// 保存文件到SD卡目录Boohee下
		    File appDir = new File(Environment.getExternalStorageDirectory(),
		      "Boohee");
		    // The save folder is a fixed subfolder of external storage, created on first use.
		    if (!appDir.exists()) {
		     appDir.mkdir();
		    }
		    // A millisecond timestamp name keeps each save from overwriting earlier screenshots.
		    String fileName = System.currentTimeMillis() + ".jpg";
		    File file = new File(appDir, fileName);
		    // Reset before writing so that a failed save reports failure even after an earlier
		    // success.
		    baocunChenggong = false;
		    try {
		     // JPEG at quality 100, and the stream is closed in finally even when compress or
		     // flush throws.
		     FileOutputStream fos = new FileOutputStream(file);
		     try {
		     b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		     fos.flush();
		     } finally {
		     fos.close();
		     }
		     // Reached only after the close succeeds; if close throws an IOException, the catch
		     // returns with the flag still false.
		     baocunChenggong = true;
		    } catch (FileNotFoundException e) {
		     e.printStackTrace();
		     // Both failure paths return early, so no scan broadcast is sent for a file that was
		     // not written.
		     return;
		    } catch (IOException e) {
		     e.printStackTrace();
		     return;
		    }
		    // Broadcasts a media scan request for the new file so gallery apps index it.
		    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    Uri uri = Uri.fromFile(file);
		    intent.setData(uri);
		    getApplicationContext().sendBroadcast(intent);
		    LogUtil.e("22222222222222222", "走完"+fileName);
		   
		}   

}
