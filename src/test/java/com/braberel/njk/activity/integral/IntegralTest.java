/*
 * Drives the points screens against the test server. It covers sign-in, the task list with its
 * paged record history, and the goods mall from the list through a good's detail and exchange to
 * the exchange history. Tests that need a known balance make their own user with newUser. They
 * then read that user's map again after the app acts, so they rely on the store updating that same
 * map. Each test builds an activity and waits on a condition for its data. It then clicks through,
 * taking each started activity with next.
 */
package com.braberel.njk.activity.integral;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The points screens: sign-in, tasks and records, the points mall and its exchanges.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest extends PointsTest {
    /**
     * Casts to Number and widens to long, so the balance compares the same whether the store holds
     * it as the int newUser put in or as a Long.
     */
    public static long points(Map<String, Object> user) {
        return ((Number) user.get("integralUsable")).longValue();
    }

    @Test
    public void signInAddsTheDaysPoints() throws Exception {
        // Starting at 30 points makes the total shown after signing in, 35, equal 30 plus the 5
        // the success toast announces.
        newUser(30);
        IntegralSignActivity sign = Robolectric.buildActivity(IntegralSignActivity.class).setup().get();
        // The day count and the day rows are read straight after this, so both the sign data and
        // the adapter must be in place first.
        until(() -> sign.signBean != null && sign.recyclerView.getAdapter() != null);
        assertEquals("0", text(sign, R.id.tv_integral_sign_day));
        assertEquals("立即签到", text(sign, R.id.tv_integral_sign_is_sign));
        assertEquals(4, sign.recyclerView.getAdapter().getItemCount());
        assertEquals("+20", sign.daySevenTop.getText().toString());

        // The button's text turning into "signed today" shows the sign-in reply has been applied,
        // so the toast, the new total and the day icons can be checked.
        click(sign, R.id.tv_integral_sign_is_sign);
        until(() -> text(sign, R.id.tv_integral_sign_is_sign).equals("今日已签到"));
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals("35", text(sign, R.id.tv_integral_sign_integral));
        // After a first sign-in only the first day's icon is selected; the second stays
        // unselected.
        assertTrue(sign.dayOneIcon.isSelected());
        assertFalse(sign.dayTwoIcon.isSelected());
    }

    @Test
    public void tasksShowTheirStateAndRecordsComePageByPage() throws Exception {
        // Runs as the seed user that the base class logs in, so 120 and 180 come from the seed
        // data.
        IntegralTaskActivity task = Robolectric.buildActivity(IntegralTaskActivity.class).setup().get();
        // Waiting on the count text as well as the list keeps the assertions from reading views
        // before the reply is bound to them.
        until(() -> task.taskList != null && text(task, R.id.tv_integral_task_num).equals("120"));
        assertEquals("180", text(task, R.id.tv_integral_task_all_num));
        assertEquals("+5~20", text(task, R.id.tv_integral_task_mrqd_num));
        assertEquals("未完成", text(task, R.id.tv_integral_task_mrqd_state));

        click(task, R.id.ll_integral_task_detail);
        IntegralRecordActivity records = next(task, IntegralRecordActivity.class);
        // The first page holds 10 records. autoLoadMore brings the list to 12, so the second page
        // carried only 2, and the single footer marks that nothing more is to come.
        until(() -> records.records.size() == 10);
        // Gains show with a "+" and spends with a "-": row 0 gained 10 and row 2 spent 30.
        assertEquals("+10", text(row(records.recyclerView, 0), R.id.tv_integral_change));
        assertEquals("-30", text(row(records.recyclerView, 2), R.id.tv_integral_change));
        records.refreshLayout.autoLoadMore();
        until(() -> records.records.size() == 12);
        assertEquals(1, records.adapter.getFooterLayoutCount());
    }

    @Test
    public void goodsAreExchangedForPoints() throws Exception {
        // The user starts at 150 and is left with 50 after one exchange, so the good clicked costs
        // 100 points.
        Map<String, Object> user = newUser(150);
        // The integral extra seeds the header total, which the next assertion reads back as 150.
        IntegralGoodsActivity goods = Robolectric.buildActivity(IntegralGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IntegralGoodsActivity.class).putExtra("integral", 150)).setup().get();
        until(() -> goods.goodsList != null && goods.goodsList.size() == 2);
        assertEquals("150", goods.integralText.getText().toString());
        // Each goods row holds its own RecyclerView, so the click goes to item 0 of the inner list
        // inside outer row 1.
        row((RecyclerView) row(goods.recyclerView, 1).findViewById(R.id.rv_integral_goods), 0).performClick();
        IntegralGoodsDetailActivity detail = next(goods, IntegralGoodsDetailActivity.class);
        until(() -> detail.goodsBean != null);
        assertEquals("喷雾器", detail.bannerTitle.getText().toString());
        assertEquals("/2", detail.bannerAllNumText.getText().toString());

        // The exchange asks for confirmation in a dialog. The stock label dropping to 库存4 shows
        // the exchange went through before the balance is read.
        click(detail, R.id.tv_integral_goods_detail_record);
        ((AlertDialog) detail.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> text(detail, R.id.banner_integral_goods_stock).equals("库存4"));
        assertEquals(50, points(user));

        // The exchange-history entry sits in the goods list's header view, which is why it is
        // found through topView.
        goods.topView.findViewById(R.id.ll_integral_goods_record).performClick();
        IntegralExchangeRecordActivity exchanges = next(goods, IntegralExchangeRecordActivity.class);
        // The history holds exactly the one exchange just made, named after the good bought.
        until(() -> exchanges.records.size() == 1);
        assertEquals("喷雾器", exchanges.records.get(0).getIntegralGoodsName());
    }
}
