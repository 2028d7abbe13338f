package com.calbenor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.braberel.njk.util.CommonUtils;

/**
 * Helpers: screen size, keyboard, and text and date formats; network state, keyboard hiding, times
 * told as how long ago and HTML as text are CommonUtils'.
 */
public class Utils extends CommonUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void showKey(Context context, EditText editText) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** The month and day of a "yyyy-MM-dd…" date, as 05月03日. */
	public static String Datefirnatter(String date) {
		if (date == null || date.length() < 10) {
			return date;
		}
		return date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
	}

	/** A number in Chinese numerals: 3 is 三, 12 is 十二, 105 is 一百零五. */
	public static String ToCH(int number) {
		String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
		String[] units = {"", "十", "百", "千"};
		String[] groups = {"", "万", "亿"};
		if (number == 0) {
			return digits[0];
		}
		String decimal = String.valueOf(number);
		StringBuilder out = new StringBuilder();
		boolean zero = false;
		for (int i = 0; i < decimal.length(); i++) {
			int digit = decimal.charAt(i) - '0';
			int unit = decimal.length() - 1 - i;
			if (digit == 0) {
				zero = true;
				if (unit % 4 == 0 && Integer.parseInt(decimal.substring(Math.max(0, i - 3), i + 1)) != 0) {
					out.append(groups[unit / 4]);
					zero = false;
				}
				continue;
			}
			if (zero) {
				out.append(digits[0]);
				zero = false;
			}
			if (!(digit == 1 && unit % 4 == 1 && i == 0)) {
				out.append(digits[digit]);
			}
			out.append(units[unit % 4]);
			if (unit % 4 == 0) {
				out.append(groups[unit / 4]);
			}
		}
		return out.toString();
	}

	/** Half-width characters as full-width ones, so a TextView breaks lines evenly. */
	public static String ToDBC(String input) {
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] > 32 && chars[i] < 127) {
				chars[i] = (char) (chars[i] + 65248);
			}
		}
		return new String(chars);
	}

	/** Chinese brackets, exclamation marks and colons as their plain forms, 『』 removed. */
	public static String stringFilter(String str) {
		return str.replace("【", "[").replace("】", "]").replace("！", "!").replace("：", ":")
				.replaceAll("[『』]", "").trim();
	}

	/** A meta-data value of the application in the manifest, or null. */
	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			return meta == null ? null : meta.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
