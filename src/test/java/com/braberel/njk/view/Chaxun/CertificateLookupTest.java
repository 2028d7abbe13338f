/*
 * Opens the lookup form with a bianhao extra that picks the kind of search, submits it, follows
 * the result list to a detail screen and checks the texts shown there. The pesticide test adds its
 * own record to the store and first submits the empty form, expecting a toast and no started
 * screen. The fertilizer test searches by company name.
 */
package com.braberel.njk.view.Chaxun;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import njkserver.Reply;

import static com.braberel.njk.activity.integral.PointsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old certificate lookup: the query form, the pesticide and fertilizer lists and their details.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateLookupTest extends ServerTest {
    /**
     * Builds the form from an explicit intent carrying bianhao and name. The tests pass 1 for the
     * pesticide search and 2 for the fertilizer one.
     */
    private Chaxunchazhenghao form(String bianhao) {
        return Robolectric.buildActivity(Chaxunchazhenghao.class, new Intent(RuntimeEnvironment.getApplication(), Chaxunchazhenghao.class)
                .putExtra("bianhao", bianhao).putExtra("name", "查询")).setup().get();
    }

    @Test
    public void aNewPesticideIsFoundByItsNumberAndShown() throws Exception {
        // The record goes straight into the pesticides table with one dosage entry, so the list's
        // first row can be matched to it.
        server.store().table("pesticides").add(Reply.map("pesticideId", 77, "registeredNumber", "PD20249977", "pesticideName", "新试剂",
                "pesticideType", "杀菌剂", "effectiveAll", "新试剂20%", "companyName", "试验农化", "toxicity", "低毒",
                "dosageVOList", List.of(Reply.map("cropPlace", "黄瓜", "prevention", "霜霉病", "dosage", "30克/亩", "applicationMethod", "喷雾"))));
        Chaxunchazhenghao form = form("1");
        click(form, R.id.tv_chaxun);
        assertEquals("最少一个查询条件不能为空,请正确填写", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.et_dengji_fl)).setText("PD2024");
        click(form, R.id.tv_chaxun);
        Chaxunyaolist list = next(form, Chaxunyaolist.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        until(() -> rows.getAdapter().getItemCount() > 0);
        // The list row shows the pesticide name followed by its type in parentheses.
        assertEquals("新试剂(杀菌剂)", text(row(rows, 0), R.id.tv_two));
        row(rows, 0).performClick();
        Chaxunyaodetail detail = next(list, Chaxunyaodetail.class);
        assertEquals("试验农化", text(detail, R.id.tv_changname));
        assertEquals("新试剂20%", text(detail, R.id.tv_hanliang));
    }

    @Test
    public void fertilizersAreFoundByTheirCompany() throws Exception {
        Chaxunchazhenghao form = form("2");
        // With bianhao 2, the submit button's own text names the fertilizer search.
        assertEquals("肥料查询", text(form, R.id.tv_chaxun));
        ((EditText) form.findViewById(R.id.et_name_fl)).setText("金穗");
        click(form, R.id.tv_chaxun);
        Chaxunfeilist list = next(form, Chaxunfeilist.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("鲁农肥(2020)准字2002号", text(row(rows, 0), R.id.tv_one));
        row(rows, 0).performClick();
        Chaxunfeiliaodetail detail = next(list, Chaxunfeiliaodetail.class);
        assertEquals("金穗菌剂", text(detail, R.id.tv_shangpinname));
        assertEquals("登记证号", text(detail, R.id.tv_zhenghao_title));
    }
}
