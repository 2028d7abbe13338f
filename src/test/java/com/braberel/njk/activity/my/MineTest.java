package com.braberel.njk.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.ServerTest;

import org.junit.Before;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mine screens' tests, logged in as the seed user 1 (种粮大户老王).
 */
public abstract class MineTest extends ServerTest {
    @Before
    public void login() {
        save("access_token", "seed-token-1");
    }

    /**
     * Seed user 1's row as it stands now (other tests may have paid, ordered or collected).
     */
    public Map<String, Object> user1() {
        return server.store().find("users", "userId", 1);
    }

    /**
     * A new user (a copy of user 1 under another phone, without WeChat) logged in, for the tests that
     * change or delete the account.
     */
    public Map<String, Object> newUser() {
        Map<String, Object> user = new LinkedHashMap<>(user1());
        user.put("phone", "1370000" + (System.nanoTime() % 10000));
        user.remove("wxOpenId");
        server.store().insert("users", "userId", user);
        save("access_token", server.store().newToken(user.get("userId")));
        return user;
    }

    public int count(String table) {
        return server.store().where(table, "userId", 1).size();
    }

    /**
     * The picture selector opens at most once within 800 ms (of the real clock): let them pass.
     */
    public static void afterAWhile() throws InterruptedException {
        Thread.sleep(800);
    }

    /**
     * The row view at position, after laying the list out.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
