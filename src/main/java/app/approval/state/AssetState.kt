/*
 * Closed set of asset lookup states: success variants carry the coin, failure variants carry the
 * cause.
 */
package app.approval.state

import app.model.CoinBean

sealed class AssetState {
    object AssetIdle: AssetState()

    data class GetAssetSuccess(val coin: CoinBean): AssetState()
    data class GetAssetCoinInfoSuccess(val coin: CoinBean): AssetState()

    /**
     * Both failures expose their throwable as e, so one handler can cover either lookup.
     */
    sealed class GetAssetFailure(val e: Throwable): AssetState() {
        data class GetAssetFailed(val throwable: Throwable): GetAssetFailure(throwable)
        data class GetAssetCoinInfoFailed(val throwable: Throwable): GetAssetFailure(throwable)
    }
}
