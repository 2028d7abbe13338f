/*
 * Tests login against the test server, starting from the guide or the login screen. One test logs
 * in by phone and password and checks each validation toast in the order the screen raises them.
 * The other logs in with an SMS code after an earlier user's main screen has been destroyed, and
 * checks that the new main screen shows the new user. clickLater and userId are reused by the
 * other tests in this package; userId reads the id that a successful login writes to shared
 * preferences.
 */
package com.braberel.njk.view.dengluzhuce;

import android.app.Activity;
import android.widget.CheckBox;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.GuideActivity;
import com.braberel.njk.view.activity.MainTabActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import njkserver.Reply;

import static com.braberel.njk.common.CurrentUserTest.type;
import static org.junit.Assert.assertEquals;

/**
 * The old B start: the guide, then login with phone and password, and with a code sent by SMS once
 * the user before has left the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /**
     * Clicks a view whose listener lets one click a second through (CommonUtils.isFastClick).
     */
    static void clickLater(Activity screen, int id) throws InterruptedException {
        // A click that lands too soon after the previous one is dropped, so without this sleep a
        // repeated tap would be ignored and the next toast assertion would still see the old
        // toast.
        Thread.sleep(1000);
        click(screen, id);
    }

    static String userId() {
        return SharedPreferencesUtil.getUserId(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theGuideLeadsToLoginWhereThePasswordLogsIn() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("phone", "13500000011", "password", "pass11", "vipLevel", 0));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.iv_tiaoguo);
        LoginActivity login = next(guide, LoginActivity.class);
        // The agreement check comes first: with the box unchecked and nothing typed, the agreement
        // toast is shown instead of the phone one.
        click(login, R.id.tv_login);
        assertEquals("请查看协议并点击同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_yisi)).setChecked(true);
        clickLater(login, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_activity_login_username, "13500000011");
        // The wrong password is refused by the server, so its toast is awaited instead of asserted
        // at once.
        type(login, R.id.et_activity_login_password, "wrong");
        clickLater(login, R.id.tv_login);
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_activity_login_password, "pass11");
        clickLater(login, R.id.tv_login);
        // Success finishes the login screen and starts the main screen, and the stored current id
        // becomes the seeded user's id.
        until(login::isFinishing);
        started(login, MainTabActivity.class);
        assertEquals(String.valueOf(user.get("userId")), userId());
    }

    @Test
    public void aCodeSentByTheServerLogsIn() throws Exception {
        // the user before left from the mine tab: that main screen is gone when the next one logs in
        Map<String, Object> earlier = server.store().insert("users", "userId", Reply.map("nickName", "前一用户"));
        // The earlier user is made current so that the mine tab has a nickname to show before that
        // screen is torn down.
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(earlier.get("userId")));
        ActivityController<MainTabActivity> before = Robolectric.buildActivity(MainTabActivity.class).setup();
        ((BottomNavigationView) before.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.myFragment);
        until(() -> "前一用户".equals(text(before.get(), R.id.tv_nicheng)));
        before.pause().stop().destroy();
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("phone", "13500000012", "password", "x", "nickName", "短信用户"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_yisi)).setChecked(true);
        // Switches the login screen to the SMS code form, whose phone and code fields are used
        // below.
        click(login, R.id.tv_duanxinyzm);
        type(login, R.id.et_activity_register_phone, "13500000012");
        clickLater(login, R.id.tv_activity_register_getcode);
        // The countdown text ending in " s" shows that the code request was accepted and the
        // button is counting down.
        until(() -> text(login, R.id.tv_activity_register_getcode).endsWith(" s"));
        type(login, R.id.et_activity_register_code, "1");
        click(login, R.id.tv_login);
        // Asserted right after the click with no wait, so the short code is refused by the screen
        // itself.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // lastSmsCode returns the code the store recorded as sent to this phone.
        type(login, R.id.et_activity_register_code, server.store().lastSmsCode("13500000012"));
        clickLater(login, R.id.tv_login);
        until(login::isFinishing);
        MainTabActivity main = next(login, MainTabActivity.class);
        assertEquals(String.valueOf(user.get("userId")), userId());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.myFragment);
        // The new main screen's mine tab must show the new user's nickname and not the destroyed
        // screen's earlier one.
        until(() -> "短信用户".equals(text(main, R.id.tv_nicheng)));
    }
}
