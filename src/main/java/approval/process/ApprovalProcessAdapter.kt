/*
 * Binds a list of ApprovalProcessItem entries into RecyclerView rows, with each row an
 * ApprovalProcessViewHolder over an inflated ImagesListBinding. DataListAdapter supplies the list
 * and the base binding, and this class adds holder creation and the per-item bind.
 */
package approval.process

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.ImagesListBinding
import com.binance.custody.launcher.process.ApprovalProcessViewHolder

class ApprovalProcessAdapter : DataListAdapter<ApprovalProcessItem>() {
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ApprovalProcessViewHolder(
            ImagesListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The base binding runs first, and holders of any other type stop there.
        if(holder !is ApprovalProcessViewHolder) return

        itemDataList[position].let { item ->
            holder.bind(item)
        }
    }

}
