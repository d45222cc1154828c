/*
 * Groups invoices under year header rows. processData turns invoices into header and invoice
 * BillingListItems and passes them to update. getItemViewType tells the two kinds apart, and
 * create inflates a NameRowBinding or BillingItemBinding holder for each type. onBindViewHolder
 * then binds each row, giving the click callback to invoice rows only.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.holder.BillingItemViewHolder
import app.holder.BillingYearViewHolder
import app.status.DateFormatUtils
import app.ui.binding.BillingItemBinding
import app.ui.binding.NameRowBinding
import app.wallet.InvoiceBean
import com.veldetix.launcher.model.BillingListItem

class BillingListAdapter : DataListAdapter<BillingListItem>() {
    /**
     * Defaults to a no-op, so invoice rows can be bound before a caller sets a handler.
     */
    var itemClickCallback: (BillingListItem) -> Unit = { _ -> }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = NameRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BillingYearViewHolder(binding)
        }
        val binding = BillingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingItemViewHolder(binding)
    }

    // Items without an id are year headers (type 0), the rest are invoices (type 1)
    override fun getItemViewType(position: Int): Int {
        val data = itemDataList[position] as BillingListItem
        return if (data.id.isNullOrEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = itemDataList[position] as BillingListItem
        if (holder is BillingItemViewHolder) {
            holder.bindView(data, itemClickCallback)
        } else if (holder is BillingYearViewHolder) {
            // The flag is false only for the header at position 0 and true for every later header.
            holder.bindView(data, position != 0)
        }
    }

    fun processData(data: List<InvoiceBean>) {
        // An empty input returns early and leaves the current list as it is rather than clearing
        // it.
        if (data.isEmpty()) {
            return
        }
        val arrayList = ArrayList<BillingListItem>()
        // Holds the year of the last header added. Each invoice's year is compared only with it,
        // so invoices with years A, B, A in that order get three headers.
        var str = ""
        for (billingBean in data) {
            // Insert a header item whenever the issue year changes
            if (DateFormatUtils.toYear(billingBean.issueDate) != str) {
                arrayList.add(BillingListItem(billingBean.issueDate))
                str = DateFormatUtils.toYear(billingBean.issueDate)
            }
            arrayList.add(
                BillingListItem(billingBean.issueDate, billingBean.id, billingBean.status, billingBean.invoiceNumber)
            )
        }
        update(arrayList)
    }

    companion object
}
