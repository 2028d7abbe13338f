/*
 * Robolectric tests of the live topic rooms against the test server, plus public static helpers
 * that other tests import: login, pick, comment, press and busy. login stores only a user id, pick
 * answers the last started activity with one temporary picture in the picker's result format, and
 * comment fills and sends whatever popup sheet is open. Each helper therefore has to follow the
 * tap that opens its target. The tests use the rooms and topics already in the server's store,
 * such as room 7101 under topic 7001, and check both views and stored rows.
 */
package com.braberel.njk.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braberel.njk.R;
import com.braberel.njk.adapter.LiveRoomListAdapter;
import com.braberel.njk.bean.LiveNewsBean;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.mexiangguan.Mewodexiaoxi;
import com.braberel.njk.view.widget.MultipleStatusView;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.braberel.njk.activity.community.CommunityTest.row;
import static com.braberel.njk.activity.my.MineTest.afterAWhile;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static njkserver.Store.same;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live topics' rooms: the room list with its top rooms, creating a room, a room's posts,
 * comments, replies, likes and follows, a post's page, the topic's introduction, and the user's
 * own rooms and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends ServerTest {

    public static void login(int userId) {
        // Stores only the id and creates no user row, so it fits ids the store already holds, such
        // as 1 and 2.
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(userId));
    }

    /**
     * The room list of the wheat topic, as its topic row opens it.
     */
    public static LiveRoomListActivity roomList() throws InterruptedException {
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class, new Intent()
                .putExtra("del", 0).putExtra("liveId", "7001").putExtra("title", "小麦")).setup().get();
        // Returns only after the first refresh ends, so callers can read rows right away.
        until(() -> !list.refreshLiveRoom.isRefreshing());
        return list;
    }

    /**
     * Hands the screen a picture of the field, as the picker gives it back.
     */
    public static void pick(Activity screen) throws Exception {
        File file = File.createTempFile("field", ".jpg");
        // Writes a three-byte temp file so that the path points at a real file.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia picture = new LocalMedia();
        picture.setPath(file.getPath());
        // The result intent is built with PictureSelector's own helper so that the screen parses
        // it as the picker's answer; it answers the next started activity, so the tap that opens
        // the picker must come first.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture))));
    }

    /**
     * Writes text in the comment sheet that is open and sends it.
     */
    public static void comment(String text) {
        // Uses the latest popup, so the comment sheet must be the last one shown.
        View sheet = popup().getContentView();
        ((EditText) sheet.findViewById(R.id.et_discover_detail_comment)).setText(text);
        sheet.findViewById(R.id.ll_discover_detail_submit).performClick();
    }

    /**
     * Clicks a view that ButterKnife binds: its click listener takes one click each turn of the main
     * looper.
     */
    public static void press(Activity screen, int id) {
        // Without this idle, a press in the same looper turn as an earlier click would be dropped.
        shadowOf(getMainLooper()).idle();
        click(screen, id);
    }

    /**
     * Whether the screen shows its loading spinner.
     */
    public static boolean busy(MultipleStatusView status) {
        for (int i = 0; i < status.getChildCount(); i++) {
            // Only direct children are scanned, and isShown also checks the parents, so a spinner
            // under a hidden parent does not count as busy.
            if (status.getChildAt(i) instanceof ProgressBar && status.getChildAt(i).isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's follow of the room, or null.
     */
    public Map<String, Object> follow(int userId, int roomId) {
        // Returns null when the user has no follow row for that room, which is how the tests see
        // an unfollow.
        return server.store().where("liveRoomCollects", "userId", userId).stream()
                .filter(row -> same(row.get("activityRoomId"), roomId)).findFirst().orElse(null);
    }

    public Map<String, Object> stored(String table, String key, Object value) {
        return server.store().find(table, key, value);
    }

    @Test
    public void aUserWithTheAuthorityCreatesARoomWithACoverAndPostsInIt() throws Exception {
        login(2);
        LiveRoomListActivity list = roomList();
        // Row 0 is the top room header; waiting on its text also waits for the list data.
        until(() -> "种粮大户老王正在示范冬小麦,快来看看吧".equals(text(row(list.rvLiveRoom, 0), R.id.tv_live_room_header_1)));
        // The create button is shown to user 2, who may create a room in this topic.
        until(() -> list.btnCreateRoom.getVisibility() == View.VISIBLE);
        list.btnCreateRoom.performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = started(list, CreateLiveRoomActivity.class);
        // The started intent is built into a real activity by hand, so its result is later fed
        // back to the list by hand.
        CreateLiveRoomActivity create = Robolectric.buildActivity(CreateLiveRoomActivity.class, open).setup().get();
        press(create, R.id.btn_ok);
        assertEquals("请输入作物名称", ShadowToast.getTextOfLatestToast());

        create.etCropName.setText("春小麦");
        press(create, R.id.ll_select_address);
        ViewGroup picker = (ViewGroup) popup().getContentView().findViewById(R.id.apvAddress);
        ListView areas = (ListView) picker.getChildAt(1);
        // The picker's second child is its list: three taps on item 0 pick the first province,
        // city and district, and its third child confirms.
        for (int level = 0; level < 3; level++) {
            areas.performItemClick(null, 0, 0);
        }
        picker.getChildAt(2).performClick();
        assertEquals("山东省济南市历下区", create.tvSelectAddress.getText().toString());
        afterAWhile();
        press(create, R.id.ll_picture_select);
        pick(create);
        // The cover upload shows a spinner; ok is pressed only after the delete icon shows and the
        // spinner is gone.
        until(() -> create.ivPictureDel.isShown() && !busy(create.multipleStatusView));
        press(create, R.id.btn_ok);
        until(create::isFinishing);
        Map<String, Object> room = stored("liveRooms", "crop", "春小麦");
        // The city is stored on its own, as the middle level of the chosen address.
        assertEquals("济南市", room.get("city"));
        assertTrue(String.valueOf(room.get("bgImg")).endsWith(".png"));

        // Feeding RESULT_OK makes the list reload, and the new room leads the data; its view is at
        // row 1 because row 0 is the header.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        LiveRoomListAdapter rooms = (LiveRoomListAdapter) list.rvLiveRoom.getAdapter();
        until(() -> rooms.getData().size() == 2 && "春小麦".equals(rooms.getData().get(0).crop));
        row(list.rvLiveRoom, 1).performClick();
        LivingRoomActivity mine = next(list, LivingRoomActivity.class);
        // The add-post button shows here, in the user's own room.
        until(() -> mine.iv_add_post.getVisibility() == View.VISIBLE);
        mine.iv_add_post.performClick();
        Intent write = started(mine, LiveAddPostActivity.class);
        LiveAddPostActivity post = Robolectric.buildActivity(LiveAddPostActivity.class, write).setup().get();
        click(post, R.id.ll_public_titlebar_right);
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_neirong)).setText("出苗整齐，准备浇头水。");
        click(post, R.id.ll_public_titlebar_right);
        until(post::isFinishing);
        // The post is stored under the new room's id, so the write screen received the room
        // through its intent.
        assertEquals(room.get("activityRoomId"), stored("livePosts", "message", "出苗整齐，准备浇头水。").get("activityRoomId"));
        shadowOf(mine).receiveResult(write, Activity.RESULT_OK, null);
        until(() -> ((LivingRoomActivity.LivePostListAdapter) mine.rvLivingRoom.getAdapter()).getData().stream()
                .anyMatch(item -> "出苗整齐，准备浇头水。".equals(item.msg)));
    }

    @Test
    public void aRoomIsOpenedOncePerTopicAndTakesNoPostOnceTheTopicEnded() throws Exception {
        login(1);
        LiveRoomListActivity list = roomList();
        until(() -> list.btnCreateRoom.getVisibility() == View.VISIBLE);
        list.btnCreateRoom.performClick();
        // User 1 already has a room in this topic, so create only toasts and starts nothing.
        until(() -> "您已创建过示范圈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        LivingRoomActivity ended = Robolectric.buildActivity(LivingRoomActivity.class, new Intent().putExtra("liveId", "7002")
                .putExtra("liveRoomId", "7102").putExtra("userId", "1").putExtra("title", "番茄")).setup().get();
        until(() -> ended.rvLivingRoom.getAdapter() != null);
        // Room 7102 sits under topic 7002, which has ended, and even its own user gets no add-post
        // button there.
        assertEquals(View.GONE, ended.iv_add_post.getVisibility());
    }

    @Test
    public void aRoomIsFollowedAndTakesCommentsRepliesAndLikesAsDoItsPosts() throws Exception {
        login(2);
        LiveRoomListActivity list = roomList();
        row(list.rvLiveRoom, 0).findViewById(R.id.ll_live_room_header_1).performClick();
        LivingRoomActivity room = next(list, LivingRoomActivity.class);
        until(() -> room.rvLivingRoom.getAdapter() != null);
        TextView follow = row(room.rvLivingRoom, 0).findViewById(R.id.btn_living_room_attention);
        // Row 0 is the room header with the follow button, and user 2 starts out following.
        until(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(View.GONE, room.iv_add_post.getVisibility());
        follow.performClick();
        until(() -> follow(2, 7101) == null);
        // After the unfollow removes the row, onRefresh reloads the header so its label can be
        // checked before following again.
        room.onRefresh();
        until(() -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        until(() -> follow(2, 7101) != null);

        press(room, R.id.et_comment);
        // A single space counts as empty and only toasts.
        comment(" ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment("拔节期要注意什么？");
        until(() -> stored("liveRoomComments", "commentContent", "拔节期要注意什么？") != null);
        Map<String, Object> asked = stored("liveRoomComments", "commentContent", "拔节期要注意什么？");
        // The comment is stored under the room's id, as a long.
        assertEquals(7101L, asked.get("activityRoomId"));
        LivingRoomActivity.LivePostListAdapter items = (LivingRoomActivity.LivePostListAdapter) room.rvLivingRoom.getAdapter();
        until(() -> items.getData().stream().anyMatch(item -> "拔节期要注意什么？".equals(item.msg)));
        // at is the data index; its view row is at + 1 because of the header row.
        int at = items.getData().indexOf(items.getData().stream().filter(item -> "拔节期要注意什么？".equals(item.msg)).findFirst().get());
        row(room.rvLivingRoom, at + 1).findViewById(R.id.iv_like_status).performClick();
        until(() -> stored("liveRoomCommentLikes", "commentActivityUserId", asked.get("commentActivityUserId")) != null);
        // The like reloads the list; waiting for the data to reach past at again keeps row at + 1
        // valid for the tap.
        until(() -> items.getData().size() > at);
        // Tapping a comment row opens a reply sheet, and the reply is stored with the comment's id
        // as its parentId.
        row(room.rvLivingRoom, at + 1).performClick();
        comment("注意防倒伏。");
        until(() -> stored("liveRoomComments", "commentContent", "注意防倒伏。") != null);
        assertEquals(asked.get("commentActivityUserId"), stored("liveRoomComments", "commentContent", "注意防倒伏。").get("parentId"));

        // Row 1 is the first post, and the detail screen shows that post as its row 0.
        row(room.rvLivingRoom, 1).performClick();
        LivingPostDetailsActivity post = next(room, LivingPostDetailsActivity.class);
        until(() -> post.rvLivingRoom.getAdapter() != null);
        assertEquals("返青期镇压划锄，保墒增温。", text(row(post.rvLivingRoom, 0), R.id.tv_post_content));
        // The check looks for any change in the like count, since the tap may add or remove the
        // user's like.
        int likes = server.store().where("livePostLikes", "activityPostId", 7201).size();
        row(post.rvLivingRoom, 0).findViewById(R.id.iv_like_status).performClick();
        until(() -> server.store().where("livePostLikes", "activityPostId", 7201).size() != likes);
        press(post, R.id.et_comment);
        comment("压完要不要补肥？");
        until(() -> stored("livePostComments", "commentContent", "压完要不要补肥？") != null);
        assertEquals(7201L, stored("livePostComments", "commentContent", "压完要不要补肥？").get("activityPostId"));
    }

    @Test
    public void aPostsLikeShowsInItsHeaderAndACommentsPictureIsNotSentAgain() throws Exception {
        login(2);
        LivingPostDetailsActivity post = Robolectric.buildActivity(LivingPostDetailsActivity.class, new Intent()
                .putExtra("livePostId", "7201").putExtra("liveRoomId", "7101").putExtra("liveId", "7001").putExtra("title", "小麦")).setup().get();
        until(() -> post.rvLivingRoom.getAdapter() != null);
        int likes = server.store().where("livePostLikes", "activityPostId", 7201).size();
        row(post.rvLivingRoom, 0).findViewById(R.id.iv_like_status).performClick();
        until(() -> server.store().where("livePostLikes", "activityPostId", 7201).size() != likes);
        // The header's like count must equal the store's count after the change.
        assertEquals(String.valueOf(server.store().where("livePostLikes", "activityPostId", 7201).size()),
                text(row(post.rvLivingRoom, 0), R.id.tv_like_num));

        LivingRoomActivity room = Robolectric.buildActivity(LivingRoomActivity.class, new Intent().putExtra("liveId", "7001")
                .putExtra("liveRoomId", "7101").putExtra("userId", "1").putExtra("title", "小麦")).setup().get();
        until(() -> room.rvLivingRoom.getAdapter() != null);
        press(room, R.id.et_comment);
        // clickTab is called with null in place of the tab view's click, and pick then answers the
        // picker it starts.
        room.clickTab(null);
        pick(room);
        comment("叶片发黄了。");
        until(() -> stored("liveRoomComments", "commentContent", "叶片发黄了。") != null);
        assertEquals(1, ((List<?>) stored("liveRoomComments", "commentContent", "叶片发黄了。").get("commentImgList")).size());
        press(room, R.id.et_comment);
        comment("浇水后好转。");
        until(() -> stored("liveRoomComments", "commentContent", "浇水后好转。") != null);
        // The second comment adds no picture and must be stored with an empty list, so the first
        // comment's picture is not carried over.
        assertEquals(0, ((List<?>) stored("liveRoomComments", "commentContent", "浇水后好转。").get("commentImgList")).size());
    }

    @Test
    public void theTopicsIntroductionTakesComments() throws Exception {
        login(2);
        LiveRoomListActivity list = roomList();
        row(list.rvLiveRoom, 0).findViewById(R.id.ll_live_room_info).performClick();
        LiveRoomInfoActivity info = next(list, LiveRoomInfoActivity.class);
        // The title bar shows the topic's name.
        assertEquals("小麦春管示范活动", info.tvPublicTitlebarCenter.getText().toString());
        until(() -> info.rvRoomInfo.getAdapter().getItemCount() > 0);
        press(info, R.id.et_comment);
        comment("想报名当示范人。");
        until(() -> stored("liveActivityComments", "commentContent", "想报名当示范人。") != null);
        Map<String, Object> stored = stored("liveActivityComments", "commentContent", "想报名当示范人。");
        // Stored under the topic id 7001 that roomList opens.
        assertEquals(7001L, stored.get("activityId"));
        // The new comment must show as the first row.
        until(() -> "想报名当示范人。".equals(text(row(info.rvRoomInfo, 0), R.id.tv_content)));
    }

    @Test
    public void myRoomsWhoFollowsThemAndTheRoomsIFollow() throws Exception {
        login(1);
        MyLiveRoomActivity mine = Robolectric.buildActivity(MyLiveRoomActivity.class).setup().get();
        // Among the fragments, index 0 holds the user's own rooms, 1 the rooms the user follows
        // and 2 the followers.
        MyLiveRoomFragment own = (MyLiveRoomFragment) mine.getSupportFragmentManager().getFragments().get(0);
        // User 1 has at least two rooms, 7101 and 7102.
        until(() -> own.swipeTarget.getAdapter().getItemCount() >= 2);
        assertEquals("小麦示范圈（冬小麦）", text(row(own.swipeTarget, 0), R.id.tv_live_room_name));
        MyLiveRoomPersonFragment followers = (MyLiveRoomPersonFragment) mine.getSupportFragmentManager().getFragments().get(2);
        until(() -> followers.swipeTarget.getAdapter().getItemCount() > 0);
        assertEquals("果园小李", text(row(followers.swipeTarget, 0), R.id.tv_nick_name));

        login(2);
        MyLiveRoomActivity theirs = Robolectric.buildActivity(MyLiveRoomActivity.class).setup().get();
        MyLiveRoomPersonFragment followed = (MyLiveRoomPersonFragment) theirs.getSupportFragmentManager().getFragments().get(1);
        until(() -> followed.swipeTarget.getAdapter().getItemCount() > 0);
        assertEquals("示范人：种粮大户老王", text(row(followed.swipeTarget, 0), R.id.tv_live_room_user));
        row(followed.swipeTarget, 0).performClick();
        assertEquals("7101", started(theirs, LivingRoomActivity.class).getStringExtra("liveRoomId"));
        // Opening a followed room sets that follow's readTime to the room's updateTime.
        until(() -> same(follow(2, 7101).get("readTime"), stored("liveRooms", "activityRoomId", 7101).get("updateTime")));
    }

    /**
     * The page of type among the tabs of 我的消息, opened on its tab as the mine page opens it.
     */
    static <T extends Fragment> T messagesTab(Class<T> type, int tab) {
        // Both status extras are 0. After the tab is clicked, the first attached fragment of the
        // type is returned whatever tab it sits on; the test fails if there is none.
        Mewodexiaoxi messages = Robolectric.buildActivity(Mewodexiaoxi.class,
                new Intent().putExtra("newsStatus", 0).putExtra("noticeNewsStatus", 0)).setup().get();
        click(messages, tab);
        for (Fragment page : messages.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError(type + " is not a tab of 我的消息");
    }

    @Test
    public void repliesInTheRoomsAndNoticesOfDeletedCommentsAreMessages() throws Exception {
        login(2);
        LiveMsgFragment replies = messagesTab(LiveMsgFragment.class, R.id.tv_live);
        until(() -> replies.swipeTarget.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        List<LiveNewsBean.InformationBean.ListBean> news = ((BaseQuickAdapter<LiveNewsBean.InformationBean.ListBean, ?>) replies.swipeTarget.getAdapter()).getData();
        // The reply is found by its text, and its view sits at the same index because this list
        // has no header row.
        View reply = row(replies.swipeTarget, news.indexOf(news.stream().filter(item -> "墒情好就不用浇。".equals(item.msg)).findFirst().get()));
        assertEquals("种粮大户老王小麦(冬小麦)", text(reply, R.id.title));
        assertEquals("墒情好就不用浇。", text(reply, R.id.message));
        reply.findViewById(R.id.title).performClick();
        // A tap on the title opens the room that the reply belongs to.
        assertEquals("7101", started(replies.requireActivity(), LivingRoomActivity.class).getStringExtra("liveRoomId"));

        login(1);
        NoticeMsgFragment notices = messagesTab(NoticeMsgFragment.class, R.id.tv_notice);
        until(() -> notices.swipeTarget.getAdapter().getItemCount() > 0);
        // User 1's first notice is the deleted-comment notice.
        assertEquals("您参与的评论加我微信买药因为含有广告已被删除", text(row(notices.swipeTarget, 0), R.id.tv_notice_msg));
    }
}
