/*
 * Tests MainActivity against the test server with a saved access_token: tab setup, the cart badge,
 * user_info saved, the device report, the double back press, and startWithIndex delivered as a new
 * intent. Server answers are handled only as the main looper runs, so results are read after
 * until().
 */
package com.braberel.njk;

import com.google.android.material.badge.BadgeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen of a logged-in user: four tabs, the cart count on the shop tab, the user info
 * kept for later, the device reported once, back twice to leave, and a tab chosen from outside.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
    @Test
    public void tabsCartUserAndDeviceThenBackTwiceLeaves() throws Exception {
        // Two carts for this user give the badge number 2 on tab 0.
        long userId = (Long) server.store().insert("users", "userId", map("phone", "13500000005", "nickName", "主页用户")).get("userId");
        server.store().table("carts").add(map("cartId", 1, "userId", userId));
        server.store().table("carts").add(map("cartId", 2, "userId", userId));
        save("access_token", server.store().newToken(userId));
        // The screen clears this static flag once it has reported the device, so waiting for
        // false, plus exactly one devices row, shows a single report.
        MainActivity.deviceReportEnabled = true;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, main.tabLayout.getTabCount());
        assertEquals("查证号", main.tabLayout.getTabAt(2).getText().toString());
        until(() -> saved("user_info").contains("主页用户") && !MainActivity.deviceReportEnabled
                && main.tabLayout.getTabAt(0).getBadge() != null);
        BadgeDrawable badge = main.tabLayout.getTabAt(0).getBadge();
        assertEquals(2, badge.getNumber());
        assertEquals(1, server.store().where("devices", "userId", userId).size());

        // The first back press only shows the toast; the second, with no other press between,
        // finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startWithIndexSelectsThatTab() {
        save("access_token", "seed-token-1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MainActivity.startWithIndex(main, 3);
        // started() returns the intent startWithIndex sent, and newIntent hands it to the running
        // instance, which selects tab 3.
        controller.newIntent(started(main, MainActivity.class));
        assertEquals(3, main.viewPager.getCurrentItem());
    }
}
