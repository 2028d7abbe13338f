package g.n.a;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * Without a launch page the default splash stays and the countdown goes on.
 */
public enum LaunchPageErrorListener implements ApiCallback.OnError {
    INSTANCE;

    @Override
    public void onError(Throwable throwable) {
        Log.w("SplashActivity", "getNewLaunchPage: " + throwable);
    }
}
