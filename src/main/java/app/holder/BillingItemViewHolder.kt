/*
 * Binds one invoice row. Status text and colour come from separate lookups on billingStatus,
 * followed by the invoice number, the issue date and a click handler that receives the whole item.
 */
package app.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.status.toDateFormatWithDay
import app.status2.getBillingStatusColor
import app.status2.getBillingStatusString
import app.ui.binding.BillingItemBinding
import com.veldetix.launcher.model.BillingListItem

class BillingItemViewHolder(val binding: BillingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(
        billingListItem: BillingListItem,
        clickCallback: (BillingListItem) -> Unit
    ){
        // A null status, or a null result from either lookup, skips only that one setter and does
        // not stop the rest of the bind.
        billingListItem.billingStatus?.also {
            val text = it.getBillingStatusString()?:return@also
            binding.tvStatus.setText(text)
        }

        billingListItem.billingStatus?.also {
            val color = it.getBillingStatusColor()?:return@also
            binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, color))
        }

        binding.tvInvoiceNumber.text = binding.root.context.getString(
            R.string.invoice_number_text,
            billingListItem.invoiceNumber)
        // A null issueDate sets null text and leaves the date empty.
        binding.tvDate.text = billingListItem.issueDate?.toDateFormatWithDay()
        itemView.setOnClickListener { clickCallback(billingListItem) }
    }
}
