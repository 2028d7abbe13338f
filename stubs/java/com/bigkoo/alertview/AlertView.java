// A small replacement of the AlertView library (com.bigkoo.alertview): a Dialog listing the buttons, at the bottom for ActionSheet.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows in a Dialog window, unlike the library, which adds its view to the activity's content view
 * with animations.
 */
public class AlertView {

    /**
     * Only ActionSheet here; the library also has Alert, a centred box.
     */
    public enum Style {
        ActionSheet
    }

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;

    /**
     * Positions: the destructive buttons first, then the others, from 0; the cancel button is -1.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (title != null) {
            addRow(box, title, Color.BLACK, Typeface.BOLD, null);
        }
        if (msg != null) {
            addRow(box, msg, Color.DKGRAY, Typeface.NORMAL, null);
        }
        List<String> items = new ArrayList<>();
        int destructiveCount = 0;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
            destructiveCount = destructive.length;
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        for (int i = 0; i < items.size(); i++) {
            addRow(box, items.get(i), i < destructiveCount ? Color.RED : 0xFF007AFF, Typeface.NORMAL, i);
        }
        if (cancel != null) {
            addRow(box, cancel, 0xFF007AFF, Typeface.BOLD, -1);
        }
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (style == Style.ActionSheet && window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addRow(LinearLayout box, String text, int color, int typeface, final Integer position) {
        TextView row = new TextView(box.getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setTypeface(null, typeface);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = Math.round(14 * box.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        if (position != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, position);
                    }
                    dismiss();
                }
            });
        }
        box.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
