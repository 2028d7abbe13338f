package com.braberel.njk.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.njk.ServerTest;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.calbenor.refresh.PullToRefreshListView;

import org.json.JSONObject;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import njkserver.Reply;

import static android.os.Looper.getMainLooper;
import static njkserver.Reply.map;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test of the screens on HttpTool: their user is Common.currUser, as their login leaves it.
 */
public abstract class OldUserTest extends ServerTest {

    /** A new user of the server, with password 123456. */
    public Map<String, Object> newUser(String phone, String nickName) {
        return server.store().insert("users", "userId", map("phone", phone, "password", "123456", "nickName", nickName, "sex", 1,
                "avatar", "", "vipLevel", 0, "userSign", ""));
    }

    /** Logs the user in as the login screen does: the user its Login answers, saved. */
    public void login(Map<String, Object> user) throws Exception {
        Common.currUser = UserEntity.getInstance(new JSONObject(Reply.userEntity(server, user)));
        Common.currUser.setLogin(true);
        UserEntity.saveToLocal(Common.currUser);
    }

    /** Waits for done as until does, the clock going on meanwhile (for the screens' delayed steps). */
    public static void after(BooleanSupplier done) throws InterruptedException {
        until(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    /** The view under root that shows text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at position of a pull-to-refresh list, as its adapter makes it. */
    public static View row(PullToRefreshListView list, int position) {
        ListView rows = (ListView) list.getRefreshableView();
        return rows.getAdapter() == null || rows.getAdapter().getCount() <= position ? null
                : rows.getAdapter().getView(position, null, rows);
    }
}
