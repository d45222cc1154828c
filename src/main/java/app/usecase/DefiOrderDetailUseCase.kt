/*
 * Bridges an Rx request for a DeFi order's detail into a suspend call. invoke suspends and
 * subscribes on the io scheduler. The nested callback then resumes the continuation with a model
 * built from the bean. It resumes with an exception instead on error, on a null bean, or when
 * building the model throws.
 */
package app.usecase

import app.bean2.OrderDetailBean
import app.order.OrderDetailModel
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers
import wallet.api.WalletApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DefiOrderDetailUseCase(private val repository: WalletApi){
    suspend operator fun invoke(orderId: String) = suspendCoroutine<OrderDetailModel> {
      repository.getDefiOrderDetail(orderId)?.subscribeOn(Schedulers.io())
                ?.subscribe(DefiOrderDetailCallback(it))
    }

    /**
     * Holds the continuation so that each ResultObserver outcome completes the suspended invoke
     * call.
     */
    class DefiOrderDetailCallback(private val continuation: Continuation<OrderDetailModel>) : ResultObserver<OrderDetailBean>() {
        override fun error(e: Throwable) {
            continuation.resumeWithException(e)
        }
        override fun success(result: OrderDetailBean?) {
            result?.let {
                try {
                    val orderDetailModel = OrderDetailModel.create(result)
                    continuation.resume(orderDetailModel)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            } ?: continuation.resumeWithException(Exception("No Data"))
        }
    }
}
