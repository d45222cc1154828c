/*
 * Shows WhitelistedAddress items as rows, inflating one row per item and binding the address at
 * each position.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WhitelistAddressViewHolder
import ui.recycler.DataListAdapter
import app.ui.binding.WhitelistAddressBinding
import com.binance.custody.asset.beans.WhitelistedAddress

class WhitelistedAddressAdapter : DataListAdapter<WhitelistedAddress>() {

    /**
     * The parent supplies the context and layout params, while attachToRoot stays false so the
     * RecyclerView attaches the row.
     */
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WhitelistAddressViewHolder(
            WhitelistAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    /**
     * Runs the base class binding first, then binds the address only if the holder is the row type
     * created above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is WhitelistAddressViewHolder) {
            holder.bind(itemDataList[position])
        }
    }
}
