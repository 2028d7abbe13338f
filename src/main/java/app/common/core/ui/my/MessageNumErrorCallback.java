package app.common.core.ui.my;

import android.util.Log;

import g.n.a.g0.ApiCallback;

/**
 * The unread counts could not be had: the tabs keep showing none, the failure is logged.
 */
public class MessageNumErrorCallback implements ApiCallback.OnError {
    public static final MessageNumErrorCallback INSTANCE = new MessageNumErrorCallback();

    @Override
    public void onError(Throwable throwable) {
        Log.w("MessageActivity", "getUserMsgNum", throwable);
    }
}
