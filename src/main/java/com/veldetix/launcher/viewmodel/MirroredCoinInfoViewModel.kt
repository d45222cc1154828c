/*
 * Converts a coin amount to a fiat amount through a use case and exposes Loading, Success or
 * Failure as a StateFlow. The state starts at Loading and is not set back to Loading on later
 * calls, so a repeat call keeps showing the previous outcome until the new one arrives. A null
 * conversion result is reported as a Failure, just like a request error.
 */
package com.veldetix.launcher.viewmodel

import app.approval.state.FiatConvertState
import app.model4.FiatConvert
import observer.ResultObserver
import domain.usecase.GetFiatAmountConvertUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MirroredCoinInfoViewModel constructor(
    private val getFiatAmountConvertUseCase: GetFiatAmountConvertUseCase,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<FiatConvertState>(FiatConvertState.Loading)
    val state: StateFlow<FiatConvertState> = mutableState.asStateFlow()

    fun fetchFiatAmountConvert(
        coinId: String,
        coinAmount: String
    ) {
        // If invoke returns null, no request is made and the state is left unchanged.
        val dispose =
            getFiatAmountConvertUseCase
                .invoke(
                    coinId,
                    coinAmount
                )
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(
                    object : ResultObserver<FiatConvert?>() {
                        override fun error(e: Throwable) {
                            mutableState.value =
                                FiatConvertState.Failure(e)
                        }

                        override fun success(response: FiatConvert?) {
                            // The let block yields Unit, so the apply branch runs only when
                            // response is null; it then reports an IllegalStateException with no
                            // message.
                            response?.let {
                                mutableState.value =
                                    FiatConvertState.Success(
                                        it
                                    )
                            } ?: apply {
                                mutableState.value =
                                FiatConvertState.Failure(IllegalStateException())
                            }
                        }
                    }
                )
        addDisposable(dispose)
    }
}
