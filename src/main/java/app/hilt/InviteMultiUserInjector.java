/*
 * Declares the one method used to inject dependencies into an InviteMultiUserActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.InviteMultiUserActivity;

public interface InviteMultiUserInjector {
    void injectInviteMultiUser(InviteMultiUserActivity inviteMultiUserActivity);
}
