/*
 * Holds one wallet that a withdrawal can be made from, with its networks, limits, balance and
 * destination wallets, and passes id, name, role and type up to BaseWallet. create copies a
 * WithdrawWalletBean field by field, converts the bean's integer type through
 * WalletTypeChecker.fromInt, and starts every wallet unchosen with an empty toWalletId.
 */
package com.binance.custody.asset.model

import app.wallet.beans.WithdrawWalletBean
import com.binance.custody.asset.beans.Network
import com.binance.custody.asset.beans.ToWallet
import com.veldetix.base.model.BaseWallet
import app.model2.WalletType

data class WithdrawalWallet(
    val networkList: List<Network>?,
    val walletId: String,
    val walletName: String,
    val role: String?,
    val eachWithdrawalLimit: String?,
    val withdrawLimit: String?,
    val amountScale: Int,
    val amount: String,
    override val type: WalletType,
    var isChoosed: Boolean = false,
    var toWalletList: List<ToWallet>?,
    var toWalletId: String = ""
) : BaseWallet(walletId, walletName, role, type) {

    companion object {
        fun create(bean: WithdrawWalletBean): WithdrawalWallet = WithdrawalWallet(

            bean.networkList,
            bean.walletId,
            bean.walletName,
            bean.role,
            bean.eachWithdrawalLimit,
            bean.withdrawLimit,
            bean.amountScale,
            bean.amount,
            WalletType.WalletTypeChecker.fromInt(bean.type),
            false,
            bean.toWalletList,
            ""
        )
    }

}
