/*
 * Holds the terms type strings as constants, so every comparison with Terms.type uses one
 * spelling.
 */
package terms

/**
 * Values of Terms.type as the user API sends them, plus TYPE_ALL, which the main screen uses when
 * more than one kind of terms needs agreement at once.
 */
object TermsTypes {
    const val TYPE_TERMS_USER = "terms_and_conditions"
    const val TYPE_PRIVACY_POLICY = "data_privacy_policy"
    const val TYPE_ALL = "all"
}
