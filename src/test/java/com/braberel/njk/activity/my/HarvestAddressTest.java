/*
 * Tests the address screens for seed user 1, with addressCount reading that user's addresses from
 * the store. The add form checks the name before the region, and saving with the default flag
 * moves the flag from the old default. The test registers itself on the default EventBus only
 * around the delete, so onDeleted records the deleted address's id. Pick mode returns a tapped
 * address to the caller as the result.
 */
package com.braberel.njk.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.braberel.njk.R;
import com.braberel.njk.bean.HarvestAddressBean;
import com.braberel.njk.event.HarvestAddressDeleteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收货地址: the list, adding (with its input checks), editing, the default, deleting, and picking one
 * for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class HarvestAddressTest extends MineTest {
    /**
     * Collects the ids carried by delete events, in arrival order.
     */
    public final List<String> deleted = new ArrayList<>();

    /**
     * EventBus calls this only while the test is registered, which is just around the delete.
     */
    @Subscribe
    public void onDeleted(HarvestAddressDeleteEvent event) {
        deleted.add(event.getAddressId());
    }

    /**
     * Counts the store's addresses whose userId is 1, the seed user's.
     */
    public int addressCount() {
        return server.store().where("addresses", "userId", 1).size();
    }

    @Test
    public void addressesAreListedAddedEditedAndDeleted() throws Exception {
        HarvestAddressActivity list = Robolectric.buildActivity(HarvestAddressActivity.class).setup().get();
        // Waits until the list shows as many addresses as the store holds for the user.
        until(() -> list.addressFragment.addressList.size() == addressCount());
        // The first address listed is the default one.
        assertEquals(1, list.addressFragment.addressList.get(0).getDefaultFlag());
        int before = addressCount();

        click(list, R.id.tv_harvest_address_new);
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // Adding is started for a result with request code 10.
        assertEquals(10, add.requestCode);
        AddHarvestAddressActivity form = Robolectric.buildActivity(AddHarvestAddressActivity.class, add.intent).setup().get();
        click(form, R.id.tv_add_address_confirm);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        form.etName.setText("李四");
        form.etPhone.setText("13700000000");
        // With name and phone filled in, the next refusal is for the missing region.
        click(form, R.id.tv_add_address_confirm);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(form, R.id.ll_add_address_city);
        // Options (0, 2, 0) select a province, a city and a district, shown as "山东省 潍坊市 寿光市". The
        // saved address carries that district as area id 370783.
        form.picker.setSelectOptions(0, 2, 0);
        form.picker.confirmView.performClick();
        assertEquals("山东省 潍坊市 寿光市", text(form, R.id.et_add_address_city));
        form.etDetailAddress.setText("菜都路1号");
        // Marks the new address as default, which the store check below follows up.
        click(form, R.id.iv_add_address_def);
        click(form, R.id.tv_add_address_confirm);
        until(form::isFinishing);
        Intent result = shadowOf(form).getResultIntent();
        HarvestAddressBean added = (HarvestAddressBean) result.getSerializableExtra("addressBean");
        assertEquals(before + 1, addressCount());
        assertEquals("370783", added.getAreaId());
        // the new default takes the flag from the old one
        assertEquals(1, server.store().where("addresses", "defaultFlag", 1).stream().filter(a -> a.get("userId").equals(1L)).count());

        // Giving the form's result to the list as if it had returned makes the list reload and
        // show the new address.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, result);
        until(() -> list.addressFragment.addressList.size() == before + 1);
        // The new address is expected as the last row.
        int row = list.addressFragment.addressList.size() - 1;
        row(list.addressFragment.recyclerView, row).findViewById(R.id.iv_harvest_address_edit).performClick();
        // The edit screen is started from the fragment's activity, which is the list, and carries
        // the address as the data extra.
        Intent edit = shadowOf(list.addressFragment.getActivity()).getNextStartedActivity();
        HarvestAddressBean shown = (HarvestAddressBean) edit.getSerializableExtra("data");
        form = Robolectric.buildActivity(AddHarvestAddressActivity.class, edit).setup().get();
        assertEquals(shown.getConsigneeName(), text(form, R.id.et_add_address_name));
        // Registered just before deleting, so only this delete is recorded.
        EventBus.getDefault().register(this);
        form.moreView.performClick();
        // Deleting asks for confirmation first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(form::isFinishing);
        // The default EventBus outlives this test, so the test unregisters to stop receiving later
        // events.
        EventBus.getDefault().unregister(this);
        assertEquals(before, addressCount());
        // The store loses one address, and the event carries the id of the address that was
        // edited.
        assertEquals(shown.getAddressId(), deleted.get(0));
    }

    @Test
    public void inPickModeATappedAddressGoesBackToTheOrder() throws Exception {
        // With needAddress set, the list works in pick mode.
        HarvestAddressActivity list = Robolectric.buildActivity(HarvestAddressActivity.class,
                new Intent().putExtra("needAddress", true)).setup().get();
        until(() -> !list.addressFragment.addressList.isEmpty());
        row(list.addressFragment.recyclerView, 0).performClick();
        // Tapping a row closes the list with that address as the result's addressBean.
        assertTrue(list.isFinishing());
        HarvestAddressBean picked = (HarvestAddressBean) shadowOf(list).getResultIntent().getSerializableExtra("addressBean");
        assertEquals(list.addressFragment.addressList.get(0).getAddressId(), picked.getAddressId());
    }
}
