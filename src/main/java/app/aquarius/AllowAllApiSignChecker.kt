/*
 * Validator object whose check answers false for every URL given.
 */
package app.aquarius

object AllowAllApiSignChecker : Validator {
    override fun check(url: String): Boolean {
        return false
    }
}
