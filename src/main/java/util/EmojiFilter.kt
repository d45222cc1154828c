/*
 * Walks the text one code point at a time and copies each one that isEmoji rejects into a builder
 * sized to the input.
 */
package util

/**
 * The text without its emoji: pictographs outside the basic plane, the symbol and dingbat blocks,
 * and the joiners and variation selectors that build emoji sequences. Wallet names are typed with
 * it, so a name holds only plain text.
 */
fun filterEmoji(source: String): String {
    val out = StringBuilder(source.length)
    var i = 0
    while (i < source.length) {
        val codePoint = source.codePointAt(i)
        if (!isEmoji(codePoint)) out.appendCodePoint(codePoint)
        // charCount is 2 above U+FFFF, so a surrogate pair is kept or dropped whole.
        i += Character.charCount(codePoint)
    }
    return out.toString()
}

private fun isEmoji(codePoint: Int): Boolean =
    codePoint >= 0x1F000 ||
        codePoint in 0x2600..0x27BF ||
        codePoint in 0x2B00..0x2BFF ||
        codePoint == 0x200D ||
        codePoint in 0xFE00..0xFE0F
