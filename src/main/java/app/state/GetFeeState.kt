/*
 * Results of a fee or coin request: Success carries a coin list and GetFeeSuccess carries a
 * network fee.
 */
package app.state

import app.bean2.NetworkFeeBean
import com.binance.custody.launcher.bean.MirroredCoinBean

sealed class GetFeeState {
    object Loading : GetFeeState()

    data class Failure(val error: Throwable) : GetFeeState()

    data class Success(val coins: List<MirroredCoinBean>) : GetFeeState()

    data class GetFeeSuccess(val data: NetworkFeeBean) : GetFeeState()
}
