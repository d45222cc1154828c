/*
 * Sealed login state; LoginState pairs the logged-in flag with its token.
 */
package app.util

sealed class LoginStatus {
    data class LoginState(val isLogin:Boolean, val token:String):LoginStatus()
}
