/*
 * Scans the dex entries of the app's base and split APKs for class names under a prefix. The names
 * are merged into one set, so duplicates across splits collapse.
 */
package plugin.util

import android.content.Context
import dalvik.system.DexFile

object FileNameFinder {

    /**
     * Names of the classes in the app's base and split APKs that start with packageName. An APK
     * that cannot be read is skipped.
     */
    @Suppress("DEPRECATION")
    fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
        val info = context.applicationInfo
        val paths = listOf(info.sourceDir) + (info.splitSourceDirs?.toList() ?: emptyList())
        val names = HashSet<String>()
        for (path in paths) {
            var dexFile: DexFile? = null
            try {
                dexFile = DexFile(path)
                for (name in dexFile.entries()) {
                    // A plain prefix test: the prefix plugin matches pluginx.Foo as well as
                    // plugin.Foo.
                    if (name.startsWith(packageName)) {
                        names.add(name)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Errors while closing are dropped, so one bad APK does not stop the scan of
                    // the rest.
                    dexFile?.close()
                } catch (ignored: Exception) {
                }
            }
        }
        return names
    }
}
