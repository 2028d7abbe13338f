/*
 * Checks LoginActivity's password and SMS paths against the test server. loginShows clears the
 * toast record, clicks login and waits for a new toast, so each call sees only the message from
 * its own click. The password test walks the input checks in the order the screen applies them
 * before a correct password logs in. The SMS test takes the captcha answer and the sent code
 * straight from the server store. It then checks the logged-in user and that no captcha is left.
 */
package com.braberel.njk.activity.login;

import android.app.Dialog;
import android.widget.EditText;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with phone and password, or with a code sent by SMS after a captcha.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own freshly set-up login
     * screen.
     */
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

    void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    void loginShows(String toast) throws InterruptedException {
        // Without the reset, the latest toast would still be the previous step's and the wait
        // would end at once with the wrong text.
        ShadowToast.reset();
        click(login, R.id.tv_login);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginChecksInputThenLogsIn() throws Exception {
        // With the agreement box unchecked, the first refusal asks the user to agree to the
        // service agreement and privacy policy before anything else is checked.
        loginShows("请先阅读并同意服务协议与隐私政策");
        click(login, R.id.cb_login);
        loginShows("请输入手机号");
        type(R.id.et_login_phone, "12800000001");
        // A number starting 128 fails the format check, while the 138 number below passes it.
        loginShows("请输入正确的手机号");
        type(R.id.et_login_phone, "13800000001");
        loginShows("请输入6到15位密码");
        // "wrong-1" is 7 characters, so it passes the 6-to-15 length check and the refusal comes
        // from the server's credential check.
        type(R.id.et_login_pwd, "wrong-1");
        loginShows("账号或密码错误");
        // A failed login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(R.id.et_login_pwd, "123456");
        click(login, R.id.tv_login);
        until(login::isFinishing);
        started(login, MainActivity.class);
        // The token saved after login belongs to seed user 1.
        assertEquals(1L, server.store().userByToken(saved("access_token")).get("userId"));
    }

    @Test
    public void smsLoginPassesTheCaptchaThenUsesTheCode() throws Exception {
        click(login, R.id.cb_login);
        click(login, R.id.tv_login_phone_login);
        assertEquals("账号密码登录", login.phoneLoginView.getText().toString());
        type(R.id.et_login_phone, "13900000002");
        click(login, R.id.tv_login_get_code);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_captcha) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        // The store's first captcha entry is taken as the one just drawn, and its value is typed
        // as the answer.
        Map.Entry<String, String> drawn = server.store().captchas.entrySet().iterator().next();
        ((EditText) captcha.findViewById(R.id.et_captcha)).setText(drawn.getValue());
        captcha.findViewById(R.id.tv_captcha_sure).performClick();
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, the button counts down from 119 s.
        assertEquals("119 s", login.getCodeView.getText().toString());
        String code = server.store().lastSmsCode("13900000002");
        assertNotNull(code);

        type(R.id.et_login_code, code);
        click(login, R.id.tv_login);
        until(login::isFinishing);
        started(login, MainActivity.class);
        assertEquals(2L, server.store().userByToken(saved("access_token")).get("userId"));
        // After the SMS login the store holds no captcha.
        assertTrue(server.store().captchas.isEmpty());
    }
}
