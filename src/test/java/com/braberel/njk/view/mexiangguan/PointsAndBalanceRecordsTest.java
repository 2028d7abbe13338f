/*
 * Checks the points record, exchange record and balance detail lists against rows written straight
 * into the test server's store. It also checks the no-data picture that shows when there are no
 * records. list and rows read the swipe_target list of whichever screen is open, so every test
 * reads rows the same way.
 */
package com.braberel.njk.view.mexiangguan;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static njkserver.Reply.map;
import static org.junit.Assert.assertEquals;

/**
 * The records of the user's points (what earned or spent them), of the exchanges and of the kinds
 * of balance, as the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsAndBalanceRecordsTest extends UserPagesTest {

    /**
     * Each of these screens keeps its records in a RecyclerView with id swipe_target.
     */
    static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    /**
     * Overloads the inherited rows(RecyclerView) so it can take a whole screen.
     */
    static int rows(android.app.Activity activity) {
        return rows(list(activity));
    }

    @Test
    public void pointsRecordsShowWhatWasEarnedAndSpent() throws Exception {
        Map<String, Object> user = loggedIn();
        // changeType 1 with changeNum 5 must show as "+5", and changeType 2 with changeNum 40 as
        // "-40".
        server.store().insert("integralRecords", "integralRecordId", map("userId", user.get("userId"), "changeType", 1,
                "changeNum", 5, "communityTypeName", "每日签到", "createTime", "2024-05-01 08:00:00"));
        server.store().insert("integralRecords", "integralRecordId", map("userId", user.get("userId"), "changeType", 2,
                "changeNum", 40, "communityTypeName", "积分兑换", "createTime", "2024-05-02 08:00:00"));
        Mejfhuoqu records = Robolectric.buildActivity(Mejfhuoqu.class).setup().get();
        until(() -> rows(records) == 2);

        // The spend is a day newer and appears as row 0, so newer records come first.
        assertEquals("积分兑换", text(row(list(records), 0), R.id.tv_name));
        assertEquals("-40", text(row(list(records), 0), R.id.tv_leixing));
        assertEquals("+5", text(row(list(records), 1), R.id.tv_leixing));
    }

    @Test
    public void exchangeRecordsShowTheGoodsAndTheirCost() throws Exception {
        Map<String, Object> user = loggedIn();
        // Two sprayers costing 200 points in total must show as "x2" and "-200".
        server.store().insert("exchanges", "exchangeId", map("userId", user.get("userId"), "integralGoodsName", "喷雾器",
                "integralGoodsMainImg", "", "integralGoodsNum", 2, "integralTotal", 200, "createTime", "2024-05-03 08:00:00"));
        MejfshangchengDhjl records = Robolectric.buildActivity(MejfshangchengDhjl.class).setup().get();
        until(() -> rows(records) == 1);

        assertEquals("喷雾器", text(row(list(records), 0), R.id.tv_name));
        assertEquals("x2", text(row(list(records), 0), R.id.tv_num));
        assertEquals("-200", text(row(list(records), 0), R.id.tv_leixing));
    }

    @Test
    public void balanceDetailsShowEachKindOfBalance() throws Exception {
        Map<String, Object> user = loggedIn();
        // The row is added straight to the table, with no generated id.
        server.store().table("userBalances").add(map("userId", user.get("userId"), "balanceTypeName", "充值余额", "balanceUsable", 30.5));
        Meyuemingxi balances = Robolectric.buildActivity(Meyuemingxi.class).setup().get();
        until(() -> rows(balances) == 1);

        assertEquals("充值余额", text(row(list(balances), 0), R.id.tv_yu_e_name));
        assertEquals("30.5", text(row(list(balances), 0), R.id.tv_yu_e_money));
    }

    @Test
    public void withoutRecordsTheEmptyPictureShows() throws Exception {
        loggedIn();
        Mejfhuoqu records = Robolectric.buildActivity(Mejfhuoqu.class).setup().get();
        // With no records the list stays empty, and the no-data picture and its text appear.
        until(() -> records.findViewById(R.id.iv_meishuju).getVisibility() == android.view.View.VISIBLE);
        assertEquals("暂无相关记录", text(records, R.id.tv_zanone));
    }
}
