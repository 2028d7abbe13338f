package com.braberel.newshequ;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braberel.njk.ServerTest;
import com.braberel.njk.common.Common;
import com.braberel.other.bean.UserEntity;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;

import njkserver.Reply;

import static njkserver.Reply.map;

/**
 * A forum screen test: a new user logged in as old A's login leaves it (Common.currUser, the user
 * its Login call answers), and the screens its taps open.
 */
public abstract class ForumTest extends ServerTest {

    /**
     * A new user of the server, logged in.
     */
    public Map<String, Object> login(String nickName, int vipLevel) throws Exception {
        Map<String, Object> user = server.store().insert("users", "userId", map("nickName", nickName, "phone",
                "137" + System.nanoTime() % 100000000, "password", "123456", "avatar", "", "sex", 1, "vipLevel", vipLevel));
        Common.currUser = UserEntity.getInstance(new JSONObject(new Gson().toJson(Reply.userEntity(server, user))));
        return user;
    }

    /**
     * Waits until a text view (not a text field) under root shows the text.
     */
    public static void shows(View root, String text) throws InterruptedException {
        until(() -> has(root, text));
    }

    public static boolean has(View root, String text) {
        return text(root, text) != null;
    }

    /**
     * Taps the text view under root that shows the text.
     */
    public static void tap(View root, String text) {
        text(root, text).performClick();
    }

    /**
     * Taps the part of a list row under root that shows the text and answers taps.
     */
    public static void tapRow(View root, String text) {
        View row = text(root, text);
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
