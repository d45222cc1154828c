/*
 * Rule that passes only when the whole text matches a regex; null text fails.
 */
package validation

class RegexRule(
        val regex: Regex
) : Rule() {

    override fun checkRule(text: String?): Boolean {
        // matches needs a full match, so Rules.mobile rejects "abc12345" even though it contains
        // five digits.
        return text?.matches(regex) ?: false
    }
}
