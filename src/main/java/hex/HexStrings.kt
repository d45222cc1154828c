/*
 * ByteArray extensions that render bytes as hex text through HexEncoder, prefixed or bare.
 */
package hex

import io.HexEncoder

fun ByteArray.toHexString(prefix: String = "0x"): String{
    return  HexEncoder.encode(this,prefix)
}

fun ByteArray.toNoPrefixHexString(): String{
    return  toHexString("")
}
