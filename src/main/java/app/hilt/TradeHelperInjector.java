/*
 * Callers cast the generated component to this type and pass the
 * CompanyMultiApprovalSchemeActivity whose fields need filling.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CompanyMultiApprovalSchemeActivity;

/**
 * Implemented by the generated component to inject fields into CompanyMultiApprovalSchemeActivity.
 */
public interface TradeHelperInjector {
    void injectCompanyMultiApprovalScheme(CompanyMultiApprovalSchemeActivity companyMultiApprovalSchemeActivity);
}
