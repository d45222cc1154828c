/*
 * Callback that receives the user guide dialog once it is shown.
 */
package ui.callbacks;

import com.binance.custody.asset.dialog.UserGuideDialog;

public interface UserGuideListener {
    void onUserGuideShown(UserGuideDialog userGuideDialog);
}
