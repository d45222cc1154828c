package app.bean

import app.prefs.ext.WalletState
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.bean.trade.SyncOrderBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 업데이트 트레이딩 오더 정보 빈
 */
data class UpdateOrderBean(
    //ClientOrderId
    @Expose @SerializedName("c") val clientOrderId : String,
    //이사건에 따른 OrderListId
    @Expose @SerializedName("g") val orderListId : String,
    //취소된 주문의 originalClientOrderId
    @Expose @SerializedName("C") val canceledOrderId : String,
    //Commission amount
    @Expose @SerializedName("n") val commission : String,
    //Commission asset
    @Expose @SerializedName("N") val commissionAsset : String?,
    //누적 quote 거래 자산 크기
    @Expose @SerializedName("Z") val cumulativeQuoteQty : String,
    //Order filled qty
    @Expose @SerializedName("z") val executedQty : String,
    //Execution type
    @Expose @SerializedName("x") val executeType : String,
    //Is this trade the maker side?
    @Expose @SerializedName("m") val isMaker : Boolean,
    //Last executed price
    @Expose @SerializedName("L") val lastTradePrice : String,
    //Last executed qty
    @Expose @SerializedName("l") val lastTradeQty : String,
    //Quote qty of the last filled trade
    @Expose @SerializedName("Y") val lastTradeQuoteQty : String,
    //Order creation time
    @Expose @SerializedName("O") val orderCreateTime : Long,
    //Current order status
    @Expose @SerializedName("X") val orderStatus : String,
    //주문 Price
    @Expose @SerializedName("p") val price : String,
    //스톱 Price
    @Expose @SerializedName("P") val stopPrice : String,
    //주문 Quantity
    @Expose @SerializedName("q") val qty : String,
    //거래거절 사유
    @Expose @SerializedName("r") val reason : String,
    //order side
    @Expose @SerializedName("S") val side : String,
    //Symbol
    @Expose @SerializedName("s") val symbol : String,
    //Time in force
    @Expose @SerializedName("f") val timeInForce : String,
    //Trade ID
    @Expose @SerializedName("t") val tradeId : Long,
    //Trade time
    @Expose @SerializedName("T") val tradeTime : Long,
    //오더타입
    @Expose @SerializedName("o") val type : String
){
    /***
     * 변경된 오더를 ZenveFenOrderBean 빈 클래스로 컨버팅
     */
    fun toZenveFenOrderBean() = ZenveFenOrderBean(
        baseAsset = "",
        quoteAsset = symbol,
        cancelTime = 0L,
        cancelTraderID = null,
        symbol = symbol,
        createTime = orderCreateTime,
        cummulativeQuoteQty = cumulativeQuoteQty,
        executedPrice = 0.0,
        executedQty = executedQty.toDouble(),
        orderID = if(orderStatus == OrderStatus.CANCELED.value) canceledOrderId else clientOrderId,
        orderStatus = orderStatus,
        orderType = type,
        price = price.toDouble(),
        quantity = qty.toDouble(),
        quoteOrderQty = qty.toDouble(),
        side = side,
        updateTime = 0L,
        cancelTraderEmail = null,
        cancelTraderName = null,
        institutionId = WalletState.mInstitutionId,
        traderEmail = "",
        traderId = 0L,
        traderName = "",
        walletId = 0L,
        walletName = ""
    )

    /**
     * Copies the update field for field, keeping the numeric values as strings without parsing, so
     * unlike toZenveFenOrderBean it cannot fail on a malformed number. A null commissionAsset
     * becomes an empty assetName, and isMaker is passed through as tradeType. For example, an
     * update whose status matches the canceled value gets canceledOrderId as its clientOrderId,
     * while any other status keeps its own clientOrderId.
     */
    fun toSyncOrderBean() = SyncOrderBean(
        clientOrderId = if(orderStatus == OrderStatus.CANCELED.value) canceledOrderId else clientOrderId,
        commission = commission,
        assetName = commissionAsset ?: "",
        cumulativeQuoteQty = cumulativeQuoteQty,
        executedQty = executedQty,
        executeType = executeType,
        tradeType = isMaker,
        lastTradePrice = lastTradePrice,
        lastTradeQty = lastTradeQty,
        lastTradeQuoteQty = lastTradeQuoteQty,
        orderCreateTime = orderCreateTime,
        orderStatus = orderStatus,
        price = price,
        qty = qty,
        reason = reason,
        side = side,
        symbol = symbol,
        timeInForce = timeInForce,
        tradeId = tradeId,
        tradeTime = tradeTime,
        type = type
    )
}
