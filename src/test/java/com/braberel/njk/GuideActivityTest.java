/*
 * Runs GuideActivity on the main looper's clock: each page is checked, then the clock moves on
 * 3000 ms to turn to the next. jumpButton shows only on the last page, and the fourth interval
 * ends the guide for LoginActivity. With a saved token, tv_guide_jump instead finishes it at once
 * for MainActivity.
 */
package com.braberel.njk;

import android.view.View;

import com.braberel.njk.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide after the first launch's agreement: four pages that move on by themselves, then the
 * next screen; skip leaves at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends ServerTest {
    @Test
    public void pagesAdvanceByThemselvesAndTheLastLeavesForLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // idle() first runs what is due now, so the page and button are read before the next 3000
        // ms passes; page 3 is the last one shown.
        for (int page = 0; page < 4; page++) {
            shadowOf(getMainLooper()).idle();
            assertEquals(page, guide.viewPager.getCurrentItem());
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, guide.jumpButton.getVisibility());
            assertFalse(guide.isFinishing());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        assertTrue(guide.isFinishing());
        started(guide, LoginActivity.class);
    }

    @Test
    public void skipLeavesForMainWhenLoggedIn() {
        save("access_token", "seed-token-1");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.tv_guide_jump);
        assertTrue(guide.isFinishing());
        started(guide, MainActivity.class);
    }
}
