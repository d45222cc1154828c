/*
 * Shows ProcessItem rows with one view type and forwards item taps through itemClickCallback. Each
 * bind passes the row's data, the callback and the row position to ProcessViewHolder.bindView.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.SectionBinding2
import app.viewholder.ProcessViewHolder
import com.veldetix.launcher.model.ProcessItem

class ProcessAdapter : DataListAdapter<ProcessItem>() {

    // 数据列表中的item点击事件的回调
    var itemClickCallback: (View, Int) -> Unit = { _, _ -> }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProcessViewHolder(
            SectionBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is ProcessViewHolder) {
            val data = itemDataList[position]
            // The callback is read at bind time, so a callback assigned later reaches only rows
            // bound afterwards. The default callback does nothing.
            holder.bindView(data,itemClickCallback, position)
        }
    }



}
