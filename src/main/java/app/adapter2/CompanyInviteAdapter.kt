/*
 * Lists institution invitations, with each row showing a country icon, the entity name, the
 * invitation state and the KYC state. Binding picks the layout from invitationStatus, then sets
 * the verification text, color and icon from kycStatus, and shows the enter button only for an
 * accepted invitation with passed KYC. Button taps go to mClickListener with the row's
 * invitationId or institutionId. The listener is read when the tap happens, so it can be set after
 * rows are bound.
 */
package app.adapter2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.bean2.InstitutionBean
import app.status.safetyLoad
import app.viewholder.CompanyViewHolder
import com.veldetix.launcher.R

class CompanyInviteAdapter: DataListAdapter<InstitutionBean>() {

    // 对外接口
    interface OnInviteActionListener {
      /**
       * Accept and reject receive the invitationId, while the verify and enter callbacks receive
       * the institutionId.
       */
      abstract   fun onClickAccept(invitationId: String?)
      abstract  fun onClickReject(invitationId: String?)
      abstract   fun onClickInviteVerify(institutionId: String?)
       abstract  fun onClickEnter(institutionId: String?)
    }

     /**
      * Each click lambda reads this at tap time. While it is null, taps on the row's buttons do
      * nothing.
      */
     var mClickListener: OnInviteActionListener? = null

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return CompanyViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is CompanyViewHolder) {
            val data = itemDataList[position]
            holder.ivCountry!!.safetyLoad(data.countryIcon)
            holder.tvCompanyName!!.text = data.legalEntityName
            // Views are recycled, so each branch sets both layouts; an unknown status hides the
            // whole item, and visibility is restored here for later rows.
            holder.itemView.visibility = View.VISIBLE
            when (data.invitationStatus) {
                // 待处理
                "sent" -> {
                    holder.apply {
                        layoutInviteCompany!!.visibility = View.VISIBLE
                        layoutCompanyStatus!!.visibility = View.GONE

                        // The listeners are set again on each bind so that a recycled holder's
                        // buttons report this row's invitationId, not the id of the row it showed
                        // before.
                        btnAccept!!.setOnClickListener { mClickListener?.onClickAccept(data.invitationId) }
                       btnReject!!.setOnClickListener  { mClickListener?.onClickReject(data.invitationId)   }

                    }
                }
                // 已经处理
                "accepted" -> {
                    holder.apply {
                        layoutInviteCompany!!.visibility = View.GONE
                        layoutCompanyStatus!!.visibility = View.VISIBLE

                        tvCompanyApplyStatus!!.text = mContext.resources.getString(R.string.tv_accepted)
                        tvCompanyApplyStatus!!.setTextColor(mContext.resources.getColor(R.color.color_datacentre))
                        // For PASS, INITIAL, PROCESS, REVIEW and REJECT, the kyc block below
                        // replaces this icon.
                        ivCompanyVertify!!.setImageResource(R.drawable.icon_login_gou)


                    }

                }
                // 未知, 不显示
                else -> {
                    // The kyc and enter-button steps below still run for this hidden row.
                    holder.itemView.visibility = View.GONE
                }
            }

            // kyc状态
            when (data.kycStatus) {
                "PASS" -> {
                    holder.apply {
                        tvCompanyVertifyStatus!!.text = mContext.resources.getString(R.string.tv_passed)
                        tvCompanyVertifyStatus!!.setTextColor(mContext.resources.getColor(R.color.color_datacentre))
                        // The icon is disabled, so a tap on it does not reach the verify listener
                        // attached below.
                        ivCompanyVertify!!.isEnabled = false
                        ivCompanyVertify!!.setImageResource(R.drawable.icon_login_gou)
                    }
                }

                "INITIAL" ,"PROCESS"  -> {
                    holder.apply {
                        tvCompanyVertifyStatus!!.text = mContext.resources.getString(R.string.tv_invite_need_verify)
                        tvCompanyVertifyStatus!!.setTextColor(mContext.resources.getColor(R.color.color_primary))
                        ivCompanyVertify!!.isEnabled = true
                        ivCompanyVertify!!.setImageResource(R.drawable.vertify_gotoicon)
                    }
                }

                "REVIEW" -> {
                    holder.apply {
                        tvCompanyVertifyStatus!!.text = mContext.resources.getString(R.string.tv_verify_review)
                        tvCompanyVertifyStatus!!.setTextColor(mContext.resources.getColor(R.color.color_warning))
                        ivCompanyVertify!!.isEnabled = true
                        ivCompanyVertify!!.setImageResource(R.drawable.vertify_gotoicon)
                    }
                }

                "REJECT" -> {
                    holder.apply {
                        tvCompanyVertifyStatus!!.text = mContext.resources.getString(R.string.tv_verify_reject)
                        tvCompanyVertifyStatus!!.setTextColor(mContext.resources.getColor(R.color.color_primary))
                        ivCompanyVertify!!.isEnabled = true
                        ivCompanyVertify!!.setImageResource(R.drawable.vertify_gotoicon)
                    }

                }
            }

            // This listener is attached for every status. Whether it fires depends on the
            // isEnabled value set above.
            holder.ivCompanyVertify!!.setOnClickListener  { mClickListener?.onClickInviteVerify(data.institutionId)     }

            // 已接受和kyc通过
            if ((data.invitationStatus == "accepted") && (data.kycStatus == "PASS")) {
                holder.apply {
                    btnInviteEnter!!.visibility = View.VISIBLE
                    btnInviteEnter!!.setOnClickListener  { mClickListener?.onClickEnter(data.institutionId)             }
                }
            } else {
                holder.btnInviteEnter!!.visibility = View.GONE
            }
        }
    }

}
