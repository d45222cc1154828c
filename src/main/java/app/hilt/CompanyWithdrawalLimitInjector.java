/*
 * CompanyWithdrawalLimitBaseActivity casts its component to this interface to inject its activity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity;

public interface CompanyWithdrawalLimitInjector {
    void injectCompanyWithdrawalLimit(CompanyWithdrawalLimitActivity companyWithdrawalLimitActivity);
}
