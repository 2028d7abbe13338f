/*
 * An AllTabClickListener for the same order list, built with the fixed value 3.
 */
package support.app.main.ui.order;

import com.braberel.njk.activity.order.AllOrderActivity;

public class CompleteTabClickListener extends AllTabClickListener {

    public CompleteTabClickListener(AllOrderActivity activity) {
        super(activity, 3);
    }
}
