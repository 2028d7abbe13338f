package support.app.main.ui.order;

import android.view.View;

import com.braberel.njk.activity.order.AllOrderActivity;

/**
 * A status tab of the order list: 0 全部, and in the subclasses 1 待付款, 2 待收货, 3 已完成, 4 已取消.
 */
public class AllTabClickListener implements View.OnClickListener {
    public final AllOrderActivity activity;
    public final int type;

    public AllTabClickListener(AllOrderActivity activity) {
        this(activity, 0);
    }

    public AllTabClickListener(AllOrderActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.selectType(type);
    }
}
