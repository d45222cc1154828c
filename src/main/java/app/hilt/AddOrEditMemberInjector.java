/*
 * Declares the one method used to inject dependencies into an AddOrEditMemberActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.AddOrEditMemberActivity;

public interface AddOrEditMemberInjector {
    void injectAddOrEditMember(AddOrEditMemberActivity addOrEditMemberActivity);
}
