/*
 * Base observer for HTTP results that works with two RxJava versions. One atomic slot holds
 * whichever upstream subscribed, so dispose and isDisposed behave the same for both. Subclasses
 * only implement success and error.
 */
package observer

import api.response.ResponseWrapper
import java.util.concurrent.atomic.AtomicReference

/**
 * The observer screens subscribe to the HTTP layer with: each ResponseWrapper is unwrapped into
 * success(result) and any failure goes to error(e). A stream that completes empty (a 401, or a
 * success without data) calls neither.
 *
 * Sources are RxJava 2 (the HTTP layer) and, in some use cases, RxJava 3, so this is an Observer and
 * a Disposable of both versions; either way it can be handed to addDisposable.
 */
abstract class ResultObserver<T> :
    io.reactivex.Observer<ResponseWrapper<T>>, io.reactivex.disposables.Disposable,
    io.reactivex.rxjava3.core.Observer<ResponseWrapper<T>>, io.reactivex.rxjava3.disposables.Disposable {

    // Holds the upstream of whichever version subscribed this, or DISPOSED once disposed.
    private val upstream = AtomicReference<Any?>()

    abstract fun success(result: T?)

    abstract fun error(e: Throwable)

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        // Disposed before the subscription arrived (or subscribed twice): cancel the new one.
        if (!upstream.compareAndSet(null, d)) d.dispose()
    }

    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
        if (!upstream.compareAndSet(null, d)) d.dispose()
    }

    override fun onNext(t: ResponseWrapper<T>) {
        // Every item calls success, so a stream emitting several wrappers calls it once per
        // wrapper, null results included.
        success(t.result)
    }

    override fun onError(e: Throwable) {
        error(e)
    }

    override fun onComplete() {
    }

    override fun dispose() {
        // DISPOSED goes in first, so an onSubscribe that arrives later finds the slot taken and
        // disposes its own upstream. A slot that was still null disposes nothing now.
        when (val d = upstream.getAndSet(DISPOSED)) {
            is io.reactivex.disposables.Disposable -> d.dispose()
            is io.reactivex.rxjava3.disposables.Disposable -> d.dispose()
        }
    }

    /**
     * True only after dispose; a stream that finished or failed leaves it false.
     */
    override fun isDisposed(): Boolean = upstream.get() === DISPOSED

    private companion object {
        val DISPOSED = Any()
    }
}
