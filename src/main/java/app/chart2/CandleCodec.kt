/*
 * Writes candles into a little-endian binary layout and reads them back. The layout is a version
 * byte (0 for one candle, 1 for a list), a two-byte count for lists only, then 96 bytes per candle
 * holding the twelve fields in declaration order. The decode methods read a ByteBuffer by absolute
 * offsets, and bufSize gives the matching byte counts for sizing buffers.
 */
package app.chart2

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

object CandleCodec {

    private fun writeByte(buf: ByteArrayOutputStream, value: Byte) {
        buf.write(value.toInt())
    }

    /**
     * Only the low 16 bits of value are written, least significant byte first.
     */
    private fun writeUInt16(buf: ByteArrayOutputStream, value: Int) {
        // Write low byte first
        buf.write(value.toByte().toInt())
        buf.write((value ushr 8).toByte().toInt())
    }

    /**
     * Each shift moves the next byte into the low 8 bits and toByte drops the rest, so 0x0102L
     * writes 02 01 then six zero bytes.
     */
    private fun writeLong(buf: ByteArrayOutputStream, value: Long) {
        // Little-endian byte order
        buf.write(value.toByte().toInt())
        buf.write((value ushr 8).toByte().toInt())
        buf.write((value ushr 16).toByte().toInt())
        buf.write((value ushr 24).toByte().toInt())
        buf.write((value ushr 32).toByte().toInt())
        buf.write((value ushr 40).toByte().toInt())
        buf.write((value ushr 48).toByte().toInt())
        buf.write((value ushr 56).toByte().toInt())
    }

    private fun writeDouble(buf: ByteArrayOutputStream, value: Double) {
        // The raw IEEE-754 bits are written as a Long so getDouble on a little-endian buffer
        // rebuilds the same value.
        val bits = java.lang.Double.doubleToLongBits(value)
        writeLong(buf, bits)
    }

    /**
     * Values of any type other than Byte, Long or Double write nothing.
     */
    private fun writeValue(buf: ByteArrayOutputStream, obj: Any) {
        when (obj) {
            is Byte -> writeByte(buf, obj)
            is Long -> writeLong(buf, obj)
            is Double -> writeDouble(buf, obj)
        }
    }

    fun appendCandle(buf: ByteArrayOutputStream, candle: Candle) {
        // Version 0: single candle
        writeValue(buf, 0.toByte())
        writeCandle(buf, candle)
    }

    fun appendCandles(buf: ByteArrayOutputStream, candles: List<Candle>) {
        // Version 1: candle list
        writeValue(buf, 1.toByte())
        // A list longer than 65535 loses its high bits here, so decodeCandles would read a smaller
        // count.
        writeUInt16(buf, candles.size)
        candles.forEach { candle ->
            writeCandle(buf, candle)
        }
    }

    /**
     * This order must match the offsets in decodeCandle and decodeCandles; twelve 8-byte fields
     * make 96 bytes.
     */
    private fun writeCandle(buf: ByteArrayOutputStream, candle: Candle) {
        writeValue(buf, candle.highOfInteger)
        writeValue(buf, candle.highOfDecimal)
        writeValue(buf, candle.openOfInteger)
        writeValue(buf, candle.openOfDecimal)
        writeValue(buf, candle.lowOfInteger)
        writeValue(buf, candle.lowOfDecimal)
        writeValue(buf, candle.closeOfInteger)
        writeValue(buf, candle.closeOfDecimal)
        writeValue(buf, candle.volume)
        writeValue(buf, candle.quoteVolume)
        writeValue(buf, candle.openTime)
        writeValue(buf, candle.closeTime)
    }

    fun bufSize(candle: Candle): Int {
        // The candle is not inspected, since every candle has the same fixed size.
        return 1 + 96 // version + candle
    }

    fun bufSize(candles: List<Candle>): Int {
        // version (u8) + size (u16)
        var size = 1 + 2
        // Each candle adds 96 bytes without a version byte, so two candles give 3 + 192 = 195.
        candles.forEach { c -> size += (bufSize(c) - 1) }
        return size
    }

    fun decodeCandle(bytes: ByteBuffer, offset: Int): Candle {
        // This changes the byte order of the caller's buffer for any later reads as well.
        bytes.order(ByteOrder.LITTLE_ENDIAN)
        var currentOffset = offset

        // Skip version byte
        currentOffset += 1

        val candle = Candle(
            highOfInteger = bytes.getLong(currentOffset),
            highOfDecimal = bytes.getLong(currentOffset + 8),
            openOfInteger = bytes.getLong(currentOffset + 16),
            openOfDecimal = bytes.getLong(currentOffset + 24),
            lowOfInteger = bytes.getLong(currentOffset + 32),
            lowOfDecimal = bytes.getLong(currentOffset + 40),
            closeOfInteger = bytes.getLong(currentOffset + 48),
            closeOfDecimal = bytes.getLong(currentOffset + 56),
            volume = bytes.getDouble(currentOffset + 64),
            quoteVolume = bytes.getDouble(currentOffset + 72),
            openTime = bytes.getLong(currentOffset + 80),
            closeTime = bytes.getLong(currentOffset + 88)
        )

        return candle
    }

    fun decodeCandles(bytes: ByteBuffer, offset: Int): List<Candle> {
        bytes.order(ByteOrder.LITTLE_ENDIAN)
        var currentOffset = offset

        // Skip version byte
        currentOffset += 1

        // The high byte is at +1 and the low byte at +0, so bytes 02 01 give 0x0102 = 258.
        val size = (bytes.get(currentOffset + 1).toInt() and 0xFF shl 8) or
                (bytes.get(currentOffset).toInt() and 0xFF)
        currentOffset += 2

        val candles = mutableListOf<Candle>()

        for (i in 0 until size) {
            val candle = Candle(
                highOfInteger = bytes.getLong(currentOffset),
                highOfDecimal = bytes.getLong(currentOffset + 8),
                openOfInteger = bytes.getLong(currentOffset + 16),
                openOfDecimal = bytes.getLong(currentOffset + 24),
                lowOfInteger = bytes.getLong(currentOffset + 32),
                lowOfDecimal = bytes.getLong(currentOffset + 40),
                closeOfInteger = bytes.getLong(currentOffset + 48),
                closeOfDecimal = bytes.getLong(currentOffset + 56),
                volume = bytes.getDouble(currentOffset + 64),
                quoteVolume = bytes.getDouble(currentOffset + 72),
                openTime = bytes.getLong(currentOffset + 80),
                closeTime = bytes.getLong(currentOffset + 88)
            )
            candles.add(candle)
            currentOffset += 96 // 12 eight-byte fields per candle
        }

        // A count of zero returns an empty list.
        return candles
    }
}
