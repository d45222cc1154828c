/*
 * Models a company-user request as loading, idle, a fetched list, or one of two failures, so a
 * when expression can cover every case.
 */
package app.approval.state

import com.binance.custody.launcher.model.CompanyUserInfo

sealed class CompanyUserState {

    object CompanyUserLoading : CompanyUserState()

    object CompanyUserIdle : CompanyUserState()

    data class CompanyUserFetchSuccess(
        val data: List<CompanyUserInfo>
    ) : CompanyUserState()

    /**
     * Puts both failure kinds under one type, so a single is-check catches either.
     */
    sealed class CompanyUserError: CompanyUserState(){

        data class FetchCompanyUserFailure(
            val e: Throwable
        ): CompanyUserError()

        data class InviteCompanyUserFailure(
            val e: Throwable
        ): CompanyUserError()
    }

}
