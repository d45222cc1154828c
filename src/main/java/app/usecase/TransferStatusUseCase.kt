/*
 * Looks up the status of a transfer order by id and re-emits each response after passing it
 * through its own map with an identity lambda.
 */
package app.usecase

import app.approval.ApprovalTransferStatusBean
import api.response.ResponseWrapper
import app.withdrawal.WithdrawalApi
import io.reactivex.Observable

class TransferStatusUseCase {
    operator fun invoke(orderId: String)
            : Observable<ResponseWrapper<ApprovalTransferStatusBean>> =
        WithdrawalApi.getTransferStatus(
            orderId = orderId
        ).map { response -> response.map { it } }
}
