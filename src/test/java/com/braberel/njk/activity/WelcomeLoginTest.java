/*
 * Walks the start of the app: the welcome screen, the guide, password login, WeChat login with
 * phone binding, and the version check on the main screen. Each step starts the next activity, so
 * a test waits with after() or until() for opened() to see the started intent, then next() builds
 * that activity. Login state carries over in Common.currUser and in the user saved on disk, which
 * is why tests clear currUser before a start that should log in by itself. Server-side effects are
 * checked in server.store(), which one test changes and then restores.
 */
package com.braberel.njk.activity;

import com.braberel.njk.common.CurrentUserTest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.calbenor.guid.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the welcome screen, the guide of a first start, the login by phone and password or
 * by WeChat (binding a phone to a new WeChat account), then the main screen and its version check.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLoginTest extends CurrentUserTest {

    /**
     * Tells whether from has started an activity that has not been taken yet; peeking leaves the
     * intent queued, so next() can still take it.
     */
    private static boolean opened(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    @Test
    public void theFirstStartGuidesToTheLoginAndTheNextLogsInAlone() throws Exception {
        newUser("phone", "13500004821", "nickName", "种植户小陈", "vipLevel", 0);
        // Deleting the saved user file makes this a first start, so the welcome screen is expected
        // to lead to the guide instead of logging in.
        new File(Common.DIR_CACHE, "nuser.data").delete();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        after(() -> opened(welcome));
        GuideActivity guide = next(welcome, GuideActivity.class);
        click(guide, R.id.guide_four_start);
        after(() -> opened(guide));
        LoginActivity login = next(guide, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_activity_login_username)).setText("13500004821");
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        click(login, R.id.circularButton1);
        after(() -> opened(login));
        FeihuiyuanMainActivity main = next(login, FeihuiyuanMainActivity.class);
        // The version dialog appears asynchronously and may not be the only dialog shown, so it is
        // found by its content view rather than taken as the latest dialog.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dialog_textview_content) != null));
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_textview_content) != null).findFirst().get();
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.dialog_textview_content)).getText().toString());
        assertEquals("种植户小陈", Common.currUser.getNAME());

        // Clearing the in-memory user leaves only what the login saved, and from that the second
        // welcome screen is expected to go straight to the main screen.
        Common.currUser = null;
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        after(() -> opened(again));
        next(again, FeihuiyuanMainActivity.class);
        assertEquals("13500004821", Common.currUser.getUsername());
    }

    @Test
    public void anUpdateThatCannotBeDownloadedSaysSoAndLetsTheUserGoOn() throws Exception {
        login("phone", "13500004827", "vipLevel", 0);
        Map<String, Object> version = server.store().object("appVersion");
        // The app version record is a shared map changed in place, so the old fileUrl is kept and
        // put back in finally; without that, later tests would see this url. The url points at
        // port 1 of the local host, where the download is expected to fail.
        Object file = version.put("fileUrl", "http://127.0.0.1:1/njk.apk");
        try {
            FeihuiyuanMainActivity main = Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup().get();
            until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.dialog_textview_enter) != null));
            Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_textview_enter) != null).findFirst().get();
            update.findViewById(R.id.dialog_textview_enter).performClick();
            until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed download the dialog is expected to be closed, leaving the user on
            // the main screen.
            assertEquals(false, update.isShowing());
        } finally {
            version.put("fileUrl", file);
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswer() throws Exception {
        newUser("phone", "13500004823", "nickName", "种植户小何", "vipLevel", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_activity_login_username)).setText("13500004823");
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("654321");
        click(login, R.id.circularButton1);
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must start no activity: the toast carries the server's message and the
        // login screen stays.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aNewWeChatAccountIsBoundToAPhoneThenLogsInByItself() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_wxdl);
        // Under the test runner the WeChat button cannot reach WeChat, and only this toast is
        // expected. The profile is then handed to onComplete directly.
        until(() -> "错误".equals(ShadowToast.getTextOfLatestToast()));

        HashMap<String, Object> weChat = new HashMap<>();
        weChat.put("nickname", "微信果农");
        weChat.put("headimgurl", "");
        weChat.put("unionid", "wx-union-4822");
        weChat.put("openid", "wx-open-4822");
        weChat.put("sex", "1");
        weChat.put("city", "寿光");
        // The map has the keys of a WeChat user profile. Its unionid has no account yet, so login
        // is expected to open the binding screen and pass it on.
        login.onComplete(ShareSDK.getPlatform(Wechat.NAME), 8, weChat);
        until(() -> opened(login));
        Intent intent = shadowOf(login).peekNextStartedActivity();
        assertEquals("wx-union-4822", intent.getStringExtra("unionid"));
        Bangdingshoujihao bind = next(login, Bangdingshoujihao.class);
        click(bind, R.id.iv_chuang);
        ((EditText) bind.findViewById(R.id.et_activity_registe_username)).setText("13500004822");
        click(bind, R.id.code_button);
        // The SMS code is read back from the store's record of sent codes, so the wait lasts until
        // the request has reached the server.
        until(() -> server.store().lastSmsCode("13500004822") != null);
        ((EditText) bind.findViewById(R.id.et_activity_registe_code)).setText(server.store().lastSmsCode("13500004822"));
        ((EditText) bind.findViewById(R.id.et_activity_registe_password)).setText("wx4822");
        ((EditText) bind.findViewById(R.id.et_activity_registe_password_again)).setText("wx4822");
        tap(bind.getWindow().getDecorView(), "关联");
        until(() -> opened(bind));
        next(bind, FeihuiyuanMainActivity.class);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store().find("users", "phone", "13500004822");
        // The account is expected to hold the unionid, not the openid, in wxOpenId, and to take
        // the WeChat nickname.
        assertEquals("wx-union-4822", user.get("wxOpenId"));
        assertEquals("微信果农", user.get("nickName"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same profile on a fresh login screen: the unionid is now bound, so it is expected to
        // log in directly.
        again.onComplete(ShareSDK.getPlatform(Wechat.NAME), 8, weChat);
        until(() -> opened(again));
        next(again, FeihuiyuanMainActivity.class);
        assertEquals("13500004822", Common.currUser.getUsername());
    }

    @Test
    public void aWeChatAccountBoundToAPhoneThatHasAnAccountLogsInAsThatAccount() throws Exception {
        login("phone", "13500004828", "vipLevel", 1);
        newUser("phone", "13500004829", "nickName", "老用户小田", "vipLevel", 0);
        // The second phone already has an account, so Newbangding binds the WeChat id to it with
        // only an SMS code. The session is expected to become that account, not the one logged in
        // first.
        Newbangding bind = Robolectric.buildActivity(Newbangding.class, new Intent().putExtra("name1", "微信小田")
                .putExtra("unionid", "wx-union-4829").putExtra("openid", "wx-open-4829")).setup().get();
        ((EditText) bind.findViewById(R.id.et_activity_registe_username)).setText("13500004829");
        click(bind, R.id.code_button);
        until(() -> server.store().lastSmsCode("13500004829") != null);
        ((EditText) bind.findViewById(R.id.et_activity_registe_code)).setText(server.store().lastSmsCode("13500004829"));
        tap(bind.getWindow().getDecorView(), "关联");
        until(() -> opened(bind));
        next(bind, FeihuiyuanMainActivity.class);
        assertEquals("老用户小田", Common.currUser.getNAME());
        assertEquals("wx-union-4829", server.store().find("users", "phone", "13500004829").get("wxOpenId"));
    }

    @Test
    public void aUserLoggedInByWeChatIsLoggedInAgainFromTheGuide() throws Exception {
        login("phone", "13500004825", "vipLevel", 0, "wxOpenId", "wx-union-4825");
        // The saved user keeps its wxOpenId but has an empty password, and the guide is still
        // expected to log back in as that user.
        Common.currUser.setPassword("");
        UserEntity.saveToLocal(Common.currUser);
        Common.currUser = null;
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.guide_four_start);
        after(() -> opened(guide));
        next(guide, FeihuiyuanMainActivity.class);
        assertEquals("13500004825", Common.currUser.getUsername());
    }

    @Test
    public void twoDifferentPasswordsBindNoPhone() throws Exception {
        Bangdingshoujihao bind = Robolectric.buildActivity(Bangdingshoujihao.class, new Intent().putExtra("name1", "微信菜农")
                .putExtra("unionid", "wx-union-4824").putExtra("openid", "wx-open-4824")).setup().get();
        click(bind, R.id.iv_chuang);
        ((EditText) bind.findViewById(R.id.et_activity_registe_username)).setText("13500004824");
        click(bind, R.id.code_button);
        until(() -> server.store().lastSmsCode("13500004824") != null);
        // The two password fields differ on purpose, so binding is expected to stop with a toast
        // and leave no user for that phone.
        type(bind, R.id.et_activity_registe_code, server.store().lastSmsCode("13500004824"), R.id.et_activity_registe_password, "wx4824",
                R.id.et_activity_registe_password_again, "wx4842");
        tap(bind.getWindow().getDecorView(), "关联");
        until(() -> true);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().find("users", "phone", "13500004824"));
    }
}
