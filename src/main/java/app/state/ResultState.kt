/*
 * Order detail result: the model, a failure with isBlock, or Empty.
 */
package app.state

import app.order.OrderDetailModel

sealed class ResultState {
    data class Success(val data : OrderDetailModel) : ResultState()
    data class Failure(val error: Throwable, val isBlock : Boolean) : ResultState()
    object Empty : ResultState()
}
