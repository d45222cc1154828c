package app.chart2

import java.io.ByteArrayOutputStream

// Function to expose the internal buffer
class ExposedByteArrayOutputStream(size: Int = 32) : ByteArrayOutputStream(size) {
    /**
     * Returns the internal array itself. Only the first size() bytes are valid.
     */
    fun buffer(): ByteArray = buf
}
