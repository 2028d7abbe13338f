/*
 * Starts the login screen and clicks its privacy link. It then checks that the web screen reached
 * from there shows the expected title and has loaded the agreement page with code YSZC in its
 * query.
 */
package com.braberel.njk.activity.webview;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;
import com.braberel.njk.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page under its title, as the login screen's links open it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends ServerTest {
    @Test
    public void showsThePageUnderItsTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_privacy);
        WebViewActivity web = next(login, WebViewActivity.class);
        // The title is read back as a String because getText returns a CharSequence, which
        // assertEquals would not match against a String.
        assertEquals("隐私政策", web.titleView.getText().toString());
        assertEquals("https://app.farmapp.example/profile/html/share_h5/agreement.html?code=YSZC",
                shadowOf(web.webView).getLastLoadedUrl());
    }
}
