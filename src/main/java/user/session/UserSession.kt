/*
 * Writes session identity into storage: a non-null user id, and the role of the matching
 * institution.
 */
package user.session

import app.account.Institution
import app.event.CompanySettingRefreshEvent
import app.prefs.ext.WalletState
import app.prefs.ext.setUserId
import app.prefs.ext.setUserRole
import app.storage.StorageManager
import org.greenrobot.eventbus.EventBus

fun setUerID(uid: String?) {
    uid ?: return
    StorageManager.get().setUserId(uid)
}

/**
 * A null list is ignored. Each institution whose id equals WalletState.mInstitutionId stores its
 * role (null becomes "") and posts a refresh event.
 */
fun setUserRole(instutions: List<Institution>?) {
    instutions ?: return
    for (institution in instutions) {
        if (institution.id == WalletState.mInstitutionId) {
            StorageManager.get().setUserRole(institution.role ?: "")
            EventBus.getDefault().post(CompanySettingRefreshEvent())
        }
    }
}
