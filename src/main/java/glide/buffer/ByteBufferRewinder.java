/*
 * a() moves the buffer back to position 0 and returns the same buffer, so each consumer reads from
 * the start; b() has nothing to release. The nested Factory builds one rewinder per ByteBuffer,
 * and other data types fail the cast.
 */
package glide.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public Object a() {
        this.buffer.position(0);
        return this.buffer;
    }

    @Override
    public void b() {}

    public static class Factory implements DataRewinder.Factory {
        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataRewinder build(Object data) {
            return new ByteBufferRewinder((ByteBuffer)data);
        }
    }
}
