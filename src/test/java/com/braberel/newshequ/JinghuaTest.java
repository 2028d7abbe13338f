package com.braberel.newshequ;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The forum's digest page: the posts marked digest, newest first; one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class JinghuaTest extends ForumTest {

    @Test
    public void listsTheDigestPostsOnly() throws Exception {
        login("种大蒜的老蒋", 1);
        for (String title : new String[]{"大蒜二次生长的预防", "大蒜地膜怎么选"}) {
            server.store().insert("researches", "researchId", map("researchTitle", title, "researchContent", "<p>" + title + "</p>",
                    "coverImgList", new ArrayList<>(), "userId", 4201, "userNickName", "张农艺师", "userAvatar", "",
                    "createTime", "2030-01-01 08:00:00", "likeNum", 0, "recoverNum", 0, "digestFlag", title.contains("预防") ? 1 : 0));
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Jinghua()).commitNow();
        shows(host.getWindow().getDecorView(), "大蒜二次生长的预防");
        assertFalse(has(host.getWindow().getDecorView(), "大蒜地膜怎么选"));

        tapRow(host.getWindow().getDecorView(), "大蒜二次生长的预防");
        assertEquals(server.store().find("researches", "researchTitle", "大蒜二次生长的预防").get("researchId").toString(),
                started(host, Datiezidetail.class).getStringExtra("TID"));
    }
}
