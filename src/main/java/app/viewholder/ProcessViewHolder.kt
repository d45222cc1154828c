/*
 * Draws one step of a process timeline: a title and icon styled by the step's StatusColor, a
 * divider below every step except the last, and up to three content rows. bindView styles the
 * header, then hands itemList to setupStepContent, which fills the fixed rows itemOne to itemThree
 * through updateItem. Every tap is reported through the caller's callback, together with the
 * unchanged step number given to bindView.
 */
package app.viewholder

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.StatusColor
import app.ui.binding.IconTextBinding
import app.ui.binding.SectionBinding2
import com.binance.custody.R
import com.veldetix.launcher.model.ProcessItem
import com.veldetix.launcher.model.ProcessStepContentItem
import androidx.core.content.ContextCompat

class ProcessViewHolder(private val binding: SectionBinding2) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    private fun setupStepContent(
        list: List<ProcessStepContentItem>?,
        callback: (view: View, step: Int) -> Unit,
        step: Int
    ) {
        // A null or empty list hides the whole container. All three rows are hidden first so a
        // recycled holder shows only the rows for the current list. For example, a two-entry list
        // makes itemOne and itemTwo visible and leaves itemThree hidden.
        val hasValue = !list.isNullOrEmpty()
        binding.container.isVisible = hasValue
        binding.itemOne.root.isVisible = false
        binding.itemTwo.root.isVisible = false
        binding.itemThree.root.isVisible = false
        // Entries at index 3 and above match no branch and are not shown.
        list?.forEachIndexed { index, contentItem ->
            when (index) {
                0 -> {
                    updateItem(
                        binding.itemOne,
                        contentItem,
                        callback,
                        step
                    )
                }
                1 -> {
                    updateItem(
                        binding.itemTwo,
                        contentItem,
                        callback,
                        step
                    )
                }
                2 -> {
                    updateItem(
                        binding.itemThree,
                        contentItem,
                        callback,
                        step
                    )
                }
            }
        }
    }

    /**
     * The binding parameter here is one content row and shadows the holder field, so colors are
     * resolved through this.binding. A contentResId of 0 hides firstIcon. Taps on firstIcon always
     * reach the callback, while label taps do so only when contentClickable is true.
     */
    private fun updateItem(
        binding: IconTextBinding,
        item: ProcessStepContentItem,
        callback: (view: View, step: Int) -> Unit,
        step: Int
    ) {
        binding.root.isVisible = true
        binding.secondIcon.setImageResource(item.contentDotResId)
        binding.labelText.text = item.content
        binding.firstIcon.isVisible = item.contentResId != 0
        binding.firstIcon.setImageResource(item.contentResId)
        binding.firstIcon.setOnClickListener {
            callback(it, step)
        }
        binding.labelText.setOnClickListener {
            if (item.contentClickable) {
                callback(it, step)
            }
        }
        if (item.contentClickable) {
            val paint = binding.labelText.paintFlags
            // Adding the underline flag with "or" keeps any other paint flags already set on the
            // label.
            binding.labelText.paintFlags = paint or Paint.UNDERLINE_TEXT_FLAG
            binding.labelText.setTextColor(ContextCompat.getColor(this.binding.rootLayout.context, R.color.textColorSecondary))
        } else {
            binding.labelText.setTextColor(ContextCompat.getColor(this.binding.rootLayout.context, R.color.textColorPrimary))
        }
    }

    fun bindView(processItem: ProcessItem, callback: (view: View, step: Int) -> Unit, step: Int) {
        binding.titleText.text = processItem.title
        // Leaving out the divider after the last step ends the timeline line there.
        binding.divider.isVisible = !processItem.isLast
        // Any status other than these four leaves the title color and icon as they were. RED and
        // YELLOW share the orange title and differ only in their icon.
        when (processItem.processType) {
            StatusColor.RED -> {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.orange))
                binding.icon.setImageResource(R.mipmap.ic_process_fail)
            }
            StatusColor.GREEN -> {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.textColorPrimary))
                binding.icon.setImageResource(R.mipmap.ic_process_check)
            }
            StatusColor.GRAY -> {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.color_333333))
                binding.icon.setImageResource(R.mipmap.ic_process_disable)
            }
            StatusColor.YELLOW -> {
                binding.titleText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.orange))
                binding.icon.setImageResource(R.mipmap.ic_process_wait)
            }
            else -> {
            }
        }
        // Content rows are set up after the header, so each bind rebuilds them from this item's
        // list.
        setupStepContent(processItem.itemList, callback, step)
    }

}
