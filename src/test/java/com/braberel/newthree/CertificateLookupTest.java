/*
 * Tests the certificate lookup from form to list to detail against the test server: a pesticide
 * row reached from the main activity's dock, and a fertilizer row from a form started directly.
 * Each test seeds a row, fills EditTexts in Chazhenghao and presses tv_chaxun. It then follows the
 * started intents with next() and waits with until() for server answers before reading views.
 */
package com.braberel.newthree;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.activity.Chazhenghao;
import com.braberel.njk.activity.FeihuiyuanMainActivity;
import com.braberel.njk.common.CurrentUserTest;
import com.calbenor.refresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The certificate lookup: a pesticide or a fertilizer searched by its registration number,
 * company or ingredient, the list of matches and a match's details.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateLookupTest extends CurrentUserTest {

    @Test
    public void aPesticideIsFoundByItsNumberAndShown() throws Exception {
        server.store().insert("pesticides", "pesticideId", map("registeredNumber", "PD20184801", "pesticideName", "苯醚甲环唑",
                "pesticideType", "杀菌剂", "effectiveAll", "苯醚甲环唑10%", "companyName", "潍坊丰禾农化有限公司", "toxicity", "低毒",
                "dosageForm", "水分散粒剂", "firstApprovalDate", "2018-06-01", "performance", "内吸性杀菌剂"));
        login(newUser("phone", "13500004871", "nickName", "种植户小杜"));
        FeihuiyuanMainActivity main = Robolectric.buildActivity(FeihuiyuanMainActivity.class).setup().get();
        ((View) main.findViewById(R.id.dock_main_tv_3).getParent()).performClick();
        click(main, R.id.ll_nongyao);
        Chazhenghao form = next(main, Chazhenghao.class);
        assertEquals("农药查询", ((TextView) form.findViewById(R.id.dock_center_tv)).getText().toString());
        // With every field empty the press yields the toast asking for at least one condition.
        click(form, R.id.tv_chaxun);
        assertEquals("最少一个查询条件不能为空,请正确填写", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_dengji_fl)).setText("PD2018");
        ((EditText) form.findViewById(R.id.et_name_fl)).setText("丰禾");
        // A registration-number prefix and part of the company name are enough for the seeded row
        // to be listed.
        click(form, R.id.tv_chaxun);
        NongyaolistActivity list = next(form, NongyaolistActivity.class);
        PullToRefreshListView rows = list.findViewById(R.id.pull_list_view);
        // Rows arrive with the server's answer, so the first row is waited for; a missing row
        // counts as not yet.
        until(() -> row(rows, 0) != null);
        View first = row(rows, 0);
        assertEquals("PD20184801", ((TextView) first.findViewById(R.id.tv_one)).getText().toString());
        // tv_two joins the name and the toxicity in parentheses: 苯醚甲环唑 and 低毒 give 苯醚甲环唑(低毒).
        assertEquals("苯醚甲环唑(低毒)", ((TextView) first.findViewById(R.id.tv_two)).getText().toString());
        first.performClick();
        Nongyaodetail detail = next(list, Nongyaodetail.class);
        TextView name = detail.findViewById(R.id.tv_name);
        until(() -> "苯醚甲环唑".equals(name.getText().toString()));
        // tv_hanliang is effectiveAll followed by dosageForm, 苯醚甲环唑10% then 水分散粒剂.
        assertEquals("苯醚甲环唑10%水分散粒剂", ((TextView) detail.findViewById(R.id.tv_hanliang)).getText().toString());
        assertEquals("潍坊丰禾农化有限公司", ((TextView) detail.findViewById(R.id.tv_changname)).getText().toString());
    }

    @Test
    public void aFertilizerIsFoundByItsNameOrTheFormComesBack() throws Exception {
        server.store().insert("manures", "manureId", map("registerInfo", "鲁农肥(2024)准字4801号", "companyName", "寿光绿源肥业",
                "currencyName", "含腐植酸水溶肥料", "commodityName", "绿源腐植酸", "productForm", "液体", "technicalIndex", "腐植酸≥3%",
                "crop", "番茄、黄瓜"));
        // Started directly with the name and bianhao extras, with no login, instead of through the
        // main screen.
        Chazhenghao form = Robolectric.buildActivity(Chazhenghao.class,
                new Intent().putExtra("name", "肥料查询").putExtra("bianhao", "2")).setup().get();
        ((EditText) form.findViewById(R.id.et_tongymc_fl)).setText("含腐植酸");
        click(form, R.id.tv_chaxun);
        FeiliaolistActivity list = next(form, FeiliaolistActivity.class);
        PullToRefreshListView rows = list.findViewById(R.id.pull_list_view);
        until(() -> row(rows, 0) != null);
        row(rows, 0).performClick();
        Feiliaodetail detail = next(list, Feiliaodetail.class);
        TextView name = detail.findViewById(R.id.tv_shangpinname);
        until(() -> "绿源腐植酸".equals(name.getText().toString()));
        assertEquals("鲁农肥(2024)准字4801号", ((TextView) detail.findViewById(R.id.tv_zhenghao)).getText().toString());

        ((EditText) form.findViewById(R.id.et_dengji_fl)).setText("鲁农肥(2099)");
        // The form is still alive: a number matching no row, with the earlier name still filled
        // in, starts a new list that shows ll_noshuju and carries the searched number in its own
        // et_dengji_fl.
        click(form, R.id.tv_chaxun);
        list = next(form, FeiliaolistActivity.class);
        View none = list.findViewById(R.id.ll_noshuju);
        until(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("鲁农肥(2099)", ((EditText) list.findViewById(R.id.et_dengji_fl)).getText().toString());
    }
}
