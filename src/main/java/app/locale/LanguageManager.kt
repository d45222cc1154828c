/*
 * Saves the chosen language as a "language_country" status string in storage and turns it into a
 * Locale that is applied to app contexts. When the first part of the status is the system code,
 * the locale captured by saveSystemCurrentLanguage is used instead. On API N and later,
 * attachBaseContext wraps the context with a LocaleList configuration; older versions update the
 * application resources in place. updateLanguage writes the status and then reapplies the
 * configuration, so getLanguageLocale sees the new choice. A single lazily created instance is
 * shared.
 */
package app.locale

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.LocaleList
import app.storage.StorageManager
import java.util.Locale

class LanguageManager {
    /**
     * Returned when no status is saved; its first part equals systemCode, so getLanguageLocale
     * returns the captured system locale.
     */
    private val defaultStatus = "sy_sy"
    private val systemCode = "sy"
    private val separator = "_"

    /**
     * Only saveSystemCurrentLanguage changes this, so until it runs the system choice resolves to
     * English.
     */
    private var currentSystemLocale: Locale = Locale.ENGLISH

    private val languages = arrayListOf(
        LanguageBean.SYSTEM,
        LanguageBean.ENGLISH,
        LanguageBean.CHINA,
        LanguageBean.CHINA_TW,
        LanguageBean.BULGARIAN,
        LanguageBean.BENGALI,
        LanguageBean.CZECH,
        LanguageBean.GREEK,
        LanguageBean.SPANISH_ES_ES,
        LanguageBean.UKRAINE_ES_LA,
        LanguageBean.FILIPINO,
        LanguageBean.FRENCH,
        LanguageBean.INDONESIAN,
        LanguageBean.ITALIAN,
        LanguageBean.JAPAN,
        LanguageBean.LATVIAN,
        LanguageBean.POLISH,
        LanguageBean.PORTUGUESE_BR,
        LanguageBean.PORTUGUESE_PT,
        LanguageBean.ROMANIAN,
        LanguageBean.RUSSIAN,
        LanguageBean.SLOVAK,
        LanguageBean.SLOVENIAN,
        LanguageBean.SWEDISH,
        LanguageBean.UKRAINIAN,
        LanguageBean.VIETNAMESE
    )

    private fun getLanguage(locale: Locale): String {
        // Builds the stored status form, for example Locale("fr", "FR") gives "fr_FR".
        return "${locale.language}${separator}${locale.country}"
    }

    private fun getLanguage(language: LanguageBean): String {
        return "${language.language}${separator}${language.country}"
    }

    private fun getLanguageStatusKey(storage: StorageManager) = "LanguageStatus"

    private fun getLanguageStatus(storage: StorageManager): String {
        // Reads the saved status and falls back to defaultStatus when the key is absent.
        return storage.mStorageHelper.getString(getLanguageStatusKey(storage), defaultStatus)
    }

    private fun setLanguageStatus(storage: StorageManager, status: String): SharedPreferences.Editor? {
        return storage.mStorageHelper.putString(getLanguageStatusKey(storage), status)
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context): Context {
        val configuration = context.resources.configuration
        val locale = LanguageManager.instance.getLanguageLocale()
        val localeList = LocaleList(locale)
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun getLanguageList(): ArrayList<LanguageBean> = languages

    fun checkCurrentLanguage(language: LanguageBean): Boolean {
        // True only when the saved status exactly matches the bean's "language_country" string.
        return getLanguageStatus(StorageManager.get()) == getLanguage(language)
    }

    fun getCurrentLanguageName(): String {
        val status = getLanguageStatus(StorageManager.get())
        // A status written by getLanguage such as "en_US" splits into ["en", "US"], which gives
        // the two parts read below.
        val value = status.split(separator)
        // When no listed bean has that language and country, the name falls back to "SYSTEM".
        val language = languages.find { it.language == value[0] && it.country == value[1] }
        language?.run {
            return name
        }
        return "SYSTEM"
    }

    fun getLanguageLocale(): Locale {
        val status = getLanguageStatus(StorageManager.get())
        val value = status.split(separator)
        // Only the first part is compared, so any status whose language part is "sy" resolves to
        // the system locale.
        return if (value[0] == systemCode) {
            currentSystemLocale
        } else Locale(value[0], value[1])
    }

    fun saveSystemCurrentLanguage() {
        currentSystemLocale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) LocaleList.getDefault()[0] else Locale.getDefault()
    }

    fun setConfiguration(context: Context) {
        val applicationContext = context.applicationContext
        val systemLocale = getLanguageLocale()
        // Sets the JVM default locale before the resources are updated, so both follow the same
        // choice.
        Locale.setDefault(systemLocale)
        val configuration = applicationContext.resources.configuration
        configuration.setLocale(systemLocale)
        context.createConfigurationContext(configuration)
        val resources = applicationContext.resources
        // Applies the changed configuration to the application resources in place, so later
        // resource lookups use the chosen locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun updateLanguage(context: Context, language: LanguageBean) {
        // The status has to be saved first, because setConfiguration reads it back through
        // getLanguageLocale.
        setLanguageStatus(StorageManager.get(), getLanguage(language))
        setConfiguration(context)
    }

    fun attachBaseContext(context: Context): Context {
        var context = context
        // On N and later the caller receives a new wrapped context; on older versions the same
        // context is returned after its resources are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = updateResources(context)
        } else setConfiguration(context)
        return context
    }

    companion object {
        /**
         * Created once on first access, under a lock.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LanguageManager() }
    }

}
