/*
 * Shows whitelist entries in a RecyclerView. create inflates whitelist_item, looks up every
 * required child view in a fixed order and wraps them in a WhitelistItemBinding held by a
 * TokenItemViewHolder. onBindViewHolder then passes the entry at that position from itemDataList,
 * plus the current deleteCallback, to the holder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import ui.recycler.DataListAdapter
import app.holder2.TokenItemViewHolder
import app.ui.binding.WhitelistItemBinding
import whitelist.WhiteListInfo

class ItemListAdapter : DataListAdapter<WhiteListInfo>() {
    /**
     * This is read at each bind. Setting it later only affects rows bound afterwards, and null is
     * passed to bindView as is.
     */
    var deleteCallback: ((WhiteListInfo) -> Unit)? = null

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.whitelist_item, parent, false)
        // missingId always holds the ID of the view being looked up, so a failed lookup reports
        // that view. For example, if emojiCircle and emojiOverlay exist but label does not,
        // missingId is R.id.label when the exception is thrown.
        var missingId = R.id.emojiCircle
        val emojiCircle = ViewBindings.findChildViewById<ImageView>(view, R.id.emojiCircle)
        if (emojiCircle != null) {
            missingId = R.id.emojiOverlay
            val emojiOverlay = ViewBindings.findChildViewById<ImageView>(view, R.id.emojiOverlay)
            if (emojiOverlay != null) {
                missingId = R.id.label
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                if (label != null) {
                    missingId = R.id.labelText
                    val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.labelText)
                    if (labelText != null) {
                        missingId = R.id.symbol
                        val symbol = ViewBindings.findChildViewById<TextView>(view, R.id.symbol)
                        if (symbol != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                missingId = R.id.url
                                val url = ViewBindings.findChildViewById<TextView>(view, R.id.url)
                                if (url != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException. The root is passed twice: once as
                                    // the binding root and once as a named view.
                                    val constraintLayout = view as ConstraintLayout
                                    return TokenItemViewHolder(
                                        WhitelistItemBinding(
                                            constraintLayout,
                                            emojiCircle,
                                            emojiOverlay,
                                            label,
                                            labelText,
                                            symbol,
                                            title,
                                            url,
                                            constraintLayout
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Holders of any other type are left unbound here.
        if (holder is TokenItemViewHolder) {
            holder.bindView(itemDataList[position], deleteCallback)
        }
    }
}
