/*
 * Registers running download tasks in one shared singleton: watch rejects a repeated tag or
 * canonical file path with IllegalStateException, otherwise records both, and unwatch drops both.
 * Both methods are synchronized on the object, so a check and its insert cannot interleave.
 */
package app.watch

import files.FileUtils
import app.download.task.DownloadTask
import java.io.IOException
import java.util.LinkedHashMap

/**
 * Keeps track of running tasks so that no two tasks share a tag or write to the same file.
 */
object FileTaskWatcher : TaskWatcher {

    @JvmField
    val taskTags: MutableMap<String, String> = LinkedHashMap()
    @JvmField
    val occupiedFiles: MutableMap<String, String> = LinkedHashMap()

    @Synchronized
    override fun watch(task: DownloadTask) {
        if (taskTags[task.tag()] != null)
            throw IllegalStateException("Task [${task.tag()} is exists!")
        // The canonical path makes differently spelled references to one file share a key.
        val key: String = FileUtils.getFile(task).canonicalPath
        if (occupiedFiles[key] != null)
            throw IllegalStateException("File [$key] is occupied!")
        taskTags[task.tag()] = task.tag()
        occupiedFiles[key] = key
    }

    @Synchronized
    @Throws(IOException::class)
    override fun unwatch(task: DownloadTask) {
        taskTags.remove(task.tag())
        occupiedFiles.remove(FileUtils.getFile(task).canonicalPath)
    }

}
