/*
 * Hosts a three-tab pager screen with a title bar that has a back action, three text tabs, a
 * sliding underline bar and a ViewPager. The pager holds one MyLiveRoomFragment followed by two
 * MyLiveRoomPersonFragment pages. ButterKnife binds the views in onCreate; initView then wires the
 * tab clicks, builds the fragment list and sizes the underline to a third of the screen width.
 * Page changes, whether from a tab tap or a swipe, reach PageCheckListener, which slides the
 * underline and recolours the tabs using the shared offset and currIndex fields. The fragments
 * list must be filled before the adapter is set, because PageAdapter reads it directly for both
 * items and count.
 */
package com.braberel.njk.view.activity.live;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.njk.R;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.view.fragment.BaseFragmentactivity;

import java.util.ArrayList;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * desc :我的直播间
 */

public class MyLiveRoomActivity extends BaseFragmentactivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.tv_public_titlebar_left)
    TextView tvPublicTitlebarLeft;
    @BindView(R.id.iv_public_titlebar_left_2)
    ImageView ivPublicTitlebarLeft2;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_fcenter)
    TextView tvFcenter;
    @BindView(R.id.tv_fcenter_right)
    TextView tvFcenterRight;
    @BindView(R.id.iv_public_titlebar_right_1)
    ImageView ivPublicTitlebarRight1;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.iv_public_titlebar_right_2)
    ImageView ivPublicTitlebarRight2;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.ll_public_titlebar)
    LinearLayout llPublicTitlebar;
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R.id.tv_tab_3)
    TextView tvTab3;
    @BindView(R.id.square_slider)
    View squareSlider;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab text views in page order, so a page position indexes the matching tab in onPageSelected.
     */
    private TextView[] radios;
    /**
     * Backing list for PageAdapter; its order (room page, then status 0, then status 1) fixes the
     * page positions 0 to 2 that the tab listeners use.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyLiveRoomFragment roomFragment;
    private MyLiveRoomPersonFragment personFragment1;
    private MyLiveRoomPersonFragment personFragment2;

    /**
     * Width in pixels of one tab slot and of the underline; on a 1080 px wide screen it is 360, so
     * the slot for page 2 starts at x = 720.
     */
    private int offset = 0;
    /**
     * Page whose tab is currently highlighted and where the underline rests; it starts at 0 to
     * match the pager's first page.
     */
    private int currIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_room);

        // Binding must happen before initStatusBar and initView, which read the bound fields.
        ButterKnife.bind(this);
        initStatusBar(statusBar);
        tvXian.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        tvPublicTitlebarCenter.setText("我的示范圈");
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLiveRoomActivity.this.finish();
            }
        });
        tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab of the page already shown does nothing.
                if (mViewPager.getCurrentItem() == 0)
                    return;
                // Colours are set here and again by onPageSelected once setCurrentItem changes the
                // page; a swipe gets only the second pass.
                tvTab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
                tvTab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                tvTab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                mViewPager.setCurrentItem(0);


            }
        });

        tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getCurrentItem() == 1)
                    return;
                tvTab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
                tvTab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                tvTab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                mViewPager.setCurrentItem(1);
            }
        });
        tvTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager.getCurrentItem() == 2)
                    return;
                tvTab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
                tvTab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                tvTab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                mViewPager.setCurrentItem(2);
            }
        });
        //初始化标题
        radios = new TextView[]{tvTab1, tvTab2, tvTab3};
        //初始化数据
        roomFragment = new MyLiveRoomFragment();
        personFragment1 = new MyLiveRoomPersonFragment();
        personFragment2 = new MyLiveRoomPersonFragment();
        // The two person fragments differ only in the "status" argument, 0 for the first and 1 for
        // the second.
        Bundle args = new Bundle();
        args.putInt("status", 0);
        personFragment1.setArguments(args);
        Bundle args2 = new Bundle();
        args2.putInt("status", 1);
        personFragment2.setArguments(args2);


        fragments.add(roomFragment);
        fragments.add(personFragment1);
        fragments.add(personFragment2);
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // A limit of 3 is more than the number of other pages, so all three fragments stay alive
        // while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new PageCheckListener());

        // Float division then truncation; a 1081 px screen gives 360, leaving one pixel over.
        offset = (int) (ViewUtils.getScreenWidth(this) / 3f);
        // The underline is one slot wide and 3 dp tall.
        squareSlider.setLayoutParams(new LinearLayout.LayoutParams(offset, ViewUtils.dp2px(this, 3f)));

    }

    private class PageCheckListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Skips the animation and recolouring when the reported page is already the current
            // one.
            if (currIndex == position) {
                return;
            }
            // Moves only along x, from the old slot to the new one; tab 0 to tab 2 on a 1080 px
            // screen runs from 0 to 720.
            Animation animation = new TranslateAnimation(offset * currIndex, offset * position, 0, 0);
            // Fill-after keeps the drawn underline at its end position while the view's layout
            // position stays at slot 0, so each animation's start is computed from currIndex.
            animation.setFillAfter(true);
            animation.setDuration(500);
            squareSlider.startAnimation(animation);
            // The old tab is dimmed before currIndex moves, then the new tab is highlighted.
            radios[currIndex].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
            currIndex = position;
            radios[currIndex].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));

        }

    }

    /**
     * Serves pages straight from the fragments list, so the page count and positions follow its
     * contents.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Closes the screen, as the left title-bar listener does.
     */
    public void clickLeft(View view) {
        finish();
    }
}
