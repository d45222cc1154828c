/*
 * Single-method callback interface whose implementers receive userLogout() with no arguments.
 */
package logout

interface UserLogoutListener {
    fun userLogout()
}
