package app.wallet.state

import app.model3.WithdrawalFeeBean
import com.binance.custody.asset.model.WithdrawalWallet

sealed class WithdrawState {

    object Idle : WithdrawState()

    data class Failed(val e: Throwable) : WithdrawState()
    /**
     * isLoadingFee marks that the fee is still pending after the asset list arrives.
     */
    data class GetWithdrawAssetInfoSuccess(val data: List<WithdrawalWallet>,val isLoadingFee: Boolean) : WithdrawState()

    data class GetWithdrawFeeSuccess(val data: WithdrawalFeeBean) : WithdrawState()

    object Empty:WithdrawState()
}
