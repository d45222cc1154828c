/*
 * Gives direct access to the internal buffer, which can be longer than the count of bytes written.
 */
package app.fileio

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream : ByteArrayOutputStream {
    constructor(size: Int) : super(size);

    fun getBuffer(): ByteArray {
        return super.buf
    }
}
