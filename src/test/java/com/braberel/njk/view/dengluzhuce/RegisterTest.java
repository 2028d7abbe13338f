/*
 * Registers a new phone across two screens: the phone and SMS code screen, then the completion
 * screen for nickname, job and password. The test checks each refusal toast, then confirms that
 * the store holds the chosen job and that the new user is current. waitFor is shared with the
 * WeChat linking tests, for screens that open only after a server answer.
 */
package com.braberel.njk.view.dengluzhuce;

import android.widget.RadioButton;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.view.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.braberel.njk.view.dengluzhuce.LoginTest.clickLater;
import static com.braberel.njk.common.CurrentUserTest.type;
import static com.braberel.njk.view.dengluzhuce.LoginTest.userId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering: the phone and its code, then the completion screen's name, job and password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {

    @Test
    public void aNewPhoneRegistersAndIsLoggedIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.iv_register);
        // Tapping register with nothing typed asks for the code first.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The test never inserts this number, yet the server answers that it is already
        // registered, so the store starts with it.
        type(register, R.id.et_activity_register_phone, "13800000001");
        clickLater(register, R.id.tv_activity_register_getcode);
        until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_activity_register_phone, "13500000013");
        clickLater(register, R.id.tv_activity_register_getcode);
        until(() -> text(register, R.id.tv_activity_register_getcode).endsWith(" s"));
        type(register, R.id.et_activity_register_code, server.store().lastSmsCode("13500000013"));
        clickLater(register, R.id.iv_register);
        // The completion screen is started only after the server accepts the code, hence waitFor
        // and not next.
        Wanchengzhuce done = waitFor(register, Wanchengzhuce.class);
        click(done, R.id.iv_register);
        // The completion screen refuses to register until a job is chosen.
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        ((RadioButton) done.findViewById(R.id.rb_zzh)).setChecked(true);
        type(done, R.id.et_nicheng, "新农户");
        type(done, R.id.et_activity_register_password, "pw1234");
        type(done, R.id.et_activity_register_pwdagain, "pw1234");
        click(done, R.id.iv_register);
        until(done::isFinishing);
        started(done, MainTabActivity.class);
        Map<String, Object> user = server.store().find("users", "phone", "13500000013");
        assertEquals("种植户", user.get("job"));
        assertEquals(String.valueOf(user.get("userId")), userId());
    }

    /**
     * The screen that from opens once the server has answered.
     */
    static <T extends android.app.Activity> T waitFor(android.app.Activity from, Class<T> type) throws InterruptedException {
        // peekNextStartedActivity does not consume the started intent, so next can still take it
        // afterwards.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }
}
