/*
 * Chrome client that mirrors page-load progress onto its BardWebView's progress bar, but only
 * while that view allows progress display.
 */
package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.binance.bard.webview.BardWebView;

public class ProgressChromeClient extends WebChromeClient {

    public BardWebView bardWebView;

    public ProgressChromeClient(BardWebView bardWebView) {
        this.bardWebView = bardWebView;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // A missing bar, disabled showProgress or a negative value skips the bar entirely, but the
        // call still reaches super. For example, 40 makes a hidden bar visible and sets it to 40,
        // while 100 hides it.
        if (bardWebView.progressBar != null && bardWebView.showProgress && i >= 0) {
            if (i == 100) {
                bardWebView.progressBar.setVisibility(View.GONE);
            } else {
                if (bardWebView.progressBar.getVisibility() == View.GONE) {
                    bardWebView.progressBar.setVisibility(View.VISIBLE);
                }
                bardWebView.progressBar.setProgress(i);
            }
        }
        super.onProgressChanged(webView, i);
    }
}
