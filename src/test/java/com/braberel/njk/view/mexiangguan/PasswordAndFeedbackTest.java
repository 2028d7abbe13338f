/*
 * Tests the change-password screen and the feedback screen against the test server. The password
 * tests type into the three fields, press the button, and read the user map to see whether the
 * server's password changed. Local checks show their toast with no wait; the server's refusal
 * shows after one. The feedback tests pick a picture through the picture selector, type the
 * content and send. The server's opinion record must then hold the text and one image URL under
 * the app's files path.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.Activity;
import android.widget.GridView;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.braberel.njk.common.CurrentUserTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings' own screens of the older generation: the login password changed, and the feedback
 * sent with a picture uploaded to this app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndFeedbackTest extends UserPagesTest {

    @Test
    public void thePasswordChangesOnlyWithTheOldOne() throws Exception {
        Map<String, Object> user = loggedIn();
        Meszxiugaimima screen = Robolectric.buildActivity(Meszxiugaimima.class).setup().get();
        // The old password typed here is wrong; the seeded one is 123456.
        type(screen, R.id.et_activity_modify_pwd_code, "000000");
        type(screen, R.id.et_activity_modify_pwd_password, "654321");
        type(screen, R.id.et_activity_modify_pwd_pwdagain, "654321");
        click(screen, R.id.iv_activity_modify_pwd_button);
        // The refusal comes from the server, so the test waits for its toast, and the stored
        // password stays unchanged.
        until(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", user.get("password"));

        // Only the old password is retyped; the two new ones typed above are still in place.
        type(screen, R.id.et_activity_modify_pwd_code, "123456");
        click(screen, R.id.iv_activity_modify_pwd_button);
        until(screen::isFinishing);
        assertEquals("修改成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.get("password"));
    }

    @Test
    public void twoDifferentNewPasswordsAreNotSent() {
        Map<String, Object> user = loggedIn();
        Meszxiugaimima screen = Robolectric.buildActivity(Meszxiugaimima.class).setup().get();
        // With every field empty, the old password is the first thing checked, and the refusal
        // shows at once.
        click(screen, R.id.iv_activity_modify_pwd_button);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_activity_modify_pwd_code, "123456");
        type(screen, R.id.et_activity_modify_pwd_password, "654321");
        type(screen, R.id.et_activity_modify_pwd_pwdagain, "654322");
        click(screen, R.id.iv_activity_modify_pwd_button);
        // The mismatch is refused at once, with no wait, and the stored password is still 123456.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user.get("password"));
    }

    @Test
    public void feedbackGoesWithItsPicture() throws Exception {
        Map<String, Object> user = loggedIn();
        Meszyjfk feedback = Robolectric.buildActivity(Meszyjfk.class).setup().get();
        click(feedback, R.id.ll_public_titlebar_right);
        // Sending with no content is refused at once, before any picture is chosen.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        afterAWhile();
        GridView pictures = feedback.findViewById(R.id.mGridview);
        // getView(0, null, ...) builds the grid's first cell, whose image opens the popup for
        // choosing where to pick from.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.publish_message_image).performClick();
        // tv_xc picks from the album, which starts the selector for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xc).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        File photo = File.createTempFile("field", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        media.setPath(photo.getPath());
        // One picked picture is handed back the way the selector would.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        type(feedback, R.id.et_neirong, "希望增加农药登记证查询的历史记录");
        click(feedback, R.id.ll_public_titlebar_right);
        // The wait also ends on the upload failure toast, so a failed upload fails the next
        // assertion with that toast instead of running out of time.
        until(() -> feedback.isFinishing() || "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The server's opinion record must carry both the content and the uploaded image's URL.
        Map<String, Object> opinion = server.store().find("opinions", "userId", user.get("userId"));
        assertEquals("希望增加农药登记证查询的历史记录", opinion.get("opinionContent"));
        List<?> images = (List<?>) opinion.get("opinionImgList");
        assertEquals(1, images.size());
        assertTrue(String.valueOf(images.get(0)).startsWith(BuildConfig.BASE_URL + "files/"));
    }

    @Test
    public void feedbackWithAPictureRefusedOnceIsSentWhenTriedAgain() throws Exception {
        Map<String, Object> user = loggedIn();
        Meszyjfk feedback = Robolectric.buildActivity(Meszyjfk.class).setup().get();
        afterAWhile();
        GridView pictures = feedback.findViewById(R.id.mGridview);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.publish_message_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xc).performClick();
        LocalMedia media = new LocalMedia();
        File photo = File.createTempFile("field", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        media.setPath(photo.getPath());
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Content made of a single space is refused like empty content, even with a picture
        // already chosen.
        type(feedback, R.id.et_neirong, " ");
        click(feedback, R.id.ll_public_titlebar_right);
        until(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));

        type(feedback, R.id.et_neirong, "希望增加农药登记证查询的历史记录");
        click(feedback, R.id.ll_public_titlebar_right);
        // The second send must go through with the picture chosen before the refusal.
        until(() -> feedback.isFinishing() || "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one image shows the picture was kept and sent only once.
        assertEquals(1, ((List<?>) server.store().find("opinions", "userId", user.get("userId")).get("opinionImgList")).size());
    }
}
