// A small replacement of the android-viewflow library the old screens used: a ViewPager over an Adapter's views, which turns to the next one (wrapping round) every setTimeSpan ms while shown, and tells its indicator and listener the view switched to.
package com.example.circleflow.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewFlow extends ViewPager {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter adapter;
    private final SparseArray<View> shown = new SparseArray<>();
    private FlowIndicator indicator;
    private ViewSwitchListener switchListener;
    private long timeSpan;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switched(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ViewFlow.this.adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = ViewFlow.this.adapter.getView(position, null, container);
                container.addView(view);
                shown.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                shown.remove(position);
            }
        });
        switched(0);
        restartTimer();
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
        restartTimer();
    }

    /** The number of views, for the indicator. */
    public int getViewsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void switched(int position) {
        View view = shown.get(position);
        if (indicator != null) {
            indicator.onSwitched(view, position);
        }
        if (switchListener != null) {
            switchListener.onSwitched(view, position);
        }
    }

    private void restartTimer() {
        removeCallbacks(turn);
        if (timeSpan > 0 && adapter != null && isAttachedToWindow()) {
            postDelayed(turn, timeSpan);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
