/*
 * Drives the profile question screens with Robolectric against the test server's store. Each test
 * logs in a fresh user and seeds rows in asks, askCollects or askLooks keyed by that user's id. It
 * then starts a screen, waits for its RecyclerView to fill, and checks row text and which question
 * a tapped row opens. The helpers list and opened are used by every test here; rows and loggedIn
 * come from UserPagesTest.
 */
package com.braberel.njk.view.mexiangguan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.view.Shequxiangguan.ShequTiwenxiangqing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The question lists of the older screens: the user's questions, follows and viewed questions
 * (the views can be cleared), and another user's page with their questions and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionListsTest extends UserPagesTest {

    /**
     * Returns the screen's swipe_target list only once its adapter data is non-empty, so it suits
     * lists expected to have rows; on a list that stays empty the wait cannot succeed.
     */
    static RecyclerView list(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        until(() -> rows(list) > 0);
        return list;
    }

    /**
     * The question the list's first row opens.
     */
    static String opened(Activity activity, RecyclerView list) {
        // Tapping row 0 should start the question detail screen, and started gives that Intent so
        // its TIWEN_ID extra, the question id, can be compared.
        row(list, 0).performClick();
        return started(activity, ShequTiwenxiangqing.class).getStringExtra("TIWEN_ID");
    }

    @Test
    public void theUsersQuestionsFollowsAndViewsOpenTheQuestion() throws Exception {
        Map<String, Object> user = loggedIn();
        // The user's own question is 9801. The follow and the view below point at 9003 and 9002,
        // which this test does not add, so their text and author come from rows the store already
        // holds.
        server.store().table("asks").add(map("askId", "9801", "userId", user.get("userId"), "askContent", "玉米苗发黄怎么办？",
                "createTime", "2024-05-07 09:00:00", "userNickName", "种粮大户老王", "userAvatar", ""));
        server.store().table("askCollects").add(map("userId", user.get("userId"), "askId", "9003", "createTime", "2024-05-07 10:00:00"));
        server.store().table("askLooks").add(map("userId", user.get("userId"), "askId", "9002", "createTime", "2024-05-07 11:00:00"));

        Mewodetiwen questions = Robolectric.buildActivity(Mewodetiwen.class).setup().get();
        assertEquals("玉米苗发黄怎么办？", text(row(list(questions), 0), R.id.tv_neirong));
        assertEquals("9801", opened(questions, list(questions)));

        Mewodeguanzhu follows = Robolectric.buildActivity(Mewodeguanzhu.class).setup().get();
        assertEquals("果园小李", text(row(list(follows), 0), R.id.tv_name));
        assertEquals("苹果树什么时候疏花？", text(row(list(follows), 0), R.id.tv_neirong));
        assertEquals("9003", opened(follows, list(follows)));

        Mewokanguode views = Robolectric.buildActivity(Mewokanguode.class).setup().get();
        assertEquals("小麦返青期怎么追肥？", text(row(list(views), 0), R.id.tv_neirong));
        assertEquals("9002", opened(views, list(views)));

        // Opening 9801's detail should record a view, so a fresh views screen is built afterwards
        // and 9801 is expected at row 0, ahead of 9002.
        ShequTiwenxiangqing question = Robolectric.buildActivity(ShequTiwenxiangqing.class, new Intent().putExtra("TIWEN_ID", "9801")).setup().get();
        until(() -> "玉米苗发黄怎么办？".equals(text(row(question.findViewById(R.id.swipe_target), 0), R.id.tv_neirong)));
        views = Robolectric.buildActivity(Mewokanguode.class).setup().get();
        assertEquals("玉米苗发黄怎么办？", text(row(list(views), 0), R.id.tv_neirong));
    }

    @Test
    public void theViewedQuestionsAreCleared() throws Exception {
        Map<String, Object> user = loggedIn();
        server.store().table("askLooks").add(map("userId", user.get("userId"), "askId", "9002", "createTime", "2024-05-07 11:00:00"));
        Mewokanguode views = Robolectric.buildActivity(Mewokanguode.class).setup().get();
        RecyclerView list = list(views);
        // The title bar's right button asks to clear, and the latest dialog's positive button
        // confirms it.
        click(views, R.id.ll_public_titlebar_right);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the list and this user's askLooks rows on the server must be empty, so a clear that
        // only empties the screen fails.
        until(() -> rows(list) == 0);
        assertEquals(0, server.store().where("askLooks", "userId", user.get("userId")).size());
    }

    @Test
    public void anotherUsersPostsLoadPageByPageToTheLast() throws Exception {
        Map<String, Object> user = loggedIn();
        // With 25 questions, the loop below expects 10 rows, then 20, then 25, the last page being
        // partial.
        for (int i = 1; i <= 25; i++) {
            server.store().table("asks").add(map("askId", String.valueOf(9900 + i), "userId", user.get("userId"), "askContent", "问题" + i,
                    "createTime", String.format("2024-05-%02d 09:00:00", i), "userNickName", "新农户", "userAvatar", ""));
        }
        Meqitarenxinxi page = Robolectric.buildActivity(Meqitarenxinxi.class,
                new Intent().putExtra("userId", String.valueOf(user.get("userId")))).setup().get();
        RecyclerView posts = list(page);
        // Each pass waits for a full page, then scrolls to the adapter's last position, which
        // counts more than the data rows. It then lays out the row at index before, which reaches
        // the list's end so the next page is requested.
        for (int shown = 10; shown <= 20; shown += 10) {
            final int before = shown;
            until(() -> rows(posts) == before);
            posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
            row(posts, before);
        }
        // The third page carries the remaining 5 questions: 20 + 5 = 25.
        until(() -> rows(posts) == 25);
    }

    @Test
    public void anotherUsersPageShowsTheirQuestionsAndFollows() throws Exception {
        loggedIn();
        // The expected counts are read from the store for user 2 rather than fixed; the follow
        // added next makes the follow count at least 1.
        int asked = server.store().where("asks", "userId", 2).size();
        server.store().table("askCollects").add(map("userId", 2, "askId", "9001", "createTime", "2024-05-08 09:00:00"));
        int follows = server.store().where("askCollects", "userId", 2).size();
        Meqitarenxinxi page = Robolectric.buildActivity(Meqitarenxinxi.class,
                new Intent().putExtra("userId", "2").putExtra("nickName", "果园小李")).setup().get();
        RecyclerView posts = list(page);
        // Row 0 of this list is the profile header holding the counts, so post rows start at row
        // 1.
        View header = row(posts, 0);
        until(() -> text(header, R.id.tv_tiwennum).equals(String.valueOf(asked)) && text(header, R.id.tv_guanzhunum).equals(String.valueOf(follows)));
        assertEquals("果园小李", text(header, R.id.tv_nicheng));
        assertEquals("提问", text(row(posts, 1), R.id.tv_leixing));

        // Tapping the header's question area and its follow area each starts a screen, which next
        // returns from page.
        header.findViewById(R.id.ll_tiwen).performClick();
        Meqitarentiwen questions = next(page, Meqitarentiwen.class);
        assertEquals(asked, rows(list(questions)));
        header.findViewById(R.id.ll_guanzhu).performClick();
        Meqitarenguanzhu followed = next(page, Meqitarenguanzhu.class);
        assertEquals("番茄叶子发黄怎么办？", text(row(list(followed), 0), R.id.tv_neirong));
        // Row 0 of the follows screen is question 9001, the follow added above, and tapping it
        // opens that id.
        assertEquals("9001", opened(followed, list(followed)));
    }
}
