package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;

/**
 * 搜索: takes the typed keyword (selectType(-1) reads it) and loads the orders from page 1.
 */
public class SearchClickListener implements View.OnClickListener {
    public final AllOrderActivity activity;

    public SearchClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectType(-1);
        activity.pageIndex = 1;
        activity.loadOrders();
    }
}
