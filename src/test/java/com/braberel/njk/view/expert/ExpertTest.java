package com.braberel.njk.view.expert;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.bean.ExpertBean;
import com.braberel.njk.util.GsonUtils;
import com.braberel.njk.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import njkserver.Reply;

import static com.braberel.njk.activity.integral.PointsTest.row;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The experts: the list to pick one from, and an application in three steps.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest extends ServerTest {

    @Test
    public void theExpertListHandsThePickedExpertBack() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "新专家"));
        server.store().table("experts").add(Reply.map("expertId", 55, "njkUserId", user.get("userId"), "expertStatus", 1,
                "expertType", "土肥", "crop", "葡萄", "summary", "葡萄园管理", "createTime", "2024-05-01 08:00:00"));
        ExpertListActivity list = Robolectric.buildActivity(ExpertListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_expert_list);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        assertEquals("新专家", text(row(rows, 1), R.id.tv_expert_name));
        row(rows, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(String.valueOf(user.get("userId")), shadowOf(list).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void aRefusedApplicantAppliesAgainInThreeSteps() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "申请人"));
        Map<String, Object> refused = server.store().insert("experts", "expertId", Reply.map("njkUserId", user.get("userId"), "expertStatus", 2,
                "userName", "李四", "age", 40, "phone", "13700000001", "job", "农民", "crop", "小麦", "employer", "合作社", "expertType", "植保",
                "province", "山东省", "city", "潍坊市", "district", "寿光市", "positiveImg", "files/a.png", "negativeImg", "files/b.png",
                "userImg", "files/c.png", "summary", "种了二十年小麦"));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        ExpertBean bean = GsonUtils.fromJson(GsonUtils.toJson(refused), ExpertBean.class);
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
        click(third, R.id.tv_commit);
        assertEquals("个人简介必须大于20个字符", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((EditText) third.findViewById(R.id.et_content)).setText("种了二十年小麦和玉米，熟悉常见病虫害的识别和防治方法。");
        click(third, R.id.tv_commit);
        until(third::isFinishing);
        Map<String, Object> application = server.store().find("experts", "njkUserId", user.get("userId"));
        assertEquals("玉米", application.get("crop"));
        assertEquals(0, application.get("expertStatus"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
