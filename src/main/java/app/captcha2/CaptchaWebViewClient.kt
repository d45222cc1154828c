/*
 * Turns main-frame load failures of the captcha page into onError calls. onPageStarted clears the
 * error flag for each new load. onReceivedError sets it only for main-frame requests, so failed
 * subresources are ignored. When the page finishes with the flag set, onError gets
 * timeoutErrorDesc, or "Network Error" if that is null or empty. Errors are reported only from
 * onPageFinished, never at the moment they are received.
 */
package app.captcha2

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.webview.HistoryWebViewClient
import com.binance.bard.webview.BardWebView

internal class CaptchaWebViewClient(
    webView: BardWebView,
    private val captchaConfig: CaptchaConfig?
) : HistoryWebViewClient(webView) {
  private var pageErrored = false

  override fun onPageFinished(
      view: WebView?,
      url: String?
  ) {
    super.onPageFinished(view, url)
    if (pageErrored) {
      captchaConfig?.let {
        if (!TextUtils.isEmpty(captchaConfig.timeoutErrorDesc)) {
          captchaConfig.captchaValidateCallback?.onError(captchaConfig.timeoutErrorDesc.orEmpty())
        } else {
          captchaConfig.captchaValidateCallback?.onError("Network Error")
        }
      }
    }
  }

  override fun onPageStarted(
      view: WebView?,
      url: String?,
      favicon: Bitmap?
  ) {
    super.onPageStarted(view, url, favicon)
    pageErrored = false
  }

  override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
  ) {
    super.onReceivedError(
        view, request, error
    )
    if (request?.isForMainFrame == true) {
      pageErrored = true
    }
  }

  override fun shouldOverrideUrlLoading(
      view: WebView?,
      url: String?
  ): Boolean {
    // Returning false for a null or empty URL lets the WebView load it as usual; other URLs are
    // left to the base client.
    if (url.isNullOrEmpty()) return false
    return super.shouldOverrideUrlLoading(
        view, url
    )
  }
}
