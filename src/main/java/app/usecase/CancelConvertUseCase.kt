/*
 * Asks the approval service to cancel a convert order by its view id and returns the service's
 * Observable unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import io.reactivex.Observable

class CancelConvertUseCase (private val approvalRepository: ApprovalService) {

    operator fun invoke(orderViewId: String) : Observable<ResponseWrapper<Any?>>{
        return approvalRepository.postConvertCancel(orderViewId)
    }

}
