/*
 * Picks a launcher route from the number of created and invited institutions in a company list
 * result, counting a null result or null list as zero. Only a single institution that is approved
 * or accepted and has kycStatus PASS reaches the main page. Before that navigation it writes the
 * institution id and legal entity name into the shared WalletState. The deep link is forwarded
 * only on that main route.
 */
package app.launcher

import android.content.Context
import app.bean2.CompanyListResult
import app.prefs.ext.WalletState
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Launcher page navigation logic
 */
object LauncherNavigator {

    /**
     * Jump to the appropriate page based on CompanyListResult.
     *
     * @param context Context for navigation
     * @param companyListResult The company list result
     * @param deepLinkUri Optional deep link URI to forward to the main page
     */
    fun jumpPageByCompanyInfo(
        context: Context?,
        companyListResult: CompanyListResult?,
        deepLinkUri: String? = null
    ) {
        // Sizes are never negative, so the total is 0, exactly 1 or more than 1, and one of the
        // three branches below always runs.
        val createdSize = companyListResult?.createdInstitutions?.size ?: 0
        val invitedSize = companyListResult?.invitedInstitutions?.size ?: 0
        val totalCount = createdSize + invitedSize

        if (totalCount == 0) {
            // No institutions — go to company config
            ARouter.getInstance()
                .build("/launcher/companyconfig")
                .navigation(context)
        } else if (totalCount > 1) {
            // Multiple — company list only when both kinds exist
            if (createdSize == 0 || invitedSize == 0) {
                // For example, 3 created and 0 invited goes here, while 1 created and 1 invited
                // goes to the company list.
                ARouter.getInstance()
                    .build("/launcher/singletype")
                    .navigation(context)
            } else {
                ARouter.getInstance()
                    .build("/launcher/companys")
                    .navigation(context)
            }
        } else if (totalCount == 1) {
            // Exactly 1 — check approval and KYC status
            val created = companyListResult?.createdInstitutions
            // With a total of 1, exactly one list holds one item, so the created list is checked
            // first and the invited list only when it is empty.
            if (!created.isNullOrEmpty()) {
                val institution = created[0]
                // Both checks are exact, case-sensitive string matches; any other value, including
                // null, routes to singletype.
                if (institution.applicationStatus == "approved" && institution.kycStatus == "PASS") {
                    // Store institution info
                    if (!institution.institutionId.isNullOrBlank()) {
                        // When the id is blank, WalletState is not written but navigation to main
                        // still happens, so any earlier values stay in place.
                        WalletState.mInstitutionId = institution.institutionId
                        WalletState.mInstitutionNanme = institution.legalEntityName
                    }
                    // Go to main page
                    ARouter.getInstance()
                        .build("/launcher/main")
                        .withString("deep_link_uri", deepLinkUri)
                        .navigation(context)
                } else {
                    ARouter.getInstance()
                        .build("/launcher/singletype")
                        .navigation(context)
                }
            } else {
                val invited = companyListResult?.invitedInstitutions
                if (!invited.isNullOrEmpty()) {
                    val institution = invited[0]
                    // Invited institutions are checked on invitationStatus "accepted" instead of
                    // applicationStatus.
                    if (institution.invitationStatus == "accepted" && institution.kycStatus == "PASS") {
                        if (!institution.institutionId.isNullOrBlank()) {
                            WalletState.mInstitutionId = institution.institutionId
                            WalletState.mInstitutionNanme = institution.legalEntityName
                        }
                        // The deep link goes in the "deep_link_uri" extra and may be null when the
                        // caller passes none.
                        ARouter.getInstance()
                            .build("/launcher/main")
                            .withString("deep_link_uri", deepLinkUri)
                            .navigation(context)
                    } else {
                        ARouter.getInstance()
                            .build("/launcher/singletype")
                            .navigation(context)
                    }
                }
            }
        }
    }
}
