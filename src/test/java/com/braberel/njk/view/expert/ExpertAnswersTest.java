/*
 * Opens other users' expert pages and the community message list against seeded store rows. open
 * passes the page owner's id as the userId extra, separate from the current user. The first test
 * lists an expert's new answer, then the adoption of that answer, and checks that tapping the
 * adoption opens the question by its ask id. The second makes a user current and checks that a
 * reply message shows the question text and the reply.
 */
package com.braberel.njk.view.expert;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static com.braberel.njk.activity.integral.PointsTest.row;
import static org.junit.Assert.assertEquals;

/**
 * An expert's answers and the answers askers adopted, as another user's page opens them, and the
 * community's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertAnswersTest extends ServerTest {

    /**
     * Runs setup so that the list load has begun when the screen is returned.
     */
    private static <T extends Activity> T open(Class<T> type, String userId) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("userId", userId)).setup().get();
    }

    @Test
    public void anExpertsNewAnswerAndItsAdoptionAreListed() throws Exception {
        Map<String, Object> expert = server.store().insert("users", "userId", Reply.map("nickName", "新专家"));
        String id = String.valueOf(expert.get("userId"));
        // The title asserted below is not in this row, so the screen takes it from the question
        // that ask id 9102 refers to in the store.
        Map<String, Object> answer = server.store().insert("askComments", "askCommentId", Reply.map("askId", "9102", "userId", expert.get("userId"),
                "userNickName", "新专家", "commentContent", "开花前喷一次矮壮素。", "commentImgList", List.of(), "createTime", "2024-06-03 08:00:00"));
        AskMsgActivity answers = open(AskMsgActivity.class, id);
        RecyclerView rows = answers.findViewById(R.id.swipe_target);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("番茄开花期该怎么控旺？", text(row(rows, 0), R.id.title));

        // The adoption ties the same ask id to the answer's generated id and to the expert as the
        // answer's author.
        server.store().insert("adoptions", "adoptionId", Reply.map("askId", "9102", "askUserId", 2, "askMsg", "番茄开花期该怎么控旺？",
                "commentId", answer.get("askCommentId"), "commentUserId", expert.get("userId"), "commentMsg", "开花前喷一次矮壮素。",
                "createTime", "2024-06-03 09:00:00"));
        AdoptionListActivity adopted = open(AdoptionListActivity.class, id);
        RecyclerView adoptions = adopted.findViewById(R.id.rv_expert_list);
        // The adapter may still be null until the list answer arrives, so it is checked before its
        // count.
        until(() -> adoptions.getAdapter() != null && adoptions.getAdapter().getItemCount() > 0);
        assertEquals("番茄开花期该怎么控旺？", text(row(adoptions, 0), R.id.title));
        row(adoptions, 0).performClick();
        // Tapping the adopted row opens the question detail with the ask id passed as the TIWEN_ID
        // string extra.
        assertEquals("9102", next(adopted, ShequTiwenxiangqing.class).getIntent().getStringExtra("TIWEN_ID"));
    }

    @Test
    public void theZoneMessagesShowAReplyToMyQuestion() throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "提问者"));
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        // The row's sourceContent is expected in the title view and its msgContent in the message
        // view.
        server.store().insert("userMsgs", "userMsgId", Reply.map("userId", user.get("userId"), "msgType", 11, "readFlag", 0,
                "msgContent", "追施钾肥即可", "replyUserNickName", "种粮大户老王", "sourceContent", "玉米秃尖怎么办？",
                "sourceIdTwo", "9101", "createTime", "2024-06-04 08:00:00"));
        ZoneMsgActivity messages = Robolectric.buildActivity(ZoneMsgActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.swipe_target);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("玉米秃尖怎么办？", text(row(rows, 0), R.id.title));
        assertEquals("追施钾肥即可", text(row(rows, 0), R.id.message));
    }
}
