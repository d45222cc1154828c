/*
 * Returns number-formatting symbols for the app's current language locale. When that locale's
 * language code is "ar", whatever the region, English symbols are used instead.
 */
package kline

import app.locale.LanguageManager
import java.text.DecimalFormatSymbols
import java.util.Locale

object DecimalFormatHelper {

    fun getSuitableDecimalFormatSymbols(): DecimalFormatSymbols {
        val currentLocale = LanguageManager.instance.getLanguageLocale()
        val locale: Locale = if (currentLocale.language == "ar") {
            Locale.ENGLISH
        } else {
            currentLocale
        }
        return DecimalFormatSymbols.getInstance(locale)
    }
}
