/*
 * Runs the logout request on an IO thread and reports the outcome on the main thread to the
 * LogoutCallback given at construction. Success calls logoutSuccess, and any error is passed to
 * onError.
 */
package app.logout

import android.annotation.SuppressLint
import account.api.AccountApi
import observer.ResultObserver
import domains.BlankResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logout.LogoutCallback
import logout.UserLogoutListener

class LogoutPresenter(view: LogoutCallback) : UserLogoutListener {

    val mView: LogoutCallback = view

    @SuppressLint("CheckResult")
    override fun userLogout() {
        // When the API returns no observable, the method ends without calling the view back.
        val accountApi = AccountApi.userLogot() ?: return
        accountApi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<BlankResp?>() {
                    override fun success(result: BlankResp?) {
                        mView.logoutSuccess()
                    }

                    override fun error(e: Throwable) {
                        mView.onError(e)
                    }
                })
    }
}
