/*
 * In-memory DownloadTask store backed by one companion map that every instance shares, with
 * lookups resting on DownloadTask equality.
 */
package task.store

import app.download.task.DownloadTask

class TaskStore : TaskRepository {
    companion object {
        @JvmField
        val tasks = mutableMapOf<DownloadTask, DownloadTask>()
    }

    @Synchronized
    override fun delete(task: DownloadTask) {
        tasks.remove(task)
    }

    @Synchronized
    override fun load(task: DownloadTask) {
        // Copies saveName and savePath from the stored match, and a task that is not stored is
        // left unchanged.
        tasks[task]?.let {
            task.saveName = it.saveName
            task.savePath = it.savePath
        }
    }

    @Synchronized
    override fun save(task: DownloadTask) {
        tasks[task] = task
    }
}
