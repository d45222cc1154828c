/*
 * Checks EmailValidator's blocked-domain list and the password rule in Rules, with a bare
 * Application so no app start is needed.
 */
package app.util

import android.app.Application
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validation.Rules

/** The e-mail and password rules that the sign-up screen checks before it lets the user go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the rules need no app start
class SignupEmailRulesTest {

    /**
     * EmailValidator keeps its list between tests, so it is emptied after each one and a blocked
     * domain cannot carry into another test.
     */
    @After
    fun clearBlacklist() = EmailValidator.init(emptyList())

    @Test
    fun blockedDomainIsRefusedUntilTheListIsReplaced() {
        EmailValidator.init(listOf("blocked.example"))
        assertFalse(EmailValidator.isValidEmail("ann@blocked.example"))
        assertTrue(EmailValidator.isValidEmail("ann@open.example"))
        assertFalse(EmailValidator.isValidEmail("no-at-sign.example"))

        // init(null) leaves the earlier list in force, as the next assertion shows; only the empty
        // list passed after it lifts the block.
        EmailValidator.init(null)
        assertFalse(EmailValidator.isValidEmail("ann@blocked.example"))
        EmailValidator.init(emptyList())
        assertTrue(EmailValidator.isValidEmail("ann@blocked.example"))
    }

    @Test
    fun passwordNeedsEightCharactersADigitAndAnUppercaseLetter() {
        assertTrue(Rules.password.checkRule("Abcdefg1"))
        // Each refused password misses one rule: "Abcdef1" has 7 characters, "abcdefg1" has no
        // uppercase letter and "Abcdefgh" has no digit.
        assertFalse(Rules.password.checkRule("Abcdef1"))
        assertFalse(Rules.password.checkRule("abcdefg1"))
        assertFalse(Rules.password.checkRule("Abcdefgh"))
        assertFalse(Rules.password.checkRule(null))
    }
}
