/*
 * Registers a download task, then releases it; releasing may throw IOException.
 */
package app.watch

import app.download.task.DownloadTask
import java.io.IOException

interface TaskWatcher {

    fun watch(task: DownloadTask)

    @Throws(IOException::class)
    fun unwatch(task: DownloadTask)

}
