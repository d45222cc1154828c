/*
 * Loads a wallet's full asset list by requesting pages of 50 until the server reports no more,
 * then stores the list on the current wallet state and returns it. Each page request is an Rx call
 * suspended through a callback that resumes with the page or an error.
 */
package app.usecase

import android.annotation.SuppressLint
import app.api.PelveTo
import app.model.CoinBean
import app.model4.AssetListBean
import app.prefs.ext.WalletState
import app.status2.getMessage
import app.telemetry.SentryTelemetry
import io.reactivex.schedulers.Schedulers
import observer.ResultObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AssetListUseCase() {

    @SuppressLint("CheckResult")
    private suspend fun getAssetList(
        walletId: String,
        searchWord: String,
        cursor: Int,
        hideZeroAssets: Int
    ): AssetListBean = suspendCoroutine {
        PelveTo.getAssetList(
            walletId = walletId,
            cursor = cursor,
            limit = 50,
            searchWord = searchWord,
            hideZero = hideZeroAssets
        )
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(AssetListCallback(it))
    }

    class AssetListCallback(private val continuation: Continuation<AssetListBean>) :
        ResultObserver<AssetListBean>() {
        /**
         * A null page resumes with an exception, which ends the paging loop in invoke.
         */
        override fun success(assetListBean: AssetListBean?) {
            assetListBean?.let {
                continuation.resume(it)
            } ?: run {
                continuation.resumeWithException(Exception(""))
            }
        }

        override fun error(e: Throwable) {
            // Failures are reported to telemetry with the error message before being thrown to the
            // caller.
            SentryTelemetry.trackEvent("Fail on CMC Wallet List :${e.getMessage()}")
            continuation.resumeWithException(e)
        }
    }

    suspend operator fun invoke(
        walletId: String,
        searchWord: String = "",
        showZeroAssets: Boolean = false,
    ): List<CoinBean> {
        val list = mutableListOf<CoinBean>()
        // The API takes the inverse flag: showing zero assets sends hideZero 0, and the default
        // sends 1.
        val hideZeroAssets = if (showZeroAssets) 0 else 1
        var cursor = 0

        var nextPage = true
        // Starts at cursor 0 and passes back the cursor from each page; a first page with hasMore
        // false means one request only.
        while (nextPage) {
            val assetListBean = getAssetList(walletId, searchWord, cursor, hideZeroAssets)
            nextPage = assetListBean.hasMore
            cursor = assetListBean.cursor
            list.addAll(assetListBean.data)
        }
        // With no current wallet bean the list is still returned but not cached.
        WalletState.mWalletBean?.coinList = list
        return list
    }

    companion object

}
