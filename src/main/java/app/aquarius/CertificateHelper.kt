/*
 * Parses X.509 certificate bytes and extracts the common name from the certificate's subject
 * distinguished name. decodeCert turns bytes into an X509Certificate, and getCN then scans the
 * subject DN held by a DnParser, driving its position fields and character buffer directly from
 * one loop. For each attribute the value is read in one of four forms (quoted, hex, empty or
 * plain), the separator is consumed, and the next attribute type is fetched. Malformed input
 * raises IllegalStateException.
 */
package app.aquarius

import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object CertificateHelper {

    @Throws(CertificateException::class)
    fun decodeCert(certBytes: ByteArray): X509Certificate? {
        // generateCertificate throws CertificateException for bytes it cannot parse. A parsed
        // certificate that is not an X509Certificate gives null rather than an exception.
        val cert: Certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(certBytes))
        return if (cert is X509Certificate) {
            cert
        } else {
            null
        }
    }

    // Walks the subject DN attribute by attribute and returns the first CN value, or null.
    fun getCN(x509: X509Certificate): String? {

        val dnParser = DnParser(x509.subjectX500Principal)
        // These lines reset the parser to the start and take a fresh copy of the DN as chars. The
        // value branches below rewrite this array in place, writing at end while reading at pos,
        // so dn stays intact for the error messages.
        dnParser.pos = 0
        dnParser.beg = 0
        dnParser.end = 0
        dnParser.cursor = 0
        dnParser.chars = dnParser.dn.toCharArray()
        // The attribute type is later compared with "cn". A null on this first call skips the loop
        // entirely.
        var nextAT = dnParser.nextAT()
        var cn: String? = null
        if (nextAT != null) {
            do {
                var attValue: String
                // When an attribute type has nothing after it, cn is still null here, so the
                // result is null.
                if (dnParser.pos == dnParser.length) {
                    return cn
                }
                when (dnParser.chars[dnParser.pos]) {
                    '"' -> {
                        // For a quoted value, the text between the quotes is compacted to start at
                        // beg, and the quotes are not part of the value. Spaces after the closing
                        // quote are skipped, so the input "x y"  , yields x y with pos left on the
                        // comma. An opening quote with no closing one throws.
                        dnParser.pos++
                        dnParser.beg = dnParser.pos
                        dnParser.end = dnParser.beg
                        while (true) {
                            if (dnParser.pos == dnParser.length) {
                                throw IllegalStateException(
                                    "Unexpected end of DN: " //$NON-NLS-1$
                                            + dnParser.dn
                                )
                            }
                            if (dnParser.chars[dnParser.pos] == '"') {
                                dnParser.pos++
                                while (dnParser.pos < dnParser.length && dnParser.chars[dnParser.pos] == ' ') {
                                    dnParser.pos++
                                }
                                attValue = String(
                                    dnParser.chars,
                                    dnParser.beg,
                                    dnParser.end - dnParser.beg
                                )
                                break
                            } else if (dnParser.chars[dnParser.pos] == '\\') {
                                dnParser.chars[dnParser.end++] = dnParser.escaped()
                            } else {
                                dnParser.chars[dnParser.end++] = dnParser.chars[dnParser.pos]
                            }
                            dnParser.pos++
                        }
                    }
                    '#' -> {
                        // For a hex value, beg stays on the '#' and the scan stops at a separator
                        // or a space, lowercasing A to F in place. For #0401 the scan gives hexLen
                        // 5 and attValue #0401, including the '#'. The input #04 is rejected
                        // either by the pos + 4 check or by hexLen 3 being under 5.
                        dnParser.beg = dnParser.pos
                        if (dnParser.pos + 4 >= dnParser.length) {
                            throw IllegalStateException(
                                "Unexpected end of DN: " //$NON-NLS-1$
                                        + dnParser.dn
                            )
                        }
                        dnParser.pos++
                        while (true) {
                            if (dnParser.pos == dnParser.length) {
                                dnParser.end = dnParser.pos
                                break
                            }
                            if (dnParser.chars[dnParser.pos] == '+' || dnParser.chars[dnParser.pos] == ',' || dnParser.chars[dnParser.pos] == ';') {
                                dnParser.end = dnParser.pos
                                break
                            } else if (dnParser.chars[dnParser.pos] == ' ') {
                                dnParser.end = dnParser.pos
                                dnParser.pos++
                                while (dnParser.pos < dnParser.length && dnParser.chars[dnParser.pos] == ' ') {
                                    dnParser.pos++
                                }
                                break
                            } else if (dnParser.chars[dnParser.pos] >= 'A' && dnParser.chars[dnParser.pos] <= 'F') {
                                dnParser.chars[dnParser.pos] += 32 // to lower case
                            }
                            dnParser.pos++
                        }
                        val hexLen = dnParser.end - dnParser.beg // includes the leading '#', so it must be odd
                        if (hexLen < 5 || (hexLen and 1) != 1) {
                            throw IllegalStateException(
                                "Unexpected end of DN: " //$NON-NLS-1$
                                        + dnParser.dn
                            )
                        }
                        // Each byte takes two characters, starting just after the '#'. For hexLen
                        // 5 that is two bytes, read from beg+1 and beg+3.
                        val encoded = ByteArray(hexLen / 2)
                        var i = 0
                        var p = dnParser.beg + 1
                        while (i < encoded.size) {
                            encoded[i] = dnParser.hexByte(p).toByte()
                            i++
                            p += 2
                        }
                        attValue = String(dnParser.chars, dnParser.beg, hexLen)
                    }
                    ';', ',', '+' -> {
                        // A separator where the value should start gives an empty value. pos is
                        // left on the separator so that the step below consumes it.
                        attValue = ""
                    }
                    else -> {
                        // For a plain value, characters are copied down to end, and cursor marks
                        // where a run of spaces began, so trailing spaces are dropped while inner
                        // ones are kept. For foo  ,O=x the value is foo, because cursor is beg+3
                        // when the comma is seen. For a b the 'b' keeps the loop going and the
                        // value is a b.
                        dnParser.beg = dnParser.pos
                        dnParser.end = dnParser.pos
                        while (true) {
                            if (dnParser.pos >= dnParser.length) {
                                attValue = String(
                                    dnParser.chars,
                                    dnParser.beg,
                                    dnParser.end - dnParser.beg
                                )
                                break
                            }
                            if (dnParser.chars[dnParser.pos] == ';' || dnParser.chars[dnParser.pos] == ',' || dnParser.chars[dnParser.pos] == '+'
                            ) {
                                attValue = String(
                                    dnParser.chars,
                                    dnParser.beg,
                                    dnParser.end - dnParser.beg
                                )
                                break
                            } else if (dnParser.chars[dnParser.pos] == ' ') {
                                dnParser.cursor = dnParser.end
                                dnParser.pos++
                                dnParser.chars[dnParser.end++] = ' '
                                while (dnParser.pos < dnParser.length && dnParser.chars[dnParser.pos] == ' ') {
                                    dnParser.chars[dnParser.end++] = ' '
                                    dnParser.pos++
                                }
                                if (dnParser.pos == dnParser.length || dnParser.chars[dnParser.pos] == ',' || dnParser.chars[dnParser.pos] == '+'
                                    || dnParser.chars[dnParser.pos] == ';'
                                ) {
                                    attValue = String(
                                        dnParser.chars,
                                        dnParser.beg,
                                        dnParser.cursor - dnParser.beg
                                    )
                                    break
                                }
                            } else if (dnParser.chars[dnParser.pos] == '\\') {
                                dnParser.chars[dnParser.end++] = dnParser.escaped()
                                dnParser.pos++
                            } else {
                                dnParser.chars[dnParser.end++] = dnParser.chars[dnParser.pos]
                                dnParser.pos++
                            }
                        }
                    }
                }
                // Only the first CN is returned. Attributes before it are parsed just to find
                // where the next type starts.
                if ("cn".equals(nextAT, ignoreCase = true)) {
                    return attValue
                }
                if (dnParser.pos >= dnParser.length) {
                    return null
                }
                // Any character other than a separator after a value means the value ended in the
                // wrong place, for example text after a closing quote and its spaces.
                if (dnParser.chars[dnParser.pos] == ',' || dnParser.chars[dnParser.pos] == ';' || dnParser.chars[dnParser.pos] == '+'
                ) {
                    dnParser.pos++
                } else {
                    throw IllegalStateException(
                        "Malformed DN: " //$NON-NLS-1$
                                + dnParser.dn
                    )
                }
                // A separator must be followed by another attribute, so a trailing comma throws
                // instead of returning null.
                nextAT = dnParser.nextAT()
                if (nextAT == null) {
                    throw IllegalStateException(
                        "Malformed DN: " //$NON-NLS-1$
                                + dnParser.dn
                    )
                }
            } while (true)
        }
        return null
    }
}
