/*
 * Loads one page of convert history for the current institution and delivers it through a callback
 * instead of an Observable. invoke reads WalletState.mInstitutionId at call time, asks PelveTo for
 * the page, subscribes on the IO scheduler and wraps the callback in ConvertHistoryObserver, which
 * turns each error or success into a Kotlin Result.
 */
package domain.usecase

import observer.ResultObserver
import api.response.PagingItem
import app.api.PelveTo
import app.bean2.ConvertHistoryBean
import app.prefs.ext.WalletState
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConvertHistoryUseCase {
    /**
     * Returns null if PelveTo yields no Observable; otherwise the caller owns the returned
     * Disposable.
     */
    operator fun invoke(
        cursor: String? = null,
        size: Int = 20,
        walletId: String? = null,
        status: String? = null,
        callback: (Result<PagingItem<ConvertHistoryBean>?>) -> Unit
    ): Disposable? {
        val convertHistory = PelveTo
            .getConvertHistory(WalletState.mInstitutionId, cursor, size, walletId, status)
        // No observeOn is applied, so the callback is not switched to the main thread before it
        // runs.
        return convertHistory?.subscribeOn(Schedulers.io())?.subscribeWith(ConvertHistoryObserver(callback))
    }

    private class ConvertHistoryObserver(
        private val callback: (Result<PagingItem<ConvertHistoryBean>?>) -> Unit
    ) : ResultObserver<PagingItem<ConvertHistoryBean>?>() {
        override fun error(e: Throwable) {
            callback(Result.failure(e))
        }

        override fun success(t: PagingItem<ConvertHistoryBean>?) {
            callback(Result.success(t))
        }
    }
}
