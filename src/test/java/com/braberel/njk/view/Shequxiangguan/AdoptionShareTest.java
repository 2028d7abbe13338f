/*
 * Logs in user 2 through LiveRoomTest's login, opens question 9104's detail and finds the answer
 * with comment id 9211. It taps that answer's adopt button and waits for the store's adoption
 * record and the answer's status to change. It then opens the share panel, shares through the
 * ll_qq entry and waits for a share points record dated today for user 2.
 */
package com.braberel.njk.view.Shequxiangguan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.bean.Tiwenpllist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.braberel.njk.activity.community.CommunityTest.row;
import static com.braberel.njk.view.Shequxiangguan.QuestionTest.answers;
import static com.braberel.njk.view.activity.live.LiveRoomTest.login;
import static njkserver.Store.now;
import static org.junit.Assert.assertEquals;

/**
 * A question put to an expert: its asker adopts the expert's answer, and shares the question for
 * the day's share points.
 */
@RunWith(RobolectricTestRunner.class)
public class AdoptionShareTest extends ServerTest {

    @Test
    public void theAskerAdoptsTheExpertsAnswerAndSharesTheQuestion() throws Exception {
        login(2);
        ShequTiwenxiangqing detail = Robolectric.buildActivity(ShequTiwenxiangqing.class,
                new Intent().putExtra("TIWEN_ID", "9104")).setup().get();
        until(() -> answers(detail).stream().anyMatch(answer -> "9211".equals(answer.getCommentAskId())));
        Tiwenpllist expert = answers(detail).stream().filter(answer -> "9211".equals(answer.getCommentAskId())).findFirst().get();
        // The answer's row in swipeTarget sits one position after its index in answers.
        TextView adopt = row(detail.swipeTarget, answers(detail).indexOf(expert) + 1).findViewById(R.id.tv_adoption_status);
        assertEquals(View.VISIBLE, adopt.getVisibility());
        assertEquals("采纳", adopt.getText().toString());
        adopt.performClick();
        until(() -> server.store().find("adoptions", "commentId", "9211") != null);
        // The adoption stores the asker as a Long askUserId, so the expected value is written 2L
        // for equals to match.
        assertEquals(2L, server.store().find("adoptions", "commentId", "9211").get("askUserId"));
        until(() -> answers(detail).stream().anyMatch(answer -> "9211".equals(answer.getCommentAskId()) && answer.adoptionStatus == 1));

        click(detail, R.id.ll_public_titlebar_right);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_fenxiang).getVisibility());
        click(detail, R.id.ll_qq);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_fenxiang).getVisibility());
        // Takes the first ten characters of the server clock's now string, its date part, and
        // matches records whose createTime starts with it.
        String today = now().substring(0, 10);
        until(() -> server.store().where("integralRecords", "userId", 2).stream()
                .anyMatch(record -> "fx".equals(record.get("integralTaskCode")) && String.valueOf(record.get("createTime")).startsWith(today)));
    }
}
