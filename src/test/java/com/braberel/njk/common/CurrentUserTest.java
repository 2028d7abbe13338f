package com.braberel.njk.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braberel.njk.ServerTest;
import com.braberel.other.bean.UserEntity;

import org.json.JSONException;
import org.junit.After;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import njkserver.Reply;
import njkserver.Store;

/**
 * A test of the screens that reach the server through HttpTool, for a new user logged in as their
 * login screen leaves it: Common.currUser made from the Login answer of that user.
 */
public abstract class CurrentUserTest extends ServerTest {
    public final Store store = server.store();
    public Map<String, Object> user;

    /**
     * A new member (vipLevel 1) with the given fields, logged in.
     */
    public Map<String, Object> login(Object... fields) throws JSONException {
        user = store.insert("users", "userId", Reply.map("nickName", "新农户", "avatar", "", "password", "123456", "vipLevel", 1));
        user.put("phone", "135" + user.get("userId"));
        user.putAll(Reply.map(fields));
        Common.currUser = UserEntity.getInstance(new JSONObject(Reply.userEntity(server, user)));
        Common.currUser.setLogin(true);
        return user;
    }

    /**
     * Lets the server calls the screens still make end before the next test starts.
     */
    @After
    public void settle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view that shows that text (the buttons that have only an onClick).
     */
    public static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    public static void type(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }
}
