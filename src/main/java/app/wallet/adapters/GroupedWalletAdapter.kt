/*
 * Shows all wallets in one list, grouped by type: processData sorts them by type, puts a title row
 * (itemType 0) before each run of one type and hands the rows to update. create inflates a label
 * holder for view type 0 and a balance holder for any other value. Each balance row is bound with
 * the adapter's selected wallet id, which setCurrentWalletId changes while redrawing the old and
 * new rows.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.CurrentWalletBalanceViewHolder
import app.holder.WalletTypeLabelViewHolder
import app.model.WalletListBean
import app.order.WalletRow
import app.ui.binding.IconTextBinding3
import app.ui.binding.TripleTextBinding
import ui.recycler.DataListAdapter

class GroupedWalletAdapter : DataListAdapter<WalletRow>() {

    /**
     * Selected wallet id; change it through setCurrentWalletId so the affected rows are redrawn.
     */
    private var currentWalletId: String = ""

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 0) WalletTypeLabelViewHolder(IconTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false))
        else CurrentWalletBalanceViewHolder(TripleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        return itemDataList[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CurrentWalletBalanceViewHolder){
            val item = itemDataList[position]
            holder.bind(item,currentWalletId)
        }else if(holder is WalletTypeLabelViewHolder){
            val item = itemDataList[position]
            holder.bind(item,position == 0)
        }
    }

    fun processData(data: List<WalletListBean>) {

        val list = mutableListOf<WalletRow>()
        // Starting at -1 makes the first wallet open a group unless its type is -1. Example: types
        // 2, 1, 2 sort to 1, 2, 2 and give the rows title 1, wallet, title 2, wallet, wallet.
        var lastType = -1

        // sorted by type, with a title row before each new type
         data.sortedWith(WalletTypeComparator())
             .forEach {

                 if(it.type != lastType){
                     lastType = it.type

                     list.add(WalletRow(itemType = 0, type = it.type))
                 }

                 list.add(WalletRow(itemType = 1, type = it.type, walletId = it.id, walletName = it.walletName, currencySymbol = it.currencySymbol, totalBalance = it.totalBalance, totalBalanceScale = it.totalBalanceScale))
             }

        update(list)
    }

    fun getCurrentWalletId(): String = currentWalletId

    fun setCurrentWalletId(value : String){

        // Both indexes are looked up before currentWalletId changes, because the first search
        // needs the previous id.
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

    class WalletTypeComparator<T> : Comparator<T> {

        /**
         * Both arguments are cast to WalletListBean. sortedWith is stable, so wallets of equal
         * type keep their input order.
         */
        override fun compare(a: T, b: T): Int = compareValues((a as WalletListBean).type, (b as WalletListBean).type)
    }
}
