/*
 * Shows a routed URL in a web view taken from a shared pool. ARouter injects web_url, setUpViews
 * fetches and configures the view and adds it to the container, and work then loads the URL. If
 * the pool throws, handleException shows an error or tries an intent built from the URL, and the
 * activity closes. The web environment is initialized on a worker thread once the base context is
 * attached, and on destroy the view is removed from the pool's active list.
 */
package com.veldetix.hybrid.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.base.BaseActivity2
import jsbridge.JSBridge
import app.webview2.BinanceWebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.bard.webview.BardWebView
import com.binance.elasticexecutor.runOnWorkThread
import com.veldetix.hybrid.R
import databinding.HybridWebviewBinding
import environment.WebEnvironment
import app.webview.inject.WebJSInjectManager
import app.webview.BardWebViewPool
import app.webview.ProgressChromeClient

@Route(path = "/hybird/webview")
class CustodyWebActivity : BaseActivity2() {

    /**
     * ARouter's inject call in setUpViews fills this from the web_url extra; a null value makes
     * work load nothing.
     */
    @Autowired(name = "web_url")
    @JvmField
    var webUrl: String? = ""

    override var layoutResId: Int = R.layout.activity_hybrid_webview
    private lateinit var binding: HybridWebviewBinding
    private lateinit var webView: BardWebView
    /**
     * NONE mode skips locking, so the manager must only be used from one thread.
     */
    private val webJsInjectModuleLazy = lazy(LazyThreadSafetyMode.NONE) {
        WebJSInjectManager()
    }

    private val webJsInjectModule: WebJSInjectManager by webJsInjectModuleLazy

    override fun createViewDelegate(): View {
        HybridWebviewBinding.inflate(layoutInflater, null, false).also {
            binding = it
            return it.root
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // 后台初始化IWebView
        runOnWorkThread({ WebEnvironment.initialize(newBase) })
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // If the pool throws, webView stays uninitialized, which is why onDestroy checks
        // isInitialized.
        webView = try {
            BardWebViewPool.Holder.INSTANCE.webView
        } catch (e: Exception) {
            handleException(e)
            return
        }
        webView.attachActivity(this)
        webView.setEnableProgressBar(true)
        webView.setBridge(JSBridge(webView))
        WebView.setWebContentsDebuggingEnabled(false)
        webView.webViewClient = BinanceWebViewClient(webView)
        webView.webChromeClient = object : ProgressChromeClient(webView) {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                // Below API 24, scripts are injected once progress reaches 10, and injected()
                // keeps this to one injection per manager.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        && progress >= 10
                        && !webJsInjectModule.injected()) {
                    webJsInjectModule.injectJS(this@CustodyWebActivity.webView)
                }
            }
        }
        binding.webviewContainer.addView(webView)
    }

    override fun work(savedInstanceState: Bundle?) {
        webUrl?.let {
            webView.loadUrl(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The pool's view leaves its active list with the page, so a closed page is not held.
        if (::webView.isInitialized) BardWebViewPool.Holder.INSTANCE.activeViews.remove(webView)
    }

    private fun handleException(e: Exception) {
        // On a device that has WebView, an exception whose message lacks "webview" gets a toast
        // and closes the page. Any other case, including devices without WebView, hands the URL to
        // startActivity as an intent and shows a toast only if that throws.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            if (e.message?.contains("webview") != true) {
                showFailureToast(R.string.error_general)
                finish()
                return
            }
        }
        try {
            val intent = Intent(webUrl)
            startActivity(intent)
        } catch (t: Exception) {
            showFailureToast(R.string.error_general)
        }

        finish()
    }
}
