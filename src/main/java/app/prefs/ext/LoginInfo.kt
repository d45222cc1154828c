/*
 * Checks stored login state on StorageManager; a key counts as present only when its stored string
 * is non-empty, and hasLoginInfo needs both the user ID and the token to be present.
 */
package app.prefs.ext

import app.storage.StorageManager

fun StorageManager.clearLoginInfo() {
    mStorageHelper.remove(arrayListOf())
}

fun StorageManager.hasKey(key: String): Boolean {
    return mStorageHelper.getString(key, "").orEmpty().isNotEmpty()
}

fun StorageManager.hasLoginInfo(): Boolean {
    val userID = mStorageHelper.getString(getUserIdKey(), "").orEmpty()
    if (userID.isEmpty()) return false
    val token = mStorageHelper.getString(getTokenKey(), "").orEmpty()
    return token.isNotEmpty()
}
