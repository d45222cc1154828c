/*
 * Shows approval users in ApprovalUserBinding rows, using the ApprovalUserViewHolder from
 * app.holder. The adapterType string given to the constructor is stored once and passed with every
 * item to bindView, so all rows of one adapter instance are bound with the same type.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.holder.ApprovalUserViewHolder
import app.ui.binding.ApprovalUserBinding as TypedApprovalUserBinding
import com.binance.custody.launcher.model.ApprovalUser

class TypedApprovalUserAdapter(private val adapterType: String) :
    DataListAdapter<ApprovalUser>() {

    companion object {}

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TypedApprovalUserBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ApprovalUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ApprovalUserViewHolder) {
            holder.bindView(itemDataList[position], adapterType)
        }
    }
}
