package com.braberel.njk;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.google.gson.Gson;

import com.calbenor.refresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import njkserver.Reply;

/**
 * A test of the screens that keep their login in Common.currUser: seed user 1 logged in as their
 * login screen leaves it (the user its Login answers), and the rows the test added to the server's
 * tables taken out again afterwards, so that the other tests see the seed.
 */
public abstract class CurrUserScreenTest extends ServerTest {
    private final Map<String, List<Map<String, Object>>> seed = new LinkedHashMap<>();

    @Before
    public void logIn() throws Exception {
        server.store().tables.forEach((name, rows) -> seed.put(name, new ArrayList<>(rows)));
        Common.currUser = UserEntity.getInstance(new JSONObject(new Gson().toJson(Reply.userEntity(server, server.store().user(1)))));
        Common.currUser.setLogin(true);
    }

    @After
    public void restoreTables() {
        server.store().tables.keySet().retainAll(seed.keySet());
        seed.forEach((name, rows) -> {
            server.store().table(name).clear();
            server.store().table(name).addAll(rows);
        });
    }

    /**
     * A row of the screen's pull list (pull_list_view under root) as its adapter makes it, headers
     * counted.
     */
    public static View row(View root, int position) {
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.pull_list_view)).getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    public static int rows(View root) {
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.pull_list_view)).getRefreshableView();
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * The row of the screen's pull list whose text view textId shows text, or null.
     */
    public static View rowWith(View root, int textId, String text) {
        for (int i = 0; i < rows(root); i++) {
            TextView view = row(root, i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return row(root, i);
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
