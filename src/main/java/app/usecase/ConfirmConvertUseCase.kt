/*
 * Sends a convert confirmation request to the approval service and returns its Observable
 * unchanged, without mapping the response.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import billing.ConvertConfirmRequest
import io.reactivex.Observable

class ConfirmConvertUseCase (private val approvalRepository: ApprovalService) {

    operator fun invoke(request: ConvertConfirmRequest) : Observable<ResponseWrapper<Any?>> {
        return approvalRepository.postConvertConfirm(request)
    }

}
