/*
 * Checks that a pushed payload reaches the mine tab. The test logs in user 1, opens
 * MainTabActivity on the mine item and waits for the coupon view, which starts invisible. It then
 * starts DemoIntentService with a payload extra holding the UTF-8 bytes of yhq and waits until the
 * coupon view becomes visible.
 */
package com.braberel.njk.view.getui;

import android.content.Intent;
import android.view.View;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.util.SharedPreferencesUtil;
import com.braberel.njk.view.activity.MainTabActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * A message Getui pushes: its intent service tells the mine tab, which shows the dot.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

    @Test
    public void aPushedCouponMessageShowsTheCouponDot() throws Exception {
        SharedPreferencesUtil.setUserId(RuntimeEnvironment.getApplication(), "1");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.myFragment);
        until(() -> main.findViewById(R.id.tv_youhuiquan) != null);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_youhuiquan).getVisibility());
        // startCommand runs the service's start handling once, with flags 0 and start id 1.
        Robolectric.buildService(DemoIntentService.class, new Intent().putExtra("payload", "yhq".getBytes(StandardCharsets.UTF_8)))
                .create().startCommand(0, 1);
        until(() -> main.findViewById(R.id.tv_youhuiquan).getVisibility() == View.VISIBLE);
    }
}
