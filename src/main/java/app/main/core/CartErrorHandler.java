package app.main.core;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * Without the cart count the shop tab shows no number; the failure is logged.
 */
public class CartErrorHandler implements ApiCallback.OnError {
    @Override
    public void onError(Throwable throwable) {
        Log.w("MainActivity", "getCartCount: " + throwable);
    }
}
