package com.calbenor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the forum screens.
 */
public class StringUtil {

	/** A forum time, in seconds since 1970, as "yyyy-MM-dd HH:mm"; anything else as it is. */
	public static String times(String seconds) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}
}
