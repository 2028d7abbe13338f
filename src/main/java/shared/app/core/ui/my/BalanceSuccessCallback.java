/*
 * Reads balanceUsableAll from the answer's map through ApiClient.readMap, stores it on the
 * activity as a double and writes it to the balance text. A read failure goes to
 * BalanceErrorHandler and leaves both the stored value and the text as they were.
 */
package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceActivity;

import java.io.IOException;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;

/**
 * The balance arrived ({balanceUsableAll ...}): the usable amount replaces the one on screen.
 */
public class BalanceSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final BalanceActivity activity;

    public BalanceSuccessCallback(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            activity.balance = ApiClient.readMap(body).get("balanceUsableAll").getAsDouble();
        } catch (IOException e) {
            BalanceErrorHandler.INSTANCE.onError(e);
            return;
        }
        // Plain double-to-text conversion: 12.5 shows as 12.5 and 100 as 100.0.
        activity.tvBalance.setText(activity.balance + "");
    }
}
