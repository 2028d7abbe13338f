/*
 * Lets the user pick a time range for the order list. A grid dialog offers the ranges with the
 * current one checked. Tapping one stores its index as the screen's filterType, closes the dialog
 * and loads the orders again from page 1.
 */
package support.app.main.ui.order;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.R;
import com.braberel.njk.activity.order.AllOrderActivity;
import com.braberel.njk.adapter.AllOrderChooseTimeAdapter;
import com.braberel.njk.bean.AllOrderChooseTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选: a dialog of time ranges; the one picked (its index is the filterType the server gets) lists
 * the orders again from page 1.
 */
public class ChooseClickListener implements View.OnClickListener {
    /**
     * A range's index is the filterType value, so reordering these entries changes what each
     * filter means.
     */
    public static final String[] TIMES = {"全部", "近一个月", "近三个月", "近半年", "近一年"};
    public final AllOrderActivity activity;

    public ChooseClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<AllOrderChooseTimeBean> times = new ArrayList<>();
        for (String tip : TIMES) {
            times.add(new AllOrderChooseTimeBean(tip));
        }
        // filterType must be between 0 and 4, or this get fails. The list is rebuilt on every tap,
        // so only the current range is checked.
        times.get(activity.filterType).setCheck(true);
        AllOrderChooseTimeAdapter adapter = new AllOrderChooseTimeAdapter(times, activity);
        adapter.setOnItemClickListener((a, v, position) -> {
            activity.filterType = position;
            activity.dialog.dismiss();
            // The page is reset to 1 before loading, so the new filter's results start from the
            // first page.
            activity.pageIndex = 1;
            activity.loadOrders();
        });
        RecyclerView list = new RecyclerView(activity);
        list.setBackgroundResource(R.color.white);
        // The ranges are laid out three per row, so the five fill two rows.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(adapter);
        // The dialog is kept on the screen so the item click can dismiss it. A new dialog is made
        // on every tap.
        activity.dialog = new Dialog(activity, R.style.MyDialog);
        activity.dialog.setContentView(list);
        activity.dialog.show();
    }
}
