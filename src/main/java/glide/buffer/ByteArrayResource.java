/*
 * Holds a non-null byte array: a() reports byte[] as the class, get returns that same array,
 * getSize gives its length, and recycle releases nothing.
 */
package glide.buffer;

import androidx.annotation.NonNull;

import j5.t_2;

import java.util.Objects;

public class ByteArrayResource implements t_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Objects.<byte[]>requireNonNull(data, "Argument must not be null");
    }

    @Override
    @NonNull
    public Class<byte[]> a() {
        return byte[].class;
    }

    @Override
    @NonNull
    public Object get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public void recycle() {}
}
