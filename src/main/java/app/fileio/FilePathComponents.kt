/*
 * Holds a path's root and its segments; a root with an empty path means the path is relative.
 */
package app.fileio

import java.io.File

internal data class FilePathComponents(
    val root: File,
    val segments: List<File>
)
{
    val rootName: String
        get() = root.path;

    val size: Int
        get() = segments.size;

    val isRooted: Boolean
        get() = root.path.length > 0;

    fun subPath(beginIndex: Int, endIndex: Int): File {
        // Requires 0 <= beginIndex <= endIndex <= size; for example, segments [a, b, c] with
        // subPath(1, 3) give b/c, and the root is never included.
        if(beginIndex < 0 || beginIndex > endIndex || endIndex > size) throw IllegalArgumentException();
        return File(segments.subList(beginIndex, endIndex).joinToString(File.separator));
    }
}
