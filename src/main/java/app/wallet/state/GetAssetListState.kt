/*
 * Sealed outcomes of fetching the coin list: idle, reset, success carrying CoinBean items, or
 * failure wrapping a Throwable.
 */
package app.wallet.state

import app.model.CoinBean

/**
 *@Desc    查询币种列表的状态
 **/
sealed class GetAssetListState {


    data class GetAssetListSuccess(val coins: List<CoinBean>) : GetAssetListState()
    object GetAssetListIdle : GetAssetListState()
    object GetAssetListReset : GetAssetListState()

    /**
     * Here e is the same object as the error's throwable.
     */
    sealed class GetAssetListFailure(val e: Throwable) : GetAssetListState() {
        data class GetAssetListError(val throwable: Throwable) : GetAssetListFailure(throwable)
    }

}
