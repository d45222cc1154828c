/*
 * Drives company actions for `CompanyView`: accept, reject, listing and KYC URL lookup. Every
 * method runs the request on the io scheduler, delivers on the main thread and sends failures to
 * `view.onError`. The returned subscriptions are not kept, so nothing here cancels them. A null
 * observable from the API makes the whole chain a no-op, with no view callback.
 */
package company

import android.annotation.SuppressLint

import app.api.PelveTo

import app.bean2.CompanyListResult

import app.model4.KycUrlBean

import io.reactivex.schedulers.Schedulers

import domains.BlankResp

import io.reactivex.android.schedulers.AndroidSchedulers

import merchant.CompanyApi
import merchant.CompanyView

import observer.ResultObserver

class CompanyPresenter(private val view: CompanyView) : CompanyApi {

    /**
     * Success ignores the `BlankResp` body and only signals `onAcceptSuccess`.
     */
    @SuppressLint("CheckResult")
    override fun acceptCompany(id: String) {
        PelveTo.acceptCompany(id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            ResultObserver<BlankResp>() {
            override fun success(result: BlankResp?) {
                view.onAcceptSuccess()
            }

            override fun error(e: Throwable) {
                view.onError(e)
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun getCompanyList() {
        // Same request and view callback shape as the company list load in `AppConfigPresenter`.
        PelveTo.getCompanyList()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            ResultObserver<CompanyListResult>() {
            override fun success(result: CompanyListResult?) {
                view.onGetCompanyList(result)
            }

            override fun error(e: Throwable) {
                view.onError(e)
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun getKycUrl(institutionId: String, kycType: String) {
        // Both identifiers are forwarded unchanged, and a null `KycUrlBean` still reaches
        // `onGetKycUrlSuccess`.
        PelveTo.getKycUrl(institutionId, kycType)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : ResultObserver<KycUrlBean>() {
                override fun success(result: KycUrlBean?) {
                    view.onGetKycUrlSuccess(result)
                }

                override fun error(e: Throwable) {
                    view.onError(e)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun rejectCompany(id: String) {
        // Like accept, the response body is discarded and only `onRejectSuccess` is signalled.
        PelveTo.rejectCompany(id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribeWith(object :
            ResultObserver<BlankResp>() {
            override fun success(result: BlankResp?) {
                view.onRejectSuccess()
            }

            override fun error(e: Throwable) {
                view.onError(e)
            }
        })
    }
    
}
