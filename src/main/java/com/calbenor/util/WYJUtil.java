/*
 * Helpers for a tab indicator slide animation, a network check that toasts on failure, stripping
 * angle-bracket tags from text, and matching mobile numbers against three groups of prefix
 * patterns.
 */
package com.calbenor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.regex.Pattern;

public class WYJUtil {
	// 滚动偏移的处理
	public static void transline(View line, Context cx, int piece,
			int position, int nextposition) {
		// The offsets split the screen width into piece equal slots. A 1080 px screen with piece 4
		// gives 270 px slots at 0, 270, 540 and 810, so moving from position 1 to nextposition 3
		// slides from 270 to 810. Both positions must be below piece.
		float lineoffset[] = new float[piece];// 实例化偏移量数组，根据样本数目创建其长度
		DisplayMetrics dm = cx.getResources().getDisplayMetrics();
		float screenoffset;
		screenoffset = dm.widthPixels;
		screenoffset /= piece;
		for (int i = 0; i < piece; i++) {
			lineoffset[i] = i * screenoffset;
		}
		// 滚动条图片横向布局参数
		LinearLayout.LayoutParams linelp_h = (LinearLayout.LayoutParams) line
				.getLayoutParams();
		// The indicator is resized to one slot on each call, and the line's layout params must be
		// LinearLayout.LayoutParams.
		linelp_h.width = (int) screenoffset;// 设置图片宽度为屏幕的1/piece
		line.setLayoutParams(linelp_h);
		// 动画的设置
		Animation animation = new TranslateAnimation(lineoffset[position],
				lineoffset[nextposition], 0, 0);
		animation.setDuration(300);
		animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		line.startAnimation(animation);// 执行动画
	}

	// 判断是否当前是否有网络
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// A null service and a missing or unavailable network both show the same toast and return
		// false; only an active network that reports isAvailable returns true.
		if (cm == null) {
			Toast.makeText(context, "与服务器连接异常,请检查网络", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable()) {
				if ("WIFI".equals(ni.getTypeName())) {

				}
				return true;
			} else {
				Toast.makeText(context, "与服务器连接异常,请检查网络", Toast.LENGTH_SHORT)
						.show();
				return false;

			}

		}
	}

	/***
	 * 去除字符串中的<>标签
	 */
	public static String removejs(String food) {
		String str1;
		// Each pass removes the first '<' through the next '>', along with every identical copy of
		// that tag; for example, "a<b>c</b>" becomes "ac</b>" and then "ac". food must not be
		// null.
		while (food.indexOf("<")>=0) {
			int start = food.indexOf('<');
			int end = food.indexOf('>', start);
			// 没有闭合的'>'时保留剩余内容
			if (end < 0) {
				// Without this break the loop would never end, because the unmatched '<' stays in
				// the string.
				break;
			}
			str1 = food.substring(start, end + 1);// 截取<>之间（含尖括号）的字符串
			food = food.replace(str1, ""); // 将str1替换为空字符串即可完成功能
		}

		return food;
	}

	/**
	 * 验证手机格式，依次按移动、联通、电信号段匹配
	 */
	public static boolean checkMobilephone(String mobilephone) {
		String cm[] = {
				"^1(34[0-8]|(3[5-9]|47|5[017-9]|8[2-478]|7[0-9])\\d)\\d{7}$"
		};
		String cu[] = {
				"^1(3[0-2]|5[256]|8[56])\\d{8}$"
		};
		String ct[] = {
				"^1((33|53|8[019])[0-9]|349)\\d{7}$"
		};
		// Pattern.matches requires the whole string to match; for example, "13512345678" matches
		// the first group through its 135 prefix.
		for (int i = 0; i < cm.length; i++) {
			boolean ishy = Pattern.matches(cm[i], mobilephone);
			if (ishy)
				return true;
		}
		for (int i = 0; i < cu.length; i++) {
			boolean ishy = Pattern.matches(cu[i], mobilephone);
			if (ishy)
				return true;
		}
		for (int i = 0; i < ct.length; i++) {
			boolean ishy = Pattern.matches(ct[i], mobilephone);
			if (ishy)
				return true;
		}
		return false;
	}
}
