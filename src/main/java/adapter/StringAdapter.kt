/*
 * Shows one plain string per row: create makes a bare TextView as the whole row, and each bind
 * writes the list entry into it.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter

/** Rows of plain text, one string each (the trusted IPs and permissions of an API key request). */
class StringAdapter : DataListAdapter<String>() {

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row view is the TextView itself, so itemView can be cast directly.
        super.onBindViewHolder(holder, position)
        (holder.itemView as TextView).text = itemDataList[position]
    }
}
