/*
 * Renders one company member row. It shows role text with a role icon, and an edit icon for every
 * role except creator. A status badge shows the invitation state or, failing that, the KYC state.
 * bindView sets badge visibility from isShowInvitationStatus and picks the mail or person icon
 * from isShowMailIcon. setInvitationStatus then fills the badge text, color and background. Badge
 * and edit-icon taps are forwarded to the adapter's OnItemClickListener with the bound user.
 */
package app.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CompanyUserAdapter.OnItemClickListener
import app.ui.binding.ItemDetailBinding
import com.binance.custody.launcher.model.CompanyUserInfo

open class CompanyUserViewHolder(val binding: ItemDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Returns false only when the invitation is "accepted" and KYC is "PASS", so only that pair
     * hides the badge. Any other pair, including nulls, shows it; for example ("accepted",
     * "REVIEW") gives true.
     */
    private fun isShowInvitationStatus(invitationStatus: String?, kycStatus: String?): Boolean {
        val listStatus = arrayListOf("accepted")
        val listKycStatus = arrayListOf("PASS")
        return !(listStatus.contains(invitationStatus) && listKycStatus.contains(kycStatus))
    }

    /**
     * True only for "sent", "rejected" and "expired". Null, "accepted" or any other value give
     * false, which routes setInvitationStatus to the KYC branch.
     */
    private fun isShowMailIcon(invitationStatus: String?): Boolean {
        val list = arrayListOf("sent", "rejected", "expired")
        return list.contains(invitationStatus)
    }

    /**
     * Invitation state takes precedence over KYC state. For example, invitationStatus "expired"
     * with kycStatus "REJECT" shows the expired text and warning color, not the KYC rejection.
     */
    private fun setInvitationStatus(mCompanyUserInfo: CompanyUserInfo) {
        when (isShowMailIcon(mCompanyUserInfo.invitationStatus)) {
            true -> {
                when (mCompanyUserInfo.invitationStatus) {
                    "sent" -> {
                        binding.thirdLabel.text =
                            binding.root.resources.getString(R.string.wallet_invitation_sent)
                        binding.thirdLabel.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.bnc_tertiary_warning)
                        )
                        binding.thirdLabel.setBackgroundResource(R.drawable.companywallet_creengraybg)
                    }
                    "rejected" -> {
                        binding.thirdLabel.text =
                            binding.root.resources.getString(R.string.wallet_invitation_rejected)
                        binding.thirdLabel.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.bnc_tertiary_danger)
                        )
                        binding.thirdLabel.setBackgroundResource(R.drawable.companywallet_redbg)
                    }
                    "expired" -> {
                        binding.thirdLabel.text =
                            binding.root.resources.getString(R.string.wallet_invitation_expired)
                        binding.thirdLabel.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.bnc_tertiary_warning)
                        )
                        binding.thirdLabel.setBackgroundResource(R.drawable.companywallet_creengraybg)
                    }
                }
            }
            false -> {
                // Reached when the invitation status is outside the mail list, e.g. "accepted"
                // with kycStatus "PROCESS". "accepted" with "PASS" never reaches here because
                // bindView hides the badge first.
                when (mCompanyUserInfo.kycStatus) {
                    "PROCESS", "INITIAL" -> {
                        binding.thirdLabel.text =
                            binding.root.resources.getString(R.string.wallet_kyc_status_progress)
                        binding.thirdLabel.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.bnc_tertiary_warning)
                        )
                        binding.thirdLabel.setBackgroundResource(R.drawable.companywallet_creengraybg)
                    }
                    "REJECT" -> {
                        binding.thirdLabel.text =
                            binding.root.resources.getString(R.string.wallet_kyc_status_reject)
                        binding.thirdLabel.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.bnc_tertiary_danger)
                        )
                        binding.thirdLabel.setBackgroundResource(R.drawable.companywallet_redbg)
                    }
                    "REVIEW" -> {
                        binding.thirdLabel.text =
                            binding.root.resources.getString(R.string.wllallet_kyc_status_review)
                        binding.thirdLabel.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.bnc_tertiary_pending)
                        )
                        binding.thirdLabel.setBackgroundResource(R.drawable.companywallet_yellowbg)
                    }
                }
            }
        }
    }

    /**
     * Sets every visibility and listener on each call, and each click lambda captures
     * companyUserInfo, so a recycled view always reports the user it currently shows.
     */
    open fun bindView(companyUserInfo: CompanyUserInfo, listener: OnItemClickListener?) {
        binding.firstLabel.text = companyUserInfo.displayName
        binding.secondLabel.text = companyUserInfo.email
        binding.fourthLabel.text = companyUserInfo.role
        // The creator row hides the edit icon with GONE. The click listener below is still
        // attached but cannot receive taps while the view is gone.
        if (companyUserInfo.role != "creator") {
            binding.thirdIcon.visibility = View.VISIBLE
        } else {
            binding.thirdIcon.visibility = View.GONE
        }

        when (companyUserInfo.role) {
            "spender" -> {
                binding.firstIcon.setImageResource(R.drawable.companywallet_role_spender)
            }
            "trader" -> {
                binding.firstIcon.setImageResource(R.drawable.companywallet_role_trader)
            }
            "auditor" -> {
                binding.firstIcon.setImageResource(R.drawable.companywallet_role_auditor)
            }
            "admin" -> {
                binding.firstIcon.setImageResource(R.drawable.companywallet_role_admin)
            }
            "creator" -> {
                binding.firstIcon.setImageResource(R.drawable.companywallet_role_creator)
            }
            "approver" -> {
                binding.firstIcon.setImageResource(R.drawable.companywallet_role_approver)
            }
        }
        // Badge icon and label visibility both come from this one flag, so they appear and
        // disappear together.
        val showInvitationStatus = isShowInvitationStatus(
            invitationStatus = companyUserInfo.invitationStatus,
            kycStatus = companyUserInfo.kycStatus
        )
        binding.secondIcon.visibility = if (showInvitationStatus) View.VISIBLE else View.GONE
        binding.thirdLabel.visibility = if (showInvitationStatus) View.VISIBLE else View.GONE
        if (showInvitationStatus) {
            // Mail icon while the badge shows an invitation state, person icon while it shows a
            // KYC state.
            if (isShowMailIcon(invitationStatus = companyUserInfo.invitationStatus)) {
                binding.secondIcon.setImageResource(R.drawable.companywallet_role_mailicon)
            } else {
                binding.secondIcon.setImageResource(R.drawable.companywallet_role_personicon)
            }
            setInvitationStatus(companyUserInfo)
            binding.thirdLabel.setOnClickListener {
                listener?.onInvitationStatusClick(companyUserInfo)
            }
        }
        binding.thirdIcon.setOnClickListener {
            listener?.onEditVectorClick(companyUserInfo)
        }
    }
}
