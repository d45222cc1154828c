/*
 * Shows a deposit network as its full name, followed by the protocol in parentheses when one is
 * present.
 */
package app.holder

import app.adapter.BaseViewHolder
import app.ui.binding.SimpleTextBinding
import com.veldetix.base.beans.DepositNetworkBean

class DepositNetworkViewHolder(val binding: SimpleTextBinding) : BaseViewHolder<DepositNetworkBean>(binding) {
    override fun bind(network: DepositNetworkBean) {
        val sb = StringBuilder()

        sb.append(network.networkFullName)
        // A null or empty protocol adds nothing, so a name "X" with protocol "Y" gives "X (Y)",
        // and with no protocol it gives just "X".
        if (network.protocol?.isNotEmpty() == true) {
            sb.append(" (").append(network.protocol).append(")")
        }
        binding.textView.text = sb.toString()
    }
}
