/*
 * Drives an invoice screen by fetching the invoice, its network fee and the payable wallets,
 * confirming payment, and downloading a shareable copy of the invoice. Each fetch runs an Rx use
 * case on the io scheduler, hands its subscription to addDisposable, and writes results into
 * fields or into the state flow. Lasting results and failures go to `state`, while the download
 * outcome goes to `event` as a one-shot emission. Call order matters: getFee needs invoiceBean
 * from a successful getInvoiceDetail, and shareBillingFile needs shareLink from a successful
 * getShareLinkURL.
 */
package com.binance.custody.launcher.viewmodel

import androidx.lifecycle.viewModelScope
import app.approval.state.BillingState
import domain.usecase.InvoiceDetailUseCase
import domain.usecase.InvoiceDownloadUrlUseCase
import billing.GetFeeUseCase
import domain.usecase.InvoicePaymentUseCase
import app.aquarius.Aquarius
import file.FileManager
import app.model3.WithdrawalFeeBean
import observer.ResultObserver
import app.usecase.GetInvoiceWalletListUseCase
import app.viewmodel.BaseViewModel
import app.wallet.InvoiceBean
import app.wallet.InvoiceURL
import app.wallet.model.PaymentWalletBean
import domains.BlankResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BillingDetailViewModel(
    private val billingDetailInfoUseCase: InvoiceDetailUseCase,
    private val billingShareLinkUrlUseCase: InvoiceDownloadUrlUseCase,
    private val feeUseCase: GetFeeUseCase,
    private val invoicePaymentUseCase: InvoicePaymentUseCase,
    private val invoiceWalletListUseCase: GetInvoiceWalletListUseCase
) : BaseViewModel() {

    /**
     * Written by getShareLinkURL on success and read by shareBillingFile; the setter is public, so
     * callers may also set it directly.
     */
    var shareLink: String? = null
    /**
     * Assigned only when getInvoiceDetail receives a non-null invoice, and getFee reads its
     * cryptoFee asset and network.
     */
    var invoiceBean: InvoiceBean? = null
        private set
    var withdrawalFeeBean: WithdrawalFeeBean? = null
        private set
    /**
     * Replaced by fetchWalletList on success, even with null; filling it emits no state.
     */
    var walletList: List<PaymentWalletBean>? = null
        private set

    /**
     * Starts at BillingIdle and keeps the latest value, so a collector that subscribes again sees
     * the most recent result at once.
     */
    private val mutableState = MutableStateFlow<BillingState>(BillingState.BillingIdle)
    val state: StateFlow<BillingState> = mutableState.asStateFlow()

    /**
     * Created with no replay, so a value emitted while nothing collects is dropped and is not
     * redelivered.
     */
    private val mutableEvent = MutableSharedFlow<BillingState>()
    val event: SharedFlow<BillingState> = mutableEvent.asSharedFlow()

    /**
     * Confirm Payment
     * */
    fun confirmPayment(invoiceId: String, walletId: String) {
        // Set before subscribing; if the use case returns null, the ?. chain subscribes to nothing
        // and the state stays at BillingLoading.
        mutableState.value = BillingState.BillingLoading
        addDisposable(
            invoicePaymentUseCase(invoiceId, walletId)?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<BlankResp>() {
                    // With no observeOn, this runs on an io thread; assigning a MutableStateFlow
                    // value from there is allowed.
                    override fun success(value: BlankResp?) {
                        mutableState.value = BillingState.BillingCleared
                    }

                    override fun error(e: Throwable) {
                        mutableState.value = BillingState.GetBillingFailure.PaymentFailed(e)
                    }

                })
        )
    }

    /**
     * Get Fee
     * */
    fun getFee(walletId: String) {
        // Without a loaded invoice or its fee asset and network, getFee returns without touching
        // state.
        val cryptoId = invoiceBean?.cryptoFee?.asset
        val cryptoChainId = invoiceBean?.cryptoFee?.network
        if (cryptoId != null && cryptoChainId != null) {
            mutableState.value = BillingState.BillingLoading
            addDisposable(
                feeUseCase(cryptoId, cryptoChainId, walletId)?.subscribeOn(Schedulers.io())
                    ?.subscribeWith(object : ResultObserver<WithdrawalFeeBean?>() {
                        override fun success(value: WithdrawalFeeBean?) {
                            // A null fee leaves the state at BillingLoading, because neither
                            // branch of success runs.
                            value?.let {
                                withdrawalFeeBean = value
                                // BillingReset has no payload; observers read withdrawalFeeBean
                                // once they see it.
                                mutableState.value = BillingState.BillingReset
                            }
                        }

                        override fun error(e: Throwable) {
                            mutableState.value = BillingState.GetBillingFailure.GetFeeFailed(e)
                        }
                    })
            )
        }
    }

    /**
     * Get Payment Wallet List
     * */
    fun fetchWalletList(invoiceId: String) {
        // Unlike the other fetches, this one never sets BillingLoading, and success only stores
        // the list without emitting.
        addDisposable(
            invoiceWalletListUseCase(invoiceId)?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<List<PaymentWalletBean>>() {
                    override fun success(value: List<PaymentWalletBean>?) {
                        walletList = value
                    }

                    override fun error(e: Throwable) {
                        mutableState.value =
                            BillingState.GetBillingFailure.FetchPaymentWalletListFailed(e)
                    }

                })
        )
    }

    /**
     * Get Billing Detail
     * */
    fun getInvoiceDetail(invoice: String) {
        mutableState.value = BillingState.BillingLoading
        addDisposable(
            billingDetailInfoUseCase(invoice)?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<InvoiceBean?>() {
                    override fun success(value: InvoiceBean?) {
                        // A null invoice leaves the state at BillingLoading from above.
                        value?.let {
                            invoiceBean = value
                            mutableState.value = BillingState.GetBillingDetailSuccess(value)
                        }
                    }

                    override fun error(e: Throwable) {
                        mutableState.value =
                            BillingState.GetBillingFailure.GetBillingDetailFailed(e)
                    }

                })
        )
    }

    /**
     * Fetches the download URL and stores it silently, so only failure reaches observers.
     */
    fun getShareLinkURL(invoice: String) {
        addDisposable(
            billingShareLinkUrlUseCase(invoice)?.subscribeOn(Schedulers.io())
                ?.subscribeWith(object : ResultObserver<InvoiceURL?>() {
                    override fun success(value: InvoiceURL?) {
                        value?.let {
                            shareLink = it.url
                        }
                    }

                    override fun error(e: Throwable) {
                        mutableState.value =
                            BillingState.GetBillingFailure.GetBillingShareLinkFailed(e)
                    }

                })
        )
    }

    fun shareBillingFile() {
        val url = shareLink
        // A missing link goes to `state` as BillingInitial, while a failed download goes to
        // `event`.
        if (url.isNullOrEmpty()) {
            mutableState.value = BillingState.BillingInitial
        } else {
            // The file is saved under the location FileManager.manager derives from the url, and
            // callbacks run on the main thread.
            addDisposable(
                Aquarius.downloader.download(url, FileManager.manager(url), null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            viewModelScope.launch {
                                // emit is a suspend call, so each callback launches it in
                                // viewModelScope.
                                mutableEvent.emit(BillingState.BillingInitial)
                            }
                        },
                        onNext = {
                        },
                        onComplete = {
                            val file = FileManager.file(FileManager.manager(url))
                            viewModelScope.launch {
                                mutableEvent.emit(BillingState.GetBillingShareFileSuccess(file))
                            }
                        }
                    )
            )
        }
    }
}
