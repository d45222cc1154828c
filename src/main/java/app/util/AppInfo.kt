/*
 * Keeps app-wide build and environment settings in one singleton. Version name and code are read
 * from the package manager on each access. The values passed to setAppVersion serve as the
 * fallback, so they should be set before any lookup can fail.
 */
package app.util

import android.os.Build
import app.logging.Logger

object AppInfo {
    // Falls back to the name given in setAppVersion when the package lookup fails
    var versionName = ""
        get() {
            val context = AppContext.context
            return try {
                // A null versionName in the package info also falls back to the stored name.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: field
            } catch (ex: Throwable) {
                field
            }
        }
        private set

    var buildVersionCode: Int = 0
        private set
    var isDebug: Boolean = false
    var isQAEnv: Boolean = false
        private set
    var isInstallColdStart: Boolean = false
    var buildTime: String = ""
    var buildUniqueCode: String = ""
    var appChannel: String = ""
    var devKeyValue: String = ""

    fun setAppVersion(name: String, code: Int) {
        versionName = name
        buildVersionCode = code
    }

    fun setEnv(env: Boolean) {
        isQAEnv = env
    }

    val versionCode: Long
        get() {
            val context = AppContext.context
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Before API 28 only the int versionCode exists; from then on longVersionCode also
                // carries the major version in its upper bits.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    packageInfo.versionCode.toLong()
                } else {
                    packageInfo.longVersionCode
                }
            } catch (ex: Throwable) {
                buildVersionCode.toLong()
            }
        }

    val isChannelGooglePlay: Boolean get() = appChannel == "play"

    /**
     * Builds a user agent such as head/1.2(com.example.vault) (Android 30). If the package lookup
     * throws, only "head/" is returned.
     */
    fun getDefaultUA(head: String): String {
        val sb = StringBuffer("$head/")
        try {
            val packageInfo = AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0)
            sb.append(packageInfo.versionName)
            sb.append("(").append("com.example.vault").append(")")
            sb.append(" (Android")
            sb.append(" ").append(Build.VERSION.SDK)
            sb.append(")")
        } catch (e: Exception) {
            Logger.e("AppUtil", e.stackTraceToString())
        }
        return sb.toString()
    }
}
