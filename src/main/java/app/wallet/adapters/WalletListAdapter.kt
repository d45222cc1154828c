/*
 * Lists a company's wallets with an edit action on each, or shows a single row describing the
 * wallet type when there are none. getItemCount keeps at least one position so that this
 * placeholder can appear, and getItemViewType picks the placeholder whenever the data list is
 * empty.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.holder.WalletTypeViewHolder
import app.holder.WalletViewHolder
import app.model2.WalletType
import app.ui.binding.CardTextBinding
import app.ui.binding.TwoImageTitleBinding
import com.binance.custody.launcher.model.CompanyWallet
import com.veldetix.base.model.BaseWallet

class WalletListAdapter(private val walletType: WalletType) :
    DataListAdapter<CompanyWallet>() {

    var onItemClickListener: OnWalletEditListener? = null

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == 1 -> {
                WalletTypeViewHolder(CardTextBinding.inflate(inflater, parent, false))
            }
            else -> {
                WalletViewHolder(TwoImageTitleBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // An empty list still yields 1 position, which holds the wallet-type placeholder.
        return if (count > 0) count else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, so every row shares one type.
        return if (itemDataList.isEmpty()) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is WalletViewHolder -> {
                val wallet = itemDataList[position] as BaseWallet
                // Edits are forwarded to onItemClickListener; if none is set, the tap is ignored.
                holder.bindView(wallet, true) { editWallet ->
                    onItemClickListener?.onEditClick(editWallet)
                }
            }
            is WalletTypeViewHolder -> {
                holder.bind(walletType)
            }
        }
    }

    fun interface OnWalletEditListener {
        fun onEditClick(wallet: BaseWallet)
    }

    companion object
}
