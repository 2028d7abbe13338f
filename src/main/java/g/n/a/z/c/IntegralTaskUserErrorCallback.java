package g.n.a.z.c;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The user's info could not be had: the points kept from before stay; the failure is logged.
 */
public class IntegralTaskUserErrorCallback implements ApiCallback.OnError {
    public static final IntegralTaskUserErrorCallback INSTANCE = new IntegralTaskUserErrorCallback();

    @Override
    public void onError(Throwable throwable) {
        Log.w("IntegralTask", "user info", throwable);
    }
}
