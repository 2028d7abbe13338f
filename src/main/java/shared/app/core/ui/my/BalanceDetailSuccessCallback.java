/*
 * Parses the answer with Gson's tree parser. A status other than 1 goes to
 * BalanceDetailErrorCallback with error_msg as the message. Otherwise a fresh adapter is built
 * over the mapList array, set on the activity and its recycler view, and the load helper switches
 * to the empty or content state.
 */
package shared.app.core.ui.my;

import com.braberel.njk.activity.my.BalanceDetailActivity;
import com.braberel.njk.adapter.BalanceDetailsAdapter;
import com.braberel.njk.bean.UserBalanceBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import g.n.a.g0.ApiCallback;

/**
 * The balance types arrived ({status:1, mapList}): one row per type with its usable amount.
 */
public class BalanceDetailSuccessCallback implements ApiCallback.OnSuccess<String> {
    public final BalanceDetailActivity activity;

    public BalanceDetailSuccessCallback(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("status").getAsInt() != 1) {
            new BalanceDetailErrorCallback(activity).onError(new Exception(answer.get("error_msg").getAsString()));
            return;
        }
        List<UserBalanceBean> balances = new Gson().fromJson(answer.get("mapList"),
                new TypeToken<List<UserBalanceBean>>() { }.getType());
        // Each success builds a new adapter, so a retry replaces the whole list rather than adding
        // to it.
        activity.adapter = new BalanceDetailsAdapter(activity, balances);
        activity.recyclerView.setAdapter(activity.adapter);
        // An empty mapList still gets its adapter set, but the empty state is shown.
        if (balances.isEmpty()) {
            activity.getLoadHelper().showEmpty();
        } else {
            activity.getLoadHelper().showContent();
        }
    }
}
