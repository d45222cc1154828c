/*
 * Runs one image compression as a Callable. The compressed file comes back as result.Success, and
 * an IOException comes back as result.Failure wrapping an ErrorHolder; any other exception
 * propagates to the caller.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class ImageCompressTask implements Callable {
    public final ImageCompressor compressor;
    public final File            file;
    public final String          relativePath;

    public ImageCompressTask(ImageCompressor compressor, File file, String relativePath) {
        this.compressor = compressor;
        this.file = file;
        this.relativePath = relativePath;
    }

    @Override
    public Object call() {
        try {
            final File compressFile = compressor.compress2(file, relativePath);
            return new result.Success<>(compressFile);

        } catch (IOException e) {
            return new result.Failure<>(new errors.ResultError.ErrorHolder<>(e));
        }
    }
}
