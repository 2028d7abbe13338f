/*
 * Puts the phone entry of the response map into the query form's phoneView, then applies the
 * number font to it. If reading the body throws IOException, the shared handler logs the
 * exception, and the font step is skipped.
 */
package com.app.core.activity.verification;

import com.braberel.njk.activity.verification.VerificationQueryActivity;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import shared.kit.base.ui.view.util.ViewUtils;

/**
 * The user's service contact arrived: the form shows the phone to call.
 */
public class ChargePersonSuccessHandler implements ApiCallback.OnSuccess<String> {
    public final VerificationQueryActivity activity;

    public ChargePersonSuccessHandler(VerificationQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            activity.phoneView.setText(ApiClient.readMap(body).get("phone").getAsString());
        } catch (IOException e) {
            ChargePersonErrorHandler.INSTANCE.onError(e);
            return;
        }
        ViewUtils.setNumberFont(activity, activity.phoneView);
    }
}
