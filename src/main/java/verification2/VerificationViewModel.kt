/*
 * Asks TwofaApi to email a code and turns the result into events: work runs on the io scheduler,
 * callbacks on the main thread, and the observer emits Error or Success.
 */
package verification2

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import event.VerificationEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import observer.ResultObserver
import twofa.TwofaApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class VerificationViewModel : BaseViewModel() {

    /**
     * No replay or buffer: events emitted while nothing collects are dropped.
     */
    private val mutableEvent = MutableSharedFlow<VerificationEvent>()
    val event: SharedFlow<VerificationEvent> = mutableEvent.asSharedFlow()

    private fun emitEvent(event: VerificationEvent) {
        // Launching lets non-suspending callbacks emit; pending emits stop when viewModelScope is
        // cancelled.
        viewModelScope.launch {mutableEvent.emit(event)}
    }

    fun sendCodeToEmail(requestId: String) {
        TwofaApi.sendEmail(requestId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let { source ->
                object : ResultObserver<Any?>() {
                    override fun error(e: Throwable) {
                        emitEvent(VerificationEvent.Error(e))
                    }

                    override fun success(data: Any?) {
                        emitEvent(VerificationEvent.Success)
                    }
                }.also { source.subscribeWith(it) }
            }
            .let(::addDisposable)
    }
}
