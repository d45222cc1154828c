/*
 * Hands out a logout listener bound to a given LogoutCallback view.
 */
package app.account2

import logout.LogoutCallback
import logout.UserLogoutListener

interface AccountApiService {
    fun getLogoutPresenter(view: LogoutCallback): UserLogoutListener
}
