/*
 * Shows one wallet section: a title row for the section's type, then either the wallets that
 * belong to it or an add-wallet row when none do. processData builds these rows. create maps
 * itemType 0, 1 and any other value to label, balance and add-wallet holders. onBindViewHolder
 * gives each holder its data: the selected wallet id, or the isMainWallet flag and the callback.
 * setCurrentWalletId redraws the old and new selected rows.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.AddWalletViewHolder
import app.holder.CurrentWalletBalanceViewHolder
import app.holder.WalletTypeLabelViewHolder
import app.model.WalletListBean
import app.model2.WalletType
import app.order.WalletRow
import app.ui.binding.IconTextBinding3
import app.ui.binding.TextPairBinding
import app.ui.binding.TripleTextBinding
import ui.recycler.DataListAdapter

class WalletSectionAdapter(private val walletType : Int, private val isMainWallet: Boolean, private val addWalletCallback: () -> Unit): DataListAdapter<WalletRow>() {

    private var currentWalletId: String = ""

    companion object {
        /**
         * When the section's walletType equals this id, the filter in processData takes every type
         * that WalletType.isShareWallet accepts instead of one exact type.
         */
        val SUPPORT_WALLET_TYPE_SHARED_WALLET: Int = WalletType.CUSTODY_SHARED_MAIN_WALLET.id
    }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when(viewType){
           0 -> WalletTypeLabelViewHolder(IconTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false))
           1 -> CurrentWalletBalanceViewHolder(TripleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
           else -> AddWalletViewHolder(TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))
       }
    }

    override fun getItemViewType(position: Int): Int {
        val item = itemDataList[position]
        return item.itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CurrentWalletBalanceViewHolder){
            val item = itemDataList[position]
            holder.bind(item,currentWalletId)
        }else if(holder is WalletTypeLabelViewHolder){
            val item = itemDataList[position]
            holder.bind(item,position == 0)
        }else if(holder is AddWalletViewHolder){
            holder.bind(isMainWallet,addWalletCallback)
        }
    }

    fun processData(data: List<WalletListBean>) {

        val list = mutableListOf<WalletRow>()

        // The title row comes first even when no wallet matches, so list.size is at least 1.
        list.add(WalletRow(itemType = 0, type = walletType))

        data
            .filter {
                if(walletType == SUPPORT_WALLET_TYPE_SHARED_WALLET){
                    WalletType.isShareWallet(it.type)
                }else{
                    it.type == walletType
                }
            }
            .forEach {
                list.add(WalletRow(itemType = 1, type = it.type, walletId = it.id, walletName = it.walletName, currencySymbol = it.currencySymbol, totalBalance = it.totalBalance, totalBalanceScale = it.totalBalanceScale))
            }

        // only the title row: offer the "add wallet" row instead
        if(list.size == 1){

            // Example: no matching wallets gives a title row followed by an add-wallet row. Two
            // matches give a title row and two wallet rows, with no add row.
            list.add(WalletRow(itemType = 2, type = walletType))
        }

        update(list)
    }

    fun getCurrentWalletId(): String = currentWalletId

    fun setCurrentWalletId(value : String){

        // Both indexes are found before currentWalletId is replaced, since the first search needs
        // the previous id. The old row is redrawn only if it is in the list.
        val index = this.itemDataList.indexOfFirst {
            it.walletId == currentWalletId
        }

        val targetIndex = this.itemDataList.indexOfFirst {
            it.walletId == value
        }

        currentWalletId = value

        if(index != -1){
            notifyItemChanged(index)
        }

        notifyItemChanged(targetIndex)
    }
}
