/*
 * States for withdrawal: the available withdrawal wallets, the fee result, empty, or a failure.
 */
package app.wallet.state

import app.model3.WithdrawalFeeBean
import com.binance.custody.asset.model.WithdrawalWallet

sealed class WithdrawState {

    object Idle : WithdrawState()

    data class WithdrawFailed(val e: Throwable) : WithdrawState()
    /**
     * isLoadingFee travels with the wallet list, so the fee status arrives in the same state.
     */
    data class WithdrawAssetInfoSuccess(val data: List<WithdrawalWallet>,val isLoadingFee: Boolean) : WithdrawState()

    data class WithdrawFeeSuccess(val data: WithdrawalFeeBean) : WithdrawState()

    object Empty:WithdrawState()
}
