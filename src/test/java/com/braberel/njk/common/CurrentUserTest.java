package com.braberel.njk.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.other.bean.UserEntity;
import com.calbenor.refresh.PullToRefreshListView;
import com.ralvotro.multiphotopicker.model.ImageItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import njkserver.Reply;
import njkserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test of the screens that reach the server through HttpTool, for a new user logged in as their
 * login screen leaves it: Common.currUser made from the Login answer of that user.
 */
public abstract class CurrentUserTest extends ServerTest {
    public final Store store = server.store();
    public Map<String, Object> user;

    /**
     * A new user of the server, a member (vipLevel 1) with password 123456, with the given fields.
     */
    public Map<String, Object> newUser(Object... fields) {
        Map<String, Object> added = store.insert("users", "userId", Reply.map("nickName", "新农户", "avatar", "", "password", "123456",
                "vipLevel", 1, "sex", 1, "userSign", ""));
        added.put("phone", "135" + added.get("userId"));
        added.putAll(Reply.map(fields));
        return added;
    }

    /**
     * A new user with the given fields, logged in.
     */
    public Map<String, Object> login(Object... fields) throws JSONException {
        return login(newUser(fields));
    }

    /**
     * Logs the user in as the login screen does: the user its Login answers, saved.
     */
    public Map<String, Object> login(Map<String, Object> user) throws JSONException {
        this.user = user;
        Common.currUser = UserEntity.getInstance(new JSONObject(Reply.userEntity(server, user)));
        Common.currUser.setLogin(true);
        UserEntity.saveToLocal(Common.currUser);
        return user;
    }

    /**
     * Waits until done, running the main looper only while none of the screens' server calls is under
     * way: their lists fill on the calls' threads, and a list drawn meanwhile would fail.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !(calm() && done.getAsBoolean()); i++) {
            if (calm()) {
                shadowOf(getMainLooper()).idle();
            }
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for done as until does, the clock going on meanwhile (for the screens' delayed steps). */
    public static void after(BooleanSupplier done) throws InterruptedException {
        until(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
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

    /** The text view (not a text field) under root that shows text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && !(root instanceof EditText) && text.contentEquals(((TextView) root).getText())) {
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

    /** Waits until a text view under root shows the text. */
    public static void shows(View root, String text) throws InterruptedException {
        until(() -> withText(root, text) != null);
    }

    public static boolean has(View root, String text) {
        return withText(root, text) != null;
    }

    /** Taps the text view under root that shows the text. */
    public static void tap(View root, String text) {
        withText(root, text).performClick();
    }

    /** Taps the part of a list row under root that shows the text and answers taps. */
    public static void tapRow(View root, String text) {
        View row = withText(root, text);
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) (root instanceof PullToRefreshListView ? root : root.findViewById(R.id.pull_list_view)))
                .getRefreshableView();
    }

    /** The row at position of the pull list (root, or pull_list_view under it) as its adapter makes it, or null. */
    public static View row(View root, int position) {
        ListView list = list(root);
        return position < rows(root) ? list.getAdapter().getView(position, null, list) : null;
    }

    public static int rows(View root) {
        return list(root).getAdapter() == null ? 0 : list(root).getAdapter().getCount();
    }

    /** The row of the pull list whose text view textId shows text, or null. */
    public static View rowWith(View root, int textId, String text) {
        for (int i = 0; i < rows(root); i++) {
            TextView view = row(root, i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return row(root, i);
            }
        }
        return null;
    }

    /** Clicks the item of the open AlertView sheet that shows text. */
    public static void choose(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Picks the picture at path with the album picker the screen opened. */
    public static void pickPicture(Activity screen, File path) {
        ImageItem item = new ImageItem();
        item.sourcePath = path.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, 500, new Intent().putExtra("image_list", picked));
    }

    /** Whether the server keeps the file of the first of these pictures (paths or addresses of files/key). */
    public boolean keeps(Object pictures) {
        String path = String.valueOf(((List<?>) pictures).get(0));
        return store.files.get(path.substring(path.indexOf("files/") + "files/".length())).length > 0;
    }

    /** A picture file to pick. */
    public static File picture() throws Exception {
        File file = File.createTempFile("field", ".png");
        Files.copy(new File("src/main/res/drawable-xxhdpi/default_img.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
