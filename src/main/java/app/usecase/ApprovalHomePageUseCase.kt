/*
 * Loads one page of the approval home page and reshapes the response into a home page model
 * holding pending and request item lists. Each raw bean passes through ApprovalItem.create and
 * then the injected mapper. Beans the mapper rejects, by throwing or by returning null, are left
 * out. The HTTP code and cookie are carried into the new wrapper.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import approval.ApprovalBean
import app.order.ApprovalItem
import com.veldetix.launcher.model.ApprovalHomePageModel
import io.reactivex.Observable

class ApprovalHomePageUseCase(private val approvalRepository: ApprovalService, private val parseApprovalItemUseCase: ApprovalItemMapper) {

    /**
     * A null list gives an empty list. Only the mapper call sits inside the try, so with three
     * beans where the mapper throws on the second, two items result.
     */
    private fun getPendingApprovalItems(list: List<ApprovalBean>?): List<ApprovalItem> {
        return list?.mapNotNull { item ->
            val approvalItem = ApprovalItem.create(item)
            val newItem = try {
                parseApprovalItemUseCase(item, approvalItem)
            } catch (e: Exception) {
                null
            }
            newItem
        } ?: emptyList()
    }

    /**
     * Missing result fields fall back to false and 0, so a response without a result still yields
     * an empty model.
     */
    operator fun invoke(pageIndex : Int, numPerPage : Int) : Observable<ResponseWrapper<ApprovalHomePageModel>>?{
        return approvalRepository.getApprovalHomepage(pageIndex,numPerPage)?.map { response ->
            val model = ApprovalHomePageModel(
                response.result?.hasMorePendings ?: false,
                response.result?.hasMoreRequests ?: false,
                response.result?.totalPendings ?: 0,
                getPendingApprovalItems(response.result?.pendings),
                getPendingApprovalItems(response.result?.requests)
            )
            ResponseWrapper(
                model,
                response.httpCode,
                response.cookie
            )
        }
    }
}
