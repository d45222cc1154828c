package app.webview;

import android.app.Application;
import android.content.MutableContextWrapper;

import com.binance.bard.webview.BardWebView;

import app.util.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * H5页面复用
 */
public final class BardWebViewPool {

    public Application application;
    public int count = 0;
    public List<BardWebView> idleViews;
    public List<BardWebView> activeViews;

    /**
     * Holder idiom: the pool is created on first access to Holder, and class loading makes that
     * creation thread safe.
     */
    public static class Holder {
        public static final BardWebViewPool INSTANCE = new BardWebViewPool();
    }

    private BardWebViewPool() {
        idleViews = Collections.synchronizedList(new ArrayList<>());
        activeViews = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * 初始化application并返回
     */
    public Application getApplication() {
        // Read from AppContext only while no application is cached.
        if (application == null) {
            application = AppContext.getApplication();
        }
        return application;
    }

    /**
     * The context a pooled view goes back to when its activity closes.
     */
    public Application getContext() {
        return getApplication();
    }

    /**
     * The view a hybrid screen shows, taken from the pool.
     */
    public BardWebView getWebView() {
        return obtainView();
    }

    /**
     * 取出一个空闲的WebView，没有则新建
     */
    public BardWebView obtainView() {
        BardWebView webView;
        // The size check and the removal are separate calls on the synchronized list, so
        // concurrent callers can race for the same index.
        if (idleViews.size() > 0) {
            // Reuses the oldest idle view, first in first out.
            webView = idleViews.get(0);
            idleViews.remove(0);
        } else {
            /*使用MutableContextWrapper封装Application*/
            webView = new BardWebView(new MutableContextWrapper(getApplication()));
        }
        // Every view handed out is tracked as active, whether reused or new.
        activeViews.add(webView);
        return webView;
    }
}
