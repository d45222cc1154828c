/*
 * Base ViewModel that gathers RxJava disposables to clear in onCleared and runs coroutines in
 * viewModelScope under one of two exception handlers. launch sends uncaught failures to
 * handleException, while launchNecessary sends them to handleBlockPageException. Subclasses
 * override these hooks to react, and both default to logging. Each handler class only forwards the
 * throwable to this view model.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger

open class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    internal val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this)

    private val blockPageExceptionHandler = BlockPageExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * 添加ViewModel中需要在[onCleared]中清除的需要
     */
    fun addDisposable(disposable: Disposable?){
        // A null disposable is skipped; added ones are held until onCleared.
        disposable?.let {
            disposables.add(it)
        }
    }

    /**
     * 当协程中有异常时会被回调
     */
    open fun handleException(throwable: Throwable) {
        Logger.e("BaseViewModel", "handleException : $throwable")
    }

    /**
     * 当协程中有异常时会被回调
     */
    open fun handleBlockPageException(throwable: Throwable) {
        Logger.e("BaseViewModel", "handleBlockPageException : $throwable")
    }

    /**
     * 使用协程
     */
    fun launch(block: suspend () -> Unit) =
        viewModelScope.launch(exceptionHandler) {
            block()
        }
    /**
     * 使用协程
     */
    fun launchNecessary(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(blockPageExceptionHandler) {
            block()
        }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every held item but leaves the container usable for later adds.
        disposables.clear()
    }


    /**
     * Registering under the standard Key makes coroutines find this element as their
     * CoroutineExceptionHandler.
     */
    internal class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: BaseViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.handleException(exception)
        }

    }

    internal class BlockPageExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: BaseViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.handleBlockPageException(exception)
        }

    }

}
