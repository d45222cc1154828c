/*
 * Renders byte arrays as prefixed hex text; negative bytes come out as their unsigned two digits.
 */
package io

object HexEncoder {
    /**
     * Two lower-case hex digits per byte after the prefix, e.g. "0x0aff" for [10, -1] and "0x".
     */
    fun encode(bytes: ByteArray, prefix: String): String =
        bytes.joinToString("", prefix) { String.format("%02x", it) }
}
