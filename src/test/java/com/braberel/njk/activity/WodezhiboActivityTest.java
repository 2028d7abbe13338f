/*
 * Opens the live-room list for user id 4202 and waits for a room title and its newest post to
 * show. It then taps the post's row and checks that the started room screen gets room id 4502 and
 * the same user id.
 */
package com.braberel.njk.activity;

import android.content.Intent;

import com.braberel.njk.common.CurrentUserTest;
import com.braberel.newshequ.Zhibolistxiangqing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A guest's own live rooms, each with its newest posts; one opens the room.
 */
@RunWith(RobolectricTestRunner.class)
public class WodezhiboActivityTest extends CurrentUserTest {

    @Test
    public void listsTheGuestsRoomsAndOpensOne() throws Exception {
        login("nickName", "看直播的小许");
        WodezhiboActivity rooms = Robolectric.buildActivity(WodezhiboActivity.class, new Intent().putExtra("uid", "4202"))
                .setup().get();
        shows(rooms.getWindow().getDecorView(), "苹果疏花疏果现场");
        shows(rooms.getWindow().getDecorView(), "花序分离期，开始疏花。");
        tapRow(rooms.getWindow().getDecorView(), "花序分离期，开始疏花。");
        // started() only reads the intent; the room screen itself is never built.
        Intent room = started(rooms, Zhibolistxiangqing.class);
        assertEquals("4502", room.getStringExtra("ACTIVITY_ID"));
        assertEquals("4202", room.getStringExtra("USER_ID"));
    }
}
