/*
 * Logs a user in and finds the TwoFragment among MainActivity's fragments. It taps a goods post
 * row and checks that the detail screen gets its TID, then clicks the banner page on screen and
 * checks that the topic screen gets its FID.
 */
package com.braberel.njk.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.braberel.njk.activity.MainActivity;
import com.calbenor.ui.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The hot goods tab: the forum's banners over the goods with the posts about them; a banner opens
 * what it shows (here a topic), a post its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFragmentTest extends CurrentUserTest {

    @Test
    public void bannersAndTheGoodsPostsOpenWhatTheyShow() throws Exception {
        login("nickName", "种番茄的老孟");
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = host.getSupportFragmentManager().getFragments().stream().filter(TwoFragment.class::isInstance).findFirst().get().getView();
        shows(tab, "高钾水溶肥");
        tapRow(tab, "高钾肥膨果效果实测");
        assertEquals("201", started(host, Datiezidetail.class).getStringExtra("TID"));

        MyViewPager banners = tab.findViewById(R.id.ImageViewPager);
        assertEquals(5, banners.getAdapter().getCount());
        assertEquals(1, banners.getCurrentItem());
        // Only the child whose left edge equals the pager's scroll offset is the page on screen.
        // Clicking that one tests the banner actually shown, not whichever child comes first.
        for (int i = 0; i < banners.getChildCount(); i++) {
            View page = banners.getChildAt(i);
            if (page.getLeft() == banners.getScrollX()) {
                page.findViewById(R.id.loop_item).performClick();
            }
        }
        assertEquals("4401", started(host, Zhuantidetail.class).getStringExtra("FID"));
    }
}
