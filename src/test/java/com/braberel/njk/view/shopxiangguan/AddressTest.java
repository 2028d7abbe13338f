/*
 * Runs one delivery address through the shop address screens against the test server. It is added
 * from the list with a picked region and the default mark, edited, then deleted from the edit
 * screen. Each step is checked in the store's addresses table and in the list's rows. ShopUserTest
 * supplies login, user and pickRegion.
 */
package com.braberel.njk.view.shopxiangguan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The delivery addresses: listed, added (with its region from the picker, as the default one),
 * edited and deleted, in the table the current screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopUserTest {

    @Test
    public void addsEditsAndDeletesAnAddress() throws Exception {
        login("13700000061", 0);
        Shopshdizhi list = Robolectric.buildActivity(Shopshdizhi.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Waiting for ll_yin lets the empty list finish loading before the add button is tapped.
        until(() -> list.findViewById(R.id.ll_yin).isShown());

        click(list, R.id.ll_tianjia);
        Shopadddz add = next(list, Shopadddz.class);
        // Saving the untouched form must be refused with a toast before any name is typed.
        click(add, R.id.save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("李秀英");
        ((EditText) add.findViewById(R.id.phone)).setText("13700000061");
        click(add, R.id.ll_xuanze);
        // Region 1 of the picker must be stored with 陕西省 as province, and tapping ll_mr below must
        // store defaultFlag 1.
        pickRegion(1);
        ((EditText) add.findViewById(R.id.address)).setText("杨凌示范区农林路3号");
        click(add, R.id.ll_mr);
        click(add, R.id.save);
        until(add::isFinishing);
        // These maps are read again after the edit, so they are expected to be the live stored
        // rows; that is why mine.get(0) shows the new address without a fresh query.
        List<Map<String, Object>> mine = server.store().where("addresses", "userId", user.get("userId"));
        assertEquals(1, mine.size());
        assertEquals("杨凌示范区农林路3号", mine.get(0).get("addressDetail"));
        assertEquals("陕西省", mine.get(0).get("province"));
        assertEquals(1, mine.get(0).get("defaultFlag"));

        until(() -> rows.getAdapter().getItemCount() == 1);
        // Once the count is 1, child 0 is the only address, and its ll_xiugai opens the edit
        // screen.
        rows.getChildAt(0).findViewById(R.id.ll_xiugai).performClick();
        Xiugaidizhi edit = next(list, Xiugaidizhi.class);
        assertEquals("杨凌示范区农林路3号", ((EditText) edit.findViewById(R.id.address)).getText().toString());
        ((EditText) edit.findViewById(R.id.address)).setText("杨凌示范区农林路5号");
        click(edit, R.id.save);
        until(edit::isFinishing);
        assertEquals("杨凌示范区农林路5号", mine.get(0).get("addressDetail"));

        rows.getChildAt(0).findViewById(R.id.ll_xiugai).performClick();
        Xiugaidizhi delete = next(list, Xiugaidizhi.class);
        // Deletion sits on the edit screen's title bar button and needs the dialog's positive
        // button.
        click(delete, R.id.ll_public_titlebar_right);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(delete::isFinishing);
        assertTrue(server.store().where("addresses", "userId", user.get("userId")).isEmpty());
        // The list must drop the row too, not only the store.
        until(() -> rows.getAdapter().getItemCount() == 0);
    }
}
