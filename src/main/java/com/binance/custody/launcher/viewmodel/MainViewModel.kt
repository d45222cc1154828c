/*
 * Drives a single AgreementState flow from several RxJava requests: the approval count, the
 * billing count, the terms the user must accept, and submitting that acceptance. It also opens a
 * screen for WalletConnect transaction requests. Each request runs on the io scheduler and reports
 * through a ResultObserver, whose callbacks write into mutableState; observers read the same state
 * through the read-only state property. All requests share one flow, so whichever callback
 * finishes last sets what observers see. Because StateFlow keeps only the latest value, a quick
 * series of results can skip the earlier ones.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope

import app.account.Terms
import app.account.UserInfo

import account.recaptcha.UserInfoLoader

import app.api.PelveTo

import app.bean2.StatusBean

import app.model4.UserAgreementTermsResponse

import app.prefs.ext.WalletState

import app.wallet.state2.WalletStore

import app.state.AgreementState

import app.usecase.ApprovalHomePageUseCase
import app.usecase.GetInvoiceGlobalStatusUseCase

import app.util.launchAndCollect

import app.viewmodel.BaseViewModel

import io.reactivex.schedulers.Schedulers

import com.alibaba.android.arouter.launcher.ARouter

import com.binance.custody.wallet.beans.WalletConnectBean

import com.veldetix.launcher.model.ApprovalHomePageModel

import io.reactivex.android.schedulers.AndroidSchedulers

import terms.TermsTypes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import connect.WalletConnectStore

import observer.ResultObserver

import walletconnect.Session

class MainViewModel(
    val userPreferenceDataStore: WalletStore,
    val approvalHomePageUseCase: ApprovalHomePageUseCase,
    val getInvoiceGlobalStatusUseCase: GetInvoiceGlobalStatusUseCase,
    val getUseInfoUseCase: UserInfoLoader,
    private val walletConnectStore: WalletConnectStore
) :
    BaseViewModel() {

    /**
     * Starts as Pending and is written by every request below. Observers see only the latest
     * value, so a billing result can replace an approval result before it is read.
     */
    private val mutableState: MutableStateFlow<AgreementState> =
        MutableStateFlow(AgreementState.Pending)
    val state: StateFlow<AgreementState> = mutableState.asStateFlow()

    init {
        // Starts in init, so it collects for the whole life of viewModelScope. Method calls other
        // than SendTransaction are ignored.
        walletConnectStore.methodCallFlow.launchAndCollect(viewModelScope) {
            // Transaction requests from a connected dApp open the transaction detail screen
            if (it is Session.MethodCall.SendTransaction) {
                // Routes to the transaction detail screen, passing the call wrapped as a
                // parcelable WalletConnectBean under the key the destination reads.
                ARouter.getInstance().build("/wallet/connectdappTXdetail").withParcelable(
                    "wallet_connect_transaction_data", WalletConnectBean.create(it)
                ).navigation()
            }
        }
    }


    fun fetchApprovalCount() {

        viewModelScope.launch {
            // Only fetchApprovalCount resets the state to Pending before the request starts. The
            // other fetches leave the previous value in place until their callback fires.
            mutableState.emit(AgreementState.Pending)
        }

        // Calls the use case with fixed arguments. If it returns null, no subscription is made and
        // the state stays Pending.
        approvalHomePageUseCase(1, 1)
            ?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<ApprovalHomePageModel>() {
                    override fun error(e: Throwable) {

                        // Setting value directly works from the io callback thread without
                        // launching a coroutine.
                        mutableState.value = AgreementState.ErrorState.GetApprovalCount(e)
                    }

                    override fun success(data: ApprovalHomePageModel?) {
                        // A null payload changes nothing, which leaves the state at Pending.
                        data?.let {
                            viewModelScope.launch {
                                // The count is stored before it is emitted, so updateApprovalCount
                                // can later emit it again without a request. For example,
                                // totalPendings 3 is stored as 3, then GetApprovalCount(3) is
                                // emitted.
                                userPreferenceDataStore.setPendingCount(it.totalPendings)
                                mutableState.emit(AgreementState.GetApprovalCount(it.totalPendings))
                            }
                        }
                    }
                }.also { observable.subscribe(it) }
            }.also {
                // The value passed here is the observer returned by the chain, or null when the
                // use case returned nothing.
                addDisposable(it)
            }
    }

    fun fetchBillingCount() {
        // The institution id is read from WalletState each time this is called, not captured once.
        getInvoiceGlobalStatusUseCase(WalletState.mInstitutionId)?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<StatusBean>() {
                    override fun error(e: Throwable) {

                        mutableState.value = AgreementState.ErrorState.GetBillingCount(e)
                    }

                    override fun success(data: StatusBean?) {
                        data?.let {
                            mutableState.value =
                                AgreementState.GetBillingCountSuccess(it.unpaidNum)
                        }
                    }
                }.also { observable.subscribe(it) }
            }.also {
                addDisposable(it)
            }
    }

    fun getTerms() {
        getUseInfoUseCase()?.subscribeOn(Schedulers.io())
            ?.let { observable ->
                object : ResultObserver<UserInfo>() {
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(AgreementState.ErrorState.GetTerms(e))
                        }
                    }

                    // A null user or null terms list emits nothing, so the state keeps its
                    // previous value.
                    override fun success(data: UserInfo?) {
                        data?.let { userInfo ->
                            userInfo.terms?.let { terms ->
                                var typeUserAgreement = ""
                                val userAgreements: java.util.ArrayList<Terms> = arrayListOf()
                                val userAgreementIds = arrayListOf<Int>()
                                var termsUser = ""
                                var privacyPolicy = ""
                                var hasAgreed = false

                                // Keeps only the terms with needAgreed set and collects all of
                                // their ids. It also records the URLs of the user terms and the
                                // privacy policy; if a type repeats, the later URL wins.
                                for (term in terms) {
                                    if (term.needAgreed) {
                                        userAgreements.add(term)
                                        userAgreementIds.add(term.id)
                                        if (term.type == TermsTypes.TYPE_TERMS_USER) {
                                            termsUser = term.url
                                        } else if (term.type == TermsTypes.TYPE_PRIVACY_POLICY) {
                                            privacyPolicy = term.url
                                        }
                                        // Becomes true as soon as any term needs agreement, so it
                                        // matches userAgreements being non-empty.
                                        hasAgreed = true
                                    }
                                }
                                // Two or more pending terms give TYPE_ALL, and one gives that
                                // term's own type. For example, user terms plus privacy policy
                                // give TYPE_ALL, while only the privacy policy gives
                                // TYPE_PRIVACY_POLICY.
                                if (userAgreements.size >= 2) {
                                    typeUserAgreement = TermsTypes.TYPE_ALL
                                } else if (userAgreements.isNotEmpty()) {
                                    typeUserAgreement = userAgreements.first().type
                                }
                                // When no term needs agreement, nothing is emitted and the state
                                // keeps its previous value.
                                if (hasAgreed) {
                                    viewModelScope.launch {
                                        mutableState.emit(
                                            AgreementState.GetTermsSuccess(
                                                typeUserAgreement,
                                                userAgreementIds,
                                                termsUser,
                                                privacyPolicy
                                            )
                                        )
                                    }

                                }
                            }
                        }


                    }
                }.also { observable.subscribe(it) }
            }.also {
                addDisposable(it)
            }
    }

    fun sendUserAgreement(updateData: List<Int>) {
        // Unlike the other requests, callbacks here are moved to the main thread.
        PelveTo.sendUserAgreement(updateData)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let { observable ->
                object :
                    ResultObserver<UserAgreementTermsResponse>() {
                    override fun error(e: Throwable) {
                        viewModelScope.launch {
                            mutableState.emit(AgreementState.ErrorState.SendUserAgreement(e))
                        }

                    }

                    // The response body is not inspected; any success emits Agreed.
                    override fun success(data: UserAgreementTermsResponse?) {
                        viewModelScope.launch {
                            mutableState.emit(AgreementState.Agreed)
                        }

                    }
                }.also { observable.subscribe(it) }
            }.also {
                addDisposable(it)
            }
    }

    fun updateApprovalCount() {
        viewModelScope.launch {
            // Re-emits the count stored by the last successful fetchApprovalCount. For example, a
            // stored 3 gives GetApprovalCount(3) without a network call.
            mutableState.emit(AgreementState.GetApprovalCount(userPreferenceDataStore.getPendingCount()))
        }

    }
}
