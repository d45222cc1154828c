/*
 * Asks each image header parser, in list order, for an image's orientation or type and returns the
 * first real answer. Both methods mark the stream once and reset it after every parser. Each
 * parser therefore reads from the same start, and the caller gets the stream back at the mark.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import k5.b_2;

import p5.x_2;

public final class ImageHeaderParserUtils {
    /**
     * Returns -1 for a null stream, an empty list, or when every parser answers -1. For example,
     * with two parsers where the first gives -1 and the second gives 6, the result is 6.
     */
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // A stream without mark support is first wrapped in x_2 together with arrayPool, before
        // marking.
        if (!inputStream.markSupported()) {
            inputStream = new x_2(inputStream, arrayPool);
        }
        // The 5 MiB read limit bounds how far any parser may read and still be reset to the start.
        inputStream.mark(5242880);
        int size = list.size();
        int orientation = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            // Every parser starts reading from the mark
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs on return and on exceptions too.
                inputStream.reset();
            }
        }
        return orientation;
    }

    /**
     * Same scheme as getOrientation, with UNKNOWN as the no-answer value for a null stream, an
     * empty list, or parsers that all fail to recognise the header.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new x_2(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType imageType;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.getType(inputStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
