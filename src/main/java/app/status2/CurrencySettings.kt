/*
 * Reads and writes language and currency preferences through StorageManager's mStorageHelper, each
 * under a fixed key. getLanguage fills in the stored language from the device locale on the first
 * read. defaultFiatCurrency prefers the recommended currency over the server-provided one.
 */
package app.status2

import android.text.TextUtils
import app.storage.StorageManager
import java.util.Locale

val StorageManager.languageKey: String
    get() {
        return "language"
    }

val StorageManager.languageCountryKey: String
    get() {
        return "languageCountry"
    }

fun StorageManager.getSeverFiatCurrency() : String {
    return mStorageHelper.getString("defaultFiatCurrency", "").toString()
}

val StorageManager.quoteCurrencyKey: String
    get() {
        return "quoteCurrency"
    }

val StorageManager.recommendCurrencyKey: String
    get() {
        return "recommendCurrency"
    }

fun StorageManager.getQuoteCurrency(): String {
    return mStorageHelper.getString(this.quoteCurrencyKey, "") ?: ""
}

fun StorageManager.getRecommendCurrency(): String {
    return mStorageHelper.getString(this.recommendCurrencyKey, "") ?: ""
}

fun StorageManager.getLanguage(): String {
    var language = mStorageHelper.getString(this.languageKey)
    // When nothing is stored, a device locale equal to Locale.TRADITIONAL_CHINESE also saves the
    // country. The device language is then saved and returned, so later calls read the stored
    // value.
    if (TextUtils.isEmpty(language)) {
        if (Locale.getDefault().language == java.util.Locale.TRADITIONAL_CHINESE.language && Locale.getDefault().country == java.util.Locale.TRADITIONAL_CHINESE.country) {
            // 繁体中文
            setLanguageCountry(java.util.Locale.TRADITIONAL_CHINESE.country)
        }
        language = Locale.getDefault().language
        setLanguage(language)
    }
    return language
}

fun StorageManager.setLanguage(value: String) {
    mStorageHelper.putString(this.languageKey, value)
}

fun StorageManager.setLanguageCountry(value: String) {
    mStorageHelper.putString(this.languageCountryKey, value)
}

val defaultFiatCurrency: String
    get() {
        val recommend = StorageManager.get().getRecommendCurrency()
        // Example: a stored recommendation of EUR returns EUR, while an empty one falls back to
        // the value stored under defaultFiatCurrency.
        return if (recommend.isNotEmpty()) {
            recommend
        } else {
            StorageManager.get().getSeverFiatCurrency()
        }
    }
