/*
 * Wallet model built from a WalletBean that adds a coin list and balance display fields to
 * BaseWallet. id, userRole and type are overridden and passed up, and walletName becomes the base
 * name. create copies the bean field by field, using "" for a null walletName and
 * WalletType.fromInt for the numeric type.
 */
package com.veldetix.base.model

import app.model.CoinBean
import app.model.WalletBean
import app.model2.WalletType

data class Wallet(
    var coinList: List<CoinBean>?,
    override val id: String,
    override val userRole: String?,
    val walletName: String,
    val totalBalance: String?,
    val totalBalanceScale: Int,
    val currencySymbol: String,
    override val type: WalletType,
) : BaseWallet(id, walletName, userRole, type) {

    companion object {
        fun create(bean: WalletBean) = Wallet(
            coinList = bean.coinList,
            id = bean.id,
            userRole = bean.userRole,
            walletName = bean.walletName ?: "",
            totalBalance = bean.totalBalance,
            totalBalanceScale = bean.totalBalanceScale,
            currencySymbol = bean.currencySymbol,
            type = WalletType.fromInt(bean.type)
        )
    }
}
