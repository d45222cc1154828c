/*
 * Reads an X.500 name as a string and walks it by hand: nextAT returns each attribute type,
 * escaped and hexByte decode a value's special characters, and the public pos, beg and end fields
 * let the caller read the value between calls. pos is the shared cursor and each method starts
 * where the last one left it, so calls must follow the DN left to right.
 */
package app.aquarius

import javax.security.auth.x500.X500Principal

/**
 * Cursor over a subject DN in RFC 2253 form. CertificateHelper.getCN walks the values itself and
 * uses this for the state, the attribute types, escapes and hex pairs.
 */
class DnParser(principal: X500Principal) {
    /**
     * RFC 2253 form writes special characters as backslash escapes and non-ASCII bytes as
     * backslash hex pairs, which escaped and utf8 decode.
     */
    val dn: String = principal.getName(X500Principal.RFC2253)
    val length: Int = dn.length
    var pos = 0
    var beg = 0
    var end = 0
    var cursor = 0
    var chars: CharArray = dn.toCharArray()

    /**
     * Reads the next attribute type and leaves pos on the first character of its value; null when
     * the DN is used up. An "OID." prefix is dropped.
     */
    fun nextAT(): String? {
        // Spaces may follow a ',' or ';'.
        while (pos < length && chars[pos] == ' ') pos++
        if (pos == length) return null

        beg = pos
        pos++
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') pos++
        if (pos >= length) throw IllegalStateException("Unexpected end of DN: $dn")
        // Example: for "CN=Example" beg is 0 and end stops at the '=' at 2, so the type is "CN";
        // spaces before '=' are left out of it.
        end = pos

        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] == ' ') pos++
            if (pos == length || chars[pos] != '=') throw IllegalStateException("Unexpected end of DN: $dn")
        }
        pos++
        while (pos < length && chars[pos] == ' ') pos++

        if (end - beg > 4 && chars[beg + 3] == '.' &&
            (chars[beg] == 'O' || chars[beg] == 'o') &&
            (chars[beg + 1] == 'I' || chars[beg + 1] == 'i') &&
            (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')
        ) {
            // For "OID.1.2.3=x" beg moves past the four prefix characters and the type is "1.2.3".
            beg += 4
        }
        return String(chars, beg, end - beg)
    }

    /**
     * Called with pos on a backslash; returns the escaped character and leaves pos on its last
     * source character, so the caller steps past it.
     */
    fun escaped(): Char {
        pos++
        if (pos == length) throw IllegalStateException("Unexpected end of DN: $dn")
        return when (chars[pos]) {
            '"', '\\', ',', '=', '+', '<', '>', '#', ';', ' ', '*', '%', '_' -> chars[pos]
            // Otherwise a hex pair, possibly the first byte of a UTF-8 sequence.
            else -> utf8()
        }
    }

    private fun utf8(): Char {
        var res = hexByte(pos)
        pos++
        if (res < 0x80) return res.toChar()
        if (res < 0xC0 || res > 0xF7) return '?'

        // The lead byte fixes how many continuation bytes follow and which of its low bits hold
        // data.
        val count: Int
        if (res <= 0xDF) {
            count = 1
            res = res and 0x1F
        } else if (res <= 0xEF) {
            count = 2
            res = res and 0x0F
        } else {
            count = 3
            res = res and 0x07
        }
        repeat(count) {
            // Every continuation byte must be a backslash and its own hex pair; anything else
            // yields '?'.
            pos++
            if (pos == length || chars[pos] != '\\') return '?'
            pos++
            val b = hexByte(pos)
            pos++
            if (b and 0xC0 != 0x80) return '?'
            // Each continuation byte adds six bits: "\C3\A9" gives 0x03 shl 6 plus 0x29, which is
            // 233, the character é.
            res = (res shl 6) + (b and 0x3F)
        }
        return res.toChar()
    }

    /**
     * The byte written as two hex digits at position.
     */
    fun hexByte(position: Int): Int {
        if (position + 1 >= length) throw IllegalStateException("Malformed DN: $dn")
        return (hexDigit(chars[position]) shl 4) + hexDigit(chars[position + 1])
    }

    private fun hexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalStateException("Malformed DN: $dn")
    }
}
