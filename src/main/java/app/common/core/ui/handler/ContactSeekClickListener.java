package app.common.core.ui.handler;

import android.text.TextUtils;
import android.view.View;

import com.braberel.njk.activity.my.ContactCustomerActivity;
import com.calbenor.util.ToolPhone;

/**
 * 咨询: the dialler with the contact person's phone that the screen shows. Nothing happens before
 * the phone has arrived.
 */
public class ContactSeekClickListener implements View.OnClickListener {
    public final ContactCustomerActivity activity;

    public ContactSeekClickListener(ContactCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CharSequence phone = activity.phoneText.getText();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        ToolPhone.toCallPhoneActivity(activity, phone.toString());
    }
}
