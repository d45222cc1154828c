/*
 * Extension functions on StorageManager that read and write configuration values in two key-value
 * stores: the module-level prefsHelper and the StorageManager's own mStorageHelper. Structured
 * values are saved as Gson JSON through putBean and read back through getBean, while plain lists
 * go in as string sets. The API domain list and network policy groups are also cached in
 * DomainInfoStore and read from storage only when that cache is null or empty. initConfigInstance
 * must run first; until then, prefsHelper-based getters return their defaults and the matching
 * setters do nothing.
 */
package app.config3

import android.content.Context
import android.content.SharedPreferences
import app.config.DomainInfo
import app.config.DomainInfoV2
import app.config.NetworkPolicyGroup
import app.config.TracePushDomain
import app.storage.MmkvStore
import app.storage.StorageManager
import com.veldetix.network.factory.GsonFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import app.logging.Logger

// Config store, created by initConfigInstance
@JvmField
var prefsHelper: MmkvStore? = null

/**
 * Clears the string set stored under [type].
 */
fun StorageManager.clearList(type: String) {
    // Writes an empty set instead of removing the key, so optList then returns an empty list;
    // setList cannot do this because it ignores empty input.
    mStorageHelper.putStringSet(type, LinkedHashSet())
}

private fun StorageManager.Companion.createNewHelper(context: Context, name: String, mode: Int): MmkvStore {
    return MmkvStore(context, name, mode)
}

/**
 * Reads the JSON stored under [key] and parses it as [type].
 *
 * @return null when nothing is stored or parsing fails
 */
fun <T> MmkvStore.getBean(key: String, type: Type): T? {
    // A missing key and a stored empty string both end here as null without calling Gson.
    val string = getString(key, "")
    if (string.isNullOrEmpty()) {
        return null
    }
    // Any Throwable from parsing, such as malformed JSON, is logged with the key and type and
    // turned into null. Callers therefore cannot tell a corrupt value from an absent one.
    return try {
        GsonFactory.get().fromJson<T>(string, type)
    } catch (throwable: Throwable) {
        Logger.d("SPConfigExt", "StorageHelper.getBean>>> key :$key , type :$type")
        null
    }
}

/**
 * preloadview config check is enabled
 *
 * @return boolean. default true
 */
fun StorageManager.getPreloadViewTaskEnabled(): Boolean {
    // True is returned both before initConfigInstance has set the store and when the key was never
    // written.
    return prefsHelper?.run {
        getBoolean(getPreloadViewTaskEnabledKey(), true)
    } ?: true
}

/**
 * Get reporter push domain info
 *
 * @return [TracePushDomain] in GSON form
 */
fun StorageManager.getTracePushDomain(): TracePushDomain? {
    return prefsHelper?.getBean(
        key = getTracePushDomainKey(),
        type = TracePushDomain::class.java
    )
}

/**
 * 获取webview error page path
 * @return webview error Page path
 */
fun StorageManager.getWebViewErrorPagePath(): String? {
    return prefsHelper?.getString(getWebViewErrorPagePathKey(), "")
}

fun StorageManager.initConfigInstance(ctx: Context) {
    // Replaces the shared store used by every prefsHelper-based function in this file.
    prefsHelper = StorageManager.createNewHelper(ctx, "binance-config", 0)
}

/**
 * 从SP中获取eds、tds域名列表，并转化为List<DomainInfo>使用
 */
fun StorageManager.optApiDomainList(): List<DomainInfo> {
    // The in-memory list wins whenever it holds at least one entry, so storage is touched only on
    // a miss.
    var domainInfoList = DomainInfoStore.domainInfoList
    if (domainInfoList.isNullOrEmpty()) {
        // Example: a stored "[]" under the newer key parses to a non-null empty list, so the older
        // key is not consulted. Only an absent or unparsable value falls through to the run block.
        domainInfoList = prefsHelper?.getBean<List<DomainInfo>>(
            getApiAllDomainsKey(),
            object : TypeToken<List<DomainInfo>>() {}.type
        ) ?: run {
            // Fall back to the older DomainInfoV2 list and convert it
            val domainInfoV2List = prefsHelper?.getBean<List<DomainInfoV2>>(
                getApiDomainListKey(),
                object : TypeToken<List<DomainInfoV2>>() {}.type
            )
            if (domainInfoV2List.isNullOrEmpty()) {
                emptyList()
            } else {
                domainInfoV2List.mapTo(mutableListOf()) {
                    DomainInfoV2.transfer(it).apply {
                        // Example: if a policy group of type "A" lists the converted entry's
                        // apiDomain, networkPolicy becomes "A"; the first matching group is used,
                        // and "NONE" is set when no group contains it.
                        networkPolicy =
                            optNetworkPolicy().firstOrNull { ng -> apiDomain in ng.domains }?.type ?: "NONE"
                    }
                }
            }
        }
        // An empty result is cached too, but isNullOrEmpty treats it as a miss, so storage is read
        // again on the next call. A list converted from the older key is kept only in memory and
        // is not written under the newer key.
        DomainInfoStore.domainInfoList = domainInfoList
    }
    return domainInfoList
}

fun StorageManager.optFallbackNode(): String {
    return mStorageHelper.getString(getFallbackNodeKey(), "") ?: ""
}

fun StorageManager.optList(type: String): List<String> {
    return mStorageHelper.getStringSet(type, null)?.toList() ?: emptyList()
}

fun StorageManager.optNetworkPolicy(): List<NetworkPolicyGroup> {
    val store = DomainInfoStore
    var networkPolicyGroupList = store.networkPolicyGroupList
    if (networkPolicyGroupList.isNullOrEmpty()) {
        networkPolicyGroupList = prefsHelper?.getBean<List<NetworkPolicyGroup>>(
            key = getNetworkPolicyKey(),
            type = object : TypeToken<List<NetworkPolicyGroup>>() {}.type
        ) ?: emptyList()
        // As with the domain list, an empty result leaves the next call to read storage again.
        store.networkPolicyGroupList = networkPolicyGroupList
    }
    return networkPolicyGroupList
}

fun StorageManager.optRoutePathWhiteList(): List<String> {
    return prefsHelper?.getBean<List<String>>(
        key = getRoutePathWhiteListKey(),
        type = object : TypeToken<List<Any>>() {}.type
    ) ?: emptyList()
}

/**
 * Config check is enabled
 *
 * @return boolean. default true
 */
fun StorageManager.optSslPinningEnabled(): Boolean {
    return prefsHelper?.getBoolean(getSslPinningEnabledKey(), true) ?: true
}

/**
 * @return last long sub timeout
 */
fun StorageManager.optSubSecondTimeout(): Long {
    // -1 is returned when no timeout has been saved.
    return mStorageHelper.getLong(getSubSecondTimeout(), -1L)
}

/**
 * @return last string sub timeout
 */
fun StorageManager.optSubTimeout(): String {
    return mStorageHelper.getString(getSubTimeout(), "") ?: ""
}

fun StorageManager.optWebViewCachePolicy(): List<Any> {
    return prefsHelper?.getBean<List<Any>>(
        key = getWebviewCachePolicyKey(),
        type = object : TypeToken<List<Any>>() {}.type
    ) ?: emptyList()
}

/**
 * @return 匹配wehview中请求三方域名的白名单
 */
fun StorageManager.optWebviewThridPartWhitelist(): Set<String> {
    // A fresh empty set is returned when nothing is stored under the key.
    return mStorageHelper.getStringSet(getWebviewThridPartWhitelist(), null) ?: mutableSetOf()
}

fun MmkvStore.putBean(key: String, value: Any) {
    try {
        // Only NullPointerException is caught; any other exception from serialization or the write
        // reaches the caller.
        putString(key, GsonFactory.get().toJson(value))
    } catch (e: NullPointerException) {
        Logger.e("SPConfigExt", e.message.orEmpty())
    }
}

fun StorageManager.putTracePushDomain(tracePushDomain: TracePushDomain?) {
    if (tracePushDomain != null) {
        prefsHelper?.putBean(getTracePushDomainKey(), tracePushDomain)
    }
}

/**
 * remove last fallback data
 */
fun StorageManager.removeFallbackNode(): SharedPreferences.Editor? = mStorageHelper.remove(getFallbackNodeKey())

/**
 * 保存API域名列表
 *
 * @param list 存储api的域名
 */
fun StorageManager.setApiDomainList(list: List<DomainInfo>) {
    // An empty list is ignored, keeping both the cache and the stored value. The cache is updated
    // before the write, so optApiDomainList returns the new list even if prefsHelper is still
    // null.
    if (list.isNotEmpty()) {
        DomainInfoStore.domainInfoList = list
        prefsHelper?.putBean(getApiAllDomainsKey(), list)
    }
}

/**
 * @param node 设置fallback节点
 */
fun StorageManager.setFallbackNode(node: String): SharedPreferences.Editor? {
    return mStorageHelper.putString(getFallbackNodeKey(), node)
}

/**
 * Stores [list] as a string set under [type].
 */
fun StorageManager.setList(
    type: String,
    list: List<String>
) {
    if (type.isNotEmpty() && list.isNotEmpty()) {
        // Duplicate strings collapse into one set entry, so optList can return fewer items than
        // were passed in.
        mStorageHelper.putStringSet(type, list.toSet())
    }
}

fun StorageManager.setPreloadViewTaskEnabled(enable: Boolean) {
    prefsHelper?.putBoolean(getPreloadViewTaskEnabledKey(), enable)
}

/**
 * 设置要存储到sp中的路由列表
 */
fun StorageManager.setRoutePathWhiteList(list: List<String>) {
    if (list.isNotEmpty()) {
        prefsHelper?.putBean(getRoutePathWhiteListKey(), list)
    }
}

fun StorageManager.setSslPinningEnabled(enable: Boolean) {
    prefsHelper?.putBoolean(getSslPinningEnabledKey(), enable)
}

fun StorageManager.setSubSecondTimeout(value: String) {
    try {
        // A value that does not parse as Long throws here and is ignored, leaving the previously
        // stored number in place.
        mStorageHelper.putLong(getSubSecondTimeout(), value.toLong())
    } catch (e: Exception) {
    }
}

/**
 * Stores [value] when it parses to a value in 0..150; an unparsable value counts as 0.
 */
fun StorageManager.setSubTimeout(value: String) {
    var timeout = 0L
    try {
        timeout = value.toLong()
    } catch (e: Exception) {
    }
    // Example: "200" is dropped and "30" is stored. "abc" fails to parse, so timeout stays 0 and
    // the raw string "abc" is stored; optSubTimeout returns whatever string was saved.
    if (timeout in 0L..150L) {
        mStorageHelper.putString(getSubTimeout(), value)
    }
}

/**
 * Set enabling WebView cache.
 *
 * @param list config list
 */
fun StorageManager.setWebViewCachePolicy(list: List<Any>) {
    if (list.isNotEmpty()) {
        prefsHelper?.putBean(getWebviewCachePolicyKey(), list)
    }
}

/**
 * Set enabling WebView change error page to local
 *
 * @param path config
 */
fun StorageManager.setWebViewErrorPagePath(path: String) {
    prefsHelper?.putString(getWebViewErrorPagePathKey(), path)
}

/**
 * 设置匹配wehview中请求三方域名的白名单
 */
fun StorageManager.setWebviewThridPartWhitelist(list: List<String>) {
    if (list.isNotEmpty()) {
        // An empty list is ignored, so the stored whitelist cannot be emptied through this setter.
        mStorageHelper.putStringSet(getWebviewThridPartWhitelist(), list.toSet())
    }
}

/**
 * These strings are the persisted key names; renaming one makes values already saved under the old
 * name unreachable.
 */
fun StorageManager.getApiAllDomainsKey(): String = "apiAllDomains"

/**
 * Older key, read only by optApiDomainList when the newer key yields nothing.
 */
fun StorageManager.getApiDomainListKey(): String = "apiDomainList"

fun StorageManager.getFallbackNodeKey() = "fallbackNode"

fun StorageManager.getNetworkPolicyKey() = "networkPolicy"

fun StorageManager.getPreloadViewTaskEnabledKey() = "preloadViewTaskEnabledKey"

fun StorageManager.getRoutePathWhiteListKey() = "routePathWhiteListKey"

fun StorageManager.getSslPinningEnabledKey(): String {
    return "sslPinningEnabledKey"
}

fun StorageManager.getSubSecondTimeout() =
    "subSecondTimeout"

fun StorageManager.getSubTimeout() =
    "subTimeout"

fun StorageManager.getTracePushDomainKey() =
    "tracePushDomain"

fun StorageManager.getWebViewErrorPagePathKey() = "webViewErrorPagePath"

fun StorageManager.getWebviewCachePolicyKey() = "webviewCachePolicy"

fun StorageManager.getWebviewThridPartWhitelist() = "webviewThridPartWhitelist"
