/*
 * Logs in through the login screen or the helpers, then checks which main screen and dock labels
 * appear and what the mine tab shows and opens. It also checks the unread dot of
 * FeihuiyuanMainActivity. A reply from user 2 to the user's own post lights the dot, and opening
 * the messages screen from the mine tab clears it. The dot is refreshed by the Common.UPHONGDIAN
 * broadcast, which a destroyed main screen must no longer act on.
 */
package com.braberel.njk.activity;

import com.braberel.njk.common.CurrentUserTest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.braberel.njk.fragment.Wodexiaoxi;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static njkserver.Reply.map;
import static njkserver.Store.now;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screens: a member's (社区, 爆品, 发现, 我的) and the others' (社区, 题库, 查证号, 我的), the
 * mine tab that opens the user's screens, and the dot that marks new replies until they are read.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends CurrentUserTest {

    /**
     * Clicks the parent of the given dock label, the view that switches the tab.
     */
    private static void tab(android.app.Activity main, int name) {
        ((View) main.findViewById(name).getParent()).performClick();
    }

    @Test
    public void aMemberLogsInToTheMembersTabsAndTheMineTabOpensTheSettings() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004831", "nickName", "会员老孙");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_activity_login_username)).setText("13500004831");
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText("123456");
        click(login, R.id.circularButton1);
        // after is given the condition that login has started a screen; for a member that screen
        // is MainActivity, with "爆品" as its second dock label.
        after(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("爆品", ((TextView) main.findViewById(R.id.dock_main_tv_2_c)).getText().toString());
        tab(main, R.id.dock_main_tv_4);
        // The mine tab's views can be found only after the tab has been switched to and built.
        until(() -> main.findViewById(R.id.tv_name) != null);
        assertEquals("会员老孙", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        click(main, R.id.ll_zhuye);
        // The home-page entry passes the user's own id as "uid".
        assertEquals(String.valueOf(user.get("userId")), started(main, GeRenZhuYeActivity.class).getStringExtra("uid"));
        click(main, R.id.ll_shezhi);
        started(main, Wo_shezhiActivity.class);
    }

    @Test
    public void aNewReplyIsMarkedOnTheMainScreenUntilTheMessagesAreRead() throws Exception {
        Map<String, Object> user = newUser("phone", "13500004832", "nickName", "菜农小葛");
        login(user);
        server.store().insert("researches", "researchId", map("userId", user.get("userId"), "researchTitle", "黄瓜霜霉病怎么防",
                "researchContent", "<p>叶片背面有霉层。</p>", "userNickName", "菜农小葛", "createTime", now()));
        // insert's result is not kept here, so the post is found again by its title to get its
        // generated id.
        Object post = server.store().find("researches", "researchTitle", "黄瓜霜霉病怎么防").get("researchId");
        // This comment by user 2 on the user's post is the new reply the dot marks.
        server.store().insert("researchComments", "commentResearchId", map("researchId", post, "userId", 2,
                "userNickName", "果园小李", "userAvatar", "", "commentContent", "早上放风排湿", "createTime", now()));
        FeihuiyuanMainActivity main = Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup().get();
        View unread = main.findViewById(R.id.unread);
        until(() -> unread.getVisibility() == View.VISIBLE);

        tab(main, R.id.dock_main_tv_4);
        click(main, R.id.ll_xiaoxi);
        // Opening the messages screen from the mine tab lists the reply with its post's title, and
        // the dot on the main screen then goes.
        Wodexiaoxi messages = next(main, Wodexiaoxi.class);
        PullToRefreshListView replies = messages.findViewById(R.id.pull_list_view);
        until(() -> row(replies, 0) != null);
        assertEquals("早上放风排湿", ((TextView) row(replies, 0).findViewById(R.id.message)).getText().toString());
        assertEquals("黄瓜霜霉病怎么防", ((TextView) row(replies, 0).findViewById(R.id.title)).getText().toString());
        until(() -> unread.getVisibility() == View.GONE);
    }

    @Test
    public void aMainScreenLeftNoLongerMarksNewReplies() throws Exception {
        Map<String, Object> user = login("phone", "13500004833");
        // The controller is kept so this first screen can be destroyed while a second one stays
        // live.
        ActivityController<FeihuiyuanMainActivity> left = Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup();
        View leftUnread = left.get().findViewById(R.id.unread);
        until(() -> leftUnread.getVisibility() == View.GONE);
        FeihuiyuanMainActivity main = Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup().get();
        // The first screen is paused, stopped and destroyed only after the second has been
        // created.
        left.pause().stop().destroy();
        server.store().insert("researches", "researchId", map("userId", user.get("userId"), "researchTitle", "茄子落花怎么办",
                "researchContent", "<p>开花后就落。</p>", "userNickName", "新农户", "createTime", now()));
        Object post = server.store().find("researches", "researchTitle", "茄子落花怎么办").get("researchId");
        server.store().insert("researchComments", "commentResearchId", map("researchId", post, "userId", 2,
                "userNickName", "果园小李", "userAvatar", "", "commentContent", "夜温别太高", "createTime", now()));
        // The broadcast makes main screens refresh the dot: the live one shows it, while the
        // destroyed one's dot stays GONE.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Common.UPHONGDIAN));
        until(() -> main.findViewById(R.id.unread).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, leftUnread.getVisibility());
    }
}
