/*
 * One injection method; the activity passed in is filled in place, and nothing is returned.
 */
package app.ui.base;

import com.binance.custody.account.activity.MemberSignupActivity;

/**
 * Implemented by the generated component that injects MemberSignupActivity.
 */
public interface MemberSignupActivityComponent {
    void injectMemberSignupActivity(MemberSignupActivity activity);
}
