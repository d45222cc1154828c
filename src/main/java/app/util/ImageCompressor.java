/*
 * Downscales and re-encodes an image into the app cache under an images folder, using configurable
 * bounds, format and quality (by default 612 by 816, JPEG, quality 80). compress2 reads these
 * settings once, creates the destination's parent folders, writes the bitmap returned by
 * ByteWriter.decodeSampled into the file and returns that file.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    public String             cacheDir;
    public int                maxWidth   = 612;
    public int                maxHeight  = 816;
    public Bitmap.CompressFormat format  = Bitmap.CompressFormat.JPEG;
    public int                quality    = 80;

    public ImageCompressor(Context context) {
        cacheDir = context.getCacheDir().getPath() + File.separator + "images";
    }


    public File compress2(File file, String relativePath) throws IOException {
        final int        maxWidth   = this.maxWidth;
        final int        maxHeight  = this.maxHeight;
        final Bitmap.CompressFormat  format     = this.format;

        final int        quality    = this.quality;
        // relativePath may contain subfolders: for example, a/b.jpg gives <cache>/images/a/b.jpg,
        // and an existing file there is overwritten.
        final String referPath = cacheDir + File.separator + relativePath;
        final File dstFile    = new File(referPath);
        final File dstFileDir = dstFile.getParentFile();

        if (!dstFileDir.exists()) {
            dstFileDir.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(referPath);
            ByteWriter.decodeSampled(file, maxWidth, maxHeight).compress(format, quality, outputStream);
        } finally {
            // The stream is flushed and closed only if it was opened; a failed open goes straight
            // to rethrowing.
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        }
        return new File(referPath);
    }

}
