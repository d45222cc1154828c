/*
 * Shows company users, in either a plain or a checkable form, with an optional trailing count row.
 * update() replaces the stored list, footer count and selection mode together and then redraws
 * every row. getItemViewType picks the row form from selectionMode and treats any position past
 * the users as the count row, which onBindViewHolder fills from footerCount.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
// The plain row is the MAS user's form of the company-user row.
import app.holder.CompanyMasUserViewHolder as CompanyUserViewHolder
import app.holder.HeaderViewHolder
import app.ui.binding.CheckableItemBinding
import app.ui.binding.ItemDetailBinding
import app.ui.binding.TwoTextBinding2
import app.viewholder.CompanyMasUserViewHolder
import com.veldetix.launcher.model.CompanyMASUserInfo

class UserListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the rows; only update() changes it.
     */
    private val users: MutableList<CompanyMASUserInfo> = mutableListOf()

    var onItemClickListener: OnUserClickListener? = null
    private var selectionMode: Boolean = false
    private var footerCount: Int? = null

    fun update(
        userList: List<CompanyMASUserInfo>,
        isSelectedOnly: Boolean = false,
        selectionMode: Boolean = false,
        footerCount: Int? = null,
    ) {
        // With isSelectedOnly only already selected users are kept, so selectedUsers then
        // returns the whole list.
        val list =
            if (isSelectedOnly) userList.filter { it.isSelected } else userList
        users.clear()
        users.addAll(list)
        this.footerCount = footerCount
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    val selectedUsers: List<CompanyMASUserInfo>
        get() = users.filter { it.isSelected }

    override fun getItemCount(): Int {
        // The count row exists only when footerCount is set, so 4 users with footerCount 7 give 5
        // positions, with the count row at 4.
        return users.size + if (footerCount != null) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the last user is type 2, and only the count row can sit there because
        // it exists only with a non-null footerCount.
        return if (users.size > 0 && position <= users.lastIndex) {
            if (selectionMode) {
                1
            } else {
                0
            }
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CompanyUserViewHolder -> {
                // Plain rows get no click listener; only the checkable rows below receive
                // onItemClickListener.
                holder.bindView(users[position], null)
            }
            is CompanyMasUserViewHolder -> {
                holder.bindView(users[position], onItemClickListener)
            }
            is HeaderViewHolder -> {
                // Non-null here because type 2 positions exist only when footerCount is set.
                holder.bindView(footerCount!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val itemBinding =
                ItemDetailBinding.inflate(inflater, parent, false)
            return CompanyUserViewHolder(itemBinding)
        } else if (viewType == 2) {
            val itemBinding =
                TwoTextBinding2.inflate(inflater, parent, false)
            return HeaderViewHolder(itemBinding)
        } else {
            val itemBinding =
                CheckableItemBinding.inflate(inflater, parent, false)
            return CompanyMasUserViewHolder(itemBinding)
        }
    }

    fun interface OnUserClickListener {
        fun onSelectUser(user: CompanyMASUserInfo)
    }

    companion object {

    }
}
