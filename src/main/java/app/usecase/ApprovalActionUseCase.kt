/*
 * Performs an approval action, then decrements the stored pending approval count and posts an
 * update event. The service's Rx call becomes a suspend call through suspendCoroutine and a
 * callback observer, so invoke runs its two steps in order.
 */
package app.usecase

import android.annotation.SuppressLint
import app.api.ApprovalService
import event.UpdateApprovalCountEvent
import app.wallet.state2.WalletStore
import io.reactivex.schedulers.Schedulers
import observer.ResultObserver
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ApprovalActionUseCase(
    private val approvalRepository: ApprovalService,
    private val userPreferenceDataStore: WalletStore
) {
    @SuppressLint("CheckResult")
    private suspend fun postApprovalAction(
        approvalId: String,
        action: String,
        twofaParams: Map<String, String>? = null
    ) = suspendCoroutine<Unit> {
        approvalRepository.postApprovalAction(
            approvalId = approvalId,
            action = action,
            twofaParams = twofaParams
        )?.subscribeOn(Schedulers.io())
            ?.subscribe(ApprovalActionCallback(it))
    }

    /**
     * Bridges the observer into the coroutine: any success value is discarded and the caller
     * resumes with Unit, while an error is rethrown in the suspended caller.
     */
    class ApprovalActionCallback(private val continuation: Continuation<Unit>) :
        ResultObserver<Any?>() {
        override fun success(t: Any?) {
            continuation.resume(Unit)
        }

        override fun error(e: Throwable) {
            continuation.resumeWithException(e)
        }

    }

    /**
     * Reads the stored count and writes it back minus one, e.g. 3 becomes 2, then posts the update
     * event on the default bus.
     */
    private suspend fun updatePendingCount() {
        userPreferenceDataStore.getPendingCount().let {
            userPreferenceDataStore.setPendingCount(it - 1)
        }
        EventBus.getDefault().post(UpdateApprovalCountEvent())
    }

    @SuppressLint("CheckResult")
    suspend operator fun invoke(
        action: String,
        approvalId: String,
        twofaParams: Map<String, String>? = null,
    ) {
        // The count changes only after this call resumes normally; a failed action throws here and
        // skips updatePendingCount.
        postApprovalAction(approvalId, action, twofaParams)
        updatePendingCount()
    }
}
