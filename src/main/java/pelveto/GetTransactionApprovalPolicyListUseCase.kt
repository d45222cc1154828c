/*
 * Fetches the transaction approval policy list by passing the request straight to WithdrawalApi;
 * invoke lets instances be called like functions and adds no mapping.
 */
package pelveto

import api.response.ResponseWrapper
import app.wallet.beans.TransactionApprovalPolicyResponse
import app.withdrawal.WithdrawalApi
import com.binance.custody.asset.beans.TransactionApprovalPolicyRequest
import io.reactivex.Observable

class GetTransactionApprovalPolicyListUseCase {
    operator fun invoke(data: TransactionApprovalPolicyRequest)
            : Observable<ResponseWrapper<TransactionApprovalPolicyResponse>> {
        return WithdrawalApi.getTransactionApprovalPolicyList(data)
    }
}
