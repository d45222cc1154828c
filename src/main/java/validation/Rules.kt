/*
 * Ready-made rules: a presence check, constant pass and fail rules, and regex rules for email,
 * password, mobile number and referral code, each applied to the whole text.
 */
package validation

object Rules {
    val notEmpty = object : Rule() {
        override fun checkRule(text: String?): Boolean {
            return text != null && text.isNotEmpty()
        }
    }

    val none = object : Rule() {
        override fun checkRule(text: String?): Boolean {
            return true
        }
    }

    val UNKNOWN = object : Rule() {
        override fun checkRule(text: String?): Boolean {
            return false
        }
    }

    val email = RegexRule("^[a-zA-Z0-9_+-]+(?:\\.[a-zA-Z0-9_+-]+)*@(?:[a-zA-Z0-9-_]+\\.)+[a-zA-Z]+\$".toRegex())
    /**
     * Needs at least 8 characters with a digit and an uppercase letter: "Abcdefg1" passes,
     * "abcdefg1" fails.
     */
    val password = RegexRule("^(?=.*[0-9].*)(?=.*[A-Z].*).{8,}\$".toRegex())
    /**
     * With full matching this accepts 5 to 13 digits only, for example "12345" but not "+12345".
     */
    val mobile = RegexRule("[0-9]{5,13}".toRegex())
    /**
     * Accepts 8 to 10 digits, or 4 to 16 letters and digits with at least one letter: "abc1"
     * passes, "1234567" fails.
     */
    val referral = RegexRule("^([0-9]{8,10}|(?=.*[A-Za-z])[A-Za-z0-9]{4,16})\$".toRegex())
}
