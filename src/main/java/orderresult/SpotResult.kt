/*
 * Sealed set of states and results for the spot order flow: plain objects stand for phases without
 * data, and data classes carry a side, type, balance, depth item, order or error. A when over it
 * can be exhaustive without an else branch.
 */
package orderresult

import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import depth.DepthItem
import order.OrderSide
import order.OrderType

sealed class SpotResult {

    object Idle: SpotResult()

    object Done: SpotResult()

    object Loading : SpotResult()

    object Refresh : SpotResult()

    object Empty : SpotResult()

    data class SwitchSide(val mode: OrderSide) : SpotResult()

    data class SwitchType(val type: OrderType) : SpotResult()

    data class WalletSuccess(val available: String) : SpotResult()

    data class BaseDepthSuccess(val item: DepthItem) : SpotResult()

    data class Failure(val error: Throwable) : SpotResult()

    data class PlaceOrderSuccess(val order: ZenveFenOrderBean) : SpotResult()

    /**
     * throwable defaults to null, so a result can be built from enable alone; equality compares
     * both fields.
     */
    data class SpotEnableResult(val enable: Boolean, val throwable: Throwable? = null): SpotResult()

}
