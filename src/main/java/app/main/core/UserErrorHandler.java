package app.main.core;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The user info is only kept for later, so a failure leaves the saved one and is logged.
 */
public class UserErrorHandler implements ApiCallback.OnError {
    @Override
    public void onError(Throwable throwable) {
        Log.w("MainActivity", "getUserInfo: " + throwable);
    }
}
