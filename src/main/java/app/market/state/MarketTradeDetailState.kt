/*
 * Sealed states for a trade detail request: initial, a response, or a failure wrapping its
 * throwable.
 */
package app.market.state

import com.binance.custody.market.bean.MarketTradeDetailResponse

// 详细数据
sealed class MarketTradeDetailState {

    object Initial : MarketTradeDetailState()

    data class Success(val data: MarketTradeDetailResponse) : MarketTradeDetailState()

    sealed class Failure(val e: Throwable) : MarketTradeDetailState() {
        /**
         * Passes its throwable up as the base class's e.
         */
        data class ThrowableFailure(val throwable: Throwable) : Failure(throwable)
    }

}
