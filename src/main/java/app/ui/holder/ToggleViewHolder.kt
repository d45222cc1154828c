/*
 * Shows a description beside a checkbox and forwards each check change to an optional
 * OrderCancelListener, doing nothing when it is null.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.orderlist.OpenOrderAdapter.OrderCancelListener
import app.ui.binding.CheckBoxGroupBinding

class ToggleViewHolder(var binding: CheckBoxGroupBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindView(item: String?, listener: OrderCancelListener?) {
        binding.description.text = item
        // Each rebind replaces the previous checkbox listener.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (listener != null) {
                listener.onCheckChanged(isChecked)
            }
        }
    }
}
