/*
 * Resets a forgotten password through the phone, the SMS code the store records and the new
 * password typed twice. The first test shows that a wrong code leaves the stored password
 * unchanged and that the right code replaces it. The second shows that an unknown phone is refused
 * while the code button stays usable for a correct number.
 */
package com.braberel.njk.view.dengluzhuce;


import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import njkserver.Reply;

import static android.os.Looper.getMainLooper;
import static com.braberel.njk.common.CurrentUserTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password reset with the code the server sends to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends ServerTest {

    @Test
    public void theSentCodeResetsThePasswordAndAWrongOneIsRefused() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("phone", "13600000077", "password", "old111"));
        ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // With no phone typed, the empty-phone toast comes before any server call.
        click(reset, R.id.iv_activity_modify_pwd_button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_activity_modify_pwd_phone, "13600000077");
        click(reset, R.id.tv_activity_modify_pwd_getcode);
        // The code is read only once the store has recorded it for this phone.
        until(() -> server.store().lastSmsCode("13600000077") != null);
        String code = server.store().lastSmsCode("13600000077");
        // Picks a code that surely differs from the sent one: if the sent code is 000000, 111111
        // is typed, otherwise 000000.
        type(reset, R.id.et_activity_modify_pwd_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.et_activity_modify_pwd_password, "new222");
        type(reset, R.id.et_activity_modify_pwd_pwdagain, "new222");
        click(reset, R.id.iv_activity_modify_pwd_button);
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The same row map is read again after the reset, so these checks rely on the store
        // updating that map in place.
        assertEquals("old111", user.get("password"));
        type(reset, R.id.et_activity_modify_pwd_code, code);
        // Runs pending main-looper work from the refused attempt before the second submit.
        shadowOf(getMainLooper()).idle();
        click(reset, R.id.iv_activity_modify_pwd_button);
        // Success finishes the reset screen.
        until(reset::isFinishing);
        assertEquals("new222", user.get("password"));
        assertEquals("修改成功，请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPhoneLeavesTheCodeButtonForTheRightOne() throws Exception {
        server.store().insert("users", "userId", Reply.map("phone", "13600000078", "password", "old111"));
        ModifyPwdActivity reset = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // A number one digit off the seeded one, so the server refuses it as unregistered.
        type(reset, R.id.et_activity_modify_pwd_phone, "13600000079");
        click(reset, R.id.tv_activity_modify_pwd_getcode);
        until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the code button is still clickable, so no countdown was started for
        // the bad number.
        assertTrue(reset.findViewById(R.id.tv_activity_modify_pwd_getcode).isClickable());
        type(reset, R.id.et_activity_modify_pwd_phone, "13600000078");
        click(reset, R.id.tv_activity_modify_pwd_getcode);
        // The same button then sends a code to the registered number.
        until(() -> server.store().lastSmsCode("13600000078") != null);
    }
}
