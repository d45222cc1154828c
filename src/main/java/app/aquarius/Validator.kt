/*
 * Declares a yes-or-no check on a string input.
 */
package app.aquarius

interface Validator {
    fun check(input: String): Boolean
}
