/*
 * Walks a goods' posts from its detail screen: the post list with its pinned items and paging, a
 * post's detail with like, unlike, comments and their paging, then writing a new post with two
 * pictures. Every step acts on goods 101 and on post 201 in the server store, so later counts
 * depend on earlier steps. Paging is checked by shrinking pageSize to 1 and reloading, which
 * splits two items across two pages.
 */
package com.braberel.njk.activity.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods' posts from its detail: the pinned and paged lists, one post with its comments, like and
 * unlike, commenting, and writing a post with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTalkTest extends ServerTest {
    /**
     * Reads a post row from the store, where the detail's like and comment counts are written.
     */
    public Map<String, Object> post(Object researchId) {
        return server.store().find("researches", "researchId", researchId);
    }

    @Test
    public void postsAreListedReadLikedCommentedAndWritten() throws Exception {
        GoodsDetailActivity detail = GoodsDetailTest.open("101");
        click(detail, R.id.lv_goods_detail_to_post2);
        GoodsTalkActivity talk = next(detail, GoodsTalkActivity.class);
        until(() -> talk.listItems.size() == 1 && talk.postList.size() == 2);
        assertEquals("冲施还是滴灌？", talk.postList.get(0).getResearchTitle());
        // With pageSize 1 a reload returns only the first post; loading more appends the second,
        // and pageNum reads 2 after both.
        talk.pageSize = 1;
        talk.loadData();
        until(() -> talk.postList.size() == 1 && talk.pageNum == 2);
        talk.refreshLayout.autoLoadMore();
        until(() -> talk.postList.size() == 2);
        assertEquals(2, talk.pageNum);
        // The other tab lists another set of posts, led by 高钾肥膨果效果实测, which the row at adapter
        // position 1 then opens.
        talk.receiveTab.performClick();
        until(() -> "高钾肥膨果效果实测".equals(talk.postList.get(0).getResearchTitle()));

        ShopTabTest.row(talk.recyclerView, 1).performClick();
        GoodsTalkDetailActivity read = next(talk, GoodsTalkDetailActivity.class);
        until(() -> read.detailBean != null && read.commentList.size() == 1);
        assertEquals("高钾肥膨果效果实测", read.titleText.getText().toString());
        // Liking raises post 201's stored count from 5 to 6 and the shown count follows; a second
        // tap takes it back to 5.
        read.likeLayout.performClick();
        until(() -> ((Number) post(201).get("likeNum")).intValue() == 6);
        assertEquals("6", read.likeCountText.getText().toString());
        read.likeLayout.performClick();
        until(() -> ((Number) post(201).get("likeNum")).intValue() == 5);

        // The new comment goes first in the list and the post's stored reply count rises to 2.
        read.commentEntry.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_pest_comment)).setText("亩用量两公斤");
        dialog.findViewById(R.id.tv_pest_detail_confirm).performClick();
        until(() -> read.commentList.size() == 2);
        assertEquals("亩用量两公斤", read.commentList.get(0).getCommentContent());
        assertEquals(2, ((Number) post(201).get("recoverNum")).intValue());
        read.pageSize = 1;
        read.loadComments();
        until(() -> read.commentList.size() == 1 && read.pageNum == 2);
        read.refreshLayout.autoLoadMore();
        until(() -> read.commentList.size() == 2);

        // Writing starts a picture pick for a result; returning one content URI opens the write
        // screen with that picture first.
        talk.findViewById(R.id.ab_post_ask).performClick();
        String chosen = "content://media/external/images/media/7";
        shadowOf(talk).receiveResult(shadowOf(talk).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(chosen)));
        AddGoodsPostActivity write = next(talk, AddGoodsPostActivity.class);
        assertEquals(chosen, write.picturePicker.getList().get(0).getPath());
        // The upload cell after the first picture picks more; the result carries the whole
        // selection, old plus new.
        ShopTabTest.row(write.picturePicker, 1).findViewById(R.id.iv_gallery_upload_image).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/tomato.jpg");
        ArrayList<LocalMedia> pictures = new ArrayList<>(write.picturePicker.getList());
        pictures.add(picked);
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, pictures));
        // A title alone does not post, so nothing is stored until content is added too; then the
        // post is stored for goods 101 with both picture paths in order.
        write.titleEdit.setText("追肥时间");
        click(write, R.id.tv_goods_post_confirm);
        assertNull(server.store().find("researches", "researchTitle", "追肥时间"));
        write.contentEdit.setText("膨果期每周一次");
        click(write, R.id.tv_goods_post_confirm);
        until(write::isFinishing);
        Map<String, Object> written = server.store().find("researches", "researchTitle", "追肥时间");
        assertEquals("101", written.get("goodsId"));
        assertEquals(List.of(chosen, "/sdcard/DCIM/tomato.jpg"), written.get("coverImgList"));
    }
}
