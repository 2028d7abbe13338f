/*
 * Selects status tab 4 of the order list; the click itself is inherited.
 */
package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;

public class CancelTabClickListener extends AllTabClickListener {

    public CancelTabClickListener(AllOrderActivity activity) {
        super(activity, 4);
    }
}
