/*
 * Exercises the list, feedback, contact and about screens reached from 我的, each built directly
 * with Robolectric for seed user 1. The list tests compare the loaded items with user 1's store
 * rows and follow a row click to QuestionDetailActivity. The feedback test goes from the
 * empty-text refusal, through a picked picture, to the stored opinion row. The contact test checks
 * the loaded phone, the dial intent, one FAQ row's detail screen and the about page's version
 * text.
 */
package com.braberel.njk.activity.my;

import android.app.Activity;
import android.content.Intent;

import com.braberel.njk.R;
import com.braberel.njk.activity.community.question.QuestionDetailActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的提问 / 我的收藏 / 我看过的, 意见反馈, 联系客服 and 关于我们.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsServiceFeedbackTest extends MineTest {
    @Test
    public void myQuestionsCollectionsAndViewedOpenTheQuestion() throws Exception {
        MyAskListActivity asks = Robolectric.buildActivity(MyAskListActivity.class).setup().get();
        // The ask list loads a single page, so the expected size is capped at 10 even when user 1
        // has more asks.
        until(() -> asks.items.size() == Math.min(10, count("asks")));
        // row() lays the list out before looking up the holder; without that layout, position 0
        // would have no view to read.
        assertEquals(asks.items.get(0).getAskContent(), text(row(asks.recyclerView, 0), R.id.tv_my_ask_item_name));
        row(asks.recyclerView, 0).performClick();
        // The started question screen must receive the askId of the clicked item.
        assertEquals(asks.items.get(0).getAskId(), started(asks, QuestionDetailActivity.class).getStringExtra("askId"));

        MyCollectListActivity collects = Robolectric.buildActivity(MyCollectListActivity.class).setup().get();
        // Collections and viewed questions are expected to arrive whole, not capped at 10 like the
        // asks.
        until(() -> collects.items.size() == count("askCollects"));
        assertEquals(collects.items.get(0).getUserNickName(), text(row(collects.recyclerView, 0), R.id.tv_my_collect_item_name));

        MyLookListActivity looks = Robolectric.buildActivity(MyLookListActivity.class).setup().get();
        until(() -> looks.items.size() == count("askLooks"));
        // Clicking the last row checks that the id passed on comes from that row's own nested
        // AppAskVO.
        int last = looks.items.size() - 1;
        row(looks.recyclerView, last).performClick();
        assertEquals(looks.items.get(last).getAppAskVO().getAskId(), started(looks, QuestionDetailActivity.class).getStringExtra("askId"));
    }

    @Test
    public void feedbackNeedsItsTextAndSendsThePictures() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With no text entered, confirming only shows the toast.
        click(feedback, R.id.tv_feedback_confirm);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // Waits out the selector's 800 ms window so the tap on picture cell 0 is not ignored.
        afterAWhile();
        feedback.picturePicker.clickListener.onClick(0);
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The selector is started for a result with request code 188. That request's intent is
        // answered below with one chosen image.
        assertEquals(188, pick.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/leaf.jpg");
        // putIntentResult packs the media list in the selector's own result format, so the
        // activity reads it as a real pick.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        feedback.titleEdit.setText("希望增加病虫害识别");
        click(feedback, R.id.tv_feedback_confirm);
        // The screen finishes after the submit, so the newest opinions row is the one this test
        // sent.
        until(feedback::isFinishing);
        List<Map<String, Object>> opinions = server.store().table("opinions");
        Map<String, Object> opinion = opinions.get(opinions.size() - 1);
        assertEquals("希望增加病虫害识别", opinion.get("opinionContent"));
        // The picked path is expected unchanged, as the single entry of opinionImgList.
        assertEquals(Collections.singletonList("/sdcard/DCIM/leaf.jpg"), opinion.get("opinionImgList"));
    }

    @Test
    public void customerServiceShowsTheContactDialsItAndAnswersAQuestion() throws Exception {
        ContactCustomerActivity contact = Robolectric.buildActivity(ContactCustomerActivity.class).setup().get();
        // Contact details load from the server; the wait ends once the phone text has arrived.
        until(() -> text(contact, R.id.iv_contact_customer_phone).equals("4006001000"));
        assertEquals("客服小农", text(contact, R.id.iv_contact_customer_name));
        click(contact, R.id.iv_contact_customer_seek);
        // The consult button starts ACTION_DIAL with a tel: URI built from the loaded number.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001000", dial.getDataString());
        // Row 4 of the FAQ list must pass its position as pos.
        row(contact.findViewById(R.id.rv_contact_customer), 4).performClick();
        Intent answer = started(contact, ContactCustomerDetailActivity.class);
        assertEquals(4, answer.getIntExtra("pos", -1));
        // Building the detail screen from the captured intent checks the pos hand-off end to end:
        // pos 4 shows the coupon question and its answer.
        ContactCustomerDetailActivity detail = Robolectric.buildActivity(ContactCustomerDetailActivity.class, answer).setup().get();
        assertEquals("如何查看优惠券？", text(detail, R.id.rv_contact_customer_detail_name));
        assertTrue(text(detail, R.id.rv_contact_customer_detail).startsWith("您可以点击【我的】页面"));
        // The back button finishes the contact screen.
        click(contact, R.id.iv_contact_customer_back);
        assertTrue(contact.isFinishing());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about page shows a fixed version label.
        assertEquals("1.0版本", text(about, R.id.tv_about_us_version));
    }
}
