/*
 * Sealed states for the mirror flow. Objects without data mark phases such as idle, loading, empty
 * or reset. Data classes carry payloads: an availability flag, the bound accounts, or the coins
 * for one account.
 */
package app.state

import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.launcher.bean.CollateralBindAccountBean

sealed class MirrorState {
    object Idle : MirrorState()
    object Loading : MirrorState()
    object Empty : MirrorState()
    object Reset : MirrorState()

    data class MirrorAvailableState(val isAvailable: Boolean) : MirrorState()
    data class Failure(
        val error: Throwable
    ) : MirrorState()

    /**
     * selectedPosition is meant to index into data, but nothing here checks its range.
     */
    data class AccountListSuccess(
        val data: List<CollateralBindAccountBean>,
        val selectedPosition: Int
    ) : MirrorState()

    /**
     * This list is nullable, which is separate from the Empty object.
     */
    data class BorrowedCoinListSuccess(
        val account: CollateralBindAccountBean,
        val data: List<MirroredCoinBean>?,
    ) : MirrorState()

    data class UpdateCoinList(
        val coinList: List<MirroredCoinBean>
    ) : MirrorState()
}
