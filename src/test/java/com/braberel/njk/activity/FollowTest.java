/*
 * Opens user pages and follow lists for a logged-in user against the test server's store. Checks
 * cover the follow button's text, the rows each list shows, and the userFollows and
 * specialCollects rows. Every screen gets the user whose page or list it is as a "uid" string from
 * of(). Lists are read through the first row of their PullToRefreshListView once one has loaded.
 * Following oneself is refused and leaves the button as it was.
 */
package com.braberel.njk.activity;

import com.braberel.njk.common.CurrentUserTest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.newshequ.Zhuantidetail;
import com.braberel.njk.R;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static njkserver.Reply.map;
import static njkserver.Store.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user's page: following and unfollowing the user, the people one follows and one's fans, and
 * the topics and the live rooms one follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends CurrentUserTest {

    /**
     * Screens read "uid" as a string, so the numeric userId is converted; a missing id would
     * become the text "null".
     */
    private static Intent of(Map<String, Object> user) {
        return new Intent().putExtra("uid", String.valueOf(user.get("userId")));
    }

    /**
     * Returns the text of one view in the list's first row; throws a NullPointerException if that
     * row has not loaded, so callers wait for it first.
     */
    private static String first(PullToRefreshListView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void aUserIsFollowedListedAndUnfollowed() throws Exception {
        Map<String, Object> me = newUser("phone", "13500004861", "nickName", "麦农老陶");
        Map<String, Object> expert = newUser("phone", "13500004862", "nickName", "植保专家老邹");
        expert.put("userSign", "专治小麦病虫害");
        login(me);
        GeRenZhuYeActivity page = Robolectric.buildActivity(GeRenZhuYeActivity.class, of(expert)).setup().get();
        Button follow = page.findViewById(R.id.bt_gz);
        // The button reads "关注" (follow) once the page has loaded the follow state.
        until(() -> "关注".equals(follow.getText().toString()));
        assertEquals("专治小麦病虫害", ((TextView) page.findViewById(R.id.tv_qiangming)).getText().toString());
        tapRow(page.getWindow().getDecorView(), "Ta关注的直播");
        // Tapping the row labelled "Ta关注的直播" (live rooms they follow) passes the page's uid, not
        // the viewer's, on to Wgzd_zhibo.
        assertEquals(String.valueOf(expert.get("userId")), next(page, Wgzd_zhibo.class).getIntent().getStringExtra("uid"));
        follow.performClick();
        // Following flips the text to "取消关注" (unfollow) and stores exactly one follow for the
        // viewer.
        until(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals(1, server.store().where("userFollows", "userId", me.get("userId")).size());

        GZWDRActivity fans = Robolectric.buildActivity(GZWDRActivity.class, of(expert)).setup().get();
        PullToRefreshListView fanRows = fans.findViewById(R.id.pull_list_view);
        until(() -> row(fanRows, 0) != null);
        // The expert's fans list now shows the viewer first.
        assertEquals("麦农老陶", first(fanRows, R.id.tv_nc));

        GeRenZhuYeActivity mine = Robolectric.buildActivity(GeRenZhuYeActivity.class, of(me)).setup().get();
        ((View) mine.findViewById(R.id.tv_gz).getParent()).performClick();
        // The click goes to the container of tv_gz, not the label, and opens the list of those the
        // page's user follows.
        WGZDRActivity followed = next(mine, WGZDRActivity.class);
        PullToRefreshListView followedRows = followed.findViewById(R.id.pull_list_view);
        until(() -> row(followedRows, 0) != null);
        assertEquals("植保专家老邹", first(followedRows, R.id.tv_nc));
        // tv_xb shows the followed user's signature.
        assertEquals("专治小麦病虫害", first(followedRows, R.id.tv_xb));

        // A fresh page reads the follow state from the server, so it starts at "取消关注".
        page = Robolectric.buildActivity(GeRenZhuYeActivity.class, of(expert)).setup().get();
        Button unfollow = page.findViewById(R.id.bt_gz);
        until(() -> "取消关注".equals(unfollow.getText().toString()));
        unfollow.performClick();
        until(() -> "关注".equals(unfollow.getText().toString()));
        // Unfollowing deletes the viewer's follow row.
        assertTrue(server.store().where("userFollows", "userId", me.get("userId")).isEmpty());
    }

    @Test
    public void oneCannotFollowOneselfButSeesTheTopicsOneFollows() throws Exception {
        Map<String, Object> me = newUser("phone", "13500004863", "nickName", "菇农小姚");
        login(me);
        // insert returns the stored row, from which the new specialId is taken.
        Object special = server.store().insert("specials", "specialId", map("specialName", "香菇棚栽专题", "message", "出菇期的温湿度",
                "coverImg", "", "userId", 2, "orderBy", 9, "createTime", now())).get("specialId");
        server.store().table("specialCollects").add(map("userId", me.get("userId"), "specialId", special, "createTime", now()));
        GeRenZhuYeActivity page = Robolectric.buildActivity(GeRenZhuYeActivity.class, of(me)).setup().get();
        Button follow = page.findViewById(R.id.bt_gz);
        until(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        // On one's own page the follow request fails with "获取失败" (fetch failed), and the text
        // stays "关注".
        until(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", follow.getText().toString());

        ((View) page.findViewById(R.id.tv_zt).getParent()).performClick();
        GZDZTActivity topics = next(page, GZDZTActivity.class);
        PullToRefreshListView topicRows = topics.findViewById(R.id.pull_list_view);
        until(() -> row(topicRows, 0) != null);
        assertEquals("香菇棚栽专题", first(topicRows, R.id.top_ztname));
        row(topicRows, 0).performClick();
        // The topic row opens Zhuantidetail with "FUid" set to the topic's userId 2 as a string,
        // not to the topic id.
        assertEquals("2", next(topics, Zhuantidetail.class).getIntent().getStringExtra("FUid"));
    }
}
