/*
 * Base activity for the app's screens: onCreate sets up screen density, orientation handling, a
 * WeChat API handle, window input and status bar modes, Universal Image Loader and Glide, and
 * onDestroy undoes the request-related parts. getResources pins the font scale to 1.0 on every
 * call, so the system font size setting never enlarges sp-sized text. Subclasses call
 * showSharePopupWindow, whose two share buttons hand off to shareWx with scene 0 (chat) or 1
 * (timeline). shareWx builds and sends the WeChat message on a background thread using mApi, so it
 * only works after onCreate has run. addBrowseNum posts a view-count form and ignores the reply.
 */
package com.braberel.njk.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braberel.njk.MyApplication;
import com.braberel.njk.R;
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.CustomDensity;
import com.braberel.njk.utils.UiUtils;
import com.braberel.njk.view.layoutback.ParallaxActivityBase;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BaseActivity extends ParallaxActivityBase{

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected PopupWindow mPopWindow;
	protected IWXAPI mApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the adjusted density is already in place while the
		// activity is being created.
		CustomDensity.setCustomDensity(this,getApplication());//设置activity适配
		// On API 26 and later, translucent or floating activities get their orientation fixed
		// here, and the setRequestedOrientation override below ignores later requests in the same
		// case.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
			UiUtils.fixOrientation(this);
		}
		super.onCreate(savedInstanceState);
		// mApi is the handle shareWx sends through, and it exists only after this line has run.
		mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		//输入法出来时，界面不压缩
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Sets the flags rather than OR-ing them in, so any other system UI flags on the decor
		// view are cleared and only the light status bar (dark icons) stays.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// This call replaces the mode set two lines above, so ADJUST_PAN is the mode that stays in
		// effect.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
		imageLoader.init(configuration);
		// Uses the application context, so this resume and the pause in onDestroy act on one
		// shared Glide manager: destroying any activity pauses image requests for all of them
		// until the next onCreate.
		Glide.with(MyApplication.instance).resumeRequests();
	}

	//取消网络请求
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only OkHttp requests tagged with this activity, so untagged requests keep
		// running after it is destroyed.
		OkHttpUtils.getInstance().cancelTag(this);
		Glide.with(MyApplication.instance).pauseRequests();
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// For example, a system font scale of 1.3 is rewritten to 1.0 on the shared Resources
		// before they are returned, so 14sp renders like 14dp.
		if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
			Configuration configuration = resources.getConfiguration();
			configuration.fontScale = 1.0f;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// Skipped on API 26 and later for translucent or floating activities, matching the branch
		// in onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) return;
		super.setRequestedOrientation(requestedOrientation);
	}

	/**
	 * Hides the given view instead of styling it.
	 */
	public void initStatusBar(View view) {
		view.setVisibility(View.GONE);
	}

	//显示分享弹窗
	protected void showSharePopupWindow(final View view, final int type, final String title, final String name, final String imgUrl, final String liveId, final String liveRoomId, final String livePostId) {

		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.share_layout, null);
		// Each call replaces mPopWindow, so the dismiss calls in the listeners act on the most
		// recently shown popup.
		mPopWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		LinearLayout ivGuanbi = (LinearLayout) contentView.findViewById(R.id.iv_guanbi);
		LinearLayout llWx = (LinearLayout) contentView.findViewById(R.id.ll_wx);
		LinearLayout llPyq = (LinearLayout) contentView.findViewById(R.id.ll_pyq);

		ivGuanbi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopWindow.dismiss();
			}
		});

		// Tapping the v_dis view dismisses the popup, like the close button and a touch outside
		// it.
		contentView.findViewById(R.id.v_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
			}
		});

		llWx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopWindow.dismiss();
				// Dismisses first, then shares with scene 0, the chat session.
				shareWx(0,type,title,name,imgUrl,liveId,liveRoomId,livePostId);
			}
		});

		llPyq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopWindow.dismiss();
				// Scene 1 selects the timeline in shareWx.
				shareWx(1,type,title,name,imgUrl,liveId,liveRoomId,livePostId);
			}
		});

		mPopWindow.setFocusable(true);// 使其聚集
		mPopWindow.setOutsideTouchable(true);// 设置允许在外点击消失
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());// 设置这个背景才能点击Popupwindow外部消失。

		// 显示在屏幕底部
		mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

	}

	//分享到微信
	private void shareWx(final int shareType, final int type, final String title, final String name, final String imgUrl, final String liveId, final String liveRoomId, final String livePostId) {
		// The thumbnail is downloaded over the network, which is why the work runs on a new
		// thread; any exception there, including a failed download, is printed and nothing is
		// sent.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					WXWebpageObject webpageObj = new WXWebpageObject();
				
					final WXMediaMessage mediaMessage = new WXMediaMessage(webpageObj);
				
					// type picks the text and page: 0 is the list page, 1 the introduction, 2 a
					// live room and 3 a video post. For type 1 with name "A" and title "B", the
					// title becomes 【A】B. Any other type leaves the title, description and URL
					// unset.
					if (type == 0) {
						mediaMessage.description = "这里有一线作物管理技术，精彩不容错过！";
						mediaMessage.title = "【" + title + "】示范开始了，快来围观吧。";
				
						// IDs are appended to the URL as given, without encoding.
						webpageObj.webpageUrl = "http://www.share-host.example/app/static/jsp/live_list.html?liveId=" + liveId;
					} else if (type == 1) {
						mediaMessage.description = "你想了解的这里都有！";
						mediaMessage.title = "【" + name + "】" + title;
				
						webpageObj.webpageUrl = "http://www.share-host.example/app/static/jsp/live_introduce.html?liveId=" + liveId;
					}else if(type == 2){//直播间
						mediaMessage.description = "精彩不容错过！";
						mediaMessage.title = name + "正在示范" + title + "管理技术，快来为他点赞，助他提升排名吧~";
				
						webpageObj.webpageUrl = "http://www.share-host.example/app/static/jsp/live_item.html?liveId=" + liveId + "&liveRoomId=" + liveRoomId;
					}else if(type == 3){//直播视频
						mediaMessage.description = "精彩不容错过！";
						mediaMessage.title = name + "正在示范" + title + "管理技术，快来为他点赞，助他提升排名吧~";
				
						webpageObj.webpageUrl = "http://www.share-host.example/app/static/jsp/live_arc_detail.html?liveId=" + liveId + "&liveRoomId=" + liveRoomId + "&livePostId=" + livePostId;
					}
				
					Bitmap bmp;
					// An empty or null imgUrl falls back to the fixed logo image.
					if(TextUtils.isEmpty(imgUrl)){
						bmp=decodeUrl("http://m.media-host.example/app/uploadFiles/uploadImgs/logo.png");
					}else{
						bmp=decodeUrl(imgUrl);
					}
					// If decodeUrl returns null because the data could not be decoded, this
					// throws, the catch below handles it, and no share is sent.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
					mediaMessage.thumbData = CommonUtils.bitmap2Bytes(thumbBmp,32);
					// The full-size bitmap is recycled once the 150x150 copy has been made and
					// encoded.
					bmp.recycle();
				
					final SendMessageToWX.Req request = new SendMessageToWX.Req();
					// The current time in milliseconds is used as the transaction string that
					// identifies this request.
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.message = mediaMessage;
				
					// Only shareType 0 goes to the chat session; every other value goes to the
					// timeline.
					if (shareType == 0) {
						request.scene = SendMessageToWX.Req.WXSceneSession;
					} else {
						request.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
				
					mApi.sendReq(request);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The stream is closed in finally, so it is released even when decoding throws. decodeStream
	 * returns null for data it cannot decode.
	 */
	protected static Bitmap decodeUrl(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	//增加浏览量
	protected void addBrowseNum(String status, String liveId, String livePostId) {
		String url = ApiManager.addBrowseNum;
		Map<String, String> map = new HashMap<>();
		map.put("status", status);
		// livePostId is sent only when it is non-empty, while status and liveId are always put in
		// the map.
		if(!TextUtils.isEmpty(livePostId)){
			map.put("livePostId", livePostId);
		}
		map.put("liveId", liveId);
		((PostFormBuilder) OkHttpUtils.post()
				.url(url))
				.params(map)
				.build()
				.execute(new StringCallback() {
					// Both callbacks are empty, so errors and the response are ignored.
					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String response, int id) {
					}
				});
	}
}
