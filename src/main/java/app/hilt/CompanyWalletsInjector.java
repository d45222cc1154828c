/*
 * Callers cast the generated component to this type, then pass the activity whose fields need
 * filling.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CompanyWalletsActivity;

/**
 * Implemented by the generated component to inject fields into CompanyWalletsActivity.
 */
public interface CompanyWalletsInjector {
    void injectCompanyWallets(CompanyWalletsActivity companyWalletsActivity);
}
