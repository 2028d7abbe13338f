/*
 * Displays the page at the "url" intent extra in a WebView titled with the "title" extra, with
 * JavaScript on and the cache bypassed. A spinner dialog appears when each page starts and is
 * dismissed when it finishes. The back arrow and the system back key both close the screen with
 * the same reverse slide animation.
 */
package com.braberel.njk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.njk.R;

public class WebViewContantTitleActivity extends Activity {

	private ProgressDialog dialog;
	private ImageView dock_left_iv;
	private TextView dock_center_tv;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_content_title);
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		
		dock_left_iv = (ImageView) findViewById(R.id.dock_left_iv);
		dock_left_iv.setImageResource(R.drawable.back);
		dock_left_iv.setVisibility(View.VISIBLE);
		dock_center_tv = (TextView) findViewById(R.id.dock_center_tv);
		dock_center_tv.setVisibility(View.VISIBLE);
		dock_center_tv.setText(getIntent().getStringExtra("title"));

		webview = (WebView) findViewById(R.id.webView1);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.loadUrl(getIntent().getStringExtra("url"));
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				dialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}

			// Returning true marks every navigation as handled by the app, and since nothing here
			// loads the URL, tapping a link leaves the current page in place.
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				return true;
			}
		});
	}

	public void clickLeft(View view) {
		finish();
		// overridePendingTransition must come after finish() to replace the default exit
		// animation.
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.translate_out_back,
				R.anim.translate_in_back);
	}
}
