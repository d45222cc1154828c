/*
 * Decodes X.509 certificates from bytes and extracts the first CN from a certificate's subject DN.
 * getCN drives a DnParser by hand: pos is the read index, beg and end bound the value being
 * rebuilt, cur marks where trailing spaces start, and chars is rewritten in place while
 * unescaping. For O=Acme,CN=host.example it reads type O, collects Acme, steps over the comma,
 * reads CN and returns host.example.
 */
package velnefen

import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

object CertificateUtil {
    /**
     * Process-wide nullable list of certificate digests held on this singleton; it starts null.
     */
    var dynamicCDNConfig: MutableList<CertificateDigest>? = null

    /**
     * Accepts DER or PEM bytes; malformed input makes generateCertificate throw
     * CertificateException, and a result that is not X.509 becomes null.
     */
    fun decodeCert(certBytes: ByteArray): X509Certificate? {
        val cf = CertificateFactory.getInstance("X.509")
        return cf.generateCertificate(ByteArrayInputStream(certBytes)) as? X509Certificate
    }

    /**
     * Returns the CN attribute of the certificate subject, or null if there is none.
     */
    fun getCN(x509: X509Certificate): String? {
        val name: X500Principal = x509.getSubjectX500Principal()
        val dnParser = DnParser(name)
        // Resets the cursors and copies the DN into a mutable array that later steps overwrite in
        // place.
        dnParser.pos = 0
        dnParser.beg = 0
        dnParser.end = 0
        dnParser.cur = 0
        dnParser.chars = dnParser.name!!.toCharArray()
        // A DN with no first attribute type yields null.
        var attType = dnParser.nextAT()
        if (attType == null) {
            return null
        }
        // Each pass reads one value and returns it if its type is CN; otherwise it steps over the
        // separator and reads the next type.
        while (true) {
            val value: String?
            if (dnParser.pos == dnParser.limit) {
                return null
            }
            // Quoted value: text between the quotes is copied down from beg, with escapes resolved
            // by getEscaped; an unterminated quote throws.
            if (dnParser.chars!![dnParser.pos] == '"') {
                dnParser.pos++
                dnParser.beg = dnParser.pos
                dnParser.end = dnParser.beg
                while (true) {
                    if (dnParser.pos == dnParser.limit) {
                        throw IllegalStateException("Unexpected end of DN: " + dnParser.name)
                    }
                    // Trailing spaces after the closing quote are skipped so that pos lands on the
                    // separator.
                    if (dnParser.chars!![dnParser.pos] == '\"') {
                        dnParser.pos++
                        while (dnParser.pos < dnParser.limit && dnParser.chars!![dnParser.pos] == ' ') {
                            dnParser.pos++
                        }
                        value = String(dnParser.chars!!, dnParser.beg, dnParser.end - dnParser.beg)
                        break
                    }
                    if (dnParser.chars!![dnParser.pos] == '\\') {
                        dnParser.chars!![dnParser.end] = dnParser.getEscaped()
                    } else {
                        dnParser.chars!![dnParser.end] = dnParser.chars!![dnParser.pos]
                    }
                    dnParser.pos++
                    dnParser.end++
                }
            } else if (dnParser.chars!![dnParser.pos] == '#') {
                // Requires at least five characters from the '#' to the end of input.
                if (dnParser.pos + 4 >= dnParser.limit) {
                    throw IllegalStateException("Unexpected end of DN: " + dnParser.name)
                }
                dnParser.beg = dnParser.pos
                dnParser.pos++
                while (true) {
                    // Scans to a separator or a space, lowercasing A-F in place by adding 32.
                    if (dnParser.pos == dnParser.limit || dnParser.chars!![dnParser.pos] == '+' || dnParser.chars!![dnParser.pos] == ',' || dnParser.chars!![dnParser.pos] == ';') {
                        dnParser.end = dnParser.pos
                        break
                    } else if (dnParser.chars!![dnParser.pos] != ' ') {
                        if (dnParser.chars!![dnParser.pos] in 'A'..'F') {
                            dnParser.chars!![dnParser.pos] = dnParser.chars!![dnParser.pos] + 32
                        }
                        dnParser.pos++
                    } else {
                        dnParser.end = dnParser.pos
                        dnParser.pos++
                        while (dnParser.pos < dnParser.limit && dnParser.chars!![dnParser.pos] == ' ') {
                            dnParser.pos++
                        }
                        break
                    }
                }
                // hexLen counts the '#', so it must be odd and at least five: '#0A1B' gives 5 and
                // returns '#0a1b', while a four-character '#0A1' throws.
                val hexLen = dnParser.end - dnParser.beg
                if (hexLen < 5 || (hexLen and 1) == 0) {
                    throw IllegalStateException("Unexpected end of DN: " + dnParser.name)
                }
                val hexBytes = ByteArray(hexLen / 2)
                var j = dnParser.beg + 1
                var i = 0
                while (i < hexBytes.size) {
                    hexBytes[i] = dnParser.hexValue(j).toByte()
                    i++
                    j += 2
                }
                value = String(dnParser.chars!!, dnParser.beg, hexLen)
            } else if (dnParser.chars!![dnParser.pos] == '+' || dnParser.chars!![dnParser.pos] == ',' || dnParser.chars!![dnParser.pos] == ';') {
                // Empty value: pos stays on the separator for the step below to consume.
                value = ""
            } else {
                // Unquoted value: characters are compacted from beg, with end trailing pos, until
                // a separator or the end of input.
                dnParser.beg = dnParser.pos
                dnParser.end = dnParser.pos
                while (true) {
                    if (dnParser.pos >= dnParser.limit || dnParser.chars!![dnParser.pos] == ',' || dnParser.chars!![dnParser.pos] == '+' || dnParser.chars!![dnParser.pos] == ';') {
                        value = String(dnParser.chars!!, dnParser.beg, dnParser.end - dnParser.beg)
                        break
                    } else {
                        // cur holds where a space run starts; if a separator or the end follows,
                        // the value stops at cur, so 'ab  ,' yields 'ab' while 'a b' keeps its
                        // space.
                        if (dnParser.chars!![dnParser.pos] == ' ') {
                            dnParser.cur = dnParser.end
                            dnParser.chars!![dnParser.end++] = ' '
                            dnParser.pos++
                            while (dnParser.pos < dnParser.limit && dnParser.chars!![dnParser.pos] == ' ') {
                                dnParser.chars!![dnParser.end++] = ' '
                                dnParser.pos++
                            }
                            if (dnParser.pos == dnParser.limit || dnParser.chars!![dnParser.pos] == ',' || dnParser.chars!![dnParser.pos] == '+' || dnParser.chars!![dnParser.pos] == ';') {
                                value = String(dnParser.chars!!, dnParser.beg, dnParser.cur - dnParser.beg)
                                break
                            }
                        }
                        if (dnParser.chars!![dnParser.pos] == '\\') {
                            dnParser.chars!![dnParser.end++] = dnParser.getEscaped()
                        } else {
                            dnParser.chars!![dnParser.end++] = dnParser.chars!![dnParser.pos]
                        }
                        dnParser.pos++
                    }
                }
            }
            // The match ignores case, and the first CN in DN order is returned; '+' parts are
            // treated like ','.
            if ("cn".equals(attType, ignoreCase = true)) {
                return value
            }
            if (dnParser.pos >= dnParser.limit) {
                return null
            }
            // A separator must follow the value, and a type must follow the separator, or the DN
            // is rejected.
            if (dnParser.chars!![dnParser.pos] == ',' || dnParser.chars!![dnParser.pos] == ';' || dnParser.chars!![dnParser.pos] == '+') {
                dnParser.pos++
                attType = dnParser.nextAT()
                if (attType == null) {
                    throw IllegalStateException("Malformed DN: " + dnParser.name)
                }
            } else {
                throw IllegalStateException("Malformed DN: " + dnParser.name)
            }
        }
    }
}
