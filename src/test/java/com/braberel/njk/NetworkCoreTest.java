package com.braberel.njk;

import android.content.Context;
import android.os.Looper;

import com.braberel.njk.event.LoginExpireEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import g.n.a.g0.ApiCallback;
import g.n.a.g0.ApiClient;
import njkserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void server() {
        StubServer.shared();
    }

    @Test
    public void callCarriesTheSavedTokenAndAnswersOnTheMainThread() throws Exception {
        String token = StubServer.shared().store().newToken(2);
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_name_njk", Context.MODE_PRIVATE)
                .edit().putString("access_token", token).commit();
        ApiClient.getInstance().getService().getUserInfo().F(new ApiCallback<>(body ->
                answers.add(Looper.myLooper() == Looper.getMainLooper() ? body : "off the main thread"), answers::add));
        await();
        assertTrue(String.valueOf(answers.get(0)).contains("\"phone\":\"13900000002\""));
    }

    @Test
    public void callWithoutLoginFailsAndReportsTheExpiredLogin() throws Exception {
        EventBus.getDefault().register(this);
        ApiClient.getInstance().getApi().getUserInfo().F(new ApiCallback<>(answers::add, answers::add));
        await();
        EventBus.getDefault().unregister(this);
        assertEquals(Boolean.TRUE, answers.get(0));
        assertTrue(answers.get(1) instanceof Throwable);
    }

    @Subscribe
    public void onExpire(LoginExpireEvent event) {
        answers.add(event.isExpire());
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
