/*
 * Loading, success-with-result or failure-with-error states for a fiat conversion request.
 */
package app.approval.state

import app.model4.FiatConvert

sealed class FiatConvertState {

    object Loading : FiatConvertState()

    data class Success(val fiatConvert: FiatConvert) : FiatConvertState()

    data class Failure(val error: Throwable) : FiatConvertState()
}
