/*
 * Shows the issue year of a billing item as a section header, with a divider the caller turns on
 * or off.
 */
package app.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.status.toYear
import app.ui.binding.NameRowBinding
import com.veldetix.launcher.model.BillingListItem

class BillingYearViewHolder(val binding: NameRowBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    fun bindView(
        billingListItem: BillingListItem,
        hasDivider: Boolean
    ){
        // A null issueDate leaves the header empty.
        binding.nameText.text = billingListItem.issueDate?.toYear()
        binding.divider.isVisible = hasDivider
    }
}
