package g.n.a.z.c;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The points goods of the sign-in screen could not be had: the row stays empty; the failure is
 * logged.
 */
public class IntegralSignErrorCallback implements ApiCallback.OnError {
    public static final IntegralSignErrorCallback INSTANCE = new IntegralSignErrorCallback();

    @Override
    public void onError(Throwable throwable) {
        Log.w("IntegralSign", "goods", throwable);
    }
}
