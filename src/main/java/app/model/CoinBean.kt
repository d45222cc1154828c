/*
 * Gson model of one coin entry, combining identity (symbol, network, protocol, icon), balances and
 * per-coin deposit and withdrawal flags. Amount-like values (amount, available, frozen, asset,
 * balanceAmount) arrive as strings. Three of them have an Int scale companion: amountScale,
 * assetScale and balanceScale. The optional networks list nests DepositNetworkBean entries. The
 * class implements Serializable, so serializing it also needs those list elements to be
 * serializable.
 */
package app.model

import com.veldetix.base.beans.DepositNetworkBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields without calling this constructor, so absent Int and Boolean keys leave 0 and
 * false, and absent non-null Strings can stay null.
 */
data class CoinBean(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("network")
    @Expose
    val network: String?,
    @SerializedName("symbol")
    @Expose
    val symbol: String,
    @SerializedName("fullName")
    @Expose
    val fullName: String,
    @SerializedName("networkFullName")
    @Expose
    val networkFullName: String?,
    @SerializedName("protocol")
    @Expose
    val protocol: String?,
    @SerializedName("amount")
    @Expose
    val amount: String?,
    @SerializedName("amountScale")
    @Expose
    val amountScale: Int,
    @SerializedName("iconUrl")
    @Expose
    val iconUrl: String,
    @SerializedName("available")
    @Expose
    val available: String?,
    @SerializedName("frozen")
    @Expose
    val frozen: String?,
    @SerializedName("asset")
    @Expose
    val asset: String?,
    @SerializedName("assetScale")
    @Expose
    val assetScale: Int,
    @SerializedName("balanceAmount")
    @Expose
    val balanceAmount: String?,
    @SerializedName("balanceScale")
    @Expose
    val balanceScale: Int,
    @SerializedName("currency")
    @Expose
    val currency: String,
    @SerializedName("currencySymbol")
    @Expose
    val currencySymbol: String,
    @SerializedName("congested")
    @Expose
    val congested: Boolean, //拥堵
    @SerializedName("canDeposit")
    @Expose
    val canDeposit: Boolean?,
    @SerializedName("canWithdraw")
    @Expose
    val canWithdraw: Boolean,
    @SerializedName("needMemo")
    @Expose
    val needMemo: Boolean?,
    @SerializedName("isNative")
    @Expose
    val isNative: Boolean?,
    @SerializedName("networks")
    @Expose
    val networks: List<DepositNetworkBean>?,
) : Serializable
