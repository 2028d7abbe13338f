/*
 * An AllTabClickListener for the same order list, built with the fixed value 1.
 */
package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;

public class PayTabClickListener extends AllTabClickListener {

    public PayTabClickListener(AllOrderActivity activity) {
        super(activity, 1);
    }
}
