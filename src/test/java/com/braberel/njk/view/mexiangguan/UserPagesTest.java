package com.braberel.njk.view.mexiangguan;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.njk.activity.my.MineTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The tests of the user's own pages in njk.view: a new user, logged in as these screens keep it
 * (its userId through SharedPreferencesUtil).
 */
public abstract class UserPagesTest extends MineTest {

    public Map<String, Object> loggedIn() {
        Map<String, Object> user = newUser();
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), String.valueOf(user.get("userId")));
        return user;
    }

    /**
     * The rows the list holds (its adapter counts its load-more footer too).
     */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
