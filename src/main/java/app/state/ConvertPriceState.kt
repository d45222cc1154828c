/*
 * Lists the states of a price conversion: loading, idle, a refreshed price, a submitted result,
 * ConfirmMode with an Int, cancellation, and one error per request.
 */
package app.state

import app.model4.ConvertPrice
import app.model4.ConvertSubmitResponse

sealed class ConvertPriceState{
    object Loading : ConvertPriceState()
    object Idle : ConvertPriceState()

    data class RefreshConvertPriceSuccess(val convertPriceBean : ConvertPrice) : ConvertPriceState()

    data class SubmitPriceSuccess(val convertSubmitResponseBean : ConvertSubmitResponse) : ConvertPriceState()

    data class ConfirmMode(val second : Int) : ConvertPriceState()

    object Cancelled : ConvertPriceState()

    /**
     * Both errors expose their cause through e, so one branch can handle refresh and submit
     * failures alike.
     */
    sealed class ConvertPriceError(val e: Throwable) : ConvertPriceState(){
        data class RefreshConvertPrice(val throwable: Throwable) : ConvertPriceError(throwable)
        data class SubmitPrice(val throwable: Throwable) : ConvertPriceError(throwable)

    }
}
