/*
 * Reviews bought goods as a new user in two ways. The first is the single-goods review screen,
 * opened with a goods id. The second is the order review screen, opened with a JSON list of the
 * order's goods. Each submit attaches a picture from the picker. The saved rows are then read back
 * from the store by the user's id.
 */
package com.braberel.njk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.CurrentUserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reviewing bought goods: with a picture from the picker (the goods page's review button), and
 * from the order's goods list, each by a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends CurrentUserTest {

    /**
     * Rows are filtered by this user's id, so reviews seeded for other users never appear here.
     */
    private List<Map<String, Object>> reviews() {
        return store.where("goodsComments", "userId", user.get("userId"));
    }

    @Test
    public void aReviewGoesUpWithItsPicture() throws Exception {
        login();
        PingjiaActivity review = Robolectric.buildActivity(PingjiaActivity.class, new Intent().putExtra("goods_id", "103")).setup().get();
        GridView pictures = review.findViewById(R.id.mGridview);
        // The picture grid starts with one cell and holds two after one picture is picked.
        until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(review, picture());
        until(() -> pictures.getChildCount() == 2);

        type(review, R.id.et_pingjia, "药效快，三天见效");
        click(review, "提交");
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = reviews().get(0);
        // The goods id and the content are joined so a single assertion checks both.
        assertEquals("103 药效快，三天见效", saved.get("goodsId") + " " + saved.get("content"));
        assertTrue(keeps(saved.get("imgs")));
    }

    @Test
    public void anOrdersGoodsAreReviewedOneByOne() throws Exception {
        login();
        // The `good_list` extra is a JSON array of two goods. Its order is the list's row order,
        // so row 1 is goods 102.
        PingJiaOrderActivity review = Robolectric.buildActivity(PingJiaOrderActivity.class, new Intent().putExtra("good_list",
                "[{\"goods_id\":\"104\",\"goods_name\":\"叶面钙镁肥\",\"goods_thumb\":\"\"},{\"goods_id\":\"102\",\"goods_name\":\"平衡型水溶肥\",\"goods_thumb\":\"\"}]"))
                .setup().get();
        ListView goods = review.findViewById(R.id.listview);
        until(() -> goods.getChildCount() == 2);
        assertEquals("平衡型水溶肥", ((TextView) goods.getChildAt(1).findViewById(R.id.name)).getText().toString());
        goods.getChildAt(1).findViewById(R.id.pingjia).performClick();
        assertEquals(View.VISIBLE, review.findViewById(R.id.bottom).getVisibility());
        // Submitting with the input empty gives only a prompt and stores nothing.
        click(review, R.id.ll_discover_detail_submit2);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(review, R.id.et_discover_detail_comment2, "溶解快");
        GridView pictures = review.findViewById(R.id.mGridview);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(review, picture());
        click(review, R.id.ll_discover_detail_submit2);
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The input bar is hidden again after a successful review.
        assertEquals(View.GONE, review.findViewById(R.id.bottom).getVisibility());
        assertEquals("102 溶解快", reviews().get(0).get("goodsId") + " " + reviews().get(0).get("content"));
        assertTrue(keeps(reviews().get(0).get("imgs")));

        goods.getChildAt(0).findViewById(R.id.pingjia).performClick();
        type(review, R.id.et_discover_detail_comment2, "好用");
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.publish_message_image).performClick();
        choose("从相册中选择");
        pickPicture(review, picture());
        click(review, R.id.ll_discover_detail_submit2);
        until(() -> reviews().size() == 2);
        // The second review carries exactly one image. The picture attached to the first review
        // did not stay in the grid.
        assertEquals("104 1", reviews().get(1).get("goodsId") + " " + ((List<?>) reviews().get(1).get("imgs")).size());
    }
}
