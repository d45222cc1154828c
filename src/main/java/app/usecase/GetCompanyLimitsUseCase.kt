/*
 * Fetches an institution's user profile and company profile at the same time and merges them into
 * one CompanySettingInfo. Observable.zip pairs the two responses, so a result is emitted only
 * after both calls emit, and an error from either call ends the stream.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model4.InstitutionProfileBean
import app.model4.InstitutionUserProfileBean
import app.order.CompanySettingInfo
import io.reactivex.Observable

class GetCompanyLimitsUseCase {
    operator fun invoke(institutionId: String) : Observable<CompanySettingInfo> {
        return Observable.zip(PelveTo.getCompanyUserProfile(institutionId), PelveTo.getCompanyProfile(institutionId)) { companyUserProfile, companyProfile -> combineProfiles(companyUserProfile, companyProfile) }
    }

    // Missing results fall back to default limits
    private fun combineProfiles(companyUserProfile: ResponseWrapper<*>, companyProfile: ResponseWrapper<*>): CompanySettingInfo {
        // These are nullable casts, so a null result takes the fallback, but a non-null result of
        // another type throws ClassCastException.
        val profile = companyProfile.result as InstitutionProfileBean?
        val userProfile = companyUserProfile.result as InstitutionUserProfileBean?
        val numberUser: Int = if (profile != null) profile.userNum else 1
        val maxAssetWalletCount: Int = if (userProfile != null) userProfile.walletCount else 1
        val maxWhiteListCount: Int = if (userProfile != null) userProfile.whitelistCount else 0
        // With no user profile, the wallet count becomes 1, the whitelist count 0 and singleLimit
        // -1.
        val singleLimit: Int = if (userProfile != null) userProfile.eachWithdrawalLimit else -1
        val masRequired: Int = if (profile != null) profile.masRequired else 1
        val masTotal: Int = if (profile != null) profile.masTotal else 1
        // All six arguments are Int, so their order must match the constructor; swapping two still
        // compiles.
        val companySettingInfo = CompanySettingInfo(numberUser, maxAssetWalletCount, maxWhiteListCount, singleLimit, masRequired, masTotal)
        return companySettingInfo
    }
}
