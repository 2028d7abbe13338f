package com.app.main.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;

/**
 * The load state laid over a screen's content: a spinner while loading, an empty picture with its
 * text (and an optional tip) when there is nothing to show, a retry text after a failure. It stays
 * hidden while the content shows. emptyImage/emptyImageView and emptyText/emptyTextView are the
 * same views.
 */
public class EmptyStateBinding {
    /**
     * The whole layer; it takes the touches so the content below doesn't get them.
     */
    public final View refreshView;
    public final View loadingView;
    public final View emptyLayout;
    public final ImageView emptyImageView, emptyImage;
    public final TextView emptyTextView, emptyText;
    public final TextView emptyTipView;
    public final TextView retryView;

    public EmptyStateBinding(Context context, ViewGroup container) {
        refreshView = LayoutInflater.from(context).inflate(R.layout.view_load_state, container, false);
        container.addView(refreshView);
        loadingView = refreshView.findViewById(R.id.pb_load_state);
        emptyLayout = refreshView.findViewById(R.id.ll_load_state_empty);
        emptyImageView = emptyImage = refreshView.findViewById(R.id.iv_load_state_empty);
        emptyTextView = emptyText = refreshView.findViewById(R.id.tv_load_state_empty);
        emptyTipView = refreshView.findViewById(R.id.tv_load_state_tip);
        retryView = refreshView.findViewById(R.id.tv_load_state_retry);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyLayout);
    }

    public void showError() {
        show(retryView);
    }

    public void showContent() {
        refreshView.setVisibility(View.GONE);
    }

    public void show(View state) {
        refreshView.bringToFront();
        refreshView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(state == emptyLayout ? View.VISIBLE : View.GONE);
        retryView.setVisibility(state == retryView ? View.VISIBLE : View.GONE);
    }
}
