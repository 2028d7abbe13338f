/*
 * Checks the settings screen against the test server, with each test logging in a fresh user
 * first. Its rows must start their expected screens. Logging out and deleting the account are both
 * checked through backToTheLogin, and the store shows whether the user row survives.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.braberel.njk.R;
import com.braberel.njk.activity.WebViewContantTitleActivity;
import com.braberel.njk.activity.Wo_guanyu_women;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.dengluzhuce.LoginActivity;
import com.braberel.njk.view.shopxiangguan.Shopshdizhi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 设置 of the older screens: its rows open their screens; logging out, or deleting the account on
 * the server, forgets the user and goes back to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends UserPagesTest {

    /**
     * Shared end of logout and deletion: the login screen must start with FLAG_ACTIVITY_CLEAR_TASK
     * set, tested by masking the flags, and the stored userId must be the empty string.
     */
    static void backToTheLogin(Mewodeshezhi settings) {
        Intent login = started(settings, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferencesUtil.getUserId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theRowsOpenTheirScreens() {
        loggedIn();
        Mewodeshezhi settings = Robolectric.buildActivity(Mewodeshezhi.class).setup().get();
        // Each pair holds a row's view id and the activity class its tap must start; the raw Class
        // cast in the loop lets both kinds share one Object array.
        Object[][] rows = {{R.id.ll_xiugaimima, Meszxiugaimima.class}, {R.id.ll_yjfankui, Meszyjfk.class},
                {R.id.ll_shousuodizhi, Shopshdizhi.class}, {R.id.ll_guanyuwomen, Wo_guanyu_women.class},
                {R.id.ll_ys, WebViewContantTitleActivity.class}};
        for (Object[] row : rows) {
            click(settings, (int) row[0]);
            started(settings, (Class) row[1]);
        }
    }

    @Test
    public void loggingOutForgetsTheUser() {
        Map<String, Object> user = loggedIn();
        Mewodeshezhi settings = Robolectric.buildActivity(Mewodeshezhi.class).setup().get();
        click(settings, R.id.tv_login);
        backToTheLogin(settings);
        // Logging out changes only local state: the user's row in the store must still equal the
        // map loggedIn returned.
        assertEquals(user, server.store().user(user.get("userId")));
    }

    @Test
    public void aDeletedAccountIsGoneFromTheServer() throws Exception {
        Map<String, Object> user = loggedIn();
        Mewodeshezhi settings = Robolectric.buildActivity(Mewodeshezhi.class).setup().get();
        click(settings, R.id.ll_zhuxiaozhanghao);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed deletion finishes the screen, which is awaited before checking the login
        // start and that the store no longer has the user.
        until(settings::isFinishing);
        backToTheLogin(settings);
        assertNull(server.store().user(user.get("userId")));
    }
}
