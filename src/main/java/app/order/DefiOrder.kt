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
        fun create(bean: DefiOrderBean): DefiOrder {
            // Long.decode accepts hex such as "0x3b9aca00" and yields the decimal "1000000000";
            // any value it cannot parse becomes "".
            return DefiOrder(bean.fromAddress, bean.toAddress, try {
                java.lang.Long.decode(bean.gasPrice).toString()
            } catch (e: Exception) {
                ""
            } ?: "",
                    bean.gas ?: "---", try {
                java.lang.Long.decode(bean.value).toString()
            } catch (e: Exception) {
                ""
            } ?: "",
                    bean.data, bean.nonce)
        }
    }
}
