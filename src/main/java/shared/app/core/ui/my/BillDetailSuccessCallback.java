/*
 * Turns the bill answer into a BillDetailBean with Gson, keeps it on the activity and fills the
 * detail views. A read failure goes to BillDetailErrorCallback before any view is touched. The
 * load helper switches to content only after every field is set.
 */
package shared.app.core.ui.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braberel.njk.activity.my.BillDetailActivity;
import com.braberel.njk.adapter.BillDetailGoodsAdapter;
import com.braberel.njk.bean.BillDetailBean;
import com.google.gson.Gson;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The bill arrived: title, signed amount (+ for income, - for payment), direction, order number,
 * pay method and time; its goods list shows only when the bill has goods.
 */
public class BillDetailSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final BillDetailActivity activity;

    public BillDetailSuccessCallback(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        BillDetailBean bill;
        try {
            bill = new Gson().fromJson(ApiClient.readMap(body), BillDetailBean.class);
        } catch (IOException e) {
            new BillDetailErrorCallback(activity).onError(e);
            return;
        }
        activity.billDetail = bill;
        // payDirection 1 counts as income; any other value is shown as a payment.
        boolean income = bill.getPayDirection() == 1;
        activity.tvName.setText(bill.getBillTitle());
        // Only the sign is added in front of payMoney: direction 1 with payMoney 30 reads +30, and
        // direction 2 reads -30.
        activity.tvMoney.setText((income ? "+" : "-") + bill.getPayMoney());
        ViewUtils.setNumberFont(activity, activity.tvMoney);
        activity.tvType.setText(income ? "收入" : "支出");
        activity.tvNum.setText(bill.getOrderNumber());
        activity.tvPayType.setText(bill.getPayMethod());
        activity.tvTime.setText(bill.getCreateTime());
        // Null and empty goods lists both hide the goods block; the layout manager and adapter are
        // set only when there are goods.
        if (bill.getOrderGoodsList() == null || bill.getOrderGoodsList().isEmpty()) {
            activity.llGoods.setVisibility(View.GONE);
        } else {
            activity.llGoods.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on each success.
            activity.rvGoods.setLayoutManager(new LinearLayoutManager(activity));
            activity.rvGoods.setAdapter(new BillDetailGoodsAdapter(activity, bill.getOrderGoodsList()));
        }
        activity.getLoadHelper().showContent();
    }
}
