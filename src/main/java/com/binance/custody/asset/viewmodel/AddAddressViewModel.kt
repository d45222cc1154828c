/*
 * Submits a new address for the current wallet and reports the outcome through a StateFlow of
 * AddAddressState. Each addAddress call resets the state, runs the use case on the io scheduler
 * with the wallet and institution ids from WalletState, and registers the subscription through
 * addDisposable. The observer then sets either an error state or a success state holding the
 * returned string.
 */
package com.binance.custody.asset.viewmodel

import wallet.address.AddAddressUseCase
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import observer.ResultObserver
import app.prefs.ext.WalletState
import app.rx.Schedulers
import app.wallet.state.AddAddressState

class AddAddressViewModel(
    private val addAddressUseCase: AddAddressUseCase
) : BaseViewModel() {

    private val addressState = MutableStateFlow<AddAddressState>(AddAddressState.AddAddressIdle)
    val state = addressState.asStateFlow()

    fun addAddress(
        twofaParams: Map<String, String>,
        symbol: String,
        address: String,
        network: String,
        tag: String?,
        label: String,
        remark: String?
    ) {
        // The reset comes first so that collectors see a change even when the new result equals
        // the previous one, since a StateFlow drops a value equal to its current one.
        addressState.value = AddAddressState.AddAddressReset
        // If the use case returns null, the safe calls skip the subscription and the state stays
        // at AddAddressReset.
        addDisposable(
            addAddressUseCase.invoke(
                twofaParams,
                WalletState.mCurrentWalletId,
                WalletState.mInstitutionId,
                symbol,
                address,
                network,
                tag,
                label,
                remark
            )?.subscribeOn(Schedulers.io)?.subscribeWith(object : ResultObserver<String?>() {
                override fun error(e: Throwable) {
                    addressState.value = AddAddressState.AddAddressFailure.AddAddressError(e)
                }

                override fun success(t: String?) {
                    // A null success value sets no state, so the state also stays at
                    // AddAddressReset.
                    t?.run {
                        addressState.value = AddAddressState.AddAddressSuccess(this)
                    }
                }

            })
        )
    }
}
