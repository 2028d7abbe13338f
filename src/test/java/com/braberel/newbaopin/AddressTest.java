/*
 * Drives two address screens for a logged-in user and checks the address rows the store holds for
 * that user. The first test uses the picker list opened with a "wx" extra: it adds through a form,
 * sets a default, edits, deletes behind a confirm dialog, and picks a row, which returns result
 * code 10 with the address. The second seeds two addresses into the shop's list and checks default
 * ordering, setting a default, editing through the add form and deleting. Later checks read the
 * inserted maps again, since the store changes rows in place.
 */
package com.braberel.newbaopin;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.braberel.njk.R;
import com.braberel.njk.activity.AddShouHuoAddressActivity;
import com.braberel.njk.activity.ShouHuoAddressActivity;
import com.braberel.njk.common.CurrentUserTest;
import com.braberel.other.bean.NewAddress;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static njkserver.Reply.map;
import static njkserver.Store.num;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address lists (the one the order confirmation opens and the shop's), each for a new user:
 * add, make default, edit, delete and pick.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends CurrentUserTest {

    /**
     * Unwraps the inner ListView of the pull-to-refresh list that both screens have under
     * pull_list_view_0.
     */
    private static ListView rows(android.app.Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.pull_list_view_0)).getRefreshableView();
    }

    /**
     * This user's address rows, queried at each call so that later checks see additions and
     * deletions.
     */
    private List<Map<String, Object>> addresses() {
        return store.where("addresses", "userId", user.get("userId"));
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedDeletedAndPicked() throws Exception {
        login();
        ActivityController<NewshouguoAdddizhi> controller = Robolectric.buildActivity(NewshouguoAdddizhi.class,
                new Intent().putExtra("wx", "xx")).setup();
        NewshouguoAdddizhi list = controller.get();
        // Waits for the save view to show before pressing 添加.
        until(() -> list.findViewById(R.id.save).getVisibility() == View.VISIBLE);
        click(list, "添加");
        New_Address_activity form = next(list, New_Address_activity.class);
        // Saving the empty form is refused at the consignee name.
        click(form, "保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "李四", R.id.et_phone, "13911112222", R.id.et_city, "河北省石家庄市", R.id.et_address, "农科路2号");
        click(form, "保存");
        until(form::isFinishing);
        Map<String, Object> first = addresses().get(0);
        // The only address becomes the default, with defaultFlag 1.
        assertEquals("李四 河北省石家庄市 农科路2号 1", first.get("consigneeName") + " " + first.get("province") + " "
                + first.get("addressDetail") + " " + first.get("defaultFlag"));
        // A second, non-default address is inserted straight into the store.
        Map<String, Object> second = store.insert("addresses", "addressId", map("userId", user.get("userId"), "consigneeName", "王五",
                "consigneePhone", "13922223333", "province", "河北省", "city", "保定市", "area", "", "addressDetail", "果园街5号", "defaultFlag", 0));

        // Pausing and resuming makes the list show the inserted row.
        controller.pause().resume();
        ListView rows = rows(list);
        until(() -> rows.getChildCount() == 2);
        // Making the second row the default clears the first's flag, leaving one default per user.
        rows.getChildAt(1).findViewById(R.id.iv_morendz).performClick();
        until(() -> num(second.get("defaultFlag")) == 1 && num(first.get("defaultFlag")) == 0);

        // After the default change, 李四 is listed second, so the default comes first.
        until(() -> rows.getChildCount() == 2 && text(rows.getChildAt(1), R.id.name).equals("收货人：李四"));
        rows.getChildAt(1).findViewById(R.id.modify).performClick();
        // The edit form is filled from the row's name and city.
        UpAdresss edit = next(list, UpAdresss.class);
        assertEquals("李四 河北省石家庄市", text(edit, R.id.et_name) + " " + text(edit, R.id.et_city));
        type(edit, R.id.et_address, "农科路9号");
        click(edit, "保存");
        until(edit::isFinishing);
        assertEquals("农科路9号", first.get("addressDetail"));

        // Row 0 is now 王五; its delete asks for confirmation in a dialog.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_dialog_queding).performClick();
        until(() -> addresses().size() == 1 && rows.getAdapter().getCount() == 1);

        until(() -> rows.getChildCount() == 1);
        // Clicking a row picks it: result code 10, with the address as a NewAddress extra named
        // entity.
        rows.getChildAt(0).performClick();
        assertEquals(10, shadowOf(list).getResultCode());
        assertEquals("李四", ((NewAddress) shadowOf(list).getResultIntent().getSerializableExtra("entity")).getNAME());
    }

    @Test
    public void theShopsListShowsTheDefaultFirstAndEditsThroughTheSameForm() throws Exception {
        login();
        // home is not the default; the 济南 address is, so it must be listed first with its checkbox
        // ticked.
        Map<String, Object> home = store.insert("addresses", "addressId", map("userId", user.get("userId"), "consigneeName", "赵六",
                "consigneePhone", "13733334444", "province", "山东省", "city", "潍坊市", "area", "寿光市", "addressDetail", "菜都路1号", "defaultFlag", 0));
        store.insert("addresses", "addressId", map("userId", user.get("userId"), "consigneeName", "赵六", "consigneePhone", "13733334444",
                "province", "山东省", "city", "济南市", "area", "", "addressDetail", "农科路8号", "defaultFlag", 1));
        ShouHuoAddressActivity list = Robolectric.buildActivity(ShouHuoAddressActivity.class).setup().get();
        ListView rows = rows(list);
        until(() -> rows.getChildCount() == 2);
        assertEquals("地址：山东省济南市农科路8号", text(rows.getChildAt(0), R.id.address));
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkBox1)).isChecked());

        // setup on the second row makes home the default and moves it to the top.
        rows.getChildAt(1).findViewById(R.id.setup).performClick();
        until(() -> num(home.get("defaultFlag")) == 1 && rows.getChildCount() == 2 && text(rows.getChildAt(0), R.id.address).endsWith("菜都路1号"));

        rows.getChildAt(0).findViewById(R.id.modify).performClick();
        AddShouHuoAddressActivity edit = next(list, AddShouHuoAddressActivity.class);
        // et_city shows province, city and area joined: 山东省 + 潍坊市 + 寿光市.
        assertEquals("山东省潍坊市寿光市 菜都路1号", text(edit, R.id.et_city) + " " + text(edit, R.id.et_address));
        type(edit, R.id.et_name, "赵六六");
        click(edit, "保存");
        until(edit::isFinishing);
        // Saving changes only the name; the stored city stays 潍坊市.
        assertEquals("赵六六 潍坊市", home.get("consigneeName") + " " + home.get("city"));

        // Row 1 is now the 济南 address; deleting it leaves only home.
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_queding).performClick();
        until(() -> addresses().size() == 1);
        assertEquals("菜都路1号", addresses().get(0).get("addressDetail"));
    }
}
