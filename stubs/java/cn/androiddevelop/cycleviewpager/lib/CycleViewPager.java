// A small replacement of the CycleViewPager library: a Fragment paging through image views, wrapping round in cycle mode and turning by itself when the wheel is on.
package cn.androiddevelop.cycleviewpager.lib;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lunbo.ceshi.view.ADInfo;

import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private final List<ImageView> views = new ArrayList<>();
    private final List<ADInfo> infos = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager pager;
    private LinearLayout indicator;
    private ImageCycleViewListener listener;
    private boolean cycle;
    private boolean wheel;
    private boolean center;
    private int time = 5000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (wheel && pager != null && views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pager = new ViewPager(inflater.getContext());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(inflater.getContext());
        int pad = Math.round(8 * inflater.getContext().getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | (center ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT)));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // in cycle mode the first and last views are copies of the last and first pictures
                int last = views.size() - 1;
                if (cycle && state == ViewPager.SCROLL_STATE_IDLE && last > 1) {
                    if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(last - 1, false);
                    } else if (pager.getCurrentItem() == last) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
        fill();
        return root;
    }

    /** The views to page through (in cycle mode led by a copy of the last picture and closed by a copy of the first) and what each shows. */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        this.views.clear();
        this.views.addAll(views);
        this.infos.clear();
        this.infos.addAll(list);
        this.listener = listener;
        fill();
    }

    private void fill() {
        if (pager == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !infos.isEmpty()) {
                        int index = cycle ? (position - 1 + infos.size()) % infos.size() : position % infos.size();
                        listener.onImageClick(infos.get(index), position, v);
                    }
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            int size = Math.round(8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(new View(pager.getContext()), lp);
        }
        int first = cycle && views.size() > 2 ? 1 : 0;
        pager.setCurrentItem(first, false);
        showIndicator(first);
        setWheel(wheel);
    }

    private void showIndicator(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            boolean on = i == (cycle ? (position - 1 + count) % count : position);
            dot.setColor(on ? Color.WHITE : 0x88888888);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        handler.removeCallbacks(turn);
        if (wheel) {
            handler.postDelayed(turn, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setIndicatorCenter() {
        center = true;
        if (indicator != null) {
            ((FrameLayout.LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            indicator.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(turn);
        super.onDestroyView();
    }
}
