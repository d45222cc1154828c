/*
 * Gson model of a transaction request: sender and receiver addresses, gas price, an optional gas
 * limit, value, raw data and an optional nonce. Amounts are kept as strings and are not parsed
 * here.
 */
package bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DefiOrderBean(
    // [必填]: 交易的发送方地址
    @Expose
    @SerializedName("from")
    val fromAddress: String,

    // [必填]: 交易的接收方地址
    @Expose
    @SerializedName("to")
    val toAddress: String,

    // [必填]: gasPrice
    @Expose
    @SerializedName("gasPrice")
    val gasPrice: String,


    // gasLimit，可为空
    @Expose
    @SerializedName("gas")
    val gas: String?,

    // [必填]: 交易的金额
    @Expose
    @SerializedName("value")
    val value: String,

    // [必填]: 交易的原始数据
    @Expose
    @SerializedName("data")
    val data: String,

    // 随机数nonce,可为空
    @Expose
    @SerializedName("nonce")
    val nonce: String?
)
