/*
 * Loads withdrawal wallets for an asset and the withdrawal fee, publishing each outcome as a
 * WithdrawState through one StateFlow. Loading the wallets chains a fee request unless feeFetched
 * is already true, so the three-argument overload can skip the fee by passing true. Requests run
 * on the io scheduler with no observeOn, so states are written from that thread.
 */
package com.binance.custody.asset.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.withdrawal.WithdrawalApi
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import com.binance.custody.asset.model.WithdrawalWallet
import app.model3.WithdrawalFeeBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import app.wallet.state.WithdrawState
import app.prefs.ext.WalletState as WalletManager

class WithdrawAssetViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    private val mutableState = MutableStateFlow<WithdrawState>(WithdrawState.Idle)
    val state = mutableState.asStateFlow()

    /**
     * 钱包币种
     */
    val asset: String = savedStateHandle["asset"] ?: throw IllegalStateException("No asset")

    /**
     * 钱包币种 network
     */
    val network: String = savedStateHandle["network"] ?: ""

    /**
     * 提现手续费是否拉取
     */
    var feeFetched: Boolean = false
        private set

    /**
     * 拉取提现钱包，需要时再拉取提现手续费
     */
    fun getWithdrawAssetInfo(symbol: String, institutionId: String, feeFetched: Boolean) {
        // Stored before the request starts, so the success handler reads this value when it
        // decides whether to fetch the fee.
        this.feeFetched = feeFetched
        getWithdrawAssetInfo(symbol, institutionId)
    }

    fun getWithdrawFee(asset: String, network: String, walletId: String){
        val observer = object : ResultObserver<WithdrawalFeeBean?>() {
            override fun success(feeBean: WithdrawalFeeBean?) {
                feeBean ?: return
                // Set only on a non-null fee, so a failed or empty response lets the next wallet
                // load fetch the fee again.
                feeFetched = true
                mutableState.value = WithdrawState.WithdrawFeeSuccess(feeBean)
            }

            override fun error(e: Throwable) {
                mutableState.value = WithdrawState.WithdrawFailed(e)
            }
        }

        // Only a started request is registered as disposable
        WithdrawalApi.getWithdrawalFeeV2(asset,network,walletId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(observer)
            .let { addDisposable(if (it == null) null else observer) }
    }

    /**
     * Publishes the same success state as getWithdrawFee but never sets feeFetched, so a later
     * wallet load still requests the regular fee.
     */
    fun getWithdrawShareFee(symbol: String, network: String, walletId: String){
        val observer = object : ResultObserver<WithdrawalFeeBean?>() {
            override fun success(feeBean: WithdrawalFeeBean?) {
                feeBean ?: return
                mutableState.value = WithdrawState.WithdrawFeeSuccess(feeBean)
            }

            override fun error(e: Throwable) {
                mutableState.value = WithdrawState.WithdrawFailed(e)
            }
        }

        WithdrawalApi.getWithdrawalShareFee(symbol,network,walletId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(observer)
            .let { addDisposable(if (it == null) null else observer) }
    }

    fun getWithdrawAssetInfo(symbol: String, institutionId: String) {
        // Empty is published first and stays until success or failure; a null list leaves it at
        // Empty.
        mutableState.value = WithdrawState.Empty
        val observer = object : ResultObserver<List<WithdrawalWallet>?>() {
            override fun success(list: List<WithdrawalWallet>?) {
                list ?: return
                // isLoadingFee tells the screen a fee request follows, e.g. feeFetched = false
                // gives isLoadingFee = true and the call below.
                mutableState.value = WithdrawState.WithdrawAssetInfoSuccess(list, isLoadingFee = !feeFetched)
                if(!feeFetched){
                    // Uses asset and network from saved state, not the symbol argument: asset is
                    // required there or construction throws, and a missing network becomes an
                    // empty string.
                    getWithdrawFee(asset,network,WalletManager.mCurrentWalletId)
                }
            }

            override fun error(e: Throwable) {
                mutableState.value = WithdrawState.WithdrawFailed(e)
            }
        }

        WithdrawalApi.getWithdrawWallet(symbol, institutionId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(observer)
            .let { addDisposable(if (it == null) null else observer) }
    }
}
