/*
 * Writes a bitmap into a folder at full quality and returns the saved file's absolute path. Both
 * public calls share one helper and differ only in file extension and compression format.
 */
package app.image

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes the pictures PictureUtil saves into a folder and gives back the file's path. */
object ImageUtils {

    /** Saves [bitmap] as [dir]/[name].jpg (the folder is made when missing). */
    fun saveBitmapBackPath(bitmap: Bitmap, dir: String, name: String): String =
        save(bitmap, dir, "$name.jpg", Bitmap.CompressFormat.JPEG)

    /** Saves [bitmap] as [dir]/[name].png, keeping its transparency. */
    fun saveBitmapPNGBackPath(bitmap: Bitmap, dir: String, name: String): String =
        save(bitmap, dir, "$name.png", Bitmap.CompressFormat.PNG)

    private fun save(bitmap: Bitmap, dir: String, fileName: String, format: Bitmap.CompressFormat): String {
        val file = File(dir, fileName)
        file.parentFile?.mkdirs()
        // Quality 100 is the highest setting; use closes the stream even if compress throws, and a
        // file that cannot be opened raises FileNotFoundException.
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        return file.absolutePath
    }
}
