// A small replacement of the CycleViewPager library: a Fragment holding a ViewPager, which turns to its next page every time ms (wrapping round) while the wheel is on, over a row for the page dots. Its one caller hands it no pages.
package cn.androiddevelop.cycleviewpager.lib;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lunbo.ceshi.view.ADInfo;

/**
 * Takes no pages and draws no dots, unlike the library, whose setData fills the pager and the dot
 * row; with no adapter the timer turns nothing.
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager pager;
    private LinearLayout indicator;
    private boolean cycle;
    private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
    private int time = 5000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pager = new ViewPager(inflater.getContext());
        root.addView(pager);
        indicator = new LinearLayout(inflater.getContext());
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return root;
    }

    /**
     * Only stored, unlike the library, where it makes the pages loop; nothing here reads it.
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setWheel(boolean wheel) {
        handler.removeCallbacks(turn);
        if (wheel) {
            handler.postDelayed(turn, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setIndicatorCenter() {
        gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (indicator != null) {
            ((FrameLayout.LayoutParams) indicator.getLayoutParams()).gravity = gravity;
            indicator.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(turn);
        super.onDestroyView();
    }
}
