/*
 * Binds one selectable company user row. bindView copies the display name, email and role into the
 * three labels and mirrors isSelected onto the checkbox. Taps on the checkbox or the row content
 * both go to clickExtract, which writes the checkbox state back into the model and reports it.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableItemBinding
import app.wallet.adapters.UserListAdapter.OnUserClickListener
import com.veldetix.launcher.model.CompanyMASUserInfo

class CompanyMasUserViewHolder(private val binding: CheckableItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var onItemClickListener: OnUserClickListener? = null

    private fun clickExtract(mMASUserinfo: CompanyMASUserInfo, listener: OnUserClickListener?) {
        // With a null listener a tap changes nothing, not even isSelected.
        listener?.let {
            // A tap on contentLayout does not toggle the checkbox, so it resends the unchanged
            // state.
            mMASUserinfo.isSelected = binding.checkBox.isChecked
            listener.onSelectUser(mMASUserinfo)
        }
    }

    fun bindView(userinfo: CompanyMASUserInfo, listener: OnUserClickListener?) {
        binding.run {
            firstLabel.text = userinfo.displayName
            secondLabel.text = userinfo.email
            thirdLabel.text = userinfo.role
            checkBox.isChecked = userinfo.isSelected
            checkBox.setOnClickListener {
                clickExtract(userinfo, listener)
            }
            contentLayout.setOnClickListener {
                clickExtract(userinfo, listener)
            }
        }
    }
}
