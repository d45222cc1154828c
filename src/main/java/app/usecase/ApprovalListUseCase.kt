/*
 * Loads a cursor-paged list of approvals, filtered by initiator role and by status. Each bean is
 * turned into an item through ApprovalItem.create and the injected mapper. The result wraps the
 * paging state and a mutable item list, and keeps the response's HTTP code and cookie.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.ApprovalService
import approval.ApprovalBean
import app.order.ApprovalItem
import com.veldetix.launcher.model.ApprovalListModel
import com.veldetix.base.ext.ApprovalUserStatus
import io.reactivex.Observable

class ApprovalListUseCase(private val parseApprovalItemUseCase: ApprovalItemMapper,private val approvalRepository:ApprovalService ) {

    /**
     * Works the same way as on the home page: beans whose mapping throws or yields null are
     * skipped, and a null list yields an empty list.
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

    operator fun invoke(isInitiator: Boolean, detailStatus: List<ApprovalUserStatus>, cursor: String?):
            Observable<ResponseWrapper<ApprovalListModel>>? {
        // Statuses are sent as lowercased enum names, so a constant named FOO is sent as foo. The
        // returned cursor is kept in the model, with hasMore set to false and total set to 0 when
        // the result is missing.
        return approvalRepository.getApprovalList(isInitiator, detailStatus.map { it.name.lowercase() }, cursor)?.map { response ->
            val list = ApprovalListModel(
                response.result?.hasMore ?: false,
                response.result?.cursor,
                response.result?.total ?: 0,
                getPendingApprovalItems(response.result?.data).toMutableList()
            )
            ResponseWrapper(list, response.httpCode, response.cookie)
        }
    }
}
