package shared.app.core.ui.my;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The balance could not be refreshed: the amount on screen stays, the failure is logged.
 */
public class BalanceErrorHandler implements ApiCallback.OnError {
    public static final BalanceErrorHandler INSTANCE = new BalanceErrorHandler();

    @Override
    public void onError(Throwable throwable) {
        Log.w("BalanceActivity", "getUserBalance", throwable);
    }
}
