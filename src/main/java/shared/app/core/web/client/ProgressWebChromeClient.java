/*
 * The WebView calls onProgressChanged with values from 0 to 100 while a page loads; each call
 * looks up the activity's pb_web bar, sets its progress and toggles its visibility.
 */
package shared.app.core.web.client;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.braberel.njk.R;
import com.braberel.njk.activity.webview.WebViewActivity;

/**
 * Shows the page's loading progress under the title bar, hidden once the page is loaded.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public ProgressWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = activity.findViewById(R.id.pb_web);
        progressBar.setProgress(newProgress);
        // At 100 the bar is hidden; any lower value shows it again, so a later load brings it
        // back.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
