/*
 * Drives the profile screen against the test server. It loads the profile, sends each field's edit
 * screen a new value, picks the sex from a popup, and uploads an avatar picked through the picture
 * selector. The user map returned by loggedIn is read after each action to see what the server
 * stored, so the assertions cover the server side and not only the screen. profile() is the shared
 * entry point and waits for the title before any test touches the screen.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.Activity;
import android.widget.EditText;

import com.braberel.njk.BuildConfig;
import com.braberel.njk.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人信息 of the older screens: the profile from the server; the nickname, phone, signature and
 * WeChat id changed on their own screens, the sex and the avatar (uploaded to this app's server)
 * on the profile itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MeGerenxinxiTest extends UserPagesTest {


    MeGerenxinxi profile() throws InterruptedException {
        MeGerenxinxi profile = Robolectric.buildActivity(MeGerenxinxi.class).setup().get();
        // Waiting on the title makes sure the screen has finished setting up before callers read
        // its fields.
        until(() -> text(profile, R.id.tv_public_titlebar_center).equals("个人信息"));
        return profile;
    }

    @Test
    public void theEditScreensChangeTheProfileOnTheServer() throws Exception {
        Map<String, Object> user = loggedIn();
        MeGerenxinxi profile = profile();
        assertEquals("种粮大户老王", text(profile, R.id.tv_nicheng));
        assertEquals("男", text(profile, R.id.tv_xingbie));
        assertEquals("山东省潍坊市寿光市", text(profile, R.id.tv_dizhi));

        // Each row holds four things: the profile row to click, the edit screen it must open, the
        // text typed there, and the user field that must then hold that text.
        Object[][] edits = {{R.id.ll_xgnc, MeGerenxinxiXgNicheng.class, "老王家的地", "nickName"},
                {R.id.ll_xgqianming, MeGerenxinxiXgQianming.class, "精耕细作", "userSign"},
                {R.id.ll_xgwx, MeGerenxinxiXgWx.class, "laowang-wx", "wxNumber"},
                {R.id.ll_xgphone, MeGerenxinxiXgPhone.class, "13712345678", "phone"}};
        for (Object[] edit : edits) {
            click(profile, (int) edit[0]);
            Activity screen = next(profile, (Class<Activity>) edit[1]);
            ((EditText) screen.findViewById(R.id.et_neirong)).setText((String) edit[2]);
            // The title bar's right button saves; the test waits for the screen to finish before
            // it checks the server field.
            click(screen, R.id.ll_public_titlebar_right);
            until(screen::isFinishing);
            assertEquals(edit[2], user.get(edit[3]));
        }
        // The phone is the last edit, so once it shows, the other three fields are asserted
        // without waiting.
        until(() -> text(profile, R.id.tv_phone).equals("13712345678"));
        assertEquals("老王家的地", text(profile, R.id.tv_nicheng));
        assertEquals("精耕细作", text(profile, R.id.tv_qianming));
        assertEquals("laowang-wx", text(profile, R.id.tv_weixin));

        click(profile, R.id.ll_xingb);
        // The sex row opens a popup window; tapping its 女 option must store sex 2 on the server.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_nv).performClick();
        until(() -> text(profile, R.id.tv_xingbie).equals("女"));
        assertEquals(2, ((Number) user.get("sex")).intValue());
    }

    @Test
    public void theNewAvatarIsUploadedAndBecomesTheProfilePicture() throws Exception {
        Map<String, Object> user = loggedIn();
        MeGerenxinxi profile = profile();
        // Three known bytes are enough to compare the uploaded copy byte for byte later.
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{7, 7, 7});

        afterAWhile();
        click(profile, R.id.ll_touxiang);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xc).performClick();
        // Choosing the album starts the picture selector for a result, which must use request code
        // 188.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Hands back one picked picture the way the selector would, and this starts the upload.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        until(() -> ShadowToast.showedToast("修改成功"));

        String avatar = (String) user.get("avatar");
        // The stored avatar must be a URL under the app's own server files path, and downloading
        // it must return the same three bytes.
        assertTrue(avatar, avatar.startsWith(BuildConfig.BASE_URL + "files/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(new byte[]{7, 7, 7}, in.readAllBytes());
        }
    }

    @Test
    public void anEmptyPhoneIsNotSaved() throws Exception {
        Map<String, Object> user = loggedIn();
        Object number = user.get("phone");
        MeGerenxinxi profile = profile();
        click(profile, R.id.ll_xgphone);
        MeGerenxinxiXgPhone phone = next(profile, MeGerenxinxiXgPhone.class);
        // iv_close empties the phone field, so the save that follows has nothing to send.
        click(phone, R.id.iv_close);
        click(phone, R.id.ll_public_titlebar_right);
        // The refusal is checked right after the click, with no wait, and the stored phone must be
        // unchanged.
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        assertEquals(number, user.get("phone"));
    }
}
