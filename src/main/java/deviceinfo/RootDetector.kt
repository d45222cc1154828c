/*
 * Reports whether the device looks rooted, from build tags, a known superuser package file and
 * shell lookups for su. The checks run in order and stop at the first positive one.
 */
package deviceinfo

import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class RootDetector {

    companion object {
        fun isRooted(): Boolean {
            //检查 test-keys 构建标签
            val buildTags = Build.TAGS
            if (buildTags != null) {
                // "test-keys" in the tags marks a system image signed with test keys rather than
                // release keys.
                if (buildTags.contains("test-keys")) {
                    return true
                }
            }

            try {
                val file = File("/system/app/Superuser.apk")
                if (file.exists()) {
                    return true
                }
            } catch (e: Exception) {
            }

            // Short-circuit order means the later shell lookups run only when the earlier ones
            // print nothing.
            return (canExecuteCommand("/system/xbin/which su")
                    || canExecuteCommand("/system/bin/which su")
                    || canExecuteCommand("which su")
                    || canExecuteCommand("busybox which su")
                    )
        }


        private fun canExecuteCommand(command: String): Boolean {
            var executedSuccesfully: Boolean
            var process: Process? = null
            var bufferedReader: BufferedReader? = null
            try {
                process = Runtime.getRuntime().exec(command)
                bufferedReader = BufferedReader(
                        InputStreamReader(process!!.inputStream))
                // Success means the command printed at least one line; a missing binary throws
                // IOException, caught below as false.
                executedSuccesfully = if (bufferedReader.readLine() != null) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                executedSuccesfully = false
            } finally {
                if (process != null) {
                    // Destroying the process in finally also ends a command that is still running.
                    process.destroy()
                }
            }
            return executedSuccesfully
        }

    }
}
