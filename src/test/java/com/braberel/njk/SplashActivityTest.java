/*
 * Drives the launcher through Robolectric against the test server. On a first launch an agreement
 * dialog appears: its two links open web pages, cancelling leaves without recording anything, and
 * agreeing records the choice and goes to the guide. Later launches are simulated by saving
 * "is_first_open" first. The launch page then counts down on the main looper's clock, or is
 * skipped, to login without an access token or to the main screen with one. A launch page with a
 * goods id routes through the main screen to that goods.
 */
package com.braberel.njk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.braberel.njk.activity.goods.GoodsDetailActivity;
import com.braberel.njk.activity.login.LoginActivity;
import com.braberel.njk.activity.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher as Android starts it: the agreement on a first launch, the launch page and its
 * countdown on later ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {
    @Test
    public void firstLaunchAgreementLinksOpenTheDocumentsAndCancelLeaves() {
        // setup() creates, starts and resumes the activity; with no "is_first_open" preference
        // saved this is a first launch, so the agreement dialog is the latest dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_user_agreement_content);
        // Collects every ClickableSpan across the whole agreement text; the first is expected to
        // open the user agreement ("用户协议") and the second the privacy policy ("隐私政策"), both in
        // WebViewActivity with the title in "webTitle".
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // page its own link opened.
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(i == 0 ? "用户协议" : "隐私政策", opened.getStringExtra("webTitle"));
        }

        // Cancelling finishes the launcher, starts nothing and writes no "is_first_open", so the
        // next launch would show the agreement again.
        dialog.findViewById(R.id.tv_user_agreement_cancle).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE).contains("is_first_open"));
    }

    @Test
    public void agreeingIsKeptAndGoesToTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_agreement_sure).performClick();
        assertTrue(splash.isFinishing());
        next(splash, GuideActivity.class);

        // Clearing the recorded dialogs makes the null check below see only what the second launch
        // showed; agreeing saved the preference, so that launch shows no dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterLaunchCountsDownToLoginWithoutToken() throws Exception {
        // Saving the flag skips the agreement and takes the launch-page path.
        save("is_first_open", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // netLayout turns visible once the launch page has loaded; with no goods on the page
        // lookLayout stays GONE.
        until(() -> splash.netLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.lookLayout.getVisibility());
        // idleFor advances the main looper's clock: at 1.5 s the skip label reads "跳过 2" (skip 2)
        // and the screen is still open, and after a further 2 s (3.5 s in all) the countdown has
        // handed over.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(splash.isFinishing());
        assertEquals("跳过 2", splash.jumpView.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // No access token was saved, so the countdown ends at login.
        next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipGoesToMainWithTokenAndTheLaunchPageGoodsOnTop() throws Exception {
        save("is_first_open", true);
        save("access_token", "seed-token-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Pressing skip with a saved token starts MainActivity at once, without waiting for the
        // countdown.
        splash.jumpView.performClick();
        started(splash, MainActivity.class);

        // A sourceId on the launch page makes lookLayout visible; the finally block sets it back
        // to empty even when an assertion fails.
        server.store().object("launchPage").put("sourceId", "3");
        try {
            SplashActivity withGoods = Robolectric.buildActivity(SplashActivity.class).setup().get();
            until(() -> withGoods.lookLayout.getVisibility() == View.VISIBLE);
            withGoods.lookLayout.performClick();
            // The launcher does not open the goods itself: MainActivity starts next, and it is
            // MainActivity that starts GoodsDetailActivity with goodsId "3".
            MainActivity main = next(withGoods, MainActivity.class);
            assertEquals("3", started(main, GoodsDetailActivity.class).getStringExtra("goodsId"));
        } finally {
            server.store().object("launchPage").put("sourceId", "");
        }
    }
}
