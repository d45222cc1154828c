package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import app.model4.ConvertPrice
import fi.l_2

class RefreshConvertUseCase(private val approvalRepository: ApprovalService) {
    operator fun invoke(orderViewId: String): l_2<ResponseWrapper<ConvertPrice>> {
        // Fetches a new conversion price for an existing order view.
        return approvalRepository.getConvertRefresh(orderViewId)
    }
}
