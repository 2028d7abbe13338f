/*
 * Opens the bill detail screen for a tapped row. The position indexes the activity's dataList, the
 * same list the success callback fills and the adapter shows, so the row and the bill it opens
 * stay aligned.
 */
package app.common.core.ui.handler;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.BillDetailActivity;
import com.braberel.njk.activity.my.BillDetailListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opens the tapped bill's detail, by its "userBillId".
 */
public class BillDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BillDetailListActivity activity;

    public BillDetailItemClickListener(BillDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.startActivity(new Intent(activity, BillDetailActivity.class)
                .putExtra("userBillId", activity.dataList.get(position).getUserBillId()));
    }
}
