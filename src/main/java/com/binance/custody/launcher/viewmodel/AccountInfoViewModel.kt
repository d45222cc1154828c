/*
 * Loads billing status, company limits and user info for WalletState.mInstitutionId and reports
 * each outcome as an InfoResultState on one shared stream. Nothing loads until a caller invokes a
 * public method. Each method starts one Rx subscription on the io scheduler, hands it to
 * addDisposable, and emits a success or error state through tryEmit. The billing load also posts
 * an UpdateUnpaidBillingCountEvent on the default EventBus, so listeners outside this stream
 * receive the unpaid count. Only the company-setting load switches to the main thread before
 * emitting.
 */
package com.binance.custody.launcher.viewmodel

import account.recaptcha.UserInfoLoader
import io.reactivex.rxkotlin.subscribeBy
import app.account.UserInfo
import app.bean2.StatusBean
import app.event.UpdateUnpaidBillingCountEvent
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.state.InfoResultState
import app.usecase.GetCompanyLimitsUseCase
import app.usecase.GetInvoiceGlobalStatusUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * All three loads write into one shared stream, which keeps the last result of each so that
 * results arriving together are all seen.
 */
internal class AccountInfoViewModel(
    private val getInvoiceGlobalStatusUseCase: GetInvoiceGlobalStatusUseCase,
    private val getCompanySettingUseCase: GetCompanyLimitsUseCase,
    private val getUseInfoUseCase: UserInfoLoader
) : BaseViewModel() {

    /** Starts empty, so observers see no result until one of the loads finishes. */
    private val mutableState = MutableSharedFlow<InfoResultState>(replay = 3)

    /**
     * The replay cache holds the last three emissions, whichever load produced them, so calling
     * one load repeatedly can push another load's result out of what new collectors see.
     */
    val state = mutableState.asSharedFlow()

    /**
     * If the use case returns null, no subscription is made and nothing is emitted. No observeOn
     * is applied here, unlike getCompanySetting.
     */
    fun getBillingStatus() {
        addDisposable(
            getInvoiceGlobalStatusUseCase.invoke(WalletState.mInstitutionId)
                ?.subscribeOn(Schedulers.io())
                ?.let { observable ->
                    object : ResultObserver<StatusBean?>() {
                        override fun success(t: StatusBean?) {
                            mutableState.tryEmit(InfoResultState.GetBillingStatusSuccess(
                                t?.status, t?.unpaidNum
                            ))
                            // A missing bean or unpaidNum is posted as a count of 0, while the
                            // state above carries the raw nulls.
                            EventBus.getDefault()
                                .post(UpdateUnpaidBillingCountEvent(count = t?.unpaidNum ?: 0))
                        }

                        override fun error(e: Throwable) {
                            mutableState.tryEmit(InfoResultState.ErrorState.GetBillingStatus(e))
                        }
                    }.also { observable.subscribeWith(it) }
                }
        )
    }

    /**
     * Unlike the other two loads, this chain is not null-checked and delivers its results on the
     * main thread.
     */
    fun getCompanySetting() {
        addDisposable(
            getCompanySettingUseCase.invoke(WalletState.mInstitutionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    mutableState.tryEmit(InfoResultState.ErrorState.GetCompanySetting(it))
                }, onNext = {
                    mutableState.tryEmit(InfoResultState.GetCompanySettingSuccess(it))
                })
        )
    }

    fun getUseInfo() {
        addDisposable(
            getUseInfoUseCase.invoke()
                ?.subscribeOn(Schedulers.io())
                ?.let { observable ->
                    object : ResultObserver<UserInfo?>() {
                        override fun success(t: UserInfo?) {
                            // A null user info emits nothing, so collectors see neither a success
                            // nor an error for that call.
                            if (t != null) mutableState.tryEmit(InfoResultState.GetUserInfoSuccess(t))
                        }

                        override fun error(e: Throwable) {
                            mutableState.tryEmit(InfoResultState.ErrorState.GetUserInfo(e))
                        }
                    }.also { observable.subscribeWith(it) }
                }
        )
    }

}
