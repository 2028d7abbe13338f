/*
 * Logs in a new user, then drives the profile, settings and customer-service screens under
 * Robolectric. It checks both what those screens show and what reached the test server's store.
 * Each test builds its activity directly and acts on views by id. It then reads the user map or
 * `server.store()` to confirm that a change was saved. The avatar part answers two activities
 * started for result in order, pick first and then crop, and writes a real PNG where the crop
 * intent asks for its output.
 */
package com.braberel.njk.activity;

import com.braberel.njk.common.CurrentUserTest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's profile and avatar, the settings (clearing the cache, about us, feedback) and the
 * user's customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends CurrentUserTest {

    @Test
    public void theProfileIsSavedAndANewAvatarUploaded() throws Exception {
        // The closing assertions read the nickname, sex and qq from this same map, so they pass
        // only if saving writes back into the map given to `login`.
        Map<String, Object> user = newUser("phone", "13500004811", "nickName", "茶农小吴");
        login(user);
        Wo_grxxActivity profile = Robolectric.buildActivity(Wo_grxxActivity.class).setup().get();
        EditText nickName = profile.findViewById(R.id.xxr_nicheng);
        // The new nickname is typed only after the loaded one has appeared, so what gets saved is
        // the typed value and not one still arriving from the load.
        until(() -> "茶农小吴".equals(nickName.getText().toString()));
        assertEquals("男", ((TextView) profile.findViewById(R.id.xxl_tx)).getText().toString());
        nickName.setText("茶农吴师傅");
        click(profile, R.id.xxl_tx);
        // The option picked here is what turns the sex shown as 男 into the 2 asserted after
        // saving.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_content2).performClick();
        ((EditText) profile.findViewById(R.id.xxz_email)).setText("48110000");
        // The text typed into the view with the email id is asserted under the key "qq", not
        // "email".
        click(profile, R.id.dock_right_tv);
        // The toast and the user fields are checked only once the activity is finishing, which is
        // after the save has been answered.
        until(profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("茶农吴师傅", user.get("nickName"));
        assertEquals(2, user.get("sex"));
        assertEquals("48110000", user.get("qq"));

        // A fresh activity is built because the first one finished after saving.
        profile = Robolectric.buildActivity(Wo_grxxActivity.class).setup().get();
        click(profile, R.id.xx_touxiang);
        Dialog choose = ShadowDialog.getLatestDialog();
        withText(choose.getWindow().getDecorView(), "从相册中选择").performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Only after the pick result is received does a second activity for result, the crop,
        // exist to be read on the next line.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop intent names its output file in `EXTRA_OUTPUT`. The test writes an 8×8 PNG at
        // that path, creating the parent folders first, so there is a real image to upload.
        File picture = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The crop result carries no data intent, so the picture can only come from the file
        // written above.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && Common.currUser.getIMG().contains("files/picture"));
        // The avatar value begins with "files/". Dropping that prefix leaves the key used by the
        // store's files map, e.g. "files/picture/a.png" gives "picture/a.png".
        String key = String.valueOf(user.get("avatar")).substring("files/".length());
        assertTrue(server.store().files.get(key).length > 0);
    }

    @Test
    public void settingsClearTheCacheShowTheVersionAndSendFeedback() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004812", "nickName", "稻农小郑");
        login(user);
        Wo_shezhiActivity settings = Robolectric.buildActivity(Wo_shezhiActivity.class).setup().get();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.tmp");
        // Asserting that `createNewFile` returns true proves the file was made here, so its
        // absence afterwards can only come from the clear-cache click.
        assertTrue(cached.createNewFile());
        click(settings, R.id.ll_qinglihuancun);
        assertFalse(cached.exists());

        click(settings, R.id.ll_gywm);
        Wo_guanyu_women about = next(settings, Wo_guanyu_women.class);
        assertEquals("1.0版", ((TextView) about.findViewById(R.id.tv_banben)).getText().toString());

        click(settings, R.id.ll_yjfk);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_publish_message_content)).setText("希望增加病虫害图片识别");
        // The first submit has content but no phone, so it only prompts and the activity stays
        // open for the second try.
        click(feedback, R.id.button1);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_email)).setText("13500004812");
        click(feedback, R.id.button1);
        until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The query is filtered by this new user's id, so row 0 is the feedback just sent.
        List<Map<String, Object>> opinions = server.store().where("opinions", "userId", user.get("userId"));
        assertEquals("希望增加病虫害图片识别", opinions.get(0).get("opinionContent"));
    }

    @Test
    public void theCustomerServiceIsShownAndCalled() throws Exception {
        login(newUser("phone", "13500004813", "nickName", "果农小冯"));
        Wodegerenkefu service = Robolectric.buildActivity(Wodegerenkefu.class).setup().get();
        TextView name = service.findViewById(R.id.tv_name);
        until(() -> "客服小农".equals(name.getText().toString()));
        // The phone label holds two spaces after the colon. The dial intent checked below carries
        // the same number as a `tel:` URI.
        assertEquals("电话:  4006001000", ((TextView) service.findViewById(R.id.tv_phone)).getText().toString());
        click(service, R.id.ll_boda);
        assertEquals("tel:4006001000", shadowOf(service).getNextStartedActivity().getData().toString());
    }
}
