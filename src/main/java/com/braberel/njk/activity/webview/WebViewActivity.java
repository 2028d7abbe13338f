/*
 * Shows a web page inside the BaseActivity frame. start packs a title and a URL into an Intent,
 * and initView reads them back, inflates the WebView layout into contentView, configures the
 * WebView settings and loads the URL. initView relies on the base class having set up context,
 * titleView, contentView and topLine before it runs.
 */
package com.braberel.njk.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.braberel.njk.R;
import com.braberel.njk.base.BaseActivity;

import shared.app.core.web.client.ProgressWebChromeClient;

public class WebViewActivity extends BaseActivity {

    public String webUrl;
    public String webTitle;
    public WebView webView;

    @Override
    public void initView() {
        // Extras are read under the same keys that start writes. If the activity is launched
        // without them, getStringExtra returns null for the title and the URL.
        webTitle = getIntent().getStringExtra("webTitle");
        titleView.setText(webTitle);
        webUrl = getIntent().getStringExtra("webUrl");
        // The layout is inflated with no parent and then added to contentView. Only after this
        // addView can the findViewById calls below find wv_activity and ll_web_top.
        View childView = View.inflate(context, R.layout.activty_webview, null);
        contentView.addView(childView);
        topLine.setVisibility(View.GONE);
        webView = findViewById(R.id.wv_activity);
        findViewById(R.id.ll_web_top).setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否支持ContentProvider
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        //设置是否支持从file scheme URL 的js发起请求来访问其他file的内容。这个需要在应用支持access后也应该设置为false，避免泄漏file内容。
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置是否允许从file scheme的URL发起请求其他的源，这个也需要在应用支持access后设置为false，从而避免别的源的脚本获取数据。
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置可以执行JS。
        // 注意：现在JS已广泛使用，需要配置支持JS。
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不阻塞加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The chrome client is set before loadUrl, so it is in place for the callbacks of the
        // first page load.
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.loadUrl(webUrl);
    }

    /**
     * Callers open this screen through this method. The two extras it sets are the only input
     * initView uses to choose the title and the page.
     */
    public static void start(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

}
