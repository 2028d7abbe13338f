/*
 * Drives the live-activity screens under Robolectric: activity() and room() store an activity, a
 * guest's room and its one post, and the tests open the room list, a room and a post, act on their
 * views and check the stored likes, collects, comments, rooms and posts. Several tests hinge on
 * the Common.ZHIBOFATIE broadcast, which makes open room lists and rooms reload; they check that
 * rows stay tappable while a reload is held back, that paging with pullFromBottom loads no row
 * twice, that a room opened offline recovers, and that destroyed screens unregister their
 * receiver. The last tests take a guest with vipLevel 3 through applying for a room, posting in
 * it, and an application missing its crop.
 */
package com.braberel.newshequ;

import com.braberel.njk.common.CurrentUserTest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braberel.njk.R;
import com.braberel.njk.common.Common;
import com.calbenor.refresh.PullToRefreshBase;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Semaphore;

import static android.os.Looper.getMainLooper;
import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live activities: a viewer opens a guest's room from the activity, likes, collects and comments
 * on it and on one of its posts; a guest applies for a room and posts in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends CurrentUserTest {

    /**
     * A new live activity with the guests, and a room of the first with one post.
     */
    private Map<String, Object> activity(Object... guests) {
        // The guests are copied into a new ArrayList, so the stored list does not share the
        // varargs array; each activity is stored with status "0".
        Map<String, Object> activity = server.store().insert("liveActivities", "activityId", map("title", "日光温室黄瓜直播",
                "message", "发起人：张农艺师", "jianjie", "", "img", "", "status", "0", "specialStatus", "0", "userId", 4201,
                "keyword1", "", "keyword2", "", "guests", new ArrayList<>(Arrays.asList(guests)), "createTime", "2024-04-01 08:00:00"));
        return activity;
    }

    private Map<String, Object> room(Map<String, Object> activity, Object hostId) {
        // Stores the host's room for the activity, then one post in it, so a freshly opened room
        // shows exactly the one row "黄瓜开始甩蔓了。".
        Map<String, Object> room = server.store().insert("liveRooms", "activityRoomId", map("activityId", activity.get("activityId"),
                "userId", hostId, "crop", "黄瓜", "address", "寿光", "bgImg", "", "visits", 0, "createTime", "2024-04-01 09:00:00",
                "updateTime", "2024-04-02 09:00:00"));
        server.store().insert("livePosts", "activityPostId", map("activityId", activity.get("activityId"), "activityRoomId",
                room.get("activityRoomId"), "userId", hostId, "message", "黄瓜开始甩蔓了。", "imgList", new ArrayList<>(),
                "createTime", "2024-04-02 09:00:00"));
        return room;
    }

    @Test
    public void aViewerLikesCollectsAndCommentsOnARoomAndItsPost() throws Exception {
        Map<String, Object> viewer = login("nickName", "黄瓜种植户小周");
        Map<String, Object> activity = activity(4201);
        Map<String, Object> room = room(activity, 4201);
        Newzhibotiezilist rooms = Robolectric.buildActivity(Newzhibotiezilist.class,
                new Intent().putExtra("ACTIVITY_ID", activity.get("activityId").toString())).setup().get();
        // The room list shows each room under its host's guest line; tapping that line opens the
        // room.
        shows(rooms.getWindow().getDecorView(), "嘉宾:张农艺师");
        tapRow(rooms.getWindow().getDecorView(), "嘉宾:张农艺师");
        Zhibolistxiangqing detail = next(rooms, Zhibolistxiangqing.class);
        View screen = detail.getWindow().getDecorView();
        shows(screen, "黄瓜开始甩蔓了。");

        click(detail, R.id.ll_zan);
        // The like is sent asynchronously, so the test waits for its liveRoomLikes row.
        until(() -> server.store().find("liveRoomLikes", "activityRoomId", room.get("activityRoomId")) != null);
        click(detail, R.id.ll_sc);
        shows(screen, "已收藏");
        assertEquals(viewer.get("userId"), server.store().find("liveRoomCollects", "activityRoomId", room.get("activityRoomId"))
                .get("userId"));
        // For a viewer, iv_pinglunanniu opens the comment field et_search, which ll_search sends.
        click(detail, R.id.iv_pinglunanniu);
        ((EditText) detail.findViewById(R.id.et_search)).setText("用什么品种？");
        click(detail, R.id.ll_search);
        shows(screen, "用什么品种？");
        assertEquals(viewer.get("userId"), server.store().find("liveRoomComments", "activityRoomId", room.get("activityRoomId"))
                .get("userId"));

        // Tapping the post row opens the post detail, which shows the activity's title.
        tapRow(screen, "黄瓜开始甩蔓了。");
        Zhibotiezidetail post = next(detail, Zhibotiezidetail.class);
        shows(post.getWindow().getDecorView(), "日光温室黄瓜直播");
        // The room's only post, the one room() stored.
        Object postId = server.store().find("livePosts", "activityRoomId", room.get("activityRoomId")).get("activityPostId");
        post.findViewById(R.id.iv_zan).performClick();
        until(() -> server.store().find("livePostLikes", "activityPostId", postId) != null);
        post.findViewById(R.id.iv_pinglun).performClick();
        post.findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(post, picture());
        ((EditText) post.findViewById(R.id.et_discover_detail_comment2)).setText("甩蔓后怎么吊蔓？");
        click(post, R.id.ll_discover_detail_submit2);
        shows(post.getWindow().getDecorView(), "甩蔓后怎么吊蔓？");
        assertEquals(viewer.get("userId"), server.store().find("livePostComments", "activityPostId", postId).get("userId"));
        assertTrue(keeps(server.store().find("livePostComments", "activityPostId", postId).get("commentImgList")));
    }

    @Test
    public void theRoomsTopPostsAndARoomsPostsStayUsableWhileTheyReload() throws Exception {
        login("nickName", "黄瓜种植户小孙");
        Map<String, Object> activity = activity(4201);
        room(activity, 4201);
        // A top post for the room list: a research row tied to the activity by activityId.
        server.store().insert("researches", "researchId", map("activityId", activity.get("activityId"), "researchTitle", "黄瓜吊蔓要点"));
        Newzhibotiezilist rooms = Robolectric.buildActivity(Newzhibotiezilist.class,
                new Intent().putExtra("ACTIVITY_ID", activity.get("activityId").toString())).setup().get();
        shows(rooms.getWindow().getDecorView(), "嘉宾:张农艺师");
        tapRow(rooms.getWindow().getDecorView(), "嘉宾:张农艺师");
        Zhibolistxiangqing detail = next(rooms, Zhibolistxiangqing.class);
        shows(detail.getWindow().getDecorView(), "黄瓜开始甩蔓了。");
        // The executor runs its tasks one at a time, so this task blocks it on the zero-permit
        // semaphore and every task queued behind it, such as the reloads the broadcast starts,
        // waits until the release.
        Semaphore answer = new Semaphore(0);
        AsyncTask.SERIAL_EXECUTOR.execute(answer::acquireUninterruptibly);
        rooms.sendBroadcast(new Intent(Common.ZHIBOFATIE));
        // Delivers the broadcast to both open screens while their reloads are still held back.
        shadowOf(getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) rooms.findViewById(R.id.pull_list_view)).getRefreshableView();
        ListView posts = ((PullToRefreshListView) detail.findViewById(R.id.pull_list_view)).getRefreshableView();
        try {
            // Laying each list out again one pixel lower rebuilds its rows mid-reload; the tap
            // must still hit the top post.
            list.layout(0, 1, list.getWidth(), list.getHeight() + 1);
            posts.layout(0, 1, posts.getWidth(), posts.getHeight() + 1);
            tapRow(list, "黄瓜吊蔓要点");
        } finally {
            // Released in finally, so the blocked executor is freed even when a step above fails
            // and later tests can run their tasks.
            answer.release();
        }
        // The tap made during the held-back reload still opens the post with its TID.
        assertNotNull(started(rooms, Datiezidetail.class).getStringExtra("TID"));
        shows(rooms.getWindow().getDecorView(), "嘉宾:张农艺师");
        shows(detail.getWindow().getDecorView(), "黄瓜开始甩蔓了。");
    }

    @Test
    public void aReplyAfterAPullForMoreCommentsReloadsTheFirstPage() throws Exception {
        login("nickName", "黄瓜种植户小冯");
        Map<String, Object> activity = activity(4201);
        Map<String, Object> room = room(activity, 4201);
        // One earlier comment by another user, so the room has a comment to answer.
        server.store().insert("liveRoomComments", "commentActivityUserId", map("activityRoomId", room.get("activityRoomId"),
                "userId", 4202, "userNickName", "刘植保员", "userAvatar", "", "commentContent", "吊蔓用什么？",
                "commentImgList", new ArrayList<>(), "createTime", "2024-04-03 08:00:00"));
        // The room is opened directly with the extras the room list would pass.
        Zhibolistxiangqing detail = Robolectric.buildActivity(Zhibolistxiangqing.class, new Intent()
                .putExtra("ACTIVITY_ID", activity.get("activityId").toString()).putExtra("TITLE", "日光温室黄瓜直播")
                .putExtra("USER_ID", "4201").putExtra("ACTIVITY_ROOM_ID", room.get("activityRoomId").toString())).setup().get();
        View screen = detail.getWindow().getDecorView();
        shows(screen, "吊蔓用什么？");
        PullToRefreshListView list = detail.findViewById(R.id.pull_list_view);
        // pullFromBottom is not public, so it is called through reflection to load the next page
        // the way a pull would.
        Method more = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        more.setAccessible(true);
        more.invoke(list);
        until(() -> !list.isRefreshing());

        View comment = withText(screen, "吊蔓用什么？");
        // Walks up from the comment's text to the row that is a direct child of the ListView,
        // where the reply button lives.
        while (!(comment.getParent() instanceof ListView)) {
            comment = (View) comment.getParent();
        }
        comment.findViewById(R.id.ll_ping).performClick();
        ((EditText) detail.findViewById(R.id.et_search_huifu)).setText("用吊蔓夹");
        click(detail, R.id.ll_search_huifu);
        // The reply must show in the list with both nicknames after the page reload that follows
        // the earlier pull.
        shows(screen, "黄瓜种植户小冯回复刘植保员：用吊蔓夹");
    }

    @Test
    public void aCommentAfterAPullForMorePostsLoadsNoPostTwice() throws Exception {
        login("nickName", "黄瓜种植户小蒋");
        Map<String, Object> activity = activity(4201);
        Map<String, Object> room = room(activity, 4201);
        // Twenty more posts, i from 10 to 29, so the minutes stay two digits; with room()'s post
        // the room holds 21.
        for (int i = 10; i < 30; i++) {
            server.store().insert("livePosts", "activityPostId", map("activityId", activity.get("activityId"), "activityRoomId",
                    room.get("activityRoomId"), "userId", 4201, "message", "定植第" + i + "天", "imgList", new ArrayList<>(),
                    "createTime", "2024-04-03 08:" + i + ":00"));
        }
        Zhibolistxiangqing detail = Robolectric.buildActivity(Zhibolistxiangqing.class, new Intent()
                .putExtra("ACTIVITY_ID", activity.get("activityId").toString()).putExtra("TITLE", "日光温室黄瓜直播")
                .putExtra("USER_ID", "4201").putExtra("ACTIVITY_ROOM_ID", room.get("activityRoomId").toString())).setup().get();
        PullToRefreshListView list = detail.findViewById(R.id.pull_list_view);
        // The first page shows 20 posts.
        until(() -> rows(list) == 20);
        Method more = PullToRefreshBase.class.getDeclaredMethod("pullFromBottom");
        more.setAccessible(true);
        more.invoke(list);
        // One pull for more adds the 21st.
        until(() -> rows(list) == 21);

        click(detail, R.id.iv_pinglunanniu);
        ((EditText) detail.findViewById(R.id.et_search)).setText("定植多久了？");
        click(detail, R.id.ll_search);
        // The cleared field shows the comment was sent; the test then waits for calm and drains
        // the main looper so the reload it starts has settled.
        until(() -> ((EditText) detail.findViewById(R.id.et_search)).length() == 0);
        until(() -> calm());
        shadowOf(getMainLooper()).idle();
        int before = rows(list);
        more.invoke(list);
        // The wait needs the pull to change the row count, and the assertion then needs exactly
        // 21: all posts, each once.
        until(() -> !list.isRefreshing() && rows(list) != before);
        assertEquals(21, rows(list));
    }

    @Test
    public void aRoomOpenedOfflineShowsItsPostsWhenTheyReloadOnline() throws Exception {
        login("nickName", "黄瓜种植户小韩");
        Map<String, Object> activity = activity(4201);
        Map<String, Object> room = room(activity, 4201);
        // The active network is saved, then removed, so the room opens offline and shows the
        // no-network toast.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Zhibolistxiangqing detail = Robolectric.buildActivity(Zhibolistxiangqing.class, new Intent()
                .putExtra("ACTIVITY_ID", activity.get("activityId").toString()).putExtra("TITLE", "日光温室黄瓜直播")
                .putExtra("USER_ID", "4201").putExtra("ACTIVITY_ROOM_ID", room.get("activityRoomId").toString())).setup().get();
        until(() -> "当前网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        // With the network restored, the broadcast alone must reload the posts.
        shadowOf(network).setActiveNetworkInfo(online);
        detail.sendBroadcast(new Intent(Common.ZHIBOFATIE));
        shows(detail.getWindow().getDecorView(), "黄瓜开始甩蔓了。");
    }

    @Test
    public void aClosedRoomOrRoomListNoLongerListensForPosts() throws Exception {
        login("nickName", "黄瓜种植户小钱");
        Map<String, Object> activity = activity(4201);
        Map<String, Object> room = room(activity, 4201);
        ActivityController<Zhibolistxiangqing> detail = Robolectric.buildActivity(Zhibolistxiangqing.class, new Intent()
                .putExtra("ACTIVITY_ID", activity.get("activityId").toString()).putExtra("TITLE", "日光温室黄瓜直播")
                .putExtra("USER_ID", "4201").putExtra("ACTIVITY_ROOM_ID", room.get("activityRoomId").toString())).setup();
        shows(detail.get().getWindow().getDecorView(), "黄瓜开始甩蔓了。");
        detail.pause().stop().destroy();
        // The room's intent also carries ACTIVITY_ID, which is all the room list needs.
        ActivityController<Newzhibotiezilist> rooms = Robolectric.buildActivity(Newzhibotiezilist.class, detail.getIntent()).setup();
        shows(rooms.get().getWindow().getDecorView(), "嘉宾:张农艺师");
        rooms.pause().stop().destroy();
        // Once both screens are destroyed, no receiver for the broadcast may remain on the
        // application.
        assertTrue(shadowOf(detail.get().getApplication()).getReceiversForIntent(new Intent(Common.ZHIBOFATIE)).isEmpty());
    }

    @Test
    public void aGuestAppliesForARoomAndPostsInIt() throws Exception {
        // A guest with vipLevel 3 named in the activity's guests list.
        Map<String, Object> guest = login("nickName", "黄瓜专家老吴", "vipLevel", 3);
        Map<String, Object> activity = activity(guest.get("userId"));
        Newzhibotiezilist rooms = Robolectric.buildActivity(Newzhibotiezilist.class,
                new Intent().putExtra("ACTIVITY_ID", activity.get("activityId").toString())).setup().get();
        // The posting button shows only once the screen has loaded the guest's standing, so the
        // test waits for it.
        until(() -> rooms.findViewById(R.id.iv_fatie).getVisibility() == View.VISIBLE);
        click(rooms, R.id.iv_fatie);
        Zhiboshenqingzhibojian apply = next(rooms, Zhiboshenqingzhibojian.class);
        ((EditText) apply.findViewById(R.id.et_zuowu)).setText("水果黄瓜");
        ((EditText) apply.findViewById(R.id.et_dizhi)).setText("寿光古城街道");
        click(apply, R.id.tv_shenqing);
        until(apply::isFinishing);
        Map<String, Object> room = server.store().find("liveRooms", "userId", guest.get("userId"));
        assertEquals("水果黄瓜", room.get("crop"));
        // After the application finishes, the room list shows the new room's crop.
        shows(rooms.getWindow().getDecorView(), "试验作物:水果黄瓜");

        // With the room in place, the same button now opens the guest's own room.
        click(rooms, R.id.iv_fatie);
        Zhibolistxiangqing mine = next(rooms, Zhibolistxiangqing.class);
        // In the guest's own room this button opens the post writer instead of the comment field.
        click(mine, R.id.iv_pinglunanniu);
        ZhibofatieActivity write = next(mine, ZhibofatieActivity.class);
        ((EditText) write.findViewById(R.id.et_publish_message_content)).setText("今天定植水果黄瓜");
        click(write, R.id.dock_right_tv);
        until(write::isFinishing);
        assertEquals("今天定植水果黄瓜", server.store().find("livePosts", "activityRoomId", room.get("activityRoomId")).get("message"));
        shows(mine.getWindow().getDecorView(), "今天定植水果黄瓜");
    }

    @Test
    public void anApplicationWithoutItsCropIsNotSent() throws Exception {
        Map<String, Object> guest = login("nickName", "黄瓜专家老郑", "vipLevel", 3);
        Map<String, Object> activity = activity(guest.get("userId"));
        Zhiboshenqingzhibojian apply = Robolectric.buildActivity(Zhiboshenqingzhibojian.class,
                new Intent().putExtra("ACTIVITY_ID", activity.get("activityId").toString())).setup().get();
        ((EditText) apply.findViewById(R.id.et_dizhi)).setText("寿光");
        click(apply, R.id.tv_shenqing);
        // Without a crop the application is refused with a toast, no room is stored and the screen
        // stays open.
        assertEquals("请输入试验作物", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("liveRooms", "userId", guest.get("userId")));
        assertTrue(!apply.isFinishing());
    }
}
