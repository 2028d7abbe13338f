/*
 * Adds a collect record for room 4511 to the store for a new user and opens the Wodesc screen.
 * Once the room's text shows, it checks the unread mark is visible, then taps the row and checks
 * the activity id the live list screen receives.
 */
package com.braberel.njk.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.newshequ.Newzhibotiezilist;
import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The live rooms the user collected: the ones posted in since the user last looked carry the
 * unread mark; a room opens its live activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WodesczhibojianTest extends CurrentUserTest {

    @Test
    public void listsTheCollectedRoomsWithTheirNewPostsMarked() throws Exception {
        Map<String, Object> user = login("nickName", "收藏直播间的小杨");
        server.store().table("liveRoomCollects").add(map("userId", user.get("userId"), "activityRoomId", 4511L,
                "createTime", "2024-03-06 00:00:00", "readTime", "2024-03-06 00:00:00"));
        FragmentActivity host = Robolectric.buildActivity(Wodesc.class).setup().get();
        shows(host.getWindow().getDecorView(), "番茄");
        assertEquals(View.VISIBLE, host.findViewById(R.id.unread).getVisibility());

        tapRow(host.getWindow().getDecorView(), "番茄");
        // The expected ACTIVITY_ID differs from the collected room id, so this checks the id that
        // the room's list row passes on, not the collect record's.
        assertEquals("4501", started(host, Newzhibotiezilist.class).getStringExtra("ACTIVITY_ID"));
    }
}
