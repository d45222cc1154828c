/*
 * Fetches one approval's detail by id and converts the wrapped bean into a detail model inside the
 * Observable. A null bean stays a null result, and a null source Observable makes invoke return
 * null.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import approval.ApprovalDetailBean
import com.binance.custody.launcher.model.ApprovalDetailModel
import io.reactivex.Observable

class ApprovalDetailUseCase(private val approvalRepository: ApprovalService) {

    operator fun invoke(approvalId: String)
            : Observable<ResponseWrapper<ApprovalDetailModel>>? {
        return approvalRepository.getApprovalDetail(approvalId)
            ?.map { response ->
                response.map { bean: ApprovalDetailBean? ->
                    bean?.let { ApprovalDetailModel.create(it) }
                }
            }
    }
}
