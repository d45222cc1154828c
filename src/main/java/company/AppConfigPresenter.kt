/*
 * Fetches app configuration and the company list off the main thread and hands results to
 * `AppConfigView` on the main thread. Each call subscribes on the io scheduler, observes on the
 * main thread and routes failures to `view.onError`; the returned subscription is not stored. If
 * the API returns null, the safe-call chain skips the request and the view hears nothing.
 */
package company

import android.annotation.SuppressLint

import app.api.PelveTo

import app.bean2.CompanyListResult

import app.model.AppConfigBean

import app.prefs.ext.WalletState

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import merchant.AppConfigApi
import merchant.AppConfigView

import observer.ResultObserver

class AppConfigPresenter(private val view: AppConfigView) : AppConfigApi {

    @SuppressLint("CheckResult")
    override fun getAppConfig() {
        PelveTo.getAppConfig()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            ResultObserver<AppConfigBean>() {
            override fun success(result: AppConfigBean?) {
                // The config is saved to `WalletState` before any upgrade check; mandatory upgrade
                // wins over suggested, and either returns early so `onGetAppConfig` is skipped.
                result?.let {
                    WalletState.mAppConfigBean = it
                    it.versionInfo?.also { versionInfo ->
                        if (versionInfo.needMandatoryUpgrade) {
                            view.showMandatoryUpgradeDialog()
                            return
                        }
                        if (versionInfo.suggestUpgrade) {
                            view.showSuggestUpgradeDialog()
                            return
                        }
                    }
                }
                // Reached when the result or its `versionInfo` is null, or when neither upgrade
                // flag is set.
                view.onGetAppConfig()
            }

            override fun error(e: Throwable) {
                view.onError(e)
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun getCompanyList() {
        PelveTo.getCompanyList()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            ResultObserver<CompanyListResult>() {
            override fun success(result: CompanyListResult?) {
                // The result is passed through as is, possibly null.
                view.onGetCompanyList(result)
            }

            override fun error(e: Throwable) {
                view.onError(e)
            }
        })
    }

}
