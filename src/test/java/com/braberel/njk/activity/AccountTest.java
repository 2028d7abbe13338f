/*
 * Fills in the register, password-recovery, password-change and forum-password screens. Each step
 * is checked by the toast it shows and by the user rows in the server's store. The register and
 * recovery flows ask the server for an SMS code, read it back from the store with lastSmsCode, and
 * type it. A wrong code or a mismatched confirmation must leave no user behind. Toasts asserted
 * straight after a click are expected at once; the others are awaited because they follow the
 * server's answer.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.view.View;

import com.braberel.njk.common.CurrentUserTest;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Registering with an SMS code whose sending method the server names, resetting a forgotten
 * password the same way, and changing the password of the app and of the forum.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends CurrentUserTest {

    /** Presses the control that shows text (the screen's title may show it too). */
    private static void press(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the screen's title can match as well.
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Of the matches only the first with a click listener is pressed; if none has one, get()
        // throws NoSuchElementException and the test fails.
        views.stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
    }

    @Test
    public void aNewPhoneRegistersWithTheCodeSentToIt() throws Exception {
        RegisteActivity registe = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        // Ten digits: the screen rejects the number with "请输入正确的手机号" (enter a correct phone
        // number), asserted at once.
        type(registe, R.id.et_activity_registe_username, "1350000480");
        click(registe, R.id.code_button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(registe, R.id.et_activity_registe_username, "13500004801");
        click(registe, R.id.code_button);
        // The server keeps the code it sends for each phone, so the test reads it from the store
        // instead of an SMS.
        until(() -> server.store().lastSmsCode("13500004801") != null);
        type(registe, R.id.et_activity_registe_nickname, "新农人小周");
        type(registe, R.id.et_activity_registe_password, "pass4801");
        type(registe, R.id.et_activity_registe_password_again, "pass4801");
        // Appending a 9 makes the code wrong: the server answers "验证码错误" (wrong code) and creates
        // no user.
        type(registe, R.id.et_activity_registe_code, server.store().lastSmsCode("13500004801") + "9");
        press(registe, "注册");
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("users", "phone", "13500004801"));

        // The same code typed again now registers, so a failed attempt does not use it up.
        type(registe, R.id.et_activity_registe_code, server.store().lastSmsCode("13500004801"));
        press(registe, "注册");
        until(registe::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store().find("users", "phone", "13500004801");
        assertEquals("新农人小周", user.get("nickName"));
        // The password is stored exactly as typed.
        assertEquals("pass4801", user.get("password"));
    }

    @Test
    public void aMistypedConfirmationRegistersNoOne() throws Exception {
        RegisteActivity registe = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        type(registe, R.id.et_activity_registe_username, "13500004805");
        click(registe, R.id.code_button);
        until(() -> server.store().lastSmsCode("13500004805") != null);
        type(registe, R.id.et_activity_registe_nickname, "新农人小吴");
        type(registe, R.id.et_activity_registe_password, "pass4805");
        // The confirmation differs from the password by two swapped digits; the toast must be
        // "两次输入的密码不一致" (the passwords differ) and no user exists afterwards.
        type(registe, R.id.et_activity_registe_password_again, "pass4850");
        type(registe, R.id.et_activity_registe_code, server.store().lastSmsCode("13500004805"));
        press(registe, "注册");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("users", "phone", "13500004805"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // newUser returns the user's row; the final check reads that map again, so the reset must
        // change this same map.
        Map<String, Object> user = newUser("phone", "13500004802", "nickName", "果农老赵");
        BackPwdActivity back = Robolectric.buildActivity(BackPwdActivity.class).setup().get();
        // Submitting with an empty phone is refused with "请输入手机号" (enter the phone number).
        tap(back.getWindow().getDecorView(), "提交");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(back, R.id.et_mobile_authentication_mobile, "13500004802");
        click(back, R.id.but_mobile_authentication);
        until(() -> server.store().lastSmsCode("13500004802") != null);
        type(back, R.id.et_mobile_authentication_code, server.store().lastSmsCode("13500004802"));
        type(back, R.id.et_modify_pwd_newpwd, "reset4802");
        tap(back.getWindow().getDecorView(), "提交");
        until(back::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("reset4802", user.get("password"));
    }

    @Test
    public void thePasswordIsChangedGivenTheCurrentOne() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004803", "nickName", "菜农小孙");
        login(user);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // 123456 is the user's current password, as the successful change below shows; typing it
        // as the new one too is refused at once with "新密码不能与当前密码一致" (new equals current).
        type(modify, R.id.et_modify_pwd_currpwd, "123456");
        type(modify, R.id.et_modify_pwd_newpwd, "123456");
        type(modify, R.id.et_modify_pwd_againpwd, "123456");
        tap(modify.getWindow().getDecorView(), "确认修改");
        assertEquals("新密码不能与当前密码一致", ShadowToast.getTextOfLatestToast());

        // A wrong current password gets "请检查手机号密码是否有误" back from the server, and the screen stays
        // open.
        type(modify, R.id.et_modify_pwd_currpwd, "654321");
        type(modify, R.id.et_modify_pwd_newpwd, "new4803");
        type(modify, R.id.et_modify_pwd_againpwd, "new4803");
        tap(modify.getWindow().getDecorView(), "确认修改");
        until(() -> "请检查手机号密码是否有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        // Only the current password is retyped; the new and confirm fields still hold new4803.
        type(modify, R.id.et_modify_pwd_currpwd, "123456");
        tap(modify.getWindow().getDecorView(), "确认修改");
        until(modify::isFinishing);
        // Success finishes the screen with "修改成功,请重新登陆" (changed, log in again), and the stored
        // password is the new one.
        assertEquals("修改成功,请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("new4803", user.get("password"));
    }

    @Test
    public void theForumPasswordIsChangedWhenTypedTwiceAlike() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004804", "nickName", "棉农老钱");
        login(user);
        Wo_shezhi_gmmActivity forum = Robolectric.buildActivity(Wo_shezhi_gmmActivity.class).setup().get();
        type(forum, R.id.ifxg_pwd1, "forum4804");
        // The second field lacks the last digit: refused at once with "两次密码不同，请重新输入！" (passwords
        // differ).
        type(forum, R.id.ifxg_pwd2, "forum480");
        click(forum, R.id.ifxg_btn);
        assertEquals("两次密码不同，请重新输入！", ShadowToast.getTextOfLatestToast());

        type(forum, R.id.ifxg_pwd2, "forum4804");
        click(forum, R.id.ifxg_btn);
        until(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The forum password is written to the same "password" field as the app's.
        assertEquals("forum4804", user.get("password"));
    }
}
