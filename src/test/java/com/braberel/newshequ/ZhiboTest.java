package com.braberel.newshequ;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.braberel.njk.R;
import com.braberel.njk.activity.Wgzd_zhibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The live tab: the live activities; one followed from its page shows among the user's followed ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiboTest extends ForumTest {

    @Test
    public void followsALiveActivityFromTheLiveTab() throws Exception {
        Map<String, Object> user = login("看直播的小陈", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Zhibo()).commitNow();
        shows(host.getWindow().getDecorView(), "跟着专家看一季番茄从定植到采收。");
        tapRow(host.getWindow().getDecorView(), "跟着专家看一季番茄从定植到采收。");
        Newzhibotiezilist live = next(host, Newzhibotiezilist.class);
        shows(live.getWindow().getDecorView(), "关注+");
        click(live, R.id.tv_gz);
        shows(live.getWindow().getDecorView(), "已关注");

        Wgzd_zhibo followed = Robolectric.buildActivity(Wgzd_zhibo.class,
                new Intent().putExtra("uid", user.get("userId").toString())).setup().get();
        shows(followed.getWindow().getDecorView(), "寿光大棚番茄种植直播");
        assertEquals(4501L, server.store().find("liveActivityFollows", "userId", user.get("userId")).get("activityId"));
    }
}
