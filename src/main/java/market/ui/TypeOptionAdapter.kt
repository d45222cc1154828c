/*
 * Adapter for a row of interval labels with a single selection. Each label is a centered,
 * wrap-content TextView whose selected state drives its look. A change of selection redraws only
 * the two labels it affects, never the whole row.
 */
package market.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binance.KLineInterval

/**
 * The chart's interval tabs: one label per interval of [typeList], starting on [initType]; a click
 * hands its position and interval to [itemClickListener], which marks it with updateSelectedItem.
 */
class TypeOptionAdapter(
    private val typeList: List<KLineInterval>,
    initType: KLineInterval,
) : RecyclerView.Adapter<TypeOptionAdapter.Holder>() {

    var itemClickListener: ((Int, KLineInterval) -> Unit)? = null

    /**
     * This is -1 when initType is not in typeList, so no label starts selected.
     */
    var selectedPosition = typeList.indexOf(initType)
        private set

    fun updateSelectedItem(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Skipped while nothing was selected, since -1 is no item.
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        gravity = Gravity.CENTER
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = typeList[position]
        holder.label.setText(type.displayNameRes)
        holder.label.isSelected = position == selectedPosition
        holder.label.setOnClickListener {
            // Read at click time rather than captured at bind, so the position stays right after
            // items move; it is NO_POSITION while the row is being removed.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemClickListener?.invoke(at, typeList[at])
        }
    }

    override fun getItemCount() = typeList.size

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)
}
