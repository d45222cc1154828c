/*
 * Base RecyclerView adapter that keeps items in a mutable list and reports item clicks by
 * position. Subclasses supply holders through create and must call super in onBindViewHolder,
 * which stores the bind-time position in the item view's tag for onClick to pass to
 * mOnItemClickedListener.
 */
package ui.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.tracing.ClickTrace
import app.tracing.ViewTracker

abstract class DataListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    /**
     * Set only in onAttachedToRecyclerView; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var mOnItemClickedListener: ItemClickListener? = null

    var itemDataList: ArrayList<T> = ArrayList()

    fun addMore(data: List<T>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        // Notifies only the new range: with 10 items and 5 added, it calls
        // notifyItemRangeInserted(10, 5).
        val start = this.itemDataList.size
        this.itemDataList.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * Null keeps the current items while an empty list clears them; with notifyDataSet false the
     * caller must notify.
     */
    @JvmOverloads
    fun update(data: List<T>?, notifyDataSet: Boolean = true) {
        if (data == null) {
            return
        }
        this.itemDataList.clear()
        this.itemDataList.addAll(data)
        if (notifyDataSet) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = itemDataList.size

    fun getItemData(position: Int): T? {
        // Negative positions and positions at or past the end give null; for 3 items, position 3
        // passes this check but fails the next.
        if (position < 0 || position > itemCount) {
            return null
        }

        val size = this.itemDataList.size
        if (position >= size) {
            return null
        }
        return this.itemDataList[position]
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mContext = recyclerView.context
    }

    @CallSuper
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is kept in the tag so that onClick can report it
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        ViewTracker.trackClick(view)
        try {
            // Only ArrayIndexOutOfBoundsException from the listener is swallowed; ClickTrace.end
            // runs in finally either way.
            try {
                mOnItemClickedListener?.onClicked(view, view.tag as Int)
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } finally {
            ClickTrace.end(ClickTrace.Action.Clicked)
        }
    }

    fun interface ItemClickListener {
        fun onClicked(view: View, position: Int)
    }

    abstract fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        create(parent, viewType)
}
