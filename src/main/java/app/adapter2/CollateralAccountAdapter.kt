/*
 * Shows collateral bind accounts in a list with one row marked as selected. Setting
 * selectedPosition redraws the old and the new row, and each bind tells the holder whether its
 * position equals selectedPosition, so at most one row is drawn selected.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.CollateralBindItemBinding
import app.viewholder.CollateralBindViewHolder
import com.veldetix.launcher.bean.CollateralBindAccountBean

class CollateralAccountAdapter :DataListAdapter<CollateralBindAccountBean>(
) {

    /**
     * The default of 0 selects the first row. Both rows are redrawn so the old row loses its mark.
     * Setting the same value redraws that row twice.
     */
    var selectedPosition = 0
        set(value) {
            val old = field
            field = value
            notifyItemChanged(old)
            notifyItemChanged(field)
        }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CollateralBindViewHolder(
            CollateralBindItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if(holder is CollateralBindViewHolder){
            val data = itemDataList[position]
            holder.bindView(data,position == selectedPosition)
        }

    }

}
