/*
 * Loads the borrow minimum limit and available amount for one coin in a wallet, and submits a
 * borrow request, reporting both through one StateFlow of MirrorInfoAction. fetchMirrorInfo resets
 * the state to Request, zips the coin list and asset requests, pairs them in combineMirrorInfo,
 * stores the raw limit and available values in public fields, and emits them formatted to the
 * asset's amount scale. mirror sends the borrow with 2FA parameters and emits Reset on success.
 * Neither chain calls observeOn, so callbacks set the state value on whatever thread the chain
 * delivers on.
 */
package com.veldetix.launcher.viewmodel

import api.response.ResponseWrapper
import app.approval.state.MirrorInfoAction
import app.format.FormatUtils
import app.model4.MirroredAssetBean
import observer.ResultObserver
import app.usecase.BorrowUseCase
import domain.usecase.GetAssetUseCase
import app.usecase.SupportCoinListUseCase
import app.viewmodel.BaseViewModel
import com.binance.custody.launcher.bean.MirroredCoinBean
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MirrorViewModel(
    private val mirrorUseCase: BorrowUseCase,
    private val getAssetUseCase: GetAssetUseCase,
    private val getBinanceMirrorSupportCoinListUseCase: SupportCoinListUseCase
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<MirrorInfoAction>(MirrorInfoAction.Request)
    val state: StateFlow<MirrorInfoAction> = mutableState.asStateFlow()

    /**
     * Raw, unformatted values from the last complete fetch, readable outside but set only here;
     * they stay "0.0" until a fetch yields both an asset and a limit.
     */
    var limit = "0.0"
        private set
    var available = "0.0"
        private set

    // Pairs the asset with the borrow minimum limit of the coin matching coinId
    private fun combineMirrorInfo(
        coinId: String,
        coins: ResponseWrapper<List<MirroredCoinBean>>,
        asset: ResponseWrapper<MirroredAssetBean>
    ): ResponseWrapper<Pair<MirroredAssetBean, String?>> {
        // Null when the coin list result is null or no coin matches coinId; for example ids "A"
        // and "B" with coinId "B" give B's borrowMinLimit.
        val limit = coins.result?.firstOrNull { it.id == coinId }?.borrowMinLimit
        return asset.map {
            Pair(first = it, second = limit)
        }
    }

    fun fetchMirrorInfo(
        walletId: String,
        coinId: String
    ) {

        // Setting Request first lets collectors show loading before the zipped requests answer.
        mutableState.value = MirrorInfoAction.Request
        // zipWith waits for both requests and pairs their emissions in order; an error from either
        // reaches error(). If the coin list use case returns null, nothing is subscribed and the
        // state stays at Request.
        val dispose = getBinanceMirrorSupportCoinListUseCase(walletId)
            ?.zipWith(
                getAssetUseCase.invoke(walletId, coinId),
                BiFunction<
                        ResponseWrapper<List<MirroredCoinBean>>,
                        ResponseWrapper<MirroredAssetBean>,
                        ResponseWrapper<Pair<MirroredAssetBean, String?>>
                        > { t1, t2 ->
                    combineMirrorInfo(coinId, t1, t2)
                })
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(
                object : ResultObserver<Pair<MirroredAssetBean, String?>>() {
                    override fun error(e: Throwable) {
                        mutableState.value = MirrorInfoAction.MirrorFailure.MirrorInfoError(e)
                    }

                    override fun success(response: Pair<MirroredAssetBean, String?>?) {
                        val responseAll = response?.first
                        val limit = response?.second
                        // When the asset or the limit is missing, for example because coinId is
                        // absent from the coin list, nothing is emitted and the state stays at
                        // Request.
                        if (responseAll != null && limit != null) {
                            this@MirrorViewModel.available = responseAll.available
                            this@MirrorViewModel.limit = limit
                            // Both amounts are formatted with the asset's amountScale, while the
                            // fields keep the unformatted strings.
                            mutableState.value =
                                MirrorInfoAction.MirrorInfoSuccess(
                                    FormatUtils.formatD(
                                        this@MirrorViewModel.limit,
                                        responseAll.amountScale
                                    ),
                                    FormatUtils.formatD(
                                        this@MirrorViewModel.available,
                                        responseAll.amountScale
                                    )
                                )
                        }
                    }
                }
            )
        addDisposable(dispose)
    }

    fun mirror(
        coinId: String,
        borrowAmount: String,
        bindId: String,
        twofaParams: Map<String, String>
    ) {
        // Unlike fetchMirrorInfo, the state is not set to Request first, so it keeps its previous
        // value until the borrow answers.
        val dispose =
            mirrorUseCase.invoke(
                coinId,
                borrowAmount,
                bindId,
                twofaParams
            )
                ?.subscribeOn(Schedulers.io())
                ?.subscribeWith(
                    object : ResultObserver<Any>() {
                        override fun error(e: Throwable) {
                            mutableState.value = MirrorInfoAction.MirrorFailure.MirrorInfoError(e)
                        }

                        override fun success(response: Any?) {
                            // Reset is emitted whatever the response holds, and limit and
                            // available are left as they were.
                            mutableState.value = MirrorInfoAction.Reset
                        }
                    }
                )
        addDisposable(dispose)
    }
}
