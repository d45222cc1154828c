package app.captcha2

import android.text.TextUtils
import verification.VerificationCallback

/**
 * Defaults here differ from the builder: timeOutTime 0 instead of 10 000 ms, lang "en" instead of
 * "", and timeoutErrorDesc null instead of "".
 */
class CaptchaConfig {
  var host = ""
  var isDebug = false
  var captchaValidateCallback: VerificationCallback? = null
  var lang = "en"
  var isCanceledOnTouchOutside = false
  var timeOutTime: Long = 0
  var headerMap: Map<String, String>? = null
  var timeoutErrorDesc: String? = null
  var bizId = ""
  var loadingStr = "Loading"

  class CaptchaConfigBuilder {
    private var host = ""
    private var debugMode = false
    private var captchaValidateCallback: VerificationCallback? = null
    private var lang = ""
    private var canceledOnTouchOutside = false
    /**
     * 10 * 1000 = 10 000 ms, the 10 seconds described on setTimeOut.
     */
    private var timeOutTime: Long = 10 * 1000
    private var headerMap: Map<String, String>? = null
    /**
     * Null and "" behave the same: TextUtils.isEmpty sends callers to the "Network Error"
     * fallback.
     */
    private var timeoutErrorDesc: String? = ""
    private var bizId = ""
    private var loadingStr = "Loading"

    fun setHost(host: String): CaptchaConfigBuilder {
      this.host = host
      return this
    }

    fun setLang(lang: String): CaptchaConfigBuilder {
      this.lang = lang
      return this
    }

    fun setLoadingStr(loadingStr: String): CaptchaConfigBuilder {
      this.loadingStr = loadingStr
      return this
    }

    /**
     * false don't support touch outside, true support touch outside.
     */
    fun isCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): CaptchaConfigBuilder {
      this.canceledOnTouchOutside = canceledOnTouchOutside
      return this
    }

    /**
     * Captcha bizId
     *
     * @param bizId bizId
     * @return this
     */
    fun setBizId(bizId: String): CaptchaConfigBuilder {
      this.bizId = bizId
      return this
    }

    fun setDebugHeaderMap(headerMap: Map<String, String>?): CaptchaConfigBuilder {
      this.headerMap = headerMap
      return this
    }

    /**
     * set debug mode.
     */
    fun setDebug(debugMode: Boolean): CaptchaConfigBuilder {
      this.debugMode = debugMode
      return this
    }

    fun setCaptchaValidateCallback(captchaValidateCallback: VerificationCallback?): CaptchaConfigBuilder {
      this.captchaValidateCallback = captchaValidateCallback
      return this
    }

    /**
     * Call when challengeview loads over max time. The callback onError method will final call,
     * by default 10 seconds after the captcha is shown.
     *
     * @param timeOutTime mills timeout time
     * @return this
     */
    fun setTimeOut(timeOutTime: Long): CaptchaConfigBuilder {
      this.timeOutTime = timeOutTime
      return this
    }

    /**
     * Error message passed to onError when the captcha times out or its page fails to load.
     *
     * @param desc message should be internationalized.
     * @return this
     */
    fun setTimeoutErrorDesc(desc: String): CaptchaConfigBuilder {
      this.timeoutErrorDesc = desc
      return this
    }

    fun build(): CaptchaConfig {
      val config = CaptchaConfig()
      config.isDebug = debugMode
      config.captchaValidateCallback = captchaValidateCallback
      config.isCanceledOnTouchOutside = canceledOnTouchOutside
      // Copied as given, so the builder's "" replaces the "en" default unless setLang is called.
      config.lang = lang
      config.timeOutTime = timeOutTime
      config.headerMap = headerMap
      config.timeoutErrorDesc = timeoutErrorDesc
      // host is the only required field. The default "" fails this check, so build throws until
      // setHost receives a non-empty value.
      if (TextUtils.isEmpty(host)) {
        throw RuntimeException("host can not be null")
      } else {
        config.host = host
      }
      config.bizId = bizId
      config.loadingStr = loadingStr
      return config
    }
  }

  /**
   * Both values begin with a space so they can be appended directly to an existing user agent
   * string.
   */
  val customUserAgent: String
    get() = " Captcha/1.11.0 (Android 2.37.0)"

  val customUserAgentForBinance: String
    get() = " BNC/1.11.0 (Android 2.37.0)"
}
