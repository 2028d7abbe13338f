/*
 * Drives the expert screens under Robolectric against the ServerTest store. Each test seeds rows
 * into tables such as users and experts, then builds or reaches an activity and acts on its views.
 * It then checks views, toasts, the activity result or the rows the app wrote back. The two
 * application tests walk the first, second and third step activities in order, taking each screen
 * from the one before, so a step's inputs must be set before its tv_next or tv_commit is clicked.
 * The pick helper hands a temporary picture back as a gallery result for each picture field.
 */
package com.braberel.njk.view.expert;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.bean.ExpertBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.MainTabActivity;
import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static com.braberel.njk.activity.integral.PointsTest.row;
import static com.braberel.njk.view.activity.MainTabTest.tab;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The experts: the list to pick one from, and an application in three steps.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest extends ServerTest {

    @Test
    public void theExpertListHandsThePickedExpertBack() throws Exception {
        // Keeps the returned map: its generated userId is what the expert row links to and what
        // the picked result must carry.
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "新专家"));
        // The wait below asks for at least two rows and reads this expert at position 1, so the
        // list is expected to hold another row ahead of it.
        server.store().table("experts").add(Reply.map("expertId", 55, "njkUserId", user.get("userId"), "expertStatus", 1,
                "expertType", "土肥", "crop", "葡萄", "summary", "葡萄园管理", "createTime", "2024-05-01 08:00:00"));
        ExpertListActivity list = Robolectric.buildActivity(ExpertListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_expert_list);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        assertEquals("新专家", text(row(rows, 1), R.id.tv_expert_name));
        // Clicking the row finishes the list with RESULT_OK.
        row(rows, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The id extra is the user's id as a string, not the expertId 55.
        assertEquals(String.valueOf(user.get("userId")), shadowOf(list).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void aRefusedApplicantAppliesAgainInThreeSteps() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "申请人"));
        // The refused application (expertStatus 2) has every field filled, so the test changes
        // only the crop and the summary and clicks straight through step two.
        Map<String, Object> refused = server.store().insert("experts", "expertId", Reply.map("njkUserId", user.get("userId"), "expertStatus", 2,
                "userName", "李四", "age", 40, "phone", "13700000001", "job", "农民", "crop", "小麦", "employer", "合作社", "expertType", "植保",
                "province", "山东省", "city", "潍坊市", "district", "寿光市", "positiveImg", "files/a.png", "negativeImg", "files/b.png",
                "userImg", "files/c.png", "summary", "种了二十年小麦"));
        // The lookup at the end finds the application by this same user id.
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        // Round-trips the stored row through JSON to get the ExpertBean that the first step
        // receives as its bean extra.
        ExpertBean bean = GsonUtils.fromJson(GsonUtils.toJson(refused), ExpertBean.class);
        // The stored picture paths are relative; server.url turns each into an address on the
        // server so the steps can load them.
        bean.positiveImg = server.url(bean.positiveImg);
        bean.negativeImg = server.url(bean.negativeImg);
        bean.userImg = server.url(bean.userImg);
        ApplyExpertFirstStepActivity first = Robolectric.buildActivity(ApplyExpertFirstStepActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyExpertFirstStepActivity.class).putExtra("bean", bean)).setup().get();
        ((EditText) first.findViewById(R.id.et_crop)).setText("玉米");
        click(first, R.id.tv_next);
        ApplyExpertTwoStepActivity second = next(first, ApplyExpertTwoStepActivity.class);
        click(second, R.id.tv_next);
        ApplyExpertThreeStepActivity third = next(second, ApplyExpertThreeStepActivity.class);
        ((EditText) third.findViewById(R.id.et_content)).setText("太短");
        // A two-character summary is refused with the toast asking for more than 20 characters,
        // and the third step stays open.
        click(third, R.id.tv_commit);
        assertEquals("个人简介必须大于20个字符", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's queued tasks before the second attempt.
        shadowOf(getMainLooper()).idle();
        ((EditText) third.findViewById(R.id.et_content)).setText("种了二十年小麦和玉米，熟悉常见病虫害的识别和防治方法。");
        click(third, R.id.tv_commit);
        // Finishing the third step is what marks a successful submit.
        until(third::isFinishing);
        // The same user's row now holds the new crop and expertStatus 0, so reapplying replaces
        // the refused status 2.
        Map<String, Object> application = server.store().find("experts", "njkUserId", user.get("userId"));
        assertEquals("玉米", application.get("crop"));
        assertEquals(0, application.get("expertStatus"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new applicant from 我的 → 申请专家: the region comes from the location fix, which needs the
     * permissions the first step asks for; Android grants only those the package declares.
     */
    @Test
    public void aNewApplicantTakesTheRegionFromTheLocationFixAndApplies() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "新申请人"));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        // requestedPermissions lists what the manifest requests; the loop below grants only the
        // asked permissions found in it.
        List<String> declared = Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String asked : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}) {
            if (declared.contains(asked)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            }
        }
        // Opens the main tab screen on the mine fragment and waits for its apply-expert entry to
        // be inflated.
        MainTabActivity main = tab(R.id.myFragment);
        until(() -> main.findViewById(R.id.ll_apply_expert) != null);
        click(main, R.id.ll_apply_expert);
        // peek leaves the started intent in place, so next can still take it.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ApplyExpertFirstStepActivity first = next(main, ApplyExpertFirstStepActivity.class);

        click(first, R.id.ll_address);
        // all it asks for is granted, so no permission screen opens
        assertNull(shadowOf(first).getNextStartedActivity());
        // Calls the first step's locationListener directly with a fix whose error code is 0, so no
        // location service is involved.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setProvince("山东省");
        fix.setCity("潍坊市");
        fix.setDistrict("寿光市");
        fix.setStreet("农圣街");
        first.locationListener.onLocationChanged(fix);
        // The view joins province, city, district and street with no separator, while the stored
        // address checked at the end separates them with spaces: 山东省 潍坊市 寿光市 农圣街.
        assertEquals("山东省潍坊市寿光市农圣街", text(first, R.id.tv_address));
        ((EditText) first.findViewById(R.id.et_name)).setText("王五");
        ((EditText) first.findViewById(R.id.et_age)).setText("45");
        ((EditText) first.findViewById(R.id.et_phone)).setText("13700000002");
        ((EditText) first.findViewById(R.id.et_profession)).setText("农民");
        ((EditText) first.findViewById(R.id.et_crop)).setText("蔬菜");
        ((EditText) first.findViewById(R.id.et_employer)).setText("蔬菜合作社");
        // Runs pending main-looper work after the text edits, before the expert-type popup opens.
        shadowOf(getMainLooper()).idle();
        // Opens the expert-type popup and clicks the first child of its content's first group; the
        // check at the end expects that option to be 植保.
        click(first, R.id.ll_expert_type);
        ((ViewGroup) ((ViewGroup) popup().getContentView()).getChildAt(0)).getChildAt(0).performClick();
        // Each picture field goes through pick, whose 800 ms pause keeps successive picks from
        // being ignored.
        pick(first, R.id.ll_card_positive);
        pick(first, R.id.ll_card_negative);
        click(first, R.id.tv_next);
        ApplyExpertTwoStepActivity second = next(first, ApplyExpertTwoStepActivity.class);
        pick(second, R.id.ll_upload_icon);
        click(second, R.id.tv_next);
        ApplyExpertThreeStepActivity third = next(second, ApplyExpertThreeStepActivity.class);
        ((EditText) third.findViewById(R.id.et_content)).setText("种了二十多年蔬菜，熟悉大棚番茄黄瓜的病虫害防治方法。");
        click(third, R.id.tv_commit);
        until(third::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> application = server.store().find("experts", "njkUserId", user.get("userId"));
        // Region and type come from the location fix and the popup, not from typed fields.
        assertEquals("山东省 潍坊市 寿光市 农圣街", application.get("address"));
        assertEquals("植保", application.get("expertType"));
    }

    /** Taps a picture field, chooses 相册 and hands back one picture as the picker would. */
    private static void pick(Activity screen, int field) throws Exception {
        Thread.sleep(800); // the picker takes no second start within 800 ms
        click(screen, field);
        // Chooses 相册 in the popup, which starts the gallery activity read next.
        popup().getContentView().findViewById(R.id.tv_xc).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        // A three-byte temporary file, so the returned media path points at a real file.
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // putIntentResult packs the single LocalMedia into a result intent, delivered with
        // RESULT_OK against the intent the screen started.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Lets the screen handle the result before the caller moves on.
        shadowOf(getMainLooper()).idle();
    }
}
