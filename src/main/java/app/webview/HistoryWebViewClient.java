/*
 * Web view client that clears the back history once after a visit is recorded, when its
 * BardWebView has asked for it.
 */
package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.binance.bard.webview.BardWebView;

public class HistoryWebViewClient extends WebViewClient {

    public BardWebView bardWebView;

    public HistoryWebViewClient(BardWebView bardWebView) {
        this.bardWebView = bardWebView;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is reset before clearing, so only the first history update after a request
        // wipes the stack.
        if(bardWebView.needClearHistory) {
            //自动清除加载的一个历史
            bardWebView.setNeedClearHistory(false);
            bardWebView.clearHistory();
        }
    }
}
