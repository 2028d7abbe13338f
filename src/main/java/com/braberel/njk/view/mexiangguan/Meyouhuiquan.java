/*
 * Shows a two-page coupon screen: a ViewPager holds one MekeyongyhqFragment at page 0 and one
 * Meguoqiyhq at page 1, and the user switches pages by swiping or by tapping the two tab labels
 * above it. onCreate binds the views, sets up the title bar and builds the pager. After that,
 * PageCheckListener is where the underline slider moves, the tabs are recoloured and an unread dot
 * is hidden, and currIndex holds the page it last handled. The activity stays registered with
 * EventBus from onCreate to onDestroy.
 */
package com.braberel.njk.view.mexiangguan;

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

import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;

public class Meyouhuiquan extends BaseFragmentactivity {
    private TextView huodong_tv;
    private TextView tixing_tv;
    private ViewPager viewPager;
    private TextView[] radios;
    MekeyongyhqFragment tiXingFragment;
    Meguoqiyhq huodongFragment;
    private ImageView dock_left_iv;
    private TextView dock_left_tv;
    private TextView dock_center_tv;
    private ImageView dock_right_iv;
    private ImageView huodong_unread;
    private View square_slider;
    private View rootView;
    /**
     * Horizontal distance between the two tab positions, set in initView to half the screen width;
     * the slider for page n sits at offset * n.
     */
    private int offset = 0;
    /**
     * Page index last handled by PageCheckListener; it is where the next slider animation starts
     * and which tab goes back to the unselected colour.
     */
    private int currIndex = 0;
    private ImageView tixing_unread;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meyhq);
        // Binding must follow setContentView so the @BindView views exist. It must also come
        // before initStatusBar and the tv_xian call, which read bound fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //透明状态栏
        initStatusBar(statusBar);
        tv_xian.setVisibility(View.GONE);
        initView();

    }
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_public_titlebar_left_1)
    ImageView ivPublicTitlebarLeft1;
    @BindView(R.id.ll_public_titlebar_left)
    LinearLayout llPublicTitlebarLeft;
    @BindView(R.id.tv_public_titlebar_right)
    TextView tvPublicTitlebarRight;
    @BindView(R.id.ll_public_titlebar_right)
    LinearLayout llPublicTitlebarRight;
    @BindView(R.id.tv_public_titlebar_center)
    TextView tvPublicTitlebarCenter;

    /**
     * Wires the title bar and tabs, then fills fragments before the adapter is set, because the
     * adapter reads that list for its page count and items.
     */
    private void initView() {
        tvPublicTitlebarCenter.setText("优惠券" );
        ivPublicTitlebarLeft1.setVisibility(View.VISIBLE);
        ivPublicTitlebarLeft1.setImageResource(R.mipmap.nav_back);
        llPublicTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        huodong_unread = (ImageView) findViewById(R.id.huodong_unread);
        tixing_unread = (ImageView) findViewById(R.id.tixing_unread);
        huodong_tv = (TextView) findViewById(R.id.tv_huodong);
        huodong_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem()==1){//切换视图跳过
                    return;
                }
                huodong_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
                tixing_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                // The page change fires onPageSelected, which repeats this recolouring and also
                // animates the slider and hides the unread dot for page 1.
                viewPager.setCurrentItem(1);
            }
        });
        tixing_tv = (TextView) findViewById(R.id.tv_tixing);
        tixing_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem()==0){//切换视图跳过
                    return;
                }
                tixing_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
                huodong_tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
                viewPager.setCurrentItem(0);
            }
        });
        // Array order matches page indexes, so radios[position] is the label of that page: 0 is
        // the tixing label and 1 the huodong label.
        radios = new TextView[]{tixing_tv, huodong_tv};
        //在这里实例化了fragment
        tiXingFragment=new MekeyongyhqFragment();
        fragments.add(tiXingFragment);
        huodongFragment=new Meguoqiyhq();
        fragments.add(huodongFragment);
        //这里看到的是viewpager
        viewPager = findViewById(R.id.tViewPager_xiaoxi);
        viewPager.setOffscreenPageLimit(2);//这里是可以设置预打开界面个数的
        viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
        // The listener is added only after this call, so the call does not reach it; currIndex
        // starts at 0 to match this page.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new PageCheckListener());
        square_slider = findViewById(R.id.square_slider);
        // Example: on a 1080-pixel-wide screen offset is 540, so the slider is 540 px wide and 3
        // dp high and covers exactly one of the two tabs.
        offset = (int) ((ViewUtils.getScreenWidth(this) / 2.0F));// 计算平移偏移量
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(offset, ViewUtils.dp2px(this, 3.0F));
        square_slider.setLayoutParams(mParams);
    }
    public void clickLeft(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Keeps the slider, tab colours and unread dots in step with the pager; onPageSelected is the
     * only method that does any work.
     */
    private class PageCheckListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (currIndex == position) { // 防止tab被重复点击时滑动会倒退
                return;
            }
            // Moves the slider from the old tab to the new one: going from page 0 to page 1 on a
            // 1080-pixel screen animates x from 0 to 540 over 500 ms.
            Animation mAnimation = new TranslateAnimation(offset * currIndex, offset * position, 0, 0);
            mAnimation.setFillAfter(true);// 动画结束后保持最终位置
            mAnimation.setDuration(500);
            square_slider.startAnimation(mAnimation);
            // The old label goes back to the unselected colour before currIndex changes, and the
            // new label takes the selected colour after it.
            radios[currIndex].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appyibiao));
            currIndex = position;
            radios[currIndex].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.appzhuse1));
            // Viewing a page clears its unread dot: page 1 hides huodong_unread and page 0 hides
            // tixing_unread.
            if (currIndex==1){
                huodong_unread.setVisibility(View.GONE);
            }else if (currIndex==0){
                tixing_unread.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Index 0 shows huodong_unread and index 1 shows tixing_unread; any other index changes
     * nothing.
     */
    public void showUnread(int index) {
        if (index == 0) {
            huodong_unread.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            tixing_unread.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns the fragments built in initView instead of creating new ones, so the page count is
     * the list size, two here.
     */
    private class pageAdapter extends FragmentPagerAdapter {

        public pageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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

}
