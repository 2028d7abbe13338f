/*
 * Shows a toast whose text sits on a custom background. The toast's own view is reused as a
 * horizontal LinearLayout, cleared and given one padded white TextView. A time of 1 means
 * Toast.LENGTH_LONG, and every other value means LENGTH_SHORT.
 */
package com.calbenor.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.njk.R;

/**
 * 
 * 自定义样式的Toast。
 * @param context
 * @param msg Toast中展示的文本
 * @param time 展示的时间，0.short  1.long
 */
public class MyToast {
	public static void show(Context context,String msg,int time){
		time = time == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, msg, time);
		// The cast assumes the default toast view is a LinearLayout; a view of any other type
		// throws ClassCastException.
		LinearLayout layout = (LinearLayout) toast.getView();
		if (layout == null) { // a text toast has no view of its own from Android 11 (target 30) on
			layout = new LinearLayout(context);
			toast.setView(layout);
		}
		// Clearing removes the default message view so that only the styled TextView remains.
		layout.removeAllViews();
		layout.setBackgroundResource(R.drawable.toast_bg);
		layout.getBackground().setAlpha(450);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER);
		// Padding is 30 dp on the left and right and 15 dp on the top and bottom, converted to
		// pixels.
		tv.setPadding(Utils.dip2px(context, 30), Utils.dip2px(context, 15), Utils.dip2px(context, 30), Utils.dip2px(context, 15));
		tv.setTextColor(Color.parseColor("#ffffff"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setText(msg);
		layout.addView(tv);
		toast.show();
	}
}
