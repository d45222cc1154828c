/*
 * Shows a web page inside a web view taken from a shared pool, with a JS bridge, progress tracking
 * and back navigation through the page history. The page URL arrives as web_url, and before
 * loading it a cookie carrying the stored auth token is set for that URL. work relies on mWebView
 * having been assigned in setUpViews, so calling it first would throw.
 */
package com.veldetix.hybrid.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import app.base.BaseActivity2
import jsbridge.JSBridge
import captcha.CaptchaManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.bard.webview.BardWebView
import com.binance.elasticexecutor.runOnWorkThread
import com.veldetix.hybrid.R
import databinding.ActivityHybridCreateCompanyBinding
import app.webview.inject.WebJSInjectManager
import app.prefs.ext.getToken
import app.storage.StorageManager
import app.webview2.BinanceWebViewClient
import app.webview.BardWebViewPool
import app.webview.ProgressChromeClient

@Route(path = "/hybird/createcompany")
class CreateCompanyWebActivity: BaseActivity2() {
    companion object {
        /**
         * Cookie name under which the stored token is sent to the page.
         */
        private const val X_AUTH_TOKEN = "x-auth-token"
    }

    lateinit var binding: ActivityHybridCreateCompanyBinding

    @JvmField
    @Autowired(name = "web_url")
    var webUrl = ""

    /**
     * Created on first use without locking, so it is meant to be touched from a single thread.
     */
    private val mWebJSInjectModule by lazy(LazyThreadSafetyMode.NONE) { WebJSInjectManager() }

    private lateinit var mWebView: BardWebView
    override var layoutResId = R.layout.activity_hybrid_create_company

    override fun createViewDelegate(): View {
        binding = ActivityHybridCreateCompanyBinding.inflate(this.layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // The view is borrowed from the pool rather than built here; onDestroy hands it back out
        // of the pool's active list.
        mWebView = BardWebViewPool.Holder.INSTANCE.webView
        mWebView.attachActivity(this)
        mWebView.setEnableProgressBar(true)
        val bridge = JSBridge(mWebView)
        mWebView.setBridge(bridge)
        WebView.setWebContentsDebuggingEnabled(false)

        val webViewClient = BinanceWebViewClient(mWebView)
        mWebView.webViewClient = webViewClient

        val chromeClient = object : ProgressChromeClient(mWebView) {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Script injection fallback for releases older than N. The injected() check makes
                // it run once per load: with progress steps of 10, 40 and 100, only the step at 10
                // injects.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && newProgress >= 10 && !mWebJSInjectModule.injected()) {
                    mWebJSInjectModule.injectJS(mWebView)
                }
            }
        }
        mWebView.webChromeClient = chromeClient

        binding.webContainer.addView(mWebView)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Captcha setup runs off the main thread, so it does not hold up the activity's creation.
        runOnWorkThread { CaptchaManager.initialize(newBase) }
    }

    private fun initCookie(){
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(webUrl, "$X_AUTH_TOKEN=${StorageManager.get().getToken()}")
        // Flushing writes the cookie out before loadUrl issues the first request.
        cookieManager.flush()
    }

    override fun work(savedInstanceState: Bundle?) {
        // The intent extra overrides the injected field; a missing extra becomes an empty string.
        webUrl = intent.getStringExtra("web_url") ?: ""
        initCookie()
        mWebView.loadUrl(webUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pool's view leaves its active list with the page, so a closed page is not held.
        if (::mWebView.isInitialized) BardWebViewPool.Holder.INSTANCE.activeViews.remove(mWebView)
    }

    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only from the first
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
