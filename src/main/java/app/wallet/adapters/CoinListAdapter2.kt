/*
 * Lists a wallet's coins under a wallet-card header, and in search mode adds a closing row or an
 * empty-state row. The count and view-type methods lay out positions around the header, and
 * create() builds the matching holder and stores the header holder in coinsHeaderViewHolder.
 * onBindViewHolder shifts each position by one to reach the coin data. leaveSearchMode() and
 * updateWallet() reach the header only through the stored holder, so they do nothing until the
 * header has been created.
 */
package app.wallet.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import databinding.CoinEmptyBinding
import databinding.CoinEndBinding
import app.binding.CoinItemBinding
import app.format.FormatUtils
import app.holder.CoinViewHolder
import app.holder.WalletCardViewHolder
import app.holders.BindingViewHolder
import app.holders.RootViewHolder
import app.model.CoinBean
import app.model2.WalletType
import app.status.safetyLoad
import app.ui.binding.SearchFilterBinding
import com.veldetix.base.model.Wallet

class CoinListAdapter2 : DataListAdapter<CoinBean>() {
    var walletType: WalletType = WalletType.UNKNOWN
    var coinsHeaderViewHolder: WalletCardViewHolder? = null
    var listener: ((WalletCardViewHolder.EventType, Any?) -> Unit)? = null
    /**
     * Changes both the item count and the view types, but setting it does not notify the adapter.
     */
    var isSearchMode: Boolean = false
    override fun getItemCount(): Int {
        // Adds one slot for the header, or two in search mode for the header plus the closing or
        // empty row; a base count of 3 in search mode gives 5 positions, with the closing row at
        // 4.
        return if (isSearchMode) super.getItemCount() + 2 else super.getItemCount() + 1
    }

    // Position 0 is the header; in search mode an empty state or a trailing end item follows the coins
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                1
            }
            // Checked before the closing-row case, so an empty search result shows the empty state
            // at every non-header position and never shows the closing row.
            isSearchMode && itemDataList.isEmpty() -> {
                3
            }
            isSearchMode && position == itemDataList.size + 1 -> {
                2
            }
            else -> {
                0
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so they follow slot order rather than coin identity.
        return position.toLong()
    }

    fun leaveSearchMode() {
        coinsHeaderViewHolder?.leaveSearchMode()
    }

    fun updateWallet(wallet: Wallet) {
        coinsHeaderViewHolder?.updateWallet(wallet)
    }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                WalletCardViewHolder(SearchFilterBinding.inflate(inflater, parent, false)).also {
                    // Kept so that leaveSearchMode and updateWallet can forward to the header; a
                    // recreated header replaces the earlier reference.
                    coinsHeaderViewHolder = it
                }
            }
            2 -> {
                BindingViewHolder(CoinEndBinding.inflate(inflater, parent, false))
            }
            3 -> {
                RootViewHolder(CoinEmptyBinding.inflate(inflater, parent, false))
            }
            else -> {
                CoinViewHolder(CoinItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Removes the header offset, so position 1 binds itemDataList[0]; the index check skips
        // the header, closing and empty rows.
        val coinPosition = position - 1
        if (coinPosition in itemDataList.indices && holder is CoinViewHolder) {
            val data = itemDataList[coinPosition]
            holder.binding.apply {
                icon.safetyLoad(data.iconUrl)
                symbol.text = data.symbol
                fullName.text = data.fullName
                // A null amount shows "--"; otherwise the amount is formatted with the coin's
                // amountScale.
                data.amount?.let {
                    tvAssetAmount.text = FormatUtils.formatMinMaxScale(it, data.amountScale)
                } ?: let {
                    tvAssetAmount.text = "--"
                }
                data.balanceAmount?.let {
                    tvAssetEqual.text = "${data.currencySymbol} ${
                        FormatUtils.formatMinMaxScale(
                            it,
                            data.balanceScale
                        )
                    }"
                } ?: let {
                    tvAssetEqual.text = "--"
                }
                // The fiat value is hidden when the balance converts to zero, and also when that
                // conversion throws.
                try {
                    data.balanceAmount?.let {
                        holder.binding.tvAssetEqual.visibility =
                            if (it.toFloat() == 0f) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                    }
                } catch (e: Exception) {
                    holder.binding.tvAssetEqual.visibility = View.GONE
                }
                protocol.visibility =
                    if (data.protocol.isNullOrEmpty() || walletType != WalletType.QUALIFY_MAIN_WALLET)
                        View.GONE else
                        View.VISIBLE
                protocol.text = data.protocol

            }
        } else if (holder is WalletCardViewHolder) {
            // The header is bound only after a listener has been set.
            listener?.let {
                holder.bind(it)
            }
        }
    }

    companion object
}
