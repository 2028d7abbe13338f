package com.braberel.njk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.njk.view.activity.ImageBucketChooseActivity;
import com.ralvotro.multiphotopicker.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviewing bought goods: with a picture from the picker (the goods page's review button), and
 * from the order's goods list, each by a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends CurrentUserTest {

    private List<Map<String, Object>> reviews() {
        return store.where("goodsComments", "userId", user.get("userId"));
    }

    @Test
    public void aReviewGoesUpWithItsPicture() throws Exception {
        login();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "field.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PingjiaActivity review = Robolectric.buildActivity(PingjiaActivity.class, new Intent().putExtra("goods_id", "103")).setup().get();
        GridView pictures = review.findViewById(R.id.mGridview);
        until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.publish_message_image).performClick();
        ArrayList<View> rows = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "从相册中选择", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Intent picker = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals(ImageBucketChooseActivity.class.getName(), picker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.sourcePath = photo.getPath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(item);
        shadowOf(review).receiveResult(picker, 500, new Intent().putExtra("image_list", chosen));
        until(() -> pictures.getChildCount() == 2);

        type(review, R.id.et_pingjia, "药效快，三天见效");
        click(review, "提交");
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = reviews().get(0);
        assertEquals("103 药效快，三天见效", saved.get("goodsId") + " " + saved.get("content"));
        String url = (String) ((List<?>) saved.get("imgs")).get(0);
        assertTrue(store.files.get(url.substring(url.lastIndexOf('/') + 1)).length > 0);
    }

    @Test
    public void anOrdersGoodsAreReviewedOneByOne() throws Exception {
        login();
        PingJiaOrderActivity review = Robolectric.buildActivity(PingJiaOrderActivity.class, new Intent().putExtra("good_list",
                "[{\"goods_id\":\"104\",\"goods_name\":\"叶面钙镁肥\",\"goods_thumb\":\"\"},{\"goods_id\":\"102\",\"goods_name\":\"平衡型水溶肥\",\"goods_thumb\":\"\"}]"))
                .setup().get();
        ListView goods = review.findViewById(R.id.listview);
        until(() -> goods.getChildCount() == 2);
        assertEquals("平衡型水溶肥", ((TextView) goods.getChildAt(1).findViewById(R.id.name)).getText().toString());
        goods.getChildAt(1).findViewById(R.id.pingjia).performClick();
        assertEquals(View.VISIBLE, review.findViewById(R.id.bottom).getVisibility());
        click(review, R.id.ll_discover_detail_submit2);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(review, R.id.et_discover_detail_comment2, "溶解快");
        click(review, R.id.ll_discover_detail_submit2);
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, review.findViewById(R.id.bottom).getVisibility());
        assertEquals("102 溶解快", reviews().get(0).get("goodsId") + " " + reviews().get(0).get("content"));
    }
}
