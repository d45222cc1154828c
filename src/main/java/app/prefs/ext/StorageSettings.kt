/*
 * Gives StorageManager typed access to persisted settings through mStorageHelper: node addresses,
 * device and install identifiers, network timeouts, debug switches and convert asset choices. Each
 * setting has a key function naming its preference entry, plus a getter and a setter that both go
 * through that key, so renaming a key string leaves values saved under the old name unread. String
 * getters fall back to an empty string and booleans to a fixed default, so callers can't tell a
 * missing entry from one stored with that same value.
 */
package app.prefs.ext

import android.content.SharedPreferences
import app.storage.StorageManager
import java.util.LinkedHashSet

fun StorageManager.getBinanceMainNodeKey(): String = "binanceMainNodeKey"

fun StorageManager.getBinanceMainNode(): String = mStorageHelper.getString(getBinanceMainNodeKey(), "")

/**
 * No validation is done: any string, including an empty one, is written under the key as given.
 */
fun StorageManager.setBinanceMainNode(binanceMainNode: String): SharedPreferences.Editor? = mStorageHelper.putString(getBinanceMainNodeKey(), binanceMainNode)

fun StorageManager.getMainNodeKey(): String = "mainNodeKey"

fun StorageManager.getMainNode(): String = mStorageHelper.getString(getMainNodeKey(), "")

fun StorageManager.setMainNode(mainNode: String): SharedPreferences.Editor? = mStorageHelper.putString(getMainNodeKey(),mainNode)

fun StorageManager.getWebSocketNodeKey(): String = "webSocketNodeKey"

fun StorageManager.getWebSocketNode(): String = mStorageHelper.getString(getWebSocketNodeKey(), "")

fun StorageManager.setWebSocketNode(webSocketNode: String): SharedPreferences.Editor? = mStorageHelper.putString(getWebSocketNodeKey(),webSocketNode)

fun StorageManager.getZenveFenNodeKey(): String = "zenveFenNodeKey"

fun StorageManager.getZenveFenNode(): String = mStorageHelper.getString(getZenveFenNodeKey(), "")

fun StorageManager.setZenveFenNode(zenveFenNode: String): SharedPreferences.Editor? = mStorageHelper.putString(getZenveFenNodeKey(),zenveFenNode)

/**
 * The key function says Finger while the getter and setter say Fingerprint, but all three use this
 * same key.
 */
fun StorageManager.getDevicesFingerMainNodeKey(): String = "DevicesFingerMainNodeKey"

fun StorageManager.getDevicesFingerprintMainNode(): String = mStorageHelper.getString(getDevicesFingerMainNodeKey(), "")

fun StorageManager.setDevicesFingerprintMainNode(devicesFingerprintMainNode: String): SharedPreferences.Editor? = mStorageHelper.putString(getDevicesFingerMainNodeKey(),devicesFingerprintMainNode)

fun StorageManager.getBinanceProKey(): String = "webBinanceProKey"

fun StorageManager.getBinancePro(): String = mStorageHelper.getString(getBinanceProKey(), "")

fun StorageManager.setBinancePro(binancePro: String): SharedPreferences.Editor? = mStorageHelper.putString(getBinanceProKey(),binancePro)

fun StorageManager.getWebSocketProKey(): String = "webSocketProKey"

fun StorageManager.getWebSocketPro(): String = mStorageHelper.getString(getWebSocketProKey(), "")

fun StorageManager.setWebSocketPro(webSocketPro: String): SharedPreferences.Editor? = mStorageHelper.putString(getWebSocketProKey(),webSocketPro)

fun StorageManager.getDevicesFingerIDKey(): String = "devicesFingerIDKey008"

fun StorageManager.getDevicesFingerprintID(): String = mStorageHelper.getString(getDevicesFingerIDKey(), "")

fun StorageManager.setDevicesFingerprintID(devFingerID: String): SharedPreferences.Editor? = mStorageHelper.putString(getDevicesFingerIDKey(),devFingerID)

fun StorageManager.getInstallTimeKey(): String = "installTime"

/**
 * orEmpty turns a null result from getString into "", so callers get a non-null string.
 */
fun StorageManager.getInstallTime(): String = mStorageHelper.getString(getInstallTimeKey(), "").orEmpty()

/**
 * Unlike most setters here, this one discards the Editor returned by putString and returns Unit.
 */
fun StorageManager.setInstallTime(installTime: String) {
    mStorageHelper.putString(getInstallTimeKey(),installTime)
}


fun StorageManager.getCloudMessagingNodeKey(): String = "cloudMessagingNodeKey"

fun StorageManager.setCloudMessagingNode(cloudMessagingNode: String): SharedPreferences.Editor?
    = mStorageHelper.putString(getCloudMessagingNodeKey(),cloudMessagingNode)

/**
 * Declared String? while the other string getters are non-null, so callers must handle null
 * themselves.
 */
fun StorageManager.getCloudMessagingNode(): String?
    = mStorageHelper.getString(getCloudMessagingNodeKey(), "")

fun StorageManager.getUniqueIdKey(): String = "uniqueIdKey"

fun StorageManager.setUniqueId(uniqueId: String): SharedPreferences.Editor?
    = mStorageHelper.putString(getUniqueIdKey(), uniqueId)

fun StorageManager.getUniqueId(): String
    = mStorageHelper.getString(getUniqueIdKey(), "").orEmpty()

/** 是否启用SSL Pinning */
fun StorageManager.getSslPinningEnabledKey(): String = "sslPinningEnabledKey"

/**
 * Defaults to true, so pinning stays on until setSslPinningEnabled(false) is saved.
 */
fun StorageManager.optSslPinningEnabled() : Boolean = mStorageHelper.getBoolean(getSslPinningEnabledKey(), true)

fun StorageManager.setSslPinningEnabled(enabled: Boolean) {
    mStorageHelper.putBoolean(getSslPinningEnabledKey(), enabled)
}

/**
 * Despite its name, this returns the preference key, not the timeout; optConnectTimeout reads the
 * stored value.
 */
fun StorageManager.getConnectTimeout(): String = "connectTimeout"

/**
 * Returns defaultValue only when no long is stored under the key; the caller supplies the default
 * on each call.
 */
fun StorageManager.optConnectTimeout(defaultValue: Long): Long = mStorageHelper.getLong(getConnectTimeout(), defaultValue)

/**
 * Parses value as a long, and any parse failure becomes 0. Only results from 0 to 150 inclusive
 * are saved: "30" stores 30, "abc" or "" stores 0, and "200" or "-1" leave the old value as it
 * was.
 */
fun StorageManager.setConnectTimeout(value: String) {
    val longValue=try {value.toLong() } catch (e: Exception) {0L}
    if(longValue>=0&&longValue<151)mStorageHelper.putLong(getConnectTimeout(), longValue)
}

fun StorageManager.getReqTimeout(): String = "reqTimeout"

/**
 * Same read scheme as optConnectTimeout, under its own key.
 */
fun StorageManager.optReqTimeout(defaultValue: Long): Long = mStorageHelper.getLong(getReqTimeout(), defaultValue)

/**
 * Same parsing and 0..150 range as setConnectTimeout: "151" is dropped and "" stores 0.
 */
fun StorageManager.setReqTimeout(value: String) {
    val longValue=try {value.toLong() } catch (e: Exception) {0L}
    if(longValue>=0&&longValue<151)mStorageHelper.putLong(getReqTimeout(), longValue)
}

fun StorageManager.getResTimeout(): String = "resTimeout"

fun StorageManager.optResTimeout(defaultValue: Long): Long = mStorageHelper.getLong(getResTimeout(), defaultValue)

/**
 * The 0..150 bound is written out separately in each of the three timeout setters, so they must be
 * kept in step by hand.
 */
fun StorageManager.setResTimeout(value: String) {
    val longValue=try {value.toLong() } catch (e: Exception) {0L}
    if(longValue>=0&&longValue<151)mStorageHelper.putLong(getResTimeout(), longValue)
}



fun StorageManager.getDevEnvLabelKey(): String = "devEnvLabelKey"

/**
 * toSet removes duplicate labels before saving, so ["a", "a", "b"] is stored as two entries.
 */
fun StorageManager.setDevEnvLabels(labelList: List<String>): SharedPreferences.Editor?
    = mStorageHelper.putStringSet(getDevEnvLabelKey(), labelList.toSet())

/**
 * A missing entry yields a new empty LinkedHashSet instead of null.
 */
fun StorageManager.getDevEnvLabels(): Set<String>
    = mStorageHelper.getStringSet(getDevEnvLabelKey(), null) ?: LinkedHashSet()


/** 转换选择资产 */
fun StorageManager.getConvertToAssertIDKey(): String = "convertToAssetID"
/**
 * The convert target and source asset IDs are stored under separate keys, and each reads back as
 * "" when unset.
 */
fun StorageManager.setConvertToAssertID(convertToAssertID: String): SharedPreferences.Editor? = mStorageHelper.putString(getConvertToAssertIDKey(), convertToAssertID)
fun StorageManager.getConvertToAssertID(): String = mStorageHelper.getString(getConvertToAssertIDKey(),"")
fun StorageManager.getConvertFromAssertIDKey(): String = "convertFromAssetID"
fun StorageManager.setConvertFromAssertID(convertFromAssertID: String): SharedPreferences.Editor? = mStorageHelper.putString(getConvertFromAssertIDKey(), convertFromAssertID)
fun StorageManager.getConvertFromAssertID(): String = mStorageHelper.getString(getConvertFromAssertIDKey(),"")
fun StorageManager.getConvertShowGuideFirst(): String = "convertShowGuide"
/**
 * Defaults to false, so the guide flag is off until setConvertFirstShowGuide(true) is saved.
 */
fun StorageManager.getConvertFirstShowGuide(): Boolean = mStorageHelper.getBoolean(getConvertShowGuideFirst(), false)
fun StorageManager.setConvertFirstShowGuide(shouldShowGuide: Boolean): SharedPreferences.Editor? = mStorageHelper.putBoolean(getConvertShowGuideFirst(), shouldShowGuide)

/** 自定义请求头 httpHeaderKey */
fun StorageManager.getHttpHeaderKey() = "httpHeaderKey"

/** Set自定义请求头 */
fun StorageManager.setDevHttpHeaderKey(httpHeader: String): SharedPreferences.Editor? = mStorageHelper.putString(getHttpHeaderKey(), httpHeader)

/** Get自定义请求头 */
fun StorageManager.getDevHttpHeaderKey()  = mStorageHelper.getString(getHttpHeaderKey(), "")

/**
 * Key for the leak-detection switch; getLeakCanarySwitch returns false until the switch is set.
 */
fun StorageManager.getLeakCanarySwitchKey(): String = "leakCanarySwitch"

/** Set LeakCanary开关 */
fun StorageManager.setLeakCanarySwitch(isOn: Boolean): SharedPreferences.Editor? = mStorageHelper.putBoolean(getLeakCanarySwitchKey(), isOn)

/** Get LeakCanary开关 */
fun StorageManager.getLeakCanarySwitch() = mStorageHelper.getBoolean(getLeakCanarySwitchKey(), false)
