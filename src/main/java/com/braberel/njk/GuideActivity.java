/*
 * Runs a four-page horizontal intro pager that advances by itself. initView builds four
 * GuideFragment pages, each given its index under "pos", and hands them to the pager. Each page
 * selection posts a PageSelectRunnable and restarts one shared countdown. When the countdown ends,
 * the pager moves to the next page, or from the last page an AutoPlayRunnable is posted instead.
 * onDestroy stops the countdown.
 */
package com.braberel.njk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.braberel.njk.base.BaseActivity;

import app.main.core.SkipListener;
import app.main.core.JumpListener;
import app.main.core.PageSelectRunnable;
import app.main.core.AutoPlayRunnable;
import app.main.core.adapter.CouponPagerAdapter;
import app.main.core.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public LinearLayout indicatorLayout;
    public TextView jumpButton;
    public List<Fragment> fragments;

    public static final int START_INDEX = 0;

    public CountDownTimer countDownTimer;

    public int autoPlayDelay = 3000;


    @Override
    public void initView() {
        topBarView.removeAllViews();
        View view = View.inflate(context, R.layout.activity_guide, null);
        contentView.addView(view);
        indicatorLayout = findViewById(R.id.ll_guide_indicator);
        jumpButton = findViewById(R.id.tv_guide_jump1);
        TextView tv_guide_jump = findViewById(R.id.tv_guide_jump);
        tv_guide_jump.setOnClickListener(new SkipListener(this));
        jumpButton.setOnClickListener(new JumpListener(this));

        fragments = new ArrayList<>();

        // The bound 4 must stay in step with the check in onFinish, which treats index 3 as the
        // last page.
        for (int i = 0; i < 4; i++) {
            Fragment fragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager = findViewById(R.id.vp_guide);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(new CouponPagerAdapter(this, fragments));

        //设置滚动监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewPager.post(new PageSelectRunnable(GuideActivity.this, position));

                // Cancelling the old timer first keeps a single countdown alive; otherwise a
                // manual swipe would leave the earlier timer running, and it would advance from
                // the new page too soon.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // onTick is empty, so only the total delay matters: with 3000 ms, selecting page 1
                // at t=0 moves to page 2 at about t=3000, which fires this callback again and
                // starts a fresh timer.
                countDownTimer = new CountDownTimer(autoPlayDelay, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        int current = viewPager.getCurrentItem();
                        // On index 3 there is no next page, so control passes to AutoPlayRunnable
                        // on the activity's handler.
                        if (current == 3) {
                            handler.post(new AutoPlayRunnable(GuideActivity.this));
                        } else {
                            viewPager.setCurrentItem(current + 1);
                        }
                    }
                };
                countDownTimer.start();
            }
        });


    }

    /**
     * The empty body swallows the back key while the intro is showing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending countdown so onFinish cannot touch the pager after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
