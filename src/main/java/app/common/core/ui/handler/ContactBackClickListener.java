package app.common.core.ui.handler;

import android.view.View;

import com.braberel.njk.activity.my.ContactCustomerActivity;

/**
 * The screen's own back button (its top bar is hidden): closes it.
 */
public class ContactBackClickListener implements View.OnClickListener {
    public final ContactCustomerActivity activity;

    public ContactBackClickListener(ContactCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
