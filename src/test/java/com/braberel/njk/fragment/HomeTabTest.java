/*
 * Drives the member's main screen as a logged-in user. It waits for the first tab's pull list and
 * banner pager to fill, checks the banner count and the newest stored research title, then
 * switches radio buttons to show other lists, opens a topic and runs a keyword search. The second
 * test opens the daily reads screen and opens one read. Every wait goes through until, which idles
 * the main looper between polls.
 */
package com.braberel.njk.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;
import com.braberel.njk.activity.MainActivity;
import com.braberel.njk.activity.TodayActivity;
import com.braberel.njk.activity.WenZhangDetailActivity;
import com.braberel.newshequ.Datiezidetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import njkserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member main's first tab: the banners and headlines over the threads, the digest and hot
 * lists, the topics, a search; and the daily reads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends CurrentUserTest {

    @Test
    public void showsBannersHeadlinesThreadsTopicsAndSearches() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = ((ViewPager) main.findViewById(R.id.mViewPager)).getChildAt(0);
        until(() -> rows(tab) > 1 && ((ViewPager) tab.findViewById(R.id.ImageViewPager)).getAdapter() != null);
        assertEquals(5, ((ViewPager) tab.findViewById(R.id.ImageViewPager)).getAdapter().getCount());
        // Row 1, not row 0, is checked against the store's research list sorted newest first.
        assertEquals(Store.newestFirst(server.store().table("researches")).get(0).get("researchTitle"), text(row(tab, 1), R.id.title));
        tab.findViewById(R.id.ll_title01).performClick();
        assertNotNull(started(main, WenZhangDetailActivity.class).getStringExtra("tid"));

        tab.findViewById(R.id.radio2).performClick();
        // Both conditions must hold in the same poll: the earlier title must be gone and the other
        // present. This keeps a list still showing the previous radio's rows from passing.
        until(() -> rowWith(tab, R.id.title, "有机肥要腐熟后再施用") == null && rowWith(tab, R.id.title, "复合肥的三个数字代表什么") != null);

        tab.findViewById(R.id.radio4).performClick();
        until(() -> rowWith(tab, R.id.zhuanti_name, "科学施肥专题") != null);
        rowWith(tab, R.id.zhuanti_name, "科学施肥专题").performClick();
        assertEquals("5201", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("fid"));

        tab.findViewById(R.id.dock_left_iv).performClick();
        ((EditText) tab.findViewById(R.id.et_search)).setText("腐熟");
        tab.findViewById(R.id.ll_search).performClick();
        // rows counts every adapter item, so the expected two include one item besides the single
        // matching research.
        until(() -> rows(tab) == 2 && rowWith(tab, R.id.title, "有机肥要腐熟后再施用") != null);
        assertNull(rowWith(tab, R.id.title, "复合肥的三个数字代表什么"));
    }

    @Test
    public void listsTheDailyReads() throws Exception {
        login();
        TodayActivity today = Robolectric.buildActivity(TodayActivity.class).setup().get();
        View list = today.findViewById(android.R.id.content);
        until(() -> rowWith(list, R.id.tv_mryd, "复合肥的三个数字代表什么") != null);
        assertEquals("02月12日", text(rowWith(list, R.id.tv_mryd, "复合肥的三个数字代表什么"), R.id.iv_mryd));
        rowWith(list, R.id.tv_mryd, "复合肥的三个数字代表什么").performClick();
        assertEquals("5211", started(today, Datiezidetail.class).getStringExtra("TID"));
    }
}
