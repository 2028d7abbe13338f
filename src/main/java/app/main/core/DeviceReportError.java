package app.main.core;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * A failed report is logged; the next MainActivity reports again.
 */
public class DeviceReportError implements ApiCallback.OnError {
    @Override
    public void onError(Throwable throwable) {
        Log.w("MainActivity", "reportDevice: " + throwable);
    }
}
