/*
 * Edits a fresh account's profile through MySelfInfoActivity and checks what the server saved.
 * newUser() copies user 1's row, so the form first shows user 1's nickname, sex and region. The
 * test then feeds in an avatar pick, drives the shared option picker for sex, career and region,
 * changes the nickname and confirms. The assertions read the map newUser() inserted, so they
 * expect the server's update to change that same row.
 */
package com.braberel.njk.activity.my;

import android.app.Activity;

import com.braberel.njk.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人信息: the profile from the server; avatar, nickname, sex, career and region changed and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MySelfInfoTest extends MineTest {
    @Test
    public void profileShowsAndSavesTheChanges() throws Exception {
        // Working on a copy keeps these changes off user 1's row, which the other tests read.
        Map<String, Object> user = newUser();
        MySelfInfoActivity info = Robolectric.buildActivity(MySelfInfoActivity.class).setup().get();
        // userInfo is set once the profile request returns; the form texts are only checked after
        // that.
        until(() -> info.userInfo != null);
        assertEquals("种粮大户老王", text(info, R.id.et_my_self_info_nickname));
        assertEquals("男", text(info, R.id.et_my_self_info_sex));
        assertEquals("山东省 潍坊市 寿光市", text(info, R.id.et_my_self_info_address));

        // Waits out the selector's window so the tap on the avatar opens it.
        afterAWhile();
        click(info, R.id.iv_my_self_info_head);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/head.jpg");
        media.setRealPath("/sdcard/DCIM/head.jpg");
        // Answers the 188 request with one image, so the avatar later saved is this path.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // Each row opens the same picker. setSelectOptions picks by index and confirmView applies
        // it before the next row reuses the picker: sex index 1 is saved as 2, and career index 2
        // as userIdentity 2.
        click(info, R.id.ll_my_self_info_sex);
        info.picker.setSelectOptions(1, 0, 0);
        info.picker.confirmView.performClick();
        click(info, R.id.ll_my_self_info_career);
        info.picker.setSelectOptions(2, 0, 0);
        info.picker.confirmView.performClick();
        click(info, R.id.ll_my_self_info_address);
        // The indexes are province, city and district. (0, 1, 0) keeps 山东省 and moves the city to
        // its second entry, which gives the text asserted next and, on save, areaId 370202.
        info.picker.setSelectOptions(0, 1, 0);
        info.picker.confirmView.performClick();
        assertEquals("山东省 青岛市 市南区", text(info, R.id.et_my_self_info_address));

        info.nicknameEdit.setText("老王");
        click(info, R.id.tv_my_self_info_confirm);
        // The screen finishes after the save, so the row can be read straight afterwards.
        until(info::isFinishing);
        assertEquals("老王", user.get("nickName"));
        assertEquals("/sdcard/DCIM/head.jpg", user.get("avatar"));
        assertEquals(2L, ((Number) user.get("sex")).longValue());
        assertEquals(2L, ((Number) user.get("userIdentity")).longValue());
        assertEquals("370202", user.get("areaId"));
    }
}
