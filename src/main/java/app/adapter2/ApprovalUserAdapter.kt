/*
 * Binds ApprovalUser items to list rows: create inflates a SummaryBinding for every view type, and
 * onBindViewHolder fills the ApprovalUserViewHolder from itemDataList by position.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.SummaryBinding
import com.binance.custody.launcher.model.ApprovalUser

class ApprovalUserAdapter : DataListAdapter<ApprovalUser>() {
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApprovalUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ApprovalUserViewHolder) {
            holder.bindView(itemDataList[position])
        }
        // The base class binding runs only after this holder's own text has been set.
        super.onBindViewHolder(holder, position)
    }
}
