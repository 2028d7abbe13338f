// A small replacement of the MultipleStatusView library (not served): a FrameLayout around the screen's content
// that lays a loading spinner over it, or covers it with an empty, error or no-network message.
package com.braberel.njk.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {

    private ProgressBar loadingView;
    private TextView messageView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(VISIBLE);
        loadingView.bringToFront();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void showContent() {
        showMessage(null);
    }

    public void showEmpty() {
        showMessage("暂无数据");
    }

    public void showError() {
        showMessage("加载失败");
    }

    public void showNoNetwork() {
        showMessage("网络不可用");
    }

    /**
     * Hides the spinner; a message covers the content (and takes its touches), null uncovers it.
     */
    private void showMessage(String message) {
        hideLoading();
        if (message == null) {
            if (messageView != null) {
                messageView.setVisibility(GONE);
            }
            return;
        }
        if (messageView == null) {
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            messageView.setBackgroundColor(Color.WHITE);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setClickable(true);
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        messageView.bringToFront();
    }
}
