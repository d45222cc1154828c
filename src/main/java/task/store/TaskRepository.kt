/*
 * Contract to delete, load or save a DownloadTask in a store.
 */
package task.store

import app.download.task.DownloadTask

interface TaskRepository {

    fun delete(task: DownloadTask)

    fun load(task: DownloadTask)

    fun save(task: DownloadTask)
}
