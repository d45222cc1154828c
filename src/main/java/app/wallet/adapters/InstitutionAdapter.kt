/*
 * Shows one row per InstitutionBean with its country icon, legal entity name, application status
 * and KYC status, and routes taps to mClickListener. onBindViewHolder first resets shared views to
 * their defaults, then picks text, color and icon from applicationStatus and from kycStatus in two
 * separate when blocks. The verify icon always forwards to onClickInviteVerify, while the enter
 * button appears only for rows that are both approved and passed.
 */
package app.wallet.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bean2.InstitutionBean
import app.status.safetyLoad
import app.status.throttle
import app.viewholder.CompanyApplyViewHolder
import ui.recycler.DataListAdapter

class InstitutionAdapter : DataListAdapter<InstitutionBean>() {

    interface InstitutionClickListener {
        fun onClickEnter(institutionId: String?)
        fun onClickInviteVerify(institutionId: String?)
    }

    var mClickListener: InstitutionClickListener? = null

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CompanyApplyViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is CompanyApplyViewHolder) {
            return
        }
        val bean = itemDataList[position]
        holder.ivCountry.safetyLoad(bean.countryIcon)
        holder.tvCompanyName.text = bean.legalEntityName
        // Recycled holders may carry a hidden row or a hidden verify row from an earlier item, so
        // these defaults are set on every bind before the status checks override them.
        holder.itemView.visibility = View.VISIBLE
        holder.rlCompanyVertifyStatus.visibility = View.VISIBLE
        holder.ivCompanyStatusDes.visibility = View.GONE
        // Only the three lower-case values are matched; any other applicationStatus, including
        // null or a different case, hides the whole row.
        when (bean.applicationStatus) {
            "submitted" -> {
                holder.tvCompanyApplyStatus.text = mContext.resources.getString(R.string.submitting_apply)
                holder.tvCompanyApplyStatus.setTextColor(mContext.resources.getColor(R.color.fg_warning_primary))
                holder.ivCompanyApply.setImageResource(R.drawable.ic_limit)
            }
            "approved" -> {
                holder.tvCompanyApplyStatus.text = mContext.resources.getString(R.string.apply_successed)
                holder.tvCompanyApplyStatus.setTextColor(mContext.resources.getColor(R.color.green))
                holder.ivCompanyApply.setImageResource(R.drawable.ic_right)
            }
            "rejected" -> {
                holder.tvCompanyApplyStatus.text = mContext.resources.getString(R.string.apply_wrong)
                holder.tvCompanyApplyStatus.setTextColor(mContext.resources.getColor(R.color.red))
                // Only a rejected application hides the verify row and shows the status
                // description; other statuses keep the defaults set before this when.
                holder.rlCompanyVertifyStatus.visibility = View.GONE
                holder.ivCompanyStatusDes.visibility = View.VISIBLE;
                holder.ivCompanyApply.setImageResource(R.drawable.ic_right_red)
            }
            else -> {
                holder.itemView.visibility = View.GONE
            }
        }

        // Values are upper-case here, unlike applicationStatus. An unlisted kycStatus sets none of
        // the verify text, color, icon or enabled state, so the row keeps whatever the holder
        // showed before.
        when (bean.kycStatus) {
            "INITIAL", "PROCESS" -> {
                holder.tvCompanyVertifyStatus.text = mContext.resources.getString(R.string.waiting_verify)
                holder.tvCompanyVertifyStatus.setTextColor(mContext.resources.getColor(R.color.red))
                holder.ivCompanyVertify.isEnabled = true
                holder.ivCompanyVertify.setImageResource(R.drawable.ic_right_google)
            }
            "REVIEW" -> {
                holder.tvCompanyVertifyStatus.text = mContext.resources.getString(R.string.submitting_apply)
                holder.tvCompanyVertifyStatus.setTextColor(mContext.resources.getColor(R.color.fg_warning_primary))
                holder.ivCompanyVertify.isEnabled = true
                holder.ivCompanyVertify.setImageResource(R.drawable.ic_right_google)
            }
            "PASS" -> {
                holder.tvCompanyVertifyStatus.text = mContext.resources.getString(R.string.approved_case_1)
                holder.tvCompanyVertifyStatus.setTextColor(mContext.resources.getColor(R.color.green))
                // PASS is the only state that disables the verify icon.
                holder.ivCompanyVertify.isEnabled = false
                holder.ivCompanyVertify.setImageResource(R.drawable.ic_right)
            }
            "REJECT" -> {
                holder.tvCompanyVertifyStatus.text = mContext.resources.getString(R.string.kyc_reject)
                holder.tvCompanyVertifyStatus.setTextColor(mContext.resources.getColor(R.color.red))
                holder.ivCompanyVertify.isEnabled = true
                holder.ivCompanyVertify.setImageResource(R.drawable.ic_right_google)
            }
            else -> {

            }
        }

        // A new listener is set on each bind so the tap reports this row's institutionId rather
        // than one from an earlier item shown in the recycled holder.
        holder.ivCompanyVertify.setOnClickListener {
            mClickListener?.onClickInviteVerify(bean.institutionId)
        }.throttle()

        // Both checks must hold: for example, approved with REVIEW hides the button, and only
        // approved with PASS shows it and wires onClickEnter.
        if (bean.applicationStatus == "approved" && bean.kycStatus == "PASS") {
            holder.btnEnter.visibility = View.VISIBLE
            holder.btnEnter.setOnClickListener {
                mClickListener?.onClickEnter(bean.institutionId)
            }
        } else {
            // Hiding without clearing the listener is enough because a hidden button takes no
            // taps.
            holder.btnEnter.visibility = View.GONE
        }
    }
}
