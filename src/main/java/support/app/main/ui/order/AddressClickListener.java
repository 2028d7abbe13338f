package support.app.main.ui.order;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.activity.my.HarvestAddressActivity;
import com.braberel.njk.activity.order.ConfirmOrderActivity;

/**
 * Opens the address list as a picker (request 10); the picked address comes back as "addressBean".
 */
public class AddressClickListener implements View.OnClickListener {
    public final ConfirmOrderActivity activity;

    public AddressClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, HarvestAddressActivity.class).putExtra("needAddress", true), 10);
    }
}
