/*
 * Immutable snapshot of a security-info load; the private constructor forces use of the four
 * factories, each of which sets at most one field.
 */
package app.state

import app.account.UserInfo

data class SecurityState private constructor(
    val isLoading: Boolean = false,
    val userInfo: UserInfo? = null,
    val error: Throwable? = null
) {

    companion object {
        fun init(): SecurityState = SecurityState()

        fun loading(): SecurityState = SecurityState(isLoading = true)

        fun success(userInfo: UserInfo): SecurityState = SecurityState(userInfo = userInfo)

        fun failed(throwable: Throwable): SecurityState = SecurityState(error = throwable)
    }

}
