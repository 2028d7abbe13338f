/*
 * Runs the app's screens under Robolectric against the shared StubServer and records what each
 * screen shows. start first saves the settings given as system properties, then builds the
 * launcher or named activity and settles its main looper. It writes the view tree of each screen,
 * plus any dialog it is showing, to a numbered file, then follows the activity that screen
 * started. The walk stops once a screen starts nothing, starts an intent with no component, or
 * MAX_SCREENS is reached. savePrefs, saveUserId and saveCurrUser must run before the first
 * activity is built, since screens read the login on creation.
 */
package com.braberel.njk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.njk.common.Common;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.other.bean.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import njkserver.Reply;
import njkserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as Android would, against the stand-in server on this machine.
 * It launches the manifest's launcher activity (or -Dstart.activity=<class> with -Dstart.extras=k=v;k:int=1),
 * runs its main looper, follows each screen it opens, and writes each screen's view tree to target/run/.
 * -Dstart.prefs=file:key=value;... saves settings first (e.g. a login token), as an earlier run would have.
 * -Dstart.user=<seed user's phone> logs that user in first, as each old generation keeps its login.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Caps the walk, so screens that keep opening further screens still end the run.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        // The shared server is taken before any setting is saved, since saveUserId and
        // saveCurrUser read users from its store.
        StubServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        savePrefs(app, System.getProperty("start.prefs", ""));
        // saveUserId runs before saveCurrUser and throws on an unknown phone, so saveCurrUser
        // never sees a missing user.
        saveUserId(app, System.getProperty("start.user", ""));
        saveCurrUser(System.getProperty("start.user", ""));
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity found in this package is taken; if none is found, get(0) throws.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            intent = main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name));
            putExtras(intent, System.getProperty("start.extras", ""));
        }
        File dir = new File(System.getProperty("start.out", "target/run"));
        dir.mkdirs();
        // Each pass builds the activity from the current intent, settles it, dumps it and takes
        // the next started intent; n numbers the output files from 01.
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            // The named class must be an Activity, or asSubclass throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            // For example, screen 1 of an activity named MainActivity is written as
            // 01-MainActivity.txt, so the files sort in visiting order.
            File out = new File(dir, String.format("%02d-%s.txt", n, type.getSimpleName()));
            StringWriter w = new StringWriter();
            dump(w, activity.getWindow().getDecorView(), 0);
            // The latest dialog may belong to an earlier screen, so only one that is still showing
            // is appended.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                w.write("-- dialog\n");
                dump(w, dialog.getWindow().getDecorView(), 0);
            }
            try (FileWriter file = new FileWriter(out)) {
                file.write(w.toString());
            }
            System.out.println("start: " + type.getName() + " -> " + out + "\n" + w);
            // getNextStartedActivity also removes the intent, so each intent is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component names no class of this app, such as a dial intent, so
            // the walk stops there.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("start: leaves the app with " + intent);
                intent = null;
            }
        }
    }

    /** Runs the main looper while network answers arrive and timers (such as a 3 s countdown) run out. */
    private static void settle() throws InterruptedException {
        // Forty rounds, each an idle and a 50 ms sleep, give background answers time to be posted.
        // Every eighth round (i = 7, 15, 23, 31, 39) also moves the clock on 1 s, five seconds in
        // all, enough for a 3 s countdown.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (i % 8 == 7) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        // A last idle runs what arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes one line per view, indented two spaces per depth: class name, id, quoted text with
     * newlines as spaces, and [gone] or [invisible]; then it recurses into the children.
     */
    private static void dump(StringWriter w, View v, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry make getResourceEntryName throw, so the raw number is
                // written instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        line.append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        w.write(line.append('\n').toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(w, g.getChildAt(i), depth + 1);
        }
    }

    /**
     * The login of the screens on HttpTool: Common.currUser, the user its Login answers for that seed
     * user's row, saved by UserEntity's own code, as their login screen does.
     */
    private static void saveCurrUser(String phone) throws JSONException {
        if (phone.isEmpty()) return;
        // No null check is needed here, since saveUserId has already thrown for an unknown phone.
        Map<String, Object> u = StubServer.shared().store().find("users", "phone", phone);
        // The user entity is built from the JSON that Reply.userEntity gives for that row, as a
        // login answer, and then marked logged in and saved locally.
        Common.currUser = UserEntity.getInstance(new JSONObject(Reply.userEntity(StubServer.shared(), u)));
        Common.currUser.setLogin(true);
        UserEntity.saveToLocal(Common.currUser);
    }

    /**
     * The spec is file:key=value items separated by semicolons; for example, login:token=abc puts
     * the string abc under token in the login file. An item without ':' or '=' throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void savePrefs(Context app, String spec) {
        for (String item : spec.split(";")) {
            if (item.isEmpty()) continue;
            String[] fileAndPair = item.split(":", 2);
            String[] kv = fileAndPair[1].split("=", 2);
            SharedPreferences.Editor e = app.getSharedPreferences(fileAndPair[0], Context.MODE_PRIVATE).edit();
            // Exactly true or false is stored as a boolean, and any other value as a string;
            // commit writes at once, before any screen reads it.
            if (kv[1].equals("true") || kv[1].equals("false")) e.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            else e.putString(kv[0], kv[1]);
            e.commit();
        }
    }

    /** -Dstart.user=<seed user's phone>: the screens of njk.view start logged in as that user (its userId saved as their login does). */
    private static void saveUserId(Context app, String phone) {
        if (phone.isEmpty()) return;
        Map<String, Object> user = StubServer.shared().store().find("users", "phone", phone);
        if (user == null) throw new IllegalArgumentException("no seed user with phone " + phone);
        SharedPreferencesUtil.setUserId(app, String.valueOf(user.get("userId")));
    }

    /**
     * The spec is name=value items separated by semicolons, with an optional :int, :long or :bool
     * after the name; for example, k:int=1 puts the int 1 under k. Any other type is stored as a
     * string, and a number that fails to parse throws NumberFormatException.
     */
    private static void putExtras(Intent intent, String spec) {
        for (String item : spec.split(";")) {
            if (item.isEmpty()) continue;
            String[] kv = item.split("=", 2);
            String[] nameType = kv[0].split(":", 2);
            String type = nameType.length > 1 ? nameType[1] : "";
            if (type.equals("int")) intent.putExtra(nameType[0], Integer.parseInt(kv[1]));
            else if (type.equals("long")) intent.putExtra(nameType[0], Long.parseLong(kv[1]));
            else if (type.equals("bool")) intent.putExtra(nameType[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(nameType[0], kv[1]);
        }
    }
}
