package com.braberel.njk.activity.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.ServerTest;

import org.junit.Before;

import java.util.Map;

import njkserver.Reply;

/**
 * The points and certificate screens' tests, logged in as the seed user 1 unless a test makes its own.
 */
public abstract class PointsTest extends ServerTest {
    @Before
    public void login() {
        save("access_token", "seed-token-1");
    }

    /**
     * A new user with the given points, logged in.
     */
    public Map<String, Object> newUser(int points) {
        Map<String, Object> user = server.store().insert("users", "userId", Reply.map("nickName", "积分户", "integralUsable", points));
        save("access_token", server.store().newToken(user.get("userId")));
        return user;
    }

    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
