/*
 * Describes one configuration group as Gson-mapped data: API and WebView domain lists split into
 * prefix and extra entries, a domain suffix whitelist, trace targets, several timeouts and an SSL
 * pinning flag. It only carries values; nothing here checks or applies them.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Dotted names such as "apiVerifiedDomains.prefix" are literal JSON keys, not nested paths. Every
 * parameter has a default, so Kotlin emits a no-argument constructor, and Gson uses it. Keys
 * missing from the JSON keep these defaults: empty lists, empty timeout strings, sslPinningEnabled
 * true and traceDomain null. Timeouts stay strings. webViewCachePolicy is List<Any>, so Gson fills
 * it with generic maps, lists, strings and doubles.
 */
data class DomainsGroup(
    @Expose
    @SerializedName("apiAllDomain")
    var apiAllDomain: List<DomainInfo> = listOf(),
    @Expose
    @SerializedName("apiVerifiedDomains.prefix")
    var apiVerifiedPrefixDomains: List<String> = listOf(),
    @Expose
    @SerializedName("apiVerifiedDomains.extra")
    var apiVerifiedExtraDomains: List<String> = listOf(),
    @Expose
    @SerializedName("connectTimeout")
    var connectTimeout: String = "",
    @Expose
    @SerializedName("domainWhitelist.suffix")
    var domainSuffixWhitelist: List<String> = listOf(),
    @Expose
    @SerializedName("reqTimeout")
    var reqTimeout: String = "",
    @Expose
    @SerializedName("resTimeout")
    var resTimeout: String = "",
    @Expose
    @SerializedName("saasSharedDomain")
    var saasSharedDomain: List<String> = listOf(),
    @Expose
    @SerializedName("sslPinningEnabled")
    var sslPinningEnabled: Boolean = true,
    @Expose
    @SerializedName("subSecondTimeout")
    var subSecondTimeout: String = "",
    @Expose
    @SerializedName("subTimeout")
    var subTimeout: String = "",
    @Expose
    @SerializedName("traceLogDomain")
    var traceLogDomain: List<String> = listOf(),
    @Expose
    @SerializedName("traceDomain")
    var traceDomain: TracePushDomain? = null,
    @Expose
    @SerializedName("webviewCachePolicy")
    var webViewCachePolicy: List<Any> = listOf(),
    @Expose
    @SerializedName("webviewDomainWhitelist.extra")
    var webViewDomainExtraWhitelist: List<String> = listOf(),
    @Expose
    @SerializedName("webviewDomainWhitelist.prefix")
    var webViewDomainPrefixWhitelist: List<String> = listOf(),
    @Expose
    @SerializedName("webviewVerifiedDomains.extra")
    var webViewVerifiedExtraDomains: List<String> = listOf(),
    @Expose
    @SerializedName("webviewVerifiedDomains.prefix")
    var webViewVerifiedPrefixDomains: List<String> = listOf()
)
