/*
 * Shows a CompanyMASUserInfo row by copying its six fields into a CompanyUserInfo and passing it
 * to the base holder's bindView. It then hides the second and third icons. The hiding runs after
 * the base binding, so it has the last word on those icons for this row type.
 */
package app.holder

import android.view.View
import app.adapter2.CompanyUserAdapter
import app.ui.binding.ItemDetailBinding
import app.viewholder.CompanyUserViewHolder as BaseCompanyUserViewHolder
import com.binance.custody.launcher.model.CompanyUserInfo
import com.veldetix.launcher.model.CompanyMASUserInfo

class CompanyMasUserViewHolder(binding: ItemDetailBinding) : BaseCompanyUserViewHolder(binding) {
    fun bindView(userinfo: CompanyMASUserInfo, onItemClickListener: CompanyUserAdapter.OnItemClickListener?) {
        bindView(CompanyUserInfo(
            userinfo.userId,
            userinfo.displayName,
            userinfo.email,
            userinfo.invitationStatus,
            userinfo.kycStatus,
            userinfo.role,
            ), onItemClickListener)
        binding.secondIcon.visibility = View.GONE
        binding.thirdIcon.visibility = View.GONE
    }
}
