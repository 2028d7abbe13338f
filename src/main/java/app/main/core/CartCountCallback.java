package app.main.core;

import com.braberel.njk.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;

/**
 * Shows how many goods are in the cart as a number on the shop tab; none when it is empty.
 */
public class CartCountCallback implements ApiCallback.OnSuccess<String> {
    public final MainActivity activity;

    public CartCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        int count;
        try {
            ApiClient.readMap(data);
            count = JsonParser.parseString(data).getAsJsonObject().get("counts").getAsInt();
        } catch (Exception e) {
            new CartErrorHandler().onError(e);
            return;
        }
        TabLayout.Tab tab = activity.tabLayout.getTabAt(0);
        if (count > 0) {
            tab.getOrCreateBadge().setNumber(count);
        } else {
            tab.removeBadge();
        }
    }
}
