/*
 * Adds top spacing to each row based on the view type of the row above it: 8dp after a title and
 * 16dp after an asset.
 */
package wallet.assets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.getDp

class ItemSpacingDecoration(
        val adapter: AssetListAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Despite its name, this holds the row's adapter position, so the row above is at this
        // value minus one.
        val currentViewType = parent.getChildAdapterPosition(view)
        // A lookup that throws, such as position -1 for the first row, yields null, so that row
        // gets no top offset.
        val previousViewType: Int? = try {
            adapter.getItemViewType(currentViewType - 1)
        } catch (e: Exception) {
            null
        }
        previousViewType?.let {
            when (it) {
                AssetListAdapter.ViewType.TITLE.ordinal -> {
                    outRect.top = getDp(8)
                }
                else -> {
                    outRect.top = getDp(16)
                }
            }
        }
    }

}
