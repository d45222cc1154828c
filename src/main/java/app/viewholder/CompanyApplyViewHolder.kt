/*
 * Holds the views of one company row from item_user_company so an adapter can fill the country
 * icon, name, verification status, status banner, status icons and enter button without repeated
 * lookups. Each findViewById result is asserted with !!, so construction throws if the layout
 * lacks any of these ids.
 */
package app.viewholder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ui.recycler.BaseViewHolder
import com.binance.android.uikit.button.BNCButton

class CompanyApplyViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.item_user_company,parent) {
    /**
     * 国家ICON
     */
    val ivCountry: ImageView = itemView.findViewById(R.id.iv_company_info_country_icon)!!
    /**
     * 公司名称
     */
    val tvCompanyName: TextView = itemView.findViewById(R.id.iv_company_info_name)!!

    /**
     * 公司认证状态文本
     */
    val tvCompanyApplyStatus: TextView = itemView.findViewById(R.id.tv_company_info_status)!!

    /**
     * 公司介绍 认证失败等提示
     */
    val rlCompanyVertifyStatus: RelativeLayout = itemView.findViewById(R.id.rl_apply_company_status)!!

    /**
     * 公司介绍 认证失败等提示
     */
    val tvCompanyVertifyStatus: TextView = itemView.findViewById(R.id.tv_company_info_status_desc)!!

    /**
     * 公司介绍 失败
     */
    val ivCompanyStatusDes: TextView = itemView.findViewById(R.id.iv_company_info_status_des)!!

    /**
     * 申请中的ICON
     */
    val ivCompanyApply: ImageView = itemView.findViewById(R.id.iv_company_info_company_icon)!!

    /**
     * 认证失败的ICON
     */
    val ivCompanyVertify: ImageView = itemView.findViewById(R.id.iv_company_info_authentication_icon)!!

    /**
     * 进入企业GA按钮
     */
    val btnEnter: BNCButton = itemView.findViewById(R.id.bt_company_info_enter)!!
}
