/*
 * Selects status tab 2 of the order list; the click itself is inherited.
 */
package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;

public class AlreadyTabClickListener extends AllTabClickListener {

    public AlreadyTabClickListener(AllOrderActivity activity) {
        super(activity, 2);
    }
}
