/*
 * initShareParams must run before share, because share sends whatever the shared params object
 * holds at that moment. The same instance registers itself as the listener for the outcome of each
 * share.
 */
package com.calbenor.util;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a ShareModel through ShareSDK to the platform of the share dialog's position: 0 WeChat
 * friends, 1 WeChat moments, 2 QQ, 3 QZone; the outcome shows as a toast.
 */
public class ShareUtils implements PlatformActionListener {
	/**
	 * The order matches the dialog's positions, so index 2 picks QQ.NAME; a position outside 0 to
	 * 3 throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};

	private final Activity activity;
	/**
	 * Reused across calls, so a second initShareParams overwrites the values of the first.
	 */
	private final Platform.ShareParams params = new Platform.ShareParams();

	public ShareUtils(Activity activity) {
		this.activity = activity;
	}

	public void initShareParams(ShareModel model) {
		// Every share goes out as a web page, whichever platform is chosen.
		params.setShareType(Platform.SHARE_WEBPAGE);
		params.setTitle(model.getTitle());
		params.setText(model.getText());
		params.setTitleUrl(model.getTitleurl());
		params.setUrl(model.getUrl());
		params.setImageUrl(model.getImageUrl());
	}

	public void share(int position) {
		Platform platform = ShareSDK.getPlatform(PLATFORMS[position]);
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		MyToast.show(activity, "分享成功", 0);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		MyToast.show(activity, "分享失败", 0);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		MyToast.show(activity, "取消分享", 0);
	}
}
