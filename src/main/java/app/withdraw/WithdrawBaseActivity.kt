/*
 * Base screen for withdrawals that holds the selected network, wallets, address, amount and fee
 * state, and opens a destination sheet built from walletBean. Subclasses supply the network filter
 * and handle adding an address, picking a whitelisted address or picking a wallet. The sheet
 * forwards its callbacks to those abstract methods. walletBean must be set before showDestination
 * is called, or the call does nothing.
 */
package app.withdraw

import androidx.activity.viewModels
import app.base.BaseActivity2
import app.model2.WalletType
import app.prefs.ext.getUserRole
import app.storage.StorageManager
import com.binance.custody.asset.beans.Network
import com.binance.custody.asset.beans.ToWallet
import com.binance.custody.asset.beans.WhitelistedAddress
import com.binance.custody.asset.model.WithdrawalWallet
import com.binance.custody.asset.viewmodel.WithdrawAssetViewModel
import com.binance.custody.launcher.dialog.DestinationBottomDialog
import com.veldetix.base.model.BaseWallet
import java.math.BigDecimal

abstract class WithdrawBaseActivity : BaseActivity2() {
    /**
     * Scoped to this activity through viewModels, so it survives configuration changes;
     * getViewModel exposes it to subclasses.
     */
    private val withdrawViewModel by viewModels<WithdrawAssetViewModel>()


    fun getViewModel() = withdrawViewModel

    var currentNetwork: Network? = null
    var walletLists: List<WithdrawalWallet>? = null
    var currentWallet: WithdrawalWallet? = null
    var selectAddress: WhitelistedAddress? = null
    var selectWallet: BaseWallet? = null
    var amount: String? = null

    var walletBean: WithdrawalWallet? = null

    var feeText: String = ""
    var nativeCoinBalanceText: String = ""
    var feeAmount: BigDecimal = BigDecimal(0)
    var nativeCoinBalance: BigDecimal = BigDecimal(0)

    abstract fun onAddAddressClick()
    abstract fun onAddressSelect(selectedAddress: WhitelistedAddress)
    abstract fun onWalletSelect(walletInfoObj: BaseWallet)
    abstract fun getNetwork(): String?

    fun getWalletResID(): Int {
        // A null selectWallet also picks the second icon.
        return if (selectWallet?.type == WalletType.QUALIFY_MAIN_WALLET) {
            R.drawable.icon_hb
        } else {
            R.drawable.icon_wz
        }
    }

    fun showDestination() {
        walletBean?.let {
            val addresses = arrayListOf<WhitelistedAddress>()
            val addressTickList = arrayListOf<BaseWallet>()
            it.networkList?.forEach { network ->
                network.whitelistedAddressList?.let { whitelistedAddresses ->
                    if (getNetwork() != null) {
                        addresses.addAll(whitelistedAddresses.filter { e ->
                            e.network == getNetwork()
                        })
                    } else {
                        addresses.addAll(whitelistedAddresses)
                    }
                }
            }
            // Each destination wallet becomes a BaseWallet with the current user role, a missing
            // id or name as an empty string, and its type mapped through WalletType.fromInt.
            it.toWalletList?.forEach { toWallet ->
                addressTickList.add(
                    BaseWallet(
                        toWallet.walletId ?: "",
                        toWallet.walletName ?: "",
                        StorageManager.get().getUserRole(),
                        WalletType.fromInt(toWallet.type?.toInt())
                    )
                )
            }
            // The anonymous callback declares methods with the same names, so it uses the
            // qualified this to reach the activity's own abstract handlers.
            DestinationBottomDialog.newInstance(addressTickList, addresses, object : DestinationBottomDialog.Callback {
                override fun onAddAddressClick() {
                    this@WithdrawBaseActivity.onAddAddressClick()
                }

                override fun onAddressSelect(selectedAddress: WhitelistedAddress) =
                    this@WithdrawBaseActivity.onAddressSelect(selectedAddress)

                override fun onWalletSelect(walletInfoObj: BaseWallet) =
                    this@WithdrawBaseActivity.onWalletSelect(walletInfoObj)
            }).show(supportFragmentManager, "DestinationBottomDialog")
        }
    }
}
