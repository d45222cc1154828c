/*
 * Turns a PelveTo wallet lookup into a suspend call that returns a Wallet model. WalletMapper maps
 * the raw response and also stores the bean in WalletState as shared state. WalletCallback then
 * resumes the coroutine with the wallet or with an exception. The work runs on the io scheduler.
 */
package app.usecase

import android.annotation.SuppressLint
import api.response.ResponseWrapper
import app.api.PelveTo
import app.model.WalletBean
import app.model2.WalletType
import app.prefs.ext.WalletState
import observer.ResultObserver
import com.veldetix.base.model.Wallet
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WalletUseCase {
    suspend operator fun invoke(walletId: String): Wallet {
        return getWallet(walletId)
    }

    @SuppressLint("CheckResult")
    private suspend fun getWallet(walletId: String) = suspendCoroutine<Wallet> {
        val walletById = PelveTo.getWalletById(walletId)
            walletById?.map(WalletMapper)?.subscribeOn(Schedulers.io())?.subscribe(WalletCallback(it))
    }

    /**
     * A null wallet ends the call with an exception rather than returning a null value.
     */
    class WalletCallback(private val continuation: Continuation<Wallet>) : ResultObserver<Wallet>() {
        override fun error(e: Throwable) {
            continuation.resumeWithException(e)
        }
        override fun success(result: Wallet?) {
            if (result != null)
                continuation.resume(result)
            else
                continuation.resumeWithException(Exception(""))
        }
    }

    /**
     * Runs inside map on the io thread. A non-null bean overwrites WalletState.mWalletBean before
     * conversion. A null result leaves the stored bean untouched and yields a wrapper holding a
     * null wallet.
     */
    object WalletMapper :  Function<ResponseWrapper<WalletBean>, ResponseWrapper<Wallet>> {
        override fun apply(it: ResponseWrapper<WalletBean>): ResponseWrapper<Wallet> {
            it.result?.let {
                WalletState.mWalletBean = it
            }

           // A missing wallet name becomes an empty string, and the integer type is converted to a
           // WalletType through fromInt.
           val wallet = it.result?.let { result ->
                Wallet(
                    result.coinList,
                    result.id,
                    result.userRole,
                    result.walletName?:"",
                    result.totalBalance,
                    result.totalBalanceScale,
                    result.currencySymbol,
                    WalletType.fromInt(result.type)
                )
            }
            return ResponseWrapper(wallet , it.httpCode, it.cookie) as ResponseWrapper<Wallet>
        }
    }
}
