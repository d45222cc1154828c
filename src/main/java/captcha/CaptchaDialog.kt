/*
 * Shows a captcha web page inside a dialog and reports its lifecycle through the callback in
 * `CaptchaConfig`. `onCreate` inflates the layout and builds the web view with its client, JS
 * bridge and extended user agent. `showCaptcha` then subscribes to `CaptchaInitEvent` on the RxBus
 * and posts `invokeShowCaptcha`, which shows the dialog with the progress view up and loads the
 * URL. When the init event arrives, the progress view is hidden and the web container is shown.
 * `dismiss` drops the subscription, and `destroy` also tears the web view down.
 */
package captcha

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.binance.bard.webview.BardWebView
import com.veldetix.captcha.R

import app.captcha2.CaptchaConfig
import app.captcha2.CaptchaWebViewClient
import app.captcha2.DisplayUtils

import app.eventbus.RxBus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import jsbridge.JSBridge

import io.reactivex.internal.functions.Functions

internal class CaptchaDialog(context: Context, private val config: CaptchaConfig) : Dialog(context) {

    /**
     * Holds the init-event subscription so `dismiss` can clear it; lazy, so it is created on first
     * use by either `showCaptcha` or `dismiss`.
     */
    private val disposeManager by lazy { CompositeDisposable() }

    private var webView: BardWebView? = null

    private var container: FrameLayout? = null

    private var progressView: View? = null

    private var eventSubscription: Disposable? = null

    private var jsBridge: JSBridge? = null
    /**
     * Bound to the main looper, so the posted show-and-load step runs on the UI thread whichever
     * thread calls `showCaptcha`.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Chooses the user-agent suffix by whether the host contains "?staticHost"; `onCreate` appends
     * it to the web view's default agent.
     */
    private val customUserAgent: String
        get() {
            val host = config.host
            return if (host.contains("?staticHost")) {
                config.customUserAgent
            } else {
                config.customUserAgentForBinance
            }
        }

    private val realUrl: String
        get() {
            val host = config.host
            // a static host already carries its own query string
            if (host.contains("?staticHost")) {
                return "$host&bizId=${config.bizId}&sdkVersion=1.8.0&lang=${config.lang}"
            }
            val path =
                "/{lang}/captcha/mobile".replace("{lang}", config.lang)
            return config.host + path + "?bizId=${config.bizId}&sdkVersion=1.0.2"
        }

    /**
     * Blanks the page and clears history and state, then unhooks plugins, the "BardMagicalJourney"
     * interface and the bridge; a null web view does nothing.
     */
    private fun reset(webView: BardWebView?) {
        if (webView != null) {
            webView.stopLoading()
            webView.loadUrl("about:blank")
            webView.setNeedClearHistory(true)
            webView.clearState()
            resetPlugin()
            webView.removeJavascriptInterface("BardMagicalJourney")
            webView.setBridge(null)
        }
    }

    /**
     * Only the "captchaResult" and "fetch" plugins are detached before the bridge reference is
     * dropped.
     */
    private fun resetPlugin() {
        jsBridge?.plugins?.get("captchaResult")?.setJSBridge(null)
        jsBridge?.plugins?.get("fetch")?.setJSBridge(null)
        jsBridge = null
    }

    /**
     * The container is hidden before showing so the page stays covered by the progress view until
     * `CaptchaInitEvent` swaps them; extra headers are sent only in debug mode with a non-null
     * header map.
     */
    private fun invokeShowCaptcha(dialog: CaptchaDialog) {
        dialog.progressView?.visibility = View.VISIBLE
        dialog.container?.visibility = View.GONE
        dialog.show()
        if (dialog.config.isDebug) {
            val headerMap = dialog.config.headerMap
            if (headerMap != null && dialog.webView != null) {
                dialog.webView?.loadUrl(dialog.realUrl, headerMap)
            } else {
                dialog.webView?.loadUrl(dialog.realUrl)
            }
        } else {
            dialog.webView?.loadUrl(dialog.realUrl)
        }
    }

    private fun updateContainerSize() {
        // Width is compared in dp: for example, 360 dp gets a 298x319 dp container, 411 dp gets
        // 342x355 dp.
        val screenWidth = DisplayUtils.px2dp(DisplayUtils.getScreenWidth(context).toFloat())
        if (screenWidth <= 375) {
            container?.layoutParams = FrameLayout.LayoutParams(
                DisplayUtils.dp2px(298f),
                DisplayUtils.dp2px(319f)
            )
        } else {
            container?.layoutParams = FrameLayout.LayoutParams(
                DisplayUtils.dp2px(342f),
                DisplayUtils.dp2px(355f)
            )
        }
    }

    /**
     * Dismisses first, so the subscription cleanup and `onClose` happen before the web view is
     * detached, reset and destroyed; exceptions are swallowed, and nulling the field makes later
     * teardown steps no-ops.
     */
    fun destroy() {
        try {
            dismiss()
            container?.removeAllViews()
            reset(webView)
            webView?.removeAllViews()
            webView?.destroy()
            webView = null
        } catch (ignored: Exception) {
        }
    }

    override fun dismiss() {
        val context = context
        // The window is dismissed only for a theme wrapper around a non-finishing Activity while
        // showing, but unregistering, clearing and `onClose` run on every call.
        if (context is ContextThemeWrapper && context.baseContext is Activity && isShowing) {
            val activity = context.baseContext as Activity
            if (!activity.isFinishing) {
                super.dismiss()
            }
        }
        RxBus.getDefault().unRegister(eventSubscription)
        disposeManager.clear()
        config.captchaValidateCallback?.onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the `findViewById` lookups; if web view setup throws,
        // `onError` is reported and `webView` may remain null, so later `?.` loads do nothing.
        setContentView(R.layout.captcha_pop_win)
        container = findViewById(R.id.webView_container)
        progressView = findViewById(R.id.layout_progress)
        findViewById<TextView>(R.id.tv_progress)?.text = config.loadingStr
        updateContainerSize()
        try {
            webView = BardWebView(MutableContextWrapper(context))
            webView!!.setWebViewClient(CaptchaWebViewClient(webView!!, config))
            jsBridge = JSBridge(webView!!)
            webView!!.setBridge(jsBridge)
            // update userAgent
            val defaultUserAgent = webView?.settings?.userAgentString
            // The suffix is concatenated directly, with no separator added here.
            webView?.settings?.userAgentString = defaultUserAgent + customUserAgent

            container?.addView(webView)

        } catch (e: Exception) {
            config.captchaValidateCallback?.onError("init webview failed")
        }
    }

    /**
     * The subscription is made before the show is posted, so an init event sent by the loading
     * page is not missed.
     */
    fun showCaptcha() {
        val subscription = RxBus.getDefault().mEvents
            .ofType(CaptchaInitEvent::class.java)
            .subscribe({
                if (it != null) {
                    progressView?.visibility = View.GONE
                    container?.visibility = View.VISIBLE
                    config.captchaValidateCallback?.onDialogReady()
                }
            }, RxBus.SilentErrorSubscriberAlt(), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        disposeManager.add(subscription)
        // Kept both in `disposeManager` and in `eventSubscription` so `dismiss` can unregister it
        // from RxBus and dispose it.
        eventSubscription = subscription
        handler.post { invokeShowCaptcha(this@CaptchaDialog) }
    }

}
