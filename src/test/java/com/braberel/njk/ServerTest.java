package com.braberel.njk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import g.n.a.g0.ApiClient;
import njkserver.Store;
import njkserver.StubServer;
import okhttp3.Dispatcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen test against the stand-in server: the answers come on OkHttp's threads, so the main
 * looper is run until what the test waits for has happened. A test ends once the calls its screens
 * made have been answered, and the server's tables are put back as they were before it, rows and
 * all, so that no test sees what another added or changed.
 */
public abstract class ServerTest {
    public final StubServer server = StubServer.shared();
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    /**
     * ButterKnife's click listeners take no click until the main looper has run after the last one;
     * the looper is emptied between tests, so a test that ended right after a click would leave them
     * shut for the next.
     */
    @Before
    public void keepTablesAndOpenClicks() throws Exception {
        Store store = server.store();
        synchronized (store) {
            store.tables.forEach((name, rows) -> tables.put(name, copy(rows)));
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A copy of rows down to their values, so that rows a test changes are put back too.
     */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, item) -> copy.put(key, copy(item)));
            return (T) copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            ((List<?>) value).forEach(item -> copy.add(copy(item)));
            return (T) copy;
        }
        return value;
    }

    private static boolean idle(Dispatcher calls) {
        return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
    }

    /**
     * Whether none of the screens' server calls (okhttp-utils, the service client, HttpTool's tasks) is under way.
     */
    public static boolean calm() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && idle(OkHttpUtils.getInstance().getOkHttpClient().dispatcher())
                && idle(ApiClient.getInstance().client.dispatcher());
    }

    /**
     * Lets the screens' calls be answered (and what their answers start) within the test, then puts
     * the server's tables back.
     */
    @After
    public void answeredAndTablesBack() throws InterruptedException {
        for (int i = 0; i < 750 && !(calm() && shadowOf(getMainLooper()).isIdle()); i++) {
            if (calm()) {
                shadowOf(getMainLooper()).idle();
            }
            Thread.sleep(20);
        }
        assertTrue("the screens' calls were answered", calm());
        Store store = server.store();
        synchronized (store) {
            store.tables.keySet().retainAll(tables.keySet());
            tables.forEach((name, rows) -> {
                store.table(name).clear();
                store.table(name).addAll(rows);
            });
        }
    }

    /**
     * Waits until done holds once the screens' calls have been answered and their answers handled,
     * so that what a later step reads is not still on its way.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !(calm() && shadowOf(getMainLooper()).isIdle() && holds(done)); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Whether done holds yet: one that reads a view or an adapter the screen has not made yet does not.
     */
    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    /**
     * Saves a setting in the app's preferences, as an earlier run would have.
     */
    public static void save(String key, Object value) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    public static String saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The intent of the screen the activity opened next, which must be of type.
     */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * Starts that screen as Android would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /**
     * WeChat's answer as WeChat hands it to the app's wxapi activities: the response's bundle in a
     * signed message from the WeChat package.
     */
    public static Intent fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm"));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
