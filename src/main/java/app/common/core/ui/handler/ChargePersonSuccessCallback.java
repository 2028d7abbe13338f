/*
 * Fills the service contact header from the JSON answer and leaves the loading state only after
 * that. A body that can't be read goes through the error callback, which shows the content anyway
 * along with the reason.
 */
package app.common.core.ui.handler;

import com.braberel.njk.R;
import com.braberel.njk.activity.my.ContactCustomerActivity;
import com.google.gson.JsonObject;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;
import shared.njk.app.image.ImageLoader;

/**
 * The user's service contact arrived ({name, phone, avatar}): fills the head, name and phone.
 */
public class ChargePersonSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final ContactCustomerActivity activity;

    public ChargePersonSuccessCallback(ContactCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JsonObject person;
        try {
            person = ApiClient.readMap(body);
        } catch (IOException e) {
            new ChargePersonErrorCallback(activity).onError(e);
            return;
        }
        // Expects avatar, name and phone all present as strings; def_head is the drawable passed
        // for the head image.
        ImageLoader.loadHeadImage(activity, person.get("avatar").getAsString(), activity.headImage, R.drawable.def_head);
        activity.nameText.setText(person.get("name").getAsString());
        activity.phoneText.setText(person.get("phone").getAsString());
        // Once phoneText holds the number, the consult button can dial; it does nothing while the
        // text is empty.
        ViewUtils.setNumberFont(activity, activity.phoneText);
        activity.getLoadHelper().showContent();
    }
}
