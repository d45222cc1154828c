/*
 * Publishes receive-screen states through one StateFlow. initPage reads and publishes the current
 * wallet type and, for a qualifying main wallet whose coin allows deposits, fetches its address.
 * onNetworkSelected records a network and fetches its deposit address and memo. Both fetches keep
 * the last result in readable properties. The user-guide flag is read and cleared per wallet type
 * in viewModelScope.
 */
package com.binance.custody.asset.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.bean2.DepositAddressBean
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.veldetix.base.beans.DepositNetworkBean
import app.model2.WalletType
import guide.GetIsShowReceiveUserGuideUseCase
import guide.SetIsShowReceiveUserGuideUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.CoinBean
import observer.ResultObserver
import app.wallet.state.WalletState
import app.usecase.WalletAddressUseCase
import app.usecase.WalletDepositAddressUseCase
import app.prefs.ext.WalletState as WalletManager

class ReceiveAssetViewModel(
    // - useCase
    private val getIsShowReceiveUserGuideUseCase: GetIsShowReceiveUserGuideUseCase,
    private val setIsShowUserGuideUseCase: SetIsShowReceiveUserGuideUseCase,
    private val getWalletAddressUseCase: WalletAddressUseCase,
    private val getWalletDepositAddressUseCase: WalletDepositAddressUseCase
) : BaseViewModel() {

    /**
     * Written only by successful fetches; the error handlers leave it unchanged, so after a
     * failure it still holds the last address that was received.
     */
    var walletAddress: String? = null
        private set
    var walletMemo: String? = null
        private set
    var currentDepositNetwork: DepositNetworkBean? = null
        private set

    /**
     * Starts at Idle; a StateFlow keeps only the latest value, so a state written right after
     * another can replace it before a slow collector reads the first.
     */
    private val mutableState = MutableStateFlow<WalletState>(WalletState.Idle)
    val state = mutableState.asStateFlow()

    /**
     * Type of the current wallet
     */
    var walletType: WalletType = WalletType.UNKNOWN
        private set


    private fun fetchAddress(network: String, walletId: String) {

        val observer = object : ResultObserver<String?>() {
            override fun success(t: String?) {
                // A null result is dropped without any state change, so the screen keeps whatever
                // state it had.
                t ?: return
                walletAddress = t
                mutableState.value = WalletState.GetWalletAddressSuccess(t,null)
            }

            override fun error(e: Throwable) {
                mutableState.value = WalletState.Failure.GetWalletAddressFailure(e)
            }
        }

        // Only a started request is registered as disposable. The result is handed over on the main
        // thread, where the screen collects the state, so the user-guide state set there at about
        // the same time can't replace the address before the screen has read it.
        getWalletAddressUseCase.invoke(network, walletId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(observer)
            .let { addDisposable(if (it == null) null else observer) }
    }

    private fun fetchDepositInformation(symbol: String, networkName: String) {
        // Published before the request so the screen can show progress until success or failure
        // replaces it; a null result leaves it at Loading.
        mutableState.value = WalletState.Loading

        val observer = object : ResultObserver<DepositAddressBean?>() {
            override fun success(depositAddress: DepositAddressBean?) {
                depositAddress ?: return
                walletAddress = depositAddress.address
                walletMemo = depositAddress.memo
                mutableState.value = WalletState.GetWalletAddressSuccess(
                    depositAddress.address,
                    memo = depositAddress.memo
                )
            }

            override fun error(e: Throwable) {
                mutableState.value = WalletState.Failure.GetWalletAddressFailure(e)
            }
        }

        getWalletDepositAddressUseCase.invoke(symbol, networkName, WalletManager.mCurrentWalletId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(observer)
            .let { addDisposable(if (it == null) null else observer) }
    }


    fun finishUserGuide() {
        viewModelScope.launch {
            // The type is read from the shared holder again rather than from walletType, so this
            // does not depend on initPage having run.
            val walletType = WalletType.fromInt(WalletManager.mWalletBean?.type)
            setIsShowUserGuideUseCase.invoke(walletType, false)
        }
    }

    fun getIsShowUserGuide() {
        viewModelScope.launch {
            val walletType = WalletType.fromInt(WalletManager.mWalletBean?.type)
            val isShowGuide = getIsShowReceiveUserGuideUseCase.invoke(walletType)
            mutableState.emit(WalletState.ShowUserGuide(isShowGuide))
        }
    }

    fun initPage(coin: CoinBean) {
        walletType = WalletType.fromInt(WalletManager.mWalletBean?.type)
        mutableState.value = WalletState.UpdateWalletType(walletType = walletType)
        // Only a qualifying main wallet fetches anything here; every other type stops after
        // publishing the wallet type.
        when(walletType){
            WalletType.QUALIFY_MAIN_WALLET -> {
                // A null canDeposit counts as not depositable, e.g. canDeposit = null gives null
                // != true, which returns.
                if (coin.canDeposit != true) {
                    return
                }
                coin.network?.let { network ->
                    fetchAddress(network,WalletManager.mCurrentWalletId)
                }
            }
            else -> {return}
        }
    }

    fun isSolNewWork(): Boolean {
       // The match is case-sensitive and on a substring, so any network name containing SOL
       // counts; with no network selected the result is false.
       return currentDepositNetwork?.networkName?.contains("SOL") == true
    }

    /**
     * 当选择了 network 之后，
     * 1. 更新 currentDepositNetwork
     * 2. fetch deposit address
     */
    fun onNetworkSelected(symbol: String, depositNetwork: DepositNetworkBean) {
        // Recorded before the deposit check, so isSolNewWork reflects the selection even when
        // depositing on it is not allowed.
        currentDepositNetwork = depositNetwork
        if (!depositNetwork.canDeposit) {
            mutableState.value = WalletState.Empty
        } else {
            // With a null network name nothing is fetched and the state is left unchanged.
            depositNetwork.networkName?.let { fetchDepositInformation(symbol, it) }
        }
    }

    companion object
}
