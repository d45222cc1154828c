/*
 * Lists DeviceInfoBean items in rows built from ItemDeviceBinding, with an edit mode and with
 * delete and long-press callbacks. Each bind passes the current isEditMode and two lambdas that
 * capture the bound item to DeviceInfoViewHolder. toggleEditMode rebinds every row so the mode
 * change shows at once. Paged loads go through update, which either replaces or appends the list.
 */
package app.wallet.adapters

import ui.recycler.DataListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.PagingItem
import app.ui.binding.ItemDeviceBinding
import app.viewholder.DeviceInfoViewHolder
import com.veldetix.launcher.bean.DeviceInfoBean

class DeviceAdapter(private val selectable: Boolean = true) : DataListAdapter<DeviceInfoBean>() {

    /**
     * Only toggleEditMode changes this, so outside code can read it but not set it.
     */
    var isEditMode: Boolean = false
        private set
    var onDeleteClickListener: DeviceDeleteListener? = null
    var onLongClickListener: DeviceLongClickListener? = null

    fun interface DeviceDeleteListener {
        fun onClick(bean: DeviceInfoBean)
    }

    fun interface DeviceLongClickListener {
        fun onLongClick(bean: DeviceInfoBean, view: View): Boolean
    }

    override fun create(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(group.context), group, false)
        return DeviceInfoViewHolder(binding, selectable)
    }

    fun toggleEditMode() {
        isEditMode = !isEditMode
        notifyDataSetChanged()
    }

    /**
     * Removes the row without rebinding the others; position must be inside itemDataList or
     * removeAt throws.
     */
    fun delete(position: Int) {
        itemDataList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder !is DeviceInfoViewHolder) {
            return
        }

        val bean = itemDataList[position]
        holder.onBind(bean, isEditMode, {
            // Uses the item captured at bind time, so a removal that does not rebind the others
            // still reports the row that was tapped.
            onDeleteClickListener?.onClick(bean)
        }, {
            // Returns false when no long-click listener is set, which leaves the long press
            // unhandled.
            if (onLongClickListener != null) {
                onLongClickListener!!.onLongClick(bean, it)
            } else {
                false
            }
        })
    }

    fun update(pagingItem: PagingItem<DeviceInfoBean>, isRefresh: Boolean) {
        if (isRefresh) {
            update(pagingItem.data)
        } else {
            addMore(pagingItem.data)
        }
    }
}
