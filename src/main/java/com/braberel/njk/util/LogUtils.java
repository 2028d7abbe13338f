package com.braberel.njk.util;

import com.calbenor.util.LogUtil;

/**
 * The old screens' log lines, under the app's tag: the old core's LogUtil under the name these screens use.
 */
public class LogUtils extends LogUtil {
}
