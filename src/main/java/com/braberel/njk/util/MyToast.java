/*
 * Shows a toast whose stock look is replaced by a white, padded, centred TextView on the toast_bg
 * background. show builds a system text toast, then reuses or creates its root LinearLayout,
 * clears it, restyles it and adds the TextView before displaying.
 */
package com.braberel.njk.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.njk.R;
import shared.kit.base.ui.view.util.ViewUtils;

public class MyToast {

    public static void show(Context ctx, String msg, int duration) {
        // duration: 1 - long, anything else - short
        int dur = Toast.LENGTH_LONG;
        // Only the exact value Toast.LENGTH_LONG (1) selects the long duration; 0 or any other
        // number, say 5, falls to LENGTH_SHORT, so the initial LONG default is always overwritten.
        if (duration == Toast.LENGTH_LONG) {
            dur = Toast.LENGTH_LONG;

        } else {
            dur = Toast.LENGTH_SHORT;
        }
        Toast toast = Toast.makeText(ctx, msg, dur);//系统自带布局
        LinearLayout toastLayout = (LinearLayout) toast.getView();//获取系统自带布局view
        if (toastLayout == null) { // a text toast has no view of its own from Android 11 (target 30) on
            toastLayout = new LinearLayout(ctx);
            toast.setView(toastLayout);
        }
        // Dropping the platform's own message view keeps the text from appearing twice.
        toastLayout.removeAllViews();//移除系统自带布局
        //重新添加自定义布局
        toastLayout.setBackgroundResource(R.drawable.toast_bg); // toast背景
        // 250 of 255 leaves the background almost opaque.
        toastLayout.getBackground().setAlpha(250);// 0~255透明
        toastLayout.setOrientation(LinearLayout.HORIZONTAL);
        toastLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView toastTV = new TextView(ctx);
        toastTV.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        toastTV.setGravity(Gravity.CENTER);
        // 30dp left and right and 15dp top and bottom, each converted to pixels for the device
        // density.
        toastTV.setPadding(ViewUtils.dp2px(ctx, 30.0F), ViewUtils.dp2px(ctx, 15.0F),
                ViewUtils.dp2px(ctx, 30.0F), ViewUtils.dp2px(ctx, 15.0F));
        toastTV.setTextColor(Color.parseColor("#ffffff"));
        toastTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toastTV.setText(msg);
        toastLayout.addView(toastTV);
        toast.show();
    }
}
