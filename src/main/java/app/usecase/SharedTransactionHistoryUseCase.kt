/*
 * Requests a page of shared-wallet transaction history from PelveTo for a symbol, direction and
 * wallet. The page is chosen by numPerPage and pageNo, and the Observable is returned unmapped.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model4.TransactionHistoryBean
import io.reactivex.Observable

class SharedTransactionHistoryUseCase  {
    operator fun invoke(
            symbol: String,
            direction: Int,
            walletId: String,
            numPerPage: Int,
            pageNo: Int
    ):  Observable<ResponseWrapper<TransactionHistoryBean>> {
        return PelveTo.getSharedTransactionHistory(
                symbol,
                direction,
                symbol,
                walletId,
                numPerPage,
                pageNo
        )
    }
}
