/*
 * Walks registration across its two screens. The first proves the phone with an SMS code from the
 * store and refuses until the agreement box is ticked. The second takes nickname, region and the
 * password twice, checking the region before the password match. The test ends by reading the new
 * user from the store. It checks the password, the city id and that the saved token belongs to
 * that user.
 */
package com.braberel.njk.activity.login;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Registering: a phone proved by an SMS code, then the account's name, region and password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {
    @Test
    public void registersWithAnSmsCodeAndLogsIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.phoneEdit.setText("13700000007");
        click(register, R.id.tv_register_get_code);
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        register.codeEdit.setText(server.store().lastSmsCode("13700000007"));
        click(register, R.id.tv_register);
        // Tapping register before ticking the agreement only shows the toast asking the user to
        // agree; nothing else happens.
        assertEquals("请先阅读并同意服务协议与隐私政策", ShadowToast.getTextOfLatestToast());
        click(register, R.id.cb_register);
        click(register, R.id.tv_register);

        RegisterNextActivity next = next(register, RegisterNextActivity.class);
        next.nicknameEdit.setText("新用户");
        next.pwdEdit.setText("abcdef");
        // The second password differs in its last letter, to trigger the mismatch check once a
        // region is chosen.
        next.pwdAgainEdit.setText("abcdeg");
        click(next, R.id.tv_register_complete);
        // With no region picked, completing is refused before the passwords are compared.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        click(next, R.id.ll_register_position);
        // Clicking position 0 and then position 1 picks a province and then a city, giving the
        // "山东省 青岛市" label checked next.
        next.areaPicker.listView.performItemClick(null, 0, 0);
        next.areaPicker.listView.performItemClick(null, 1, 1);
        assertEquals("山东省 青岛市", next.positionView.getText().toString());
        click(next, R.id.tv_register_complete);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        next.pwdAgainEdit.setText("abcdef");
        click(next, R.id.tv_register_complete);
        until(next::isFinishing);
        started(next, MainActivity.class);

        Map<String, Object> user = server.store().find("users", "phone", "13700000007");
        assertEquals("abcdef", user.get("password"));
        // The city id stored is the one for the city picked in the region list.
        assertEquals("370200", user.get("cityId"));
        assertEquals(user.get("userId"), server.store().userByToken(saved("access_token")).get("userId"));
    }
}
