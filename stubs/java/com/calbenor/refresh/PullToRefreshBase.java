// A small replacement of the modified Android-PullToRefresh library the old screens used: a SwipeRefreshLayout around the refreshable view. A pull from the top refreshes; reaching the end of the list asks for more, until setIsEnd(true); hasPullFromTop() tells the two apart.
package com.calbenor.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final T refreshableView;
    private OnRefreshListener listener;
    private boolean fromTop = true;
    private boolean isEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fromTop = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Asks for the next items, as a pull from the bottom does: not while refreshing, nor after the end. */
    protected void pullFromBottom() {
        if (listener != null && !isEnd && !isRefreshing()) {
            fromTop = false;
            setRefreshing(true);
            listener.onRefresh();
        }
    }

    public boolean hasPullFromTop() {
        return fromTop;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean getIsEnd() {
        return isEnd;
    }
}
