/*
 * Outcomes of order operations: an idle state, a failure carrying its error, order or trade lists
 * with paging details, or the id of a cancelled order.
 */
package orderresult

import app.bean.SpotTrade
import com.binance.custody.data.bean.trade.ZenveFenOrderBean

sealed class OrderResult {
  object Idle : OrderResult()
  /**
   * showEmpty defaults to false when it is not given.
   */
  data class Failure(val error: Throwable, val showEmpty: Boolean = false) : OrderResult()
  data class GetOrderListSuccess(
    val orders: List<ZenveFenOrderBean>,
    val isFirstPage: Boolean,
    val total: Long
  ) : OrderResult()

  data class CancelOrderSuccess(val orderId: String) : OrderResult()
  data class GetOrderTradeListSuccess(val tradeList: List<SpotTrade>) : OrderResult()
  data class GetTradeListSuccess(
    val tradeList: List<SpotTrade>,
    val isFirstPage: Boolean
  ) : OrderResult()
}
