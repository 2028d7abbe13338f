package com.app.core.activity.verification;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The service contact could not be had: the form shows no phone; the failure is logged.
 */
public class ChargePersonErrorHandler implements ApiCallback.OnError {
    public static final ChargePersonErrorHandler INSTANCE = new ChargePersonErrorHandler();

    @Override
    public void onError(Throwable throwable) {
        Log.w("ChargePerson", "contact", throwable);
    }
}
