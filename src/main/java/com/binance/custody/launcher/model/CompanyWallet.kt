/*
 * Models a company wallet as a BaseWallet and builds one from a WalletListBean through the
 * WalletFactory companion. create copies the bean's fields, turning missing text into empty
 * strings and a missing masApprover into false.
 */
package com.binance.custody.launcher.model

import app.model.WalletListBean
import app.model2.WalletType
import com.veldetix.base.model.BaseWallet

data class CompanyWallet(
    override val id: String,
    override val userRole: String?,
    val walletName: String,
    val totalBalance: String,
    val totalBalanceScale: Int,
    val currency: String,
    val currencySymbol: String,
    val masApprover: Boolean,
    override val type: WalletType
) : BaseWallet(id, walletName, userRole, type) {

    companion object WalletFactory {
        fun create(bean: WalletListBean): CompanyWallet {
            with(bean) {
                // The bean's type is compared with each WalletType id, and an id with no match
                // yields WalletType.UNKNOWN rather than an error.
                return CompanyWallet(
                    id = id,
                    userRole = userRole,
                    walletName = walletName ?: "",
                    totalBalance = totalBalance ?: "",
                    totalBalanceScale = totalBalanceScale,
                    currency = currency ?: "",
                    currencySymbol = currencySymbol ?: "",
                    masApprover = masApprover ?: false,
                    type = WalletType.values().firstOrNull { it.id == type } ?: WalletType.UNKNOWN
                )
            }
        }
    }
}
