/*
 * Drives SettingActivity for the logged-in user. It checks the cache size label before and after
 * clearing, the rows that each start a screen, the privacy page, the version-check dialog, signing
 * out and deleting the account. Signing out runs as user 1, while the deletion runs on a fresh
 * copy from newUser(), so user 1's row stays in place.
 */
package com.braberel.njk.activity.my;

import android.content.DialogInterface;

import com.braberel.njk.R;
import com.braberel.njk.activity.login.LoginActivity;
import com.braberel.njk.activity.login.ModifyPwdActivity;
import com.braberel.njk.activity.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置: the rows open their screens, the cache is cleared, the version checked, and the user signs
 * out or deletes the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MineTest {
    @Test
    public void settingRowsOpenTheirScreensAndClearTheCache() throws Exception {
        // A file of 2048 bytes under the cache dir fixes the label: 2048 / 1024 = 2.00, shown as
        // 2.00KB.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        // mkdirs creates the pictures folder, which Files.write would not create.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", text(setting, R.id.tv_setting_cache_num));
        // Clearing must delete the file itself and reset the label to 0B.
        click(setting, R.id.ll_setting_cache);
        assertFalse(cached.exists());
        assertEquals("0B", text(setting, R.id.tv_setting_cache_num));

        // rows[i] must start screens[i]; both arrays have 5 entries in matching order.
        int[] rows = {R.id.ll_setting_info, R.id.ll_setting_address, R.id.ll_setting_pwd, R.id.ll_setting_feedback, R.id.ll_setting_ous};
        Class<?>[] screens = {MySelfInfoActivity.class, HarvestAddressActivity.class, ModifyPwdActivity.class,
                FeedbackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            started(setting, (Class) screens[i]);
        }
        // Privacy opens the shared web screen, told apart here only by its webTitle extra.
        click(setting, R.id.ll_setting_privacy);
        assertEquals("隐私政策", started(setting, WebViewActivity.class).getStringExtra("webTitle"));

        click(setting, R.id.ll_setting_version);
        // The version check is asynchronous; the dialog's title names the version the server
        // reports.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void signOutForgetsTheTokenAndLogoffDeletesTheAccount() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Signing out must empty the saved token.
        click(setting, R.id.tv_setting_out_sign);
        assertEquals("", saved("access_token"));
        // The login screen must be started with some flags set, and the settings screen must
        // finish.
        assertTrue(started(setting, LoginActivity.class).getFlags() != 0 && setting.isFinishing());

        // newUser() saves the new account's token, so the next screen acts as that account.
        Object userId = newUser().get("userId");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ll_setting_logoff);
        // The account is only deleted after the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // setting is reassigned above, so it is not effectively final and the lambda cannot
        // capture it; the copy held in screen can be captured.
        SettingActivity screen = setting;
        until(screen::isFinishing);
        // The new user's row must be gone from the store.
        assertNull(server.store().find("users", "userId", userId));
        assertEquals("", saved("access_token"));
        started(setting, LoginActivity.class);
    }
}
