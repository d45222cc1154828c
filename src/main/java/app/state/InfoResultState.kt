/*
 * States for three separate fetches, company settings, user info and billing status, each with its
 * own success type; the nested sealed ErrorState names which fetch failed while its shared e field
 * exposes the throwable, so all errors can be handled together.
 */
package app.state

import app.account.UserInfo
import app.order.CompanySettingInfo

sealed class InfoResultState {
    object IdleState : InfoResultState()
    data class GetCompanySettingSuccess(val info: CompanySettingInfo) : InfoResultState()
    data class GetUserInfoSuccess(val info: UserInfo) : InfoResultState()
    data class GetBillingStatusSuccess(val status: String?, val unpaidNum: Int?) : InfoResultState()
    sealed class ErrorState(val e: Throwable) : InfoResultState() {
        data class GetUserInfo(val throwable: Throwable) : ErrorState(throwable)
        data class GetBillingStatus(val throwable: Throwable) : ErrorState(throwable)
        data class GetCompanySetting(val throwable: Throwable) : ErrorState(throwable)
    }
}
