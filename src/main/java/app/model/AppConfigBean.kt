/*
 * Gson model of app configuration: current and optional new captcha webview domains, a webview
 * domain whitelist, version info and optional terms.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so a non-null field can still be null if its key is missing.
 */
data class AppConfigBean(
    @SerializedName("captchaWebviewDomain")
    @Expose
    val captchaWebviewDomain: CaptchaWebviewDomain,    //验证码域名配置
    @SerializedName("newCaptchaWebviewDomain")
    @Expose
    val newCaptchaWebviewDomain: CaptchaWebviewDomain?,    //新的验证码域名配置
    @SerializedName("webviewDomainWhitelist")
    @Expose
    val webviewDomainWhitelist: List<String>,  //域名白名单配置
    @SerializedName("versionInfo")
    @Expose
    val versionInfo: VersionInfo,   // app版本信息
    @SerializedName("userTerms")
    @Expose
    val userTerms: List<Terms>?    //条款配置
)
