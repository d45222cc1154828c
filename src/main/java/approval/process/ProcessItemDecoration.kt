/*
 * Adds 12 dp of top spacing to an approver row only when the row directly above it is an
 * information row. View types are compared against ApprovalAdapter.ViewType ordinals.
 */
package approval.process

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.getDp
import app.approval2.ApprovalAdapter

class ProcessItemDecoration(val adapter: ApprovalAdapter): RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // For the first row, position - 1 is -1. If that lookup throws, preViewType is null and no
        // spacing is added.
        val preViewType = try {
            adapter.getItemViewType(position - 1)
        } catch (e: Exception) {
            null
        }

        val curViewType = adapter.getItemViewType(position)

        // Extra space above an approver row that directly follows an information row
        if (curViewType == ApprovalAdapter.ViewType.APPROVER.ordinal &&
            preViewType == ApprovalAdapter.ViewType.INFORMATION.ordinal) {
            outRect.top = getDp(12)
        }
    }
}
