package support.app.main.ui.order;

import com.braberel.njk.activity.order.ConfirmOrderActivity;

/**
 * With no address yet, the same picker opens, where one can be added.
 */
public class NoAddressClickListener extends AddressClickListener {

    public NoAddressClickListener(ConfirmOrderActivity activity) {
        super(activity);
    }
}
