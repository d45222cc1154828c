/*
 * Fetches a refreshed convert price for an order view id through the approval service and returns
 * the service's Observable unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import app.model4.ConvertPrice
import io.reactivex.Observable

class RefreshConvertUseCase(private val approvalRepository: ApprovalService) {
    operator fun invoke(orderViewId: String): Observable<ResponseWrapper<ConvertPrice>> {
        return approvalRepository.getConvertRefresh(orderViewId)
    }
}
