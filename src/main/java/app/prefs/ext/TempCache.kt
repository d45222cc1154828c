/*
 * Process-wide string maps. clear() empties only the logout-scoped cache.
 */
package app.prefs.ext

import java.util.concurrent.ConcurrentHashMap

object TempCache {
    var tempMapInRam = HashMap<String, String>()
    var tempMapClearWhenLogout = ConcurrentHashMap<String, String>()

    fun clear() {
        tempMapClearWhenLogout.clear()
    }
}
