/*
 * Simulates WeChat's reply by building WXEntryActivity with a SendAuth.Resp through fromWeChat. A
 * LoginActivity is already up to receive the WeChat user handed over. The code put in the response
 * decides which case the test server answers: a linked account, an unknown one, or a new one. The
 * last test branches the choose screen twice from the same intent. One branch goes to registering,
 * and the other links the WeChat account to an existing phone account proved by SMS.
 */
package com.braberel.njk.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.braberel.njk.MainActivity;
import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login: WeChat's auth answer reaches WXEntryActivity, which hands the WeChat user to the
 * login screen; a WeChat account linked to none is linked to a new or an existing account.
 */
@RunWith(RobolectricTestRunner.class)
public class WXLoginTest extends ServerTest {
    /**
     * The login screen has to exist before WXEntryActivity runs, because the tests read the
     * activities it starts and its finishing state.
     */
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

    void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_njk";
        // Only set-up is run: handling the response during creation is all the tests need from the
        // entry activity.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup();
    }

    @Test
    public void withoutWeChatTheAppSaysSo() {
        click(login, R.id.cb_login);
        // No WeChat client is present in the test environment, so tapping the WeChat icon only
        // shows the "not installed" toast.
        click(login, R.id.iv_login_wx);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkedWeChatAccountLogsIn() throws Exception {
        // This code answers for a WeChat account already linked to seed user 1, so login finishes
        // straight into the main screen.
        weChatAnswers("wx-code-laowang");
        until(login::isFinishing);
        started(login, MainActivity.class);
        assertEquals(1L, server.store().userByToken(saved("access_token")).get("userId"));
    }

    @Test
    public void aCancelledOrUnknownAnswerLogsNobodyIn() throws Exception {
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer makes the entry activity finish during set-up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(cancelled)).setup().get().isFinishing());
        weChatAnswers("wx-code-unknown");
        // An unknown code ends in the "WeChat login failed" toast, and the login screen starts
        // nothing.
        until(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewWeChatAccountIsLinkedToAnExistingOneOrRegisters() throws Exception {
        weChatAnswers("wx-code-new");
        // For a WeChat account linked to nobody, the login screen opens the choose screen, passing
        // the WeChat open id and nickname as extras.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent choose = started(login, WXLoginChooseActivity.class);
        assertEquals("wx-open-new", choose.getStringExtra("wxOpenId"));
        assertEquals("新农人", choose.getStringExtra("nickname"));

        // The same intent builds two separate choose screens, so each choice is tested from an
        // identical start.
        WXLoginChooseActivity chooseNew = Robolectric.buildActivity(WXLoginChooseActivity.class, choose).setup().get();
        click(chooseNew, R.id.iv_wx_choose_new);
        Intent register = started(chooseNew, RegisterActivity.class);
        // Registering from here is flagged as a WeChat registration and carries the open id along.
        assertTrue(register.getBooleanExtra("isWxLoginRegister", false));
        assertEquals("wx-open-new", register.getStringExtra("openId"));

        WXLoginChooseActivity chooseOld = Robolectric.buildActivity(WXLoginChooseActivity.class, choose).setup().get();
        click(chooseOld, R.id.iv_wx_choose_old);
        WXLoginPhoneActivity phone = next(chooseOld, WXLoginPhoneActivity.class);
        phone.etPhone.setText("13900000002");
        click(phone, R.id.tv_wx_login_get_code);
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.et_wx_login_phone_code)).setText(server.store().lastSmsCode("13900000002"));
        click(phone, R.id.tv_wx_login);
        until(phone::isFinishing);
        started(phone, MainActivity.class);
        // After the SMS check, the phone account now carries the WeChat open id, and the token
        // saved belongs to that account, user 2.
        assertEquals("wx-open-new", server.store().find("users", "phone", "13900000002").get("wxOpenId"));
        assertEquals(2L, server.store().userByToken(saved("access_token")).get("userId"));
    }
}
