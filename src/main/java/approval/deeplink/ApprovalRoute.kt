/*
 * Translates the path of an incoming approval deep link into the app's internal route path,
 * returning null for any path it does not list.
 */
package approval.deeplink

import android.net.Uri

enum class ApprovalRoute(val path: String) {

    SEND_ASSET_DETAIL_SIGN("/approval/withdrawalSign"), // 提币待签名详情
    SEND_ASSET_DETAIL("/approval/withdrawalDetail"), // 提币审批详情页
    ADD_ADDRESS_DETAIL("/approval/addAddressDetail"), // 地址白名单添加审批详情
    MODIFY_MAS_DETAIL("/approval/modifyMasDetail"), // 多审批方案修改审批详情
    COMPANY_LIST("/companyList/root"), // 公司列表

    ;
    companion object {
        fun getRoutePath(uri: Uri): String? {
            // uri.path excludes scheme, host and query and is compared exactly, so a trailing
            // slash gives null; both withdrawal pages open the same withdraw status route.
            return when(uri.path) {
                SEND_ASSET_DETAIL_SIGN.path, SEND_ASSET_DETAIL.path -> {
                    "/asset/withdrawstatus"
                }
                ADD_ADDRESS_DETAIL.path -> {
                    "/launcher/approvalwhitelistaddress"
                }
                MODIFY_MAS_DETAIL.path -> {
                    "/launcher/approvalmultiapprovalscheme"
                }
                COMPANY_LIST.path -> {
                    "/launcher/companys"
                }
                else -> null
            }
        }
    }
}
