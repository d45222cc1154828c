/*
 * Holds direct references to the views of one company row, looked up once on itemView when the
 * holder is built. The holder sets no text, visibility or listeners itself; other code fills these
 * views through the public fields.
 */
package app.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.recycler.BaseViewHolder
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.R

/**
 * Passes the layout resource and parent to BaseViewHolder. Every field below relies on itemView
 * containing these ids, and findViewById stores null for any id it cannot find.
 */
class CompanyViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.item_company, parent) {
    val ivCountry = itemView.findViewById<ImageView>(R.id.ivCountry)
    val tvCompanyName = itemView.findViewById<TextView>(R.id.tvCompanyName)
    val btnReject = itemView.findViewById<BNCButton>(R.id.btnReject)
    val btnAccept = itemView.findViewById<BNCButton>(R.id.btnAccept)
    val layoutInviteCompany = itemView.findViewById<ConstraintLayout>(R.id.layoutInviteCompany)
    val layoutCompanyStatus = itemView.findViewById<ConstraintLayout>(R.id.layoutCompanyStatus)
    val tvCompanyApplyStatus = itemView.findViewById<TextView>(R.id.tvCompanyApplyStatus)
    val tvCompanyVertifyStatus = itemView.findViewById<TextView>(R.id.tvCompanyVertifyStatus)
    val ivCompanyApply = itemView.findViewById<ImageView>(R.id.ivCompanyApply)
    val ivCompanyVertify = itemView.findViewById<ImageView>(R.id.ivCompanyVertify)
    val btnInviteEnter = itemView.findViewById<BNCButton>(R.id.btnInviteEnter)

}
