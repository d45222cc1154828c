/*
 * Callers cast the generated component to this type, then pass the activity whose fields need
 * filling.
 */
package app.hilt;

import com.binance.custody.launcher.activity.CompanyUserListActivity;

/**
 * Implemented by the generated component to inject fields into CompanyUserListActivity.
 */
public interface CompanyUserListInjector {
    void injectCompanyUserList(CompanyUserListActivity companyUserListActivity);
}
