package com.braberel.njk;

import com.braberel.njk.activity.my.BalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/**
 * A saved token the server no longer knows: the call is refused and every screen shows the
 * login-expired dialog, which its button closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest extends ServerTest {
    @Test
    public void aRefusedTokenShowsTheLoginExpiredDialog() throws Exception {
        save("access_token", "expired-token");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        until(() -> balance.loginDialog != null && balance.loginDialog.isShowing());
        balance.loginDialog.findViewById(R.id.tv_tip_confirm_login).performClick();
        assertFalse(balance.loginDialog.isShowing());
    }
}
