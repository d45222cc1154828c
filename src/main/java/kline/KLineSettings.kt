/*
 * Extension functions on StorageManager that store chart preferences through its mStorageHelper:
 * the interval, the main indicator and the sub-indicator set. For each indicator name there is a
 * line-settings JSON stored under the bare name and an indicator JSON stored under the name plus
 * "_V2". Getters fall back to "1d", "SMA" and {"VOL"} when nothing is stored.
 */
package kline

import app.storage.StorageManager

internal fun StorageManager.getKLineIntervalKey(): String {
    return "kInterval"
}

fun StorageManager.getInterval(): String {
        return mStorageHelper.getString(getKLineIntervalKey(), "1d")
}

fun StorageManager.getKLineIndicatorVoJson(indicator: String): String {
    return mStorageHelper.getString(indicator + "_V2", "")
}

fun StorageManager.getKLineSet(indicator: String): String? {
    return mStorageHelper.getString(indicator, null)
}

fun StorageManager.getKLineMainIndicatorKey(): String {
    return "kLineMainIndicator"
}

fun StorageManager.getMainIndicator(): String {
    return mStorageHelper.getString(getKLineMainIndicatorKey(), "SMA") ?: "SMA"
}

fun StorageManager.getKLineSubIndicatorsKey(): String {
    return "kLineSubIndicators"
}

fun StorageManager.getSubIndicators(): Set<String> {
        // A missing or empty stored set yields {"VOL"}. The {"-"} sentinel written by
        // setSubIndicators becomes an empty set. Any other set is read again and returned.
        var set = mStorageHelper.getStringSet(getKLineSubIndicatorsKey(), setOf("VOL"))
        if (set == null || set.isEmpty()) {
            return setOf("VOL")

        }
        // "-" marks an explicitly empty selection
        if (set.size == 1 && set.contains("-")) {
            return emptySet()
        }

        set = mStorageHelper.getStringSet(getKLineSubIndicatorsKey(), setOf("VOL"))
        return set ?: setOf("VOL")
}

fun StorageManager.saveKLineIndicatorVo(indicator: String, klineIndicatorVoJson: String) {
    mStorageHelper.putString(indicator + "_V2", klineIndicatorVoJson)
}

fun StorageManager.saveKLineSet(indicator: String, settings: String) {
    mStorageHelper.putString(indicator, settings)
}

fun StorageManager.setInterval(interval: String) {
    mStorageHelper.putString(getKLineIntervalKey(), interval)
}

fun StorageManager.setMainIndicator(indi: String) {
    mStorageHelper.putString(getKLineMainIndicatorKey(), indi)
}

fun StorageManager.setSubIndicators(indi: Set<String>) {
        // An empty selection is stored as {"-"} rather than as an empty set. This lets
        // getSubIndicators tell "user chose none" apart from "nothing stored", which it treats as
        // {"VOL"}.
        if (indi.isNullOrEmpty()) {
            mStorageHelper.putStringSet(getKLineSubIndicatorsKey(), setOf("-"))
        } else {
            mStorageHelper.putStringSet(getKLineSubIndicatorsKey(), indi)
        }
}
