/*
 * Implements AccountApiService by creating a new LogoutPresenter for the given view on every call.
 */
package app.account2

import app.logout.LogoutPresenter
import logout.LogoutCallback
import logout.UserLogoutListener

class AccountApiServiceImpl : AccountApiService {
    override fun getLogoutPresenter(view: LogoutCallback): UserLogoutListener{
        return LogoutPresenter(view)
    }
}
