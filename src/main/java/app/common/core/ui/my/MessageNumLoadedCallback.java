/*
 * Success handler for the unread-count request. It reads the two counts from the answer map and
 * writes each into its tab badge through showNum. A parse failure goes to the shared
 * MessageNumErrorCallback, which only logs it.
 */
package app.common.core.ui.my;

import android.view.View;
import android.widget.TextView;

import com.braberel.njk.activity.my.MessageActivity;
import com.google.gson.JsonObject;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;

/**
 * The unread counts arrived ({systemNum, myNum}): each tab shows its count, or hides it at 0.
 */
public class MessageNumLoadedCallback implements ApiCallback.OnSuccess<String> {
    public final MessageActivity activity;

    public MessageNumLoadedCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JsonObject map = ApiClient.readMap(body);
            showNum(activity.systemNumText, map.get("systemNum").getAsInt());
            showNum(activity.myNumText, map.get("myNum").getAsInt());
        } catch (IOException e) {
            MessageNumErrorCallback.INSTANCE.onError(e);
        }
    }

    /**
     * The text is always set, even for 0, but visibility follows the count: 3 shows "3", while 0
     * or a negative count hides the badge.
     */
    public static void showNum(TextView view, int num) {
        view.setText(String.valueOf(num));
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
