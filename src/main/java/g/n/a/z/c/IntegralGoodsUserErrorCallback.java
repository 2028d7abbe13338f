package g.n.a.z.c;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The user's info could not be had: the points shown stay as they were; the failure is logged.
 */
public class IntegralGoodsUserErrorCallback implements ApiCallback.OnError {
    public static final IntegralGoodsUserErrorCallback INSTANCE = new IntegralGoodsUserErrorCallback();

    @Override
    public void onError(Throwable throwable) {
        Log.w("IntegralGoods", "user info", throwable);
    }
}
