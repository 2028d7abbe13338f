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
import com.braberel.njk.api.ApiManager;
import com.braberel.njk.util.CommonUtils;
import com.braberel.njk.util.LogUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.live.LiveMsgFragment;
import com.braberel.njk.view.activity.live.NoticeMsgFragment;
import com.braberel.njk.view.fragment.BaseFragmentactivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Message screen with three swipeable tabs: page 0 notices, page 1 live messages, page 2
 * activities. The tab labels, the radios array and the fragments list must all keep this same
 * order.
 */
public class Mewodexiaoxi extends BaseFragmentactivity{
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
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    private TextView dock_center_tv;
    private ImageView dock_right_iv;
    private ImageView huodong_unread; // 红点
    private TextView huodong_tv;
    private TextView tv_notice;
    private TextView live_tv;

    private ImageView tixing_unread , notice_unread; // 红点
    

    private ViewPager viewPager; // 界面滑动框架
    private View rootView; // 总界面View

    private TextView[] radios;
    private View square_slider; // 滑动框 view
    
    private int noticeNewsStatus;//消息更新状态
    private int newsStatus;//     消息更新状态
    
    private int offset=0;

    private int currIndex = 0;
    
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // viewpager
    // 存的fragment
    																	
    NoticeMsgFragment noticeMsgFragment;
    LiveMsgFragment liveMsgFragment;
    MehuodongFragment huodongFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_messages);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Only the value 1 shows the notice red dot. A missing extra reads as 0, which hides it.
        noticeNewsStatus = getIntent().getIntExtra("noticeNewsStatus", 0);
        newsStatus = getIntent().getIntExtra("newsStatus", 0);
        initStatusBar(statusBar);
        tv_xian.setVisibility(View.GONE);
        initView();
       
    }

    private void initView() {
    	tvPublicTitlebarCenter.setText("我的消息");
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
    	notice_unread = (ImageView) findViewById(R.id.notice_unread);
        huodong_tv = (TextView) findViewById(R.id.tv_huodong);
        if (noticeNewsStatus == 1) {// 有提醒消息
        	notice_unread.setVisibility(View.VISIBLE);
		}else {
			notice_unread.setVisibility(View.GONE);
		}
        // These tap listeners read tv_notice, live_tv and viewPager, which are assigned further
        // down. This works because taps only arrive after initView has returned.
        huodong_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the tab that is already showing returns early, so no recolour or page
                // change is repeated.
                if (viewPager.getCurrentItem() == 2) {
                    return;
                }
                tv_notice.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appyibiao));
		        live_tv.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appyibiao));
		        huodong_tv.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appzhuse1));
                viewPager.setCurrentItem(2);
            }
        });
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_notice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() == 0) {
                    return;
                }
                tv_notice.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appzhuse1));
		        huodong_tv.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appyibiao));
		        live_tv.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appyibiao));
                viewPager.setCurrentItem(0);
                // The read-status request is sent from a tap on the notice tab and also from
                // onPageSelected for page 1.
                updateNoticeStatus();
            }
        });
        live_tv = (TextView) findViewById(R.id.tv_live);
        live_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() == 1) {
                    return;
                }
                tv_notice.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appyibiao));
		        live_tv.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appzhuse1));
		        huodong_tv.setTextColor(ContextCompat.getColor(getApplicationContext(),
		                R.color.appyibiao));
                viewPager.setCurrentItem(1);
            }
        });
       
        // Each index must match its page index, because onPageSelected recolours radios[position].
        radios = new TextView[3];// 3个textview
        radios[0] = tv_notice;
        radios[1] = live_tv;
        radios[2] = huodong_tv;
        noticeMsgFragment = new NoticeMsgFragment();
        fragments.add(noticeMsgFragment);
        
        liveMsgFragment = new LiveMsgFragment();
        fragments.add(liveMsgFragment);
        huodongFragment = new MehuodongFragment();
        fragments.add(huodongFragment);
        viewPager = (ViewPager) findViewById(R.id.tViewPager_xiaoxi);
        // A limit of 3 covers every other page of the three, so no tab fragment is destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(3); // 预先保留的页面数
        viewPager.setAdapter(new pageAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new PageCheckListener());
        square_slider = findViewById(R.id.square_slider); // 滑动块
        // The slider is one third of the screen wide. For example, 1080 px gives an offset of 360,
        // and page n starts at offset * n pixels.
        offset=(int) (ViewUtils.getScreenWidth(this)/3.0F);
        square_slider.setLayoutParams(new LinearLayout.LayoutParams(offset, ViewUtils.dp2px(this,3)));
    }

    public void clickLeft(View v) {
        finish();
    }
    
    // 显示提示红点
    public void showUnread(int index) {
        // Index 0 shows the activity dot and 1 shows the reminder dot; any other index does
        // nothing. These indexes differ from the page indexes.
        if (index == 0) {
        	huodong_unread.setVisibility(View.VISIBLE);
        } else if (index == 1) {
        	tixing_unread.setVisibility(View.VISIBLE);
        
        }
    }
    /**
     * Set only in the request callbacks, after either success or error; from then on
     * updateNoticeStatus sends nothing. Calls made while a request is still pending each send
     * another one.
     */
    private boolean isRefresh; // 标记是否已更新过通知状态
    // 修改为读消息
    private void updateNoticeStatus() {
        if (isRefresh) {
            return;
        }
        OkHttpUtils
                .post()
                .addParams(
                        "userId", SharedPreferencesUtil.getUserId(this))
                .url(ApiManager.updateNoticeStatus)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e,
                                                int id) {
                                isRefresh = true;
                            }

                            @Override
                            public void onResponse(String response,
                                                   int id) {
                                LogUtils.i(response);
                                isRefresh = true;

                            }
                        });
    }
    
    
    // viewpager 切换监听方法
    private class PageCheckListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reselecting the current page is ignored, so the slider is not animated in place.
            if (currIndex == position) {
                return;
            }
            
            
            // Translation is measured from the slider's laid-out position, so both ends are
            // absolute. Going from page 0 to 2 with an offset of 360 moves it from 0 to 720 px.
            // setFillAfter keeps it at the end position, which is where the next animation starts.
            Animation anim = new TranslateAnimation(offset * currIndex, offset
                    * position, 0, 0);
            anim.setFillAfter(true);/** True:图片停在动画结束位置 */
            anim.setDuration(500); /** 设置动画持续时间 */
            square_slider.startAnimation(anim);
            // The old tab must be uncoloured before currIndex is overwritten with the new
            // position.
            radios[currIndex].setTextColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.appyibiao));
            // 切换后改变颜色
            
            currIndex = position;
            radios[currIndex].setTextColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.appzhuse1));
            // Page 2 clears the reminder dot; pages 0 and 1 clear the activity dot.
            if (currIndex == 2) {
            	tixing_unread.setVisibility(View.GONE);// 清除红点
             
            } else {
            	huodong_unread.setVisibility(View.GONE);
            }
            if (position == 1) {
                updateNoticeStatus();
            }
            
        }

    }

    /**
     * Hands the ViewPager the prebuilt fragments, so the page count and order follow the fragments
     * list.
     */
    private class pageAdapter extends FragmentPagerAdapter {
        public pageAdapter(FragmentManager fm) {
            super(fm);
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
