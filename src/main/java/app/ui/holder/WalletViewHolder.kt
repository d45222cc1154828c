/*
 * Shows a wallet name beside a checkbox and relays each check change through a companion helper to
 * an optional OrderHistoryListener.
 */
package app.ui.holder

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.orders.adapter.OrderHistoryAdapter.OrderHistoryListener
import app.ui.binding.CheckBoxTextBinding

class WalletViewHolder(val binding: CheckBoxTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(WalletName: String, listener: OrderHistoryListener?) {
        // The listener is set before the text and replaced on every rebind. The helper ignores the
        // change when listener is null.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckChanged(listener, buttonView, isChecked)
        }
        binding.text.text = WalletName
    }

    companion object {
        private fun handleCheckChanged(listener: OrderHistoryListener?, buttonView: CompoundButton, isChecked: Boolean) {
            if (listener != null) {
                listener.onCheckChanged(isChecked)
            }
        }
    }
}
