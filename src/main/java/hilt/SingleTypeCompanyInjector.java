/*
 * Member-injection hook for SingleTypeCompanyActivity; the component implementing it fills the
 * activity's injected fields when called.
 */
package hilt;

import com.binance.custody.launcher.activity.SingleTypeCompanyActivity;

/**
 * Implemented by the activity component to set SingleTypeCompanyActivity's injected fields.
 */
public interface SingleTypeCompanyInjector {
    void injectSingleTypeCompanyActivity(SingleTypeCompanyActivity activity);
}
