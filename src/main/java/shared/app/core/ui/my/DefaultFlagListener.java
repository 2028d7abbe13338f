/*
 * Flips the address form's defaultFlag between 1 and 0 on each tap and shows the red check for 1
 * and the unchecked mark for 0.
 */
package shared.app.core.ui.my;

import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.activity.my.AddHarvestAddressActivity;

/**
 * Toggles "default address" (defaultFlag 1/0) and its mark; it is saved with the address.
 */
public class DefaultFlagListener implements View.OnClickListener {
    public final AddHarvestAddressActivity activity;

    public DefaultFlagListener(AddHarvestAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 1, including 0, becomes 1.
        activity.defaultFlag = activity.defaultFlag == 1 ? 0 : 1;
        activity.ivDefault.setImageResource(activity.defaultFlag == 1 ? R.drawable.check_red : R.drawable.register_uncheck);
    }
}
