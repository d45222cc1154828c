/*
 * Loads paged transaction history and passes it to a TransactionView. The endpoint is chosen by
 * transactionType and, for other types, by the current wallet's type. The request runs on the io
 * scheduler and its result is delivered on the main thread. The loading flag and pageNumber carry
 * over between calls, and a failed load restores the earlier page number.
 */
package wallet.history

import android.annotation.SuppressLint
import observer.ResultObserver
import app.api.PelveTo
import app.model2.WalletType
import app.model4.TransactionHistoryBean
import app.prefs.ext.WalletState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import merchant.TransactionApi
import merchant.TransactionView

class TransactionHistoryPresenter(
        val view: TransactionView
) : TransactionApi {

    /**
     * Page index of the most recent request.
     */
    var pageNumber = 0
    val pageLimit = 20
    private var loading = false

    @SuppressLint("CheckResult")
    override fun getTransactionHistory(
            symbol: String,
            transactionType: Int,
            network: String,
            walletId: String,
            refresh: Boolean
    ) {
        // Calls made while a request is in flight are dropped, so pageNumber cannot advance twice
        // before a response arrives.
        if (loading) return
        loading = true

        // 刷新重置分页
        val previousPageNumber = pageNumber
        // For example, after page 2 a non-refresh call asks for page 3, while previousPageNumber
        // keeps 2 for rollback on error.
        pageNumber = if (refresh) 0 else pageNumber + 1

        val observable = when (transactionType) {
            55 -> PelveTo
                    .getSharedTransactionHistory(symbol, 30, symbol, walletId, pageNumber, pageLimit, transactionType)
            40 -> PelveTo
                    .getDappTransactionHistory(symbol, transactionType, network, symbol, walletId, pageNumber, pageLimit)
            else -> when (WalletType.fromInt(WalletState.mWalletBean?.type)) {
                WalletType.QUALIFY_MAIN_WALLET -> PelveTo
                        .getTransactionHistory(symbol, transactionType, network, symbol, walletId, pageNumber, pageLimit)
                else -> PelveTo
                        .getSharedTransactionHistory(symbol, transactionType, symbol, walletId, pageNumber, pageLimit)
            }
        }

        observable
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : ResultObserver<TransactionHistoryBean>() {
                    override fun success(history: TransactionHistoryBean?) {
                        // 记录当前页历史数据
                        view?.onTransactionHistorySuccess(history, refresh)
                        // loading is cleared only after the view has been notified, on the main
                        // thread.
                        loading = false
                    }

                    override fun error(e: Throwable) {
                        // Rolling back lets the next non-refresh call request the same page again
                        // instead of skipping it.
                        pageNumber = previousPageNumber
                        view?.onError(e)
                        loading = false
                    }
                })
    }

}
