/*
 * Persists account, device and display preferences for a StorageManager as paired set/get
 * extension functions. Each pair reads and writes under the same key, taken from the key functions
 * at the end of the file. Account values such as user id, token, email, key pair, mobile and
 * gesture go through securityPutString/securityGetString, and the rest through mStorageHelper's
 * typed put and get. Several keys append the stored user id, some also hashed with md5(), so the
 * value of getUserId() at call time decides which slot is used. Getters return a fixed default
 * when nothing is stored.
 */
package app.prefs.ext

import android.text.TextUtils
import app.logging.Logger
import app.storage.StorageManager

/**
 * Changing the stored user id also changes which slot every per-user key resolves to (device id,
 * favorites, future flags). Values written under the previous id stay stored but are no longer
 * read.
 */
fun StorageManager.setUserId(value: String) {
    securityPutString(getUserIdKey(), value)
}

/**
 * With no stored user id and a null userId, Kotlin string concatenation yields the key
 * md5("deviceIdnull"). getDeviceId(null) builds the same key in that case, so the two calls stay
 * paired.
 */
fun StorageManager.setDeviceId(userId: String?, value: String) {
    // The key is the md5 of "deviceId" plus the currently stored user id, or the given user id when
    // none is stored, so each signed-in user gets a separate slot. The final true flag must match
    // the one getDeviceId reads with.
    val currentUserId = getUserId()
    securityPutString((getDeviceIdKey() + (if (TextUtils.isEmpty(currentUserId)) userId else currentUserId)).md5(), value, true)
}


fun StorageManager.setHasSendLogin(isRegister: Boolean) {
    mStorageHelper.putBoolean(getHasSendLoginKey(), isRegister)
}

/**
 * Returns false until setHasSendLogin has stored a value.
 */
fun StorageManager.getHasSendLogin(): Boolean {
    return mStorageHelper.getBoolean(getHasSendLoginKey(), false)
}

fun StorageManager.setEmail(value: String) {
    securityPutString(getEmailKey(), value)
}

fun StorageManager.getEmail(): String? {
    return securityGetString(getEmailKey())
}

fun StorageManager.setToken(value: String) {
    securityPutString(getTokenKey(), value)
}

/**
 * orEmpty() turns a null from securityGetString into "", so callers always get a non-null token.
 */
fun StorageManager.getToken(): String {
    return securityGetString(getTokenKey(), "").orEmpty()
}

fun StorageManager.getUserId(): String {
    return securityGetString(getUserIdKey(), "").orEmpty()
}

fun StorageManager.getDeviceId(userId: String?): String {
    // Prefer the id stored for the signed-in user, otherwise use the one stored for the given user id
    val currentUserId = getUserId()
    var deviceId = ""
    // Example: with stored user "42", this reads md5("deviceId42"). A current user with no entry
    // there falls through to the check below.
    if (!TextUtils.isEmpty(currentUserId)) {
        deviceId = securityGetString((getDeviceIdKey() + currentUserId).md5(), "", true).orEmpty()
    }
    // isBlank() treats a whitespace-only stored id as missing too, not just "". This fallback is
    // the only lookup when no user is signed in.
    if (deviceId.isBlank()) {
        deviceId = securityGetString((getDeviceIdKey() + userId).md5(), "", true).orEmpty()
    }
    return deviceId
}


fun StorageManager.setPrivateKey(value: String) {
    securityPutString(getPrivateKeyKey(), value)
}

/**
 * Returns "" when no private key was stored. Like the public key, it is kept on the security path
 * rather than in mStorageHelper.
 */
fun StorageManager.getPrivateKey(): String {
    return securityGetString(getPrivateKeyKey(), "").orEmpty()
}

fun StorageManager.setPublicKey(value: String) {
    securityPutString(getPublicKeyKey(), value)
}

fun StorageManager.getPubliceKey(): String {
    return securityGetString(getPublicKeyKey(), "").orEmpty()
}

fun StorageManager.setRoot(isRoot: Int) {
    mStorageHelper.putInt(getRootKey(), isRoot)
}

/**
 * Stored as a plain Int and read back as 0 when unset.
 */
fun StorageManager.getRoot(): Int {
    return mStorageHelper.getInt(getRootKey(), 0)
}

fun StorageManager.setDownloadId(downloadId: Long) {
    mStorageHelper.putLong(getDownloadIdKey(), downloadId)
}

fun StorageManager.getDownloadId(): Long {
    // Returns -2 when no download id has been stored.
    return mStorageHelper.getLong(getDownloadIdKey(), -2)
}

fun StorageManager.setImei(value: String) {
    mStorageHelper.putString(getImeiKey(), value)
}

/**
 * The IMEI goes through mStorageHelper directly, not the security path used for user id and token.
 */
fun StorageManager.getImei(): String {
    return mStorageHelper.getString(getImeiKey(), "").orEmpty()
}

fun StorageManager.setTouchIdEnable(enable: Boolean) {
    // Every call writes a log line with the new value before storing it.
    Logger.e("SPManagerUserExt", "setTouchIdEnable $enable")
    mStorageHelper.putBoolean(getTouchIdKey(), enable)
}

fun StorageManager.getTouchIdEnable(): Boolean {
    // No default is passed here, so the value for an unset key comes from the helper's
    // single-argument getBoolean.
    return mStorageHelper.getBoolean(getTouchIdKey())
}

fun StorageManager.setGesturePassword(value: String) {
    // Written with the same true flag as the device id. getGesturePassword must pass the same flag
    // to find the value.
    securityPutString(getGestureKey(), value, true)
}

fun StorageManager.getGesturePassword(): String {
    return securityGetString(getGestureKey(), "", true).orEmpty()
}

fun StorageManager.setWriteTime(time: Long) {
    mStorageHelper.putLong(get_writeTime(), time)
}

fun StorageManager.getWriteTime(): Long {
    return mStorageHelper.getLong(get_writeTime(), 0)
}

fun StorageManager.setIsHPDevice(isHPDevice: Boolean) {
    // isHPDevice() here supplies the storage key string. The setter and getter both call it, so
    // they share one entry.
    mStorageHelper.putBoolean(this.isHPDevice(), isHPDevice)
}

fun StorageManager.getIsHPDevice(): Boolean {
    return mStorageHelper.getBoolean(isHPDevice(), false)
}

fun StorageManager.setIsEmulator(isEmulator: Boolean) {
    // isEmulator() likewise only supplies the key name passed to the helper.
    mStorageHelper.putBoolean(this.isEmulator(), isEmulator)
}

fun StorageManager.getIsEmulator(): Boolean {
    return mStorageHelper.getBoolean(isEmulator(), false)
}

fun StorageManager.setMac(value: String) {
    mStorageHelper.putString(getMacKey(), value)
}

fun StorageManager.getMac(): String {
    return mStorageHelper.getString(getMacKey(), "").orEmpty()
}


/**
 * The local favorites key has no user id, so one list is shared whoever is signed in.
 */
fun StorageManager.setLocalFavSymbols(value: String) {
    mStorageHelper.putString(getLocalFavSymbolsKey(), value)
}

fun StorageManager.getLocalFavSymbols(): String {
    return mStorageHelper.getString(getLocalFavSymbolsKey(), "").orEmpty()
}

fun StorageManager.setFavSymbols(value: String) {
    // The key is md5("favSymbols" + userId). For user "42" that is md5("favSymbols42"); with no
    // stored user it is md5("favSymbols"). The setter and getter must run under the same stored
    // user to meet.
    mStorageHelper.putString((getFavSymbolsKey() + getUserId()).md5(), value)
}

fun StorageManager.getFavSymbols(): String {
    return mStorageHelper.getString((getFavSymbolsKey() + getUserId()).md5(), "").orEmpty()
}

fun StorageManager.setLocalFutureFavSymbols(value: String) {
    mStorageHelper.putString(getLocalFutureFavSymbolsKey(), value)
}

fun StorageManager.getLocalFutureFavSymbols(): String {
    return mStorageHelper.getString(getLocalFutureFavSymbolsKey(), "").orEmpty()
}

fun StorageManager.setFutureFavSymbols(value: String) {
    // Per-user in the same way as setFavSymbols, but with the "futureFavSymbols" prefix.
    mStorageHelper.putString((getFutureFavSymbolsKey() + getUserId()).md5(), value)
}

fun StorageManager.getFutureFavSymbols(): String {
    return mStorageHelper.getString((getFutureFavSymbolsKey() + getUserId()).md5(), "").orEmpty()
}

fun StorageManager.setKStyle(value: String) {
    mStorageHelper.putString(getStyleKey(), value)
}

fun StorageManager.getKStyle(): String {
    // Returns "defaultStyle" when no style has been chosen.
    return mStorageHelper.getString(getStyleKey(), "defaultStyle")
}

fun StorageManager.setColorPref(value: String) {
    mStorageHelper.putString(getColorKey(), value)
}

fun StorageManager.getColorPref(): String {
    // Returns "greenIncreasing" when no color preference is stored.
    return mStorageHelper.getString(getColorKey(), "greenIncreasing")
}

fun StorageManager.setMedia(value: String) {
    mStorageHelper.putString(get_media(), value)
}

fun StorageManager.getMedia(): String {
    return mStorageHelper.getString(get_media(), "").orEmpty()
}

fun StorageManager.setCampaign(value: String) {
    mStorageHelper.putString(get_campaign(), value)
}

fun StorageManager.getCampaign(): String {
    return mStorageHelper.getString(get_campaign(), "").orEmpty()
}

fun StorageManager.setFiatCurrency(value: String) {
    mStorageHelper.putString(get_currency(), value)
}

fun StorageManager.getFiatCurrency(): String {
    // Returns "USD" when unset. get_currency is private, so only this pair can build the key.
    return mStorageHelper.getString(get_currency(), "USD")
}

fun StorageManager.setUserMobile(value: String) {
    // The mobile number and its code are both kept on the security path, each under its own key.
    securityPutString(getUserMobileKey(), value)
}

fun StorageManager.getUserMobile(): String {
    return securityGetString(getUserMobileKey(), "").orEmpty()
}

fun StorageManager.setUserMobileCode(value: String) {
    securityPutString(getUserMobileCodeKey(), value)
}

fun StorageManager.getUserMobileCode(): String {
    return securityGetString(getUserMobileCodeKey(), "").orEmpty()
}

fun StorageManager.setShowLiteSwitchTime(time: Long) {
    mStorageHelper.putLong(getShowLiteSwitchTimeKey(), time)
}

fun StorageManager.getShowLiteSwitchTime(): Long {
    // Returns 0 when never set.
    return mStorageHelper.getLong(getShowLiteSwitchTimeKey(), 0)
}

fun StorageManager.setJumpRegisterTime(time: Long) {
    mStorageHelper.putLong(getJumpRegisterTimeKey(), time)
}

fun StorageManager.getJumpRegisterTime(): Long {
    return mStorageHelper.getLong(getJumpRegisterTimeKey(), 0)
}

fun StorageManager.setNeedJumpRegisterTime(time: Long) {
    mStorageHelper.putLong(getNeedJumpRegisterTimeKey(), time)
}

fun StorageManager.getNeedJumpRegisterTime(): Long {
    // Unlike the other time values, which default to 0, this one returns 3 when unset.
    return mStorageHelper.getLong(getNeedJumpRegisterTimeKey(), 3)
}

fun StorageManager.setUserRole(value: String) {
    mStorageHelper.putString(get_userRole(), value)
}

fun StorageManager.getUserRole(): String {
    return mStorageHelper.getString(get_userRole(), "")
}

fun StorageManager.setHasUserLogin(hasUserLogin: Boolean) {
    mStorageHelper.putBoolean(getHasUserLoginKey(), hasUserLogin)
}

fun StorageManager.getHasUserLogin(): Boolean {
    return mStorageHelper.getBoolean(getHasUserLoginKey(), false)
}

fun StorageManager.setHasSelectCompany(value: String) {
    mStorageHelper.putString(getHasSelectCompanyKey(), value)
}

fun StorageManager.getHasSelectCompany(): String {
    return mStorageHelper.getString(getHasSelectCompanyKey(), "")
}

fun StorageManager.setCurrentSelectWalletID(key: String, value: String) {
    // The caller supplies the whole key, with no prefix or user scoping. Reading back needs the
    // identical key string, and gives "" when absent.
    mStorageHelper.putString(key, value)
}

fun StorageManager.getCurrentSelectWalletID(key: String): String {
    return mStorageHelper.getString(key, "")
}


fun StorageManager.setSearchHistory(value: String) {
    // Each search history (general, markets, crypto coin, future) has its own unscoped key and is
    // stored as a single string.
    mStorageHelper.putString(getSearchHistoryKey(), value)
}

fun StorageManager.getSearchHistory(): String {
    return mStorageHelper.getString(getSearchHistoryKey(), "").orEmpty()
}

fun StorageManager.getSearchMarketsHistory(): String {
    return mStorageHelper.getString(getSearchMarketsHistoryKey(), "").orEmpty()
}

fun StorageManager.setSearchMarketsHistory(value: String) {
    mStorageHelper.putString(getSearchMarketsHistoryKey(), value)
}

fun StorageManager.getSearchCryptoCoinHistory(): String {
    return mStorageHelper.getString(getSearchCryptoCoinHistoryKey(), "").orEmpty()
}

fun StorageManager.setSearchCryptoCoinHistory(value: String) {
    mStorageHelper.putString(getSearchCryptoCoinHistoryKey(), value)
}

fun StorageManager.setSource(value: String) {
    mStorageHelper.putString(get_source(), value)
}

fun StorageManager.getSource(): String {
    return mStorageHelper.getString(get_source(), "").orEmpty()
}

/**
 * funds
 */

fun StorageManager.setFundsPosition(fundsPosition: Int) {
    // Stored as an Int and read back as 0 when unset.
    mStorageHelper.putInt(getFundsPositionKey(), fundsPosition)
}

fun StorageManager.getFundsPosition(): Int {
    return mStorageHelper.getInt(getFundsPositionKey(), 0)
}

fun StorageManager.setFundsPageName(value: String) {
    mStorageHelper.putString(getFundsPage(), value)
}

fun StorageManager.getFundsPageName(): String {
    return mStorageHelper.getString(getFundsPage(), "").orEmpty()
}

fun StorageManager.setFutureAccountOpened(isOpen: Boolean) {
    // The flag is stored as the string "true" or "false" under the prefix plus the raw user id,
    // without md5(). For user "42" the key is "futureAccountOpened42".
    mStorageHelper.putString(getFutureAccountOpenedKey() + getUserId(), isOpen.toString())
}

fun StorageManager.getFutureAccountOpened(): Boolean {
    val isOpen = mStorageHelper.getString(getFutureAccountOpenedKey() + getUserId(), "")
    // An unset key returns "", which like any other unexpected text reads as false.
    return when (isOpen) {
        "true" -> true
        "false" -> false
        else -> false
    }
}

fun StorageManager.setFutureTutorialPassed(isPassed: Boolean) {
    // Stored per user the same way as setFutureAccountOpened.
    mStorageHelper.putString(getFutureTutorialPassedKey() + getUserId(), isPassed.toString())
}

fun StorageManager.getFutureTutorialPassed(): Boolean? {
    val isPassed = mStorageHelper.getString(getFutureTutorialPassedKey() + getUserId(), "")
    // Returns null rather than false when nothing is stored for the current user, letting callers
    // tell "never set" apart from a stored false.
    return when (isPassed) {
        "true" -> true
        "false" -> false
        else -> null
    }
}

fun StorageManager.setFutureFundsGuided(isOpen: Boolean) {
    // Unlike the other future flags, this key carries no user id, so one value covers all users.
    mStorageHelper.putString(getFutureFundsGuidedKey(), isOpen.toString())
}

fun StorageManager.getFutureFundsGuided(): Boolean {
    val isOpen = mStorageHelper.getString(getFutureFundsGuidedKey(), "")
    return when (isOpen) {
        "true" -> true
        "false" -> false
        else -> false
    }
}

fun StorageManager.setSearchFutureHistory(value: String) {
    mStorageHelper.putString(getSearchFutureHistoryKey(), value)
}

fun StorageManager.getSearchFutureHistory(): String {
    return mStorageHelper.getString(getSearchFutureHistoryKey(), "").orEmpty()
}


/** key*/
fun StorageManager.getUserIdKey(): String = "userId"
/**
 * The functions from here return the fixed key names used above. Renaming a string leaves values
 * stored under the old name unread. The device id, favorites, future favorites, future account and
 * tutorial keys act as prefixes that get a user id appended.
 */
fun StorageManager.get_source(): String = "source"
fun StorageManager.getTokenKey(): String = "token"
fun StorageManager.getDeviceIdKey(): String = "deviceId"
fun StorageManager.getEmailKey(): String = "email"
fun StorageManager.getPrivateKeyKey(): String = "privateKeyKey"
fun StorageManager.getPublicKeyKey(): String = "publicKeyKey"
fun StorageManager.getRootKey(): String = "root"
fun StorageManager.getDownloadIdKey(): String = "appdownloadId"
fun StorageManager.getImeiKey(): String = "imei"
fun StorageManager.getTouchIdKey(): String = "touchId"
fun StorageManager.getGestureKey(): String = "gesture"
fun StorageManager.get_writeTime(): String = "writeTime"
fun StorageManager.isHPDevice(): String = "isHPDevice"
fun StorageManager.isEmulator(): String = "isEmulatorMode"
fun StorageManager.getMacKey(): String = "mac"
fun StorageManager.getFavSymbolsKey(): String = "favSymbols"
fun StorageManager.getLocalFavSymbolsKey(): String = "localFavSymbols"
fun StorageManager.getLocalFutureFavSymbolsKey(): String = "localFutureFavSymbols"
fun StorageManager.getFutureFavSymbolsKey(): String = "futureFavSymbols"
fun StorageManager.getStyleKey(): String = "styleKey"
fun StorageManager.getColorKey(): String = "colorPref"
fun StorageManager.get_media(): String = "media"
fun StorageManager.get_campaign(): String = "campaign"
/**
 * Private, unlike the other key functions, so only the currency getter and setter in this file can
 * use it.
 */
private fun StorageManager.get_currency(): String = "currency"
fun StorageManager.getUserMobileKey(): String = "user_mobile"
fun StorageManager.getUserMobileCodeKey(): String = "user_mobile_code"
fun StorageManager.getShowLiteSwitchTimeKey(): String = "showLiteSwitchTime"
fun StorageManager.getJumpRegisterTimeKey(): String = "jumpRegisterTime"
fun StorageManager.getNeedJumpRegisterTimeKey(): String = "needJumpRegisterTime"
fun StorageManager.get_userRole(): String = "userRole"
fun StorageManager.getHasUserLoginKey(): String = "hasUserLogin"
fun StorageManager.getHasSelectCompanyKey(): String = "hasSelectCompany"
fun StorageManager.getSearchHistoryKey(): String = "searchHistory"
fun StorageManager.getSearchMarketsHistoryKey(): String = "searchMarketsHistory"
fun StorageManager.getSearchCryptoCoinHistoryKey(): String = "searchCryptoCoinHistoryKey"
fun StorageManager.getFundsPositionKey(): String = "fundsPosition"
fun StorageManager.getFundsPage(): String = "fundsPage"
fun StorageManager.getFutureAccountOpenedKey(): String = "futureAccountOpened"
fun StorageManager.getFutureTutorialPassedKey(): String = "futureTutorialPassed"
fun StorageManager.getFutureFundsGuidedKey(): String = "futureFundsGuided"
fun StorageManager.getSearchFutureHistoryKey(): String = "searchFutureHistory"
fun StorageManager.getHasSendLoginKey(): String = "hasSendLogin"
