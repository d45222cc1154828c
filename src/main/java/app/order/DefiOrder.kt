/*
 * Converts a DefiOrderBean, rewriting gas price and value as decimal strings, or as empty strings
 * when they fail to parse.
 */
package app.order

import bean.DefiOrderBean

data class DefiOrder(
        val fromAddress: String,
        val toAddress: String,
        val gasPrice: String,
        val gas: String,
        val value: String,
        val data: String,
        val nonce: String?

) {
    companion object {
        /**
         * Missing gas becomes "---"; nonce passes through, possibly null.
         */
        fun create(bean: DefiOrderBean): DefiOrder {
            // Any Long.decode failure, including overflow past the long range, yields an empty
            // string.
            return DefiOrder(bean.fromAddress, bean.toAddress, try {
                java.lang.Long.decode(bean.gasPrice).toString()
            } catch (e: Exception) {
                ""
            } ?: "",
                    bean.gas ?: "---", try {
                decodeBig(bean.value).toString()
            } catch (e: Exception) {
                ""
            } ?: "",
                    bean.data, bean.nonce)
        }

        /**
         * Decodes like Long.decode but without a size limit: "-0x1F" gives -31, "010" gives 8, and
         * a lone "0" stays decimal; a null input throws.
         */
        private fun decodeBig(s: String?): java.math.BigInteger {
            val neg = s!!.startsWith("-")
            val body = if (neg || s.startsWith("+")) s.substring(1) else s
            val (radix, digits) = when {
                body.startsWith("0x", true) -> 16 to body.substring(2)
                body.startsWith("#") -> 16 to body.substring(1)
                body.startsWith("0") && body.length > 1 -> 8 to body.substring(1)
                else -> 10 to body
            }
            // Blocks a second sign such as "0x-5", which the BigInteger constructor would
            // otherwise accept.
            if (digits.startsWith("-") || digits.startsWith("+")) throw NumberFormatException(s)
            val n = java.math.BigInteger(digits, radix)
            return if (neg) n.negate() else n
        }
    }
}
