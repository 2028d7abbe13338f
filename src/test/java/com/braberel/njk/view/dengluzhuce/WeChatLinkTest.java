/*
 * Covers WeChat login and the screens that take a WeChat user once WeChat has answered. WeChat
 * itself can't be reached, so the login tap must start nothing. choose builds the linking choice
 * screen from a made-up WeChat user, from which one test links an existing phone and logs in, and
 * the other creates a new account that ends at the login screen. sendCode is the shared step that
 * requests a code and waits for the countdown.
 */
package com.braberel.njk.view.dengluzhuce;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.utils.Wxuser;
import com.braberel.njk.view.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import njkserver.Reply;

import static android.os.Looper.getMainLooper;
import static com.braberel.njk.view.dengluzhuce.LoginTest.clickLater;
import static com.braberel.njk.common.CurrentUserTest.type;
import static com.braberel.njk.view.dengluzhuce.LoginTest.userId;
import static com.braberel.njk.view.dengluzhuce.RegisterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login, which can't reach WeChat here, and the linking screens that take WeChat's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLinkTest extends ServerTest {

    /**
     * The linking choice as the login screen opens it with the WeChat user that WeChat answered.
     */
    private static Guanlianxuanze choose(String unionid) {
        // The openid is derived from the unionid, yet both tests expect the unionid itself to be
        // saved as the user's wxOpenId.
        Wxuser user = new Wxuser();
        user.setName("微信用户");
        user.setHeadImageUrl("");
        user.setUnionid(unionid);
        user.setOpenid("open-" + unionid);
        return Robolectric.buildActivity(Guanlianxuanze.class, new Intent(RuntimeEnvironment.getApplication(), Guanlianxuanze.class)
                .putExtra("data", user)).setup().get();
    }

    /**
     * The countdown text ending in " s" marks the server as having accepted the code request; the
     * code itself is then read from the store.
     */
    private static void sendCode(android.app.Activity screen, String phone) throws InterruptedException {
        type(screen, R.id.et_activity_register_phone, phone);
        click(screen, R.id.tv_activity_register_getcode);
        until(() -> text(screen, R.id.tv_activity_register_getcode).endsWith(" s"));
    }

    @Test
    public void withoutWeChatTheLoginStaysAndAnAnsweredUserLinksAnExistingPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_yisi)).setChecked(true);
        clickLater(login, R.id.iv_wxdl);
        // Runs posted work before checking, so a screen started late would still show up in the
        // assertion below.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("phone", "13500000014", "password", "x", "avatar", ""));
        Guanlianxuanze choose = choose("union-14");
        // This choice leads to linking a phone number that already has an account.
        click(choose, R.id.iv_yiyou);
        Guanlianyiuoushoujihao link = next(choose, Guanlianyiuoushoujihao.class);
        // Submitting before any code is typed raises the missing-code toast.
        click(link, R.id.iv_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(link, "13500000014");
        type(link, R.id.et_activity_register_code, server.store().lastSmsCode("13500000014"));
        click(link, R.id.iv_register);
        until(link::isFinishing);
        started(link, MainTabActivity.class);
        // Linking writes the unionid into the existing row and makes that user current.
        assertEquals("union-14", user.get("wxOpenId"));
        assertEquals(String.valueOf(user.get("userId")), userId());
    }

    @Test
    public void anAnsweredUserMakesANewAccount() throws Exception {
        Guanlianxuanze choose = choose("union-15");
        // This choice leads to creating a new account.
        click(choose, R.id.iv_chuang);
        Guanlianchuangxin phone = next(choose, Guanlianchuangxin.class);
        sendCode(phone, "13500000015");
        type(phone, R.id.et_activity_register_code, server.store().lastSmsCode("13500000015"));
        click(phone, R.id.iv_register);
        // The completion screen opens only after the server accepts the code.
        Guanlianwanchengzhuce done = waitFor(phone, Guanlianwanchengzhuce.class);
        ((RadioButton) done.findViewById(R.id.rb_jxs)).setChecked(true);
        type(done, R.id.et_nicheng, "微信新户");
        type(done, R.id.et_activity_register_password, "pw5678");
        type(done, R.id.et_activity_register_pwdagain, "pw5678");
        click(done, R.id.iv_register);
        until(done::isFinishing);
        // Unlike plain registration, a new linked account is not logged in: the screen opens login
        // with the created toast.
        started(done, LoginActivity.class);
        assertEquals("创建成功,请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("union-15", server.store().find("users", "phone", "13500000015").get("wxOpenId"));
    }
}
