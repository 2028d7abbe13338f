/*
 * Tests the two password flows against the test server, each on a user inserted with password
 * oldpwd1. The reset flow proves the phone with an SMS code read from the store. The change flow
 * needs that user's token saved first. Both tests check the inserted map once the screen finishes,
 * so they rely on the store updating that same map.
 */
package com.braberel.njk.activity.login;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A forgotten password is reset with an SMS code; a known one is changed given the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ServerTest {
    /**
     * Inserts a user keyed by userId with the given phone and the known old password that both
     * tests start from.
     */
    Map<String, Object> user(String phone) {
        return server.store().insert("users", "userId", map("phone", phone, "password", "oldpwd1"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Map<String, Object> user = user("13600000006");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.phoneEdit.setText("13600000006");
        click(forget, R.id.tv_forget_get_code);
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the store for the same phone the code was requested for.
        forget.codeEdit.setText(server.store().lastSmsCode("13600000006"));
        forget.pwdEdit.setText("newpwd1");
        forget.pwdAgainEdit.setText("newpwd1");
        click(forget, R.id.tv_forget);
        until(forget::isFinishing);
        assertEquals("密码重置成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("newpwd1", user.get("password"));
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        Map<String, Object> user = user("13600000009");
        // Changing a password needs a logged-in user, so a token for the new user is saved before
        // the screen is built.
        save("access_token", server.store().newToken(user.get("userId")));
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // On this screen the old password goes into phoneEdit, and a wrong value there is what
        // triggers the refusal below.
        modify.phoneEdit.setText("wrong11");
        modify.pwdEdit.setText("newpwd2");
        modify.pwdAgainEdit.setText("newpwd2");
        click(modify, R.id.tv_modify);
        // A wrong old password only raises the "old password wrong" toast; the screen stays open
        // and the password is unchanged.
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        modify.phoneEdit.setText("oldpwd1");
        click(modify, R.id.tv_modify);
        until(modify::isFinishing);
        // The map shows the new password once the correct old one has been given.
        assertEquals("newpwd2", user.get("password"));
    }
}
