/*
 * Lists the wallets of one WalletType with a single row layout. processData keeps the wallets
 * whose type equals type.id and wraps each in a WalletRow with itemType 0, adding no title or add
 * rows. Every row is bound with the selected wallet id, which setCurrentWalletId changes while
 * redrawing the old and new rows.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.WalletTypeViewHolder2
import app.model.WalletListBean
import app.model2.WalletType
import app.order.WalletRow
import app.ui.binding.DualLayoutImageTextBinding
import ui.recycler.DataListAdapter

class WalletTypeAdapter(val type : WalletType): DataListAdapter<WalletRow>() {

    private var currentWalletId: String = ""

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletTypeViewHolder2(DualLayoutImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is WalletTypeViewHolder2){
            val item = itemDataList[position]
            holder.bind(item,currentWalletId)
        }
    }

    /**
     * Types must match exactly, so shared-wallet types are not gathered together the way
     * WalletSectionAdapter does it. Empty or unmatched input yields an empty list.
     */
    fun processData(data: List<WalletListBean>) {

        val list = mutableListOf<WalletRow>()

        // keep only the wallets of this adapter's type
        data
            .filter { it.type == type.id }
            .forEach {
                list.add(WalletRow(itemType = 0, type = it.type, walletId = it.id, walletName = it.walletName, currencySymbol = it.currencySymbol, totalBalance = it.totalBalance, totalBalanceScale = it.totalBalanceScale))
            }

        update(list)
    }

    fun getCurrentWalletId(): String = currentWalletId

    fun setCurrentWalletId(value : String){

        // Indexes are taken before currentWalletId changes, as the first search needs the previous
        // id.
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
