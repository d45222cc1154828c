/*
 * Describes one download task whose identity is its tag, which is the URL by default, so equality
 * and hashing stay consistent and a subclass overriding tag changes both.
 */
package app.download.task

import app.download.config.DownloadConfig
import app.download.util.getFileNameFromUrl

open class DownloadTask(
    var url: String,
    var taskName: String = url.getFileNameFromUrl(),
    var saveName: String = "",
    var savePath: String = DownloadConfig.DEFAULT_SAVE_PATH, //保存的路径
    var extraInfo: String = "" //额外信息
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (this === other) {
            return true
        } else if (other is DownloadTask) {
            // Tasks with equal tags are equal even when their names or paths differ.
            return this.tag() == other.tag()
        }
        return false
    }

    override fun hashCode(): Int {
        return this.tag().hashCode()
    }

    open fun isEmpty(): Boolean {
        return taskName.isEmpty() || saveName.isEmpty() || savePath.isEmpty()
    }

    open fun tag() = url
}
