package com.braberel.newshequ;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.braberel.njk.R;
import com.braberel.njk.activity.Tiwendetail;
import com.braberel.njk.liushi.Shequshou;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The community tab: all (the questions, under the daily read, a topic and the top posts), the
 * digest page, and the post search.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainFragmentTest extends ForumTest {

    @Test
    public void showsTheQuestionsTheDigestAndOpensTheSearch() throws Exception {
        Map<String, Object> user = login("种辣椒的老罗", 1);
        Map<String, Object> ask = server.store().insert("asks", "askId", map("userId", user.get("userId"), "userNickName",
                "种辣椒的老罗", "userAvatar", "", "address", "遵义市", "askContent", "辣椒落花落果怎么办？", "askImgList", new ArrayList<>(),
                "createTime", "2030-01-01 08:00:00"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMainFragment()).commitNow();
        View tab = host.getWindow().getDecorView();
        until(() -> host.findViewById(R.id.tv_mryd) != null
                && "大棚番茄定植后的温度管理".contentEquals(((TextView) host.findViewById(R.id.tv_mryd)).getText()));
        ListView questions = ((PullToRefreshListView) host.findViewById(R.id.pull_list_view)).getRefreshableView();
        questions.setSelection(questions.getHeaderViewsCount());
        shows(tab, "辣椒落花落果怎么办？");
        tapRow(tab, "辣椒落花落果怎么办？");
        assertEquals(ask.get("askId").toString(), started(host, Tiwendetail.class).getStringExtra("TIWEN_ID"));

        click(host, R.id.tv_jinghua);
        assertEquals(1, ((ViewPager) host.findViewById(R.id.tViewPager_one)).getCurrentItem());
        shows(tab, "番茄灰霉病早防早治");
        click(host, R.id.dock_left_iv);
        started(host, Shequshou.class);
    }
}
