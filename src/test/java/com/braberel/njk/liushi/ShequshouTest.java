package com.braberel.njk.liushi;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braberel.newshequ.Datiezidetail;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.R;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The forum's post search: the hot keywords, then the posts whose title or text holds the word.
 */
@RunWith(RobolectricTestRunner.class)
public class ShequshouTest extends CurrentUserTest {

    /**
     * The search screen once its first list (every post) has come.
     */
    private static Shequshou opened() throws InterruptedException {
        Shequshou search = Robolectric.buildActivity(Shequshou.class).setup().get();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.pull_list_view)).getRefreshableView();
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return search;
    }

    @Test
    public void findsThePostsOfAWordAndOpensOne() throws Exception {
        login("nickName", "种莲藕的老冯");
        Map<String, Object> post = server.store().insert("researches", "researchId", map("researchTitle", "莲藕田追肥时间",
                "researchContent", "<p>立叶出现后追第一次肥。</p>", "coverImgList", new ArrayList<>(), "userId", 4202,
                "userNickName", "刘植保员", "userAvatar", "", "createTime", "2024-04-03 08:00:00", "likeNum", 0, "recoverNum", 0));
        Shequshou search = opened();
        shows(search.getWindow().getDecorView(), "番茄");

        ((EditText) search.findViewById(R.id.et_search)).setText("莲藕");
        click(search, R.id.ll_search);
        shows(search.getWindow().getDecorView(), "莲藕田追肥时间");
        tapRow(search.getWindow().getDecorView(), "莲藕田追肥时间");
        Intent opened = started(search, Datiezidetail.class);
        assertEquals(post.get("researchId").toString(), opened.getStringExtra("TID"));
    }

    @Test
    public void aWordNoPostHoldsSaysSo() throws Exception {
        login("nickName", "种莲藕的老冯");
        Shequshou search = opened();
        ((EditText) search.findViewById(R.id.et_search)).setText("芡实");
        click(search, R.id.ll_search);
        until(() -> "暂无该类型帖子,抓紧去发帖吧".equals(ShadowToast.getTextOfLatestToast()));
    }
}
