/*
 * Covers a goods whose price is hidden until asked for, from its detail through the inquiry form
 * to the stored inquiry. The form checks the name before anything else and checks the shop-front
 * picture only after the text fields. The picture comes from the gallery through the form's popup
 * and is delivered back as a LocalMedia list. A submitted inquiry stores the region and detail
 * address joined by spaces, plus the uploaded picture's path. A later form for the same goods
 * loads that inquiry back and takes its first three words as the region and the rest as the detail
 * address.
 */
package com.braberel.njk.view.shopxiangguan;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import njkserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A goods whose price is asked for: its detail offers the price inquiry, whose form (with a
 * shop-front picture sent up through Qiniu's SDK) becomes the user's inquiry of that goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceInquiryTest extends ShopUserTest {

    @Test
    public void asksForThePriceOfAGoodsWithAPicture() throws Exception {
        login("13700000021", 0);
        // vipFlag 0 marks the goods whose price must be asked for, so its detail shows a prompt
        // instead of a price.
        goods("苯醚甲环唑悬浮剂", 38, 35, 0);
        Shopitemdetail detail = Robolectric.buildActivity(Shopitemdetail.class,
                new Intent().putExtra("goodid", String.valueOf(goods.get("goodsId")))).setup().get();
        TextView price = detail.findViewById(R.id.tv_jiage);
        // The prompt replaces the price text only after the detail has loaded, so this waits for
        // it.
        until(() -> "点击咨询价格".equals(price.getText().toString()));
        // For such a goods the bottom add-to-cart button opens the inquiry form instead.
        click(detail, R.id.tv_bottom_add_gouwuche);
        Shenqingvip form = next(detail, Shenqingvip.class);

        // With an empty form, the name is the first field checked.
        click(form, R.id.bt_tijiao);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("赵建业");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700000021");
        click(form, R.id.ll_quyu);
        // pickRegion(0) chooses the first province and its first city and district; that region
        // later heads the stored address.
        pickRegion(0);
        ((EditText) form.findViewById(R.id.et_address)).setText("寿光市农资市场12号");
        ((EditText) form.findViewById(R.id.et_dangdizuowu)).setText("番茄");
        // Every text field is filled but there is no picture yet, so the picture check is what
        // fails.
        click(form, R.id.bt_tijiao);
        assertEquals("请上传门头照", ShadowToast.getTextOfLatestToast());

        GridView pictures = form.findViewById(R.id.mGridview);
        // The grid's first cell is the add-picture slot; its image opens a popup whose tv_xc entry
        // starts the gallery for a result.
        pictures.getChildAt(0).findViewById(R.id.publish_message_image).performClick();
        popup().getContentView().findViewById(R.id.tv_xc).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        // A real file with a few bytes gives the upload something to send.
        File photo = File.createTempFile("shopfront", ".png");
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>(List.of(media));
        // The chosen media return under the extra_result_media key, which holds a LocalMedia list.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        Thread.sleep(800); // the picker and the form share one guard against double taps
        click(form, R.id.bt_tijiao);
        // A successful submit finishes the form, so waiting on isFinishing covers both the upload
        // and the request.
        until(form::isFinishing);
        assertTrue(ShadowToast.showedToast("已经收到您的申请,会及时为你审理"));
        Map<String, Object> ask = server.store().find("goodsAsks", "userId", user.get("userId"));
        assertEquals(goods.get("goodsId"), ask.get("goodsId"));
        assertEquals("赵建业", ask.get("askName"));
        // The region's three parts and the detail address are joined with single spaces.
        assertEquals("山东省 济南市 历下区 寿光市农资市场12号", ask.get("askAddress"));
        String picture = ((List<?>) ask.get("imgList")).get(0).toString();
        // The stored path's last segment must be a key among the server's files, which shows that
        // the upload reached it; the path is the failure message.
        assertTrue(picture, server.store().files.containsKey(picture.substring(picture.lastIndexOf('/') + 1)));

        // A fresh form for the same goods must load the inquiry just saved and split its address
        // back into region and detail.
        Shenqingvip again = Robolectric.buildActivity(Shenqingvip.class,
                new Intent().putExtra("goodid", String.valueOf(goods.get("goodsId")))).setup().get();
        until(() -> "寿光市农资市场12号".equals(text(again, R.id.et_address)));
        assertEquals("山东省 济南市 历下区", text(again, R.id.et_xuanze));
    }

    @Test
    public void anEarlierInquiryFillsTheFormWithItsWholeDetailAddress() throws Exception {
        login("13700000022", 0);
        goods("吡唑醚菌酯", 38, 35, 0);
        // This address has five space-separated words, and its detail part itself contains a
        // space.
        server.store().insert("goodsAsks", "goodsAskId", Reply.map("userId", user.get("userId"), "goodsId", goods.get("goodsId"),
                "askName", "孙丰收", "askPhone", "13700000022", "askAddress", "山东省 济南市 历下区 农资市场 东区12号", "askCrop", "小麦",
                "imgList", List.of("static/shopfront.png"), "licenseImgList", List.of(), "createTime", "2024-04-01 10:00:00"));
        Shenqingvip form = Robolectric.buildActivity(Shenqingvip.class,
                new Intent().putExtra("goodid", String.valueOf(goods.get("goodsId")))).setup().get();
        until(() -> "孙丰收".equals(text(form, R.id.et_name)));
        assertEquals("山东省 济南市 历下区", text(form, R.id.et_xuanze));
        // Only the first three words become the region; the rest stays whole, inner space
        // included.
        assertEquals("农资市场 东区12号", text(form, R.id.et_address));
    }
}
