/*
 * Declares the one method used to inject dependencies into an InviteMultiUserResultActivity
 * instance.
 */
package app.hilt;

import com.binance.custody.launcher.activity.InviteMultiUserResultActivity;

public interface InviteMultiUserResultInjector {
    void injectInviteMultiUserResult(InviteMultiUserResultActivity inviteMultiUserResultActivity);
}
