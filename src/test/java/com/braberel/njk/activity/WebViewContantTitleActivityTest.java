/*
 * Opens the web page activity with a url and a title in its intent, then checks that the title bar
 * shows the title and that the WebView was given that exact url.
 */
package com.braberel.njk.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.braberel.njk.R;
import com.braberel.njk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page under the title its opener gives, as the old screens open their web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewContantTitleActivityTest extends ServerTest {
    @Test
    public void loadsItsUrlUnderItsTitle() {
        String url = server.baseUrl() + "app/static/jsp/agreement.html";
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "用户协议");
        WebViewContantTitleActivity page = Robolectric.buildActivity(WebViewContantTitleActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.dock_center_tv)).getText().toString());
        // Robolectric's WebView shadow records the last url passed to it, so no page has to
        // actually load for this check.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
