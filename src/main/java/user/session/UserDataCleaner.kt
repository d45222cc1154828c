/*
 * Resets the stored token, user id and role to empty strings, then clears WalletState's data.
 */
package user.session

import app.prefs.ext.WalletState
import app.prefs.ext.setToken
import app.prefs.ext.setUserId
import app.prefs.ext.setUserRole
import app.storage.StorageManager

object UserDataCleaner {
    fun clearUserData() {
        StorageManager.get().setToken("")
        StorageManager.get().setUserId("")
        StorageManager.get().setUserRole("")
        WalletState.clearData()
    }
}
