/*
 * Each entry pairs a language code and a country code with the name shown in the list, written in
 * the language itself except for SYSTEM.
 */
package app.locale

/**
 * A language the app offers, stored as "language_country"; SYSTEM ("sy_sy") follows the device.
 */
enum class LanguageBean(val language: String, val country: String, val displayName: String) {
    SYSTEM("sy", "sy", "System"),
    ENGLISH("en", "US", "English"),
    /**
     * CHINA and CHINA_TW share the language zh and differ only by country, as do the two es and
     * the two pt entries, so a match by language alone is ambiguous.
     */
    CHINA("zh", "CN", "简体中文"),
    CHINA_TW("zh", "TW", "繁體中文"),
    BULGARIAN("bg", "BG", "Български"),
    BENGALI("bn", "BD", "বাংলা"),
    CZECH("cs", "CZ", "Čeština"),
    GREEK("el", "GR", "Ελληνικά"),
    SPANISH_ES_ES("es", "ES", "Español (España)"),
    UKRAINE_ES_LA("es", "LA", "Español (Latinoamérica)"),
    /**
     * fil has three letters, so language codes are not all two long.
     */
    FILIPINO("fil", "PH", "Filipino"),
    FRENCH("fr", "FR", "Français"),
    INDONESIAN("id", "ID", "Bahasa Indonesia"),
    ITALIAN("it", "IT", "Italiano"),
    JAPAN("ja", "JP", "日本語"),
    LATVIAN("lv", "LV", "Latviešu"),
    POLISH("pl", "PL", "Polski"),
    PORTUGUESE_BR("pt", "BR", "Português (Brasil)"),
    PORTUGUESE_PT("pt", "PT", "Português (Portugal)"),
    ROMANIAN("ro", "RO", "Română"),
    RUSSIAN("ru", "RU", "Русский"),
    SLOVAK("sk", "SK", "Slovenčina"),
    SLOVENIAN("sl", "SI", "Slovenščina"),
    SWEDISH("sv", "SE", "Svenska"),
    UKRAINIAN("uk", "UA", "Українська"),
    VIETNAMESE("vi", "VN", "Tiếng Việt")
}
