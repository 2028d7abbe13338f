package com.braberel.njk.activity;

import com.braberel.njk.common.CurrentUserTest;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void aNewPhoneRegistersWithTheCodeSentToIt() throws Exception {
        RegisteActivity registe = Robolectric.buildActivity(RegisteActivity.class).setup().get();
        type(registe, R.id.et_activity_registe_username, "1350000480");
        click(registe, R.id.code_button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(registe, R.id.et_activity_registe_username, "13500004801");
        click(registe, R.id.code_button);
        until(() -> server.store().lastSmsCode("13500004801") != null);
        type(registe, R.id.et_activity_registe_nickname, "新农人小周");
        type(registe, R.id.et_activity_registe_password, "pass4801");
        type(registe, R.id.et_activity_registe_password_again, "pass4801");
        type(registe, R.id.et_activity_registe_code, server.store().lastSmsCode("13500004801") + "9");
        registe.clickRegiste(registe.findViewById(R.id.code_button));
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("users", "phone", "13500004801"));

        type(registe, R.id.et_activity_registe_code, server.store().lastSmsCode("13500004801"));
        registe.clickRegiste(registe.findViewById(R.id.code_button));
        until(registe::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.store().find("users", "phone", "13500004801");
        assertEquals("新农人小周", user.get("nickName"));
        assertEquals("pass4801", user.get("password"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004802", "nickName", "果农老赵");
        BackPwdActivity back = Robolectric.buildActivity(BackPwdActivity.class).setup().get();
        back.submit(back.findViewById(R.id.et_mobile_authentication_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(back, R.id.et_mobile_authentication_mobile, "13500004802");
        click(back, R.id.but_mobile_authentication);
        until(() -> server.store().lastSmsCode("13500004802") != null);
        type(back, R.id.et_mobile_authentication_code, server.store().lastSmsCode("13500004802"));
        type(back, R.id.et_modify_pwd_newpwd, "reset4802");
        back.submit(back.findViewById(R.id.et_mobile_authentication_code));
        until(back::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("reset4802", user.get("password"));
    }

    @Test
    public void thePasswordIsChangedGivenTheCurrentOne() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004803", "nickName", "菜农小孙");
        login(user);
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify, R.id.et_modify_pwd_currpwd, "123456");
        type(modify, R.id.et_modify_pwd_newpwd, "123456");
        type(modify, R.id.et_modify_pwd_againpwd, "123456");
        modify.modifyPwd(null);
        assertEquals("新密码不能与当前密码一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.et_modify_pwd_currpwd, "654321");
        type(modify, R.id.et_modify_pwd_newpwd, "new4803");
        type(modify, R.id.et_modify_pwd_againpwd, "new4803");
        modify.modifyPwd(null);
        until(() -> "请检查手机号密码是否有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_modify_pwd_currpwd, "123456");
        modify.modifyPwd(null);
        until(modify::isFinishing);
        assertEquals("修改成功,请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("new4803", user.get("password"));
    }

    @Test
    public void theForumPasswordIsChangedWhenTypedTwiceAlike() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004804", "nickName", "棉农老钱");
        login(user);
        Wo_shezhi_gmmActivity forum = Robolectric.buildActivity(Wo_shezhi_gmmActivity.class).setup().get();
        type(forum, R.id.ifxg_pwd1, "forum4804");
        type(forum, R.id.ifxg_pwd2, "forum480");
        click(forum, R.id.ifxg_btn);
        assertEquals("两次密码不同，请重新输入！", ShadowToast.getTextOfLatestToast());

        type(forum, R.id.ifxg_pwd2, "forum4804");
        click(forum, R.id.ifxg_btn);
        until(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("forum4804", user.get("password"));
    }
}
