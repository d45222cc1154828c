/*
 * Process-wide event bus. Objects posted from any thread pass through one serialized subject, and
 * each subscriber receives only instances of the class it registered for. Registration returns a
 * Disposable to hand to unRegister. Stream errors and exceptions thrown by a handler are
 * swallowed, and postDelayed emits on the main looper.
 */
package app.eventbus

import android.os.Handler
import android.os.Looper
import java.lang.reflect.ParameterizedType
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor() {

    private val subject: Subject<Any>

    init {
        val publisher: Subject<Any> = PublishSubject.create<Any>()
        // Reuses the publisher when it is already serialized, and wraps it in a serialized subject
        // otherwise.
        subject = publisher.toSerialized()
    }

    /**
     * Public so the inline reified register overloads can reach the subject, since a public inline
     * function cannot use private members.
     */
    val mEvents: Subject<Any>
        get() = subject

    fun hasObservers(): Boolean {
        return subject.hasObservers()
    }

    fun post(obj: Any) {
        subject.onNext(obj)
    }

    fun postDelayed(obj: Any, delayMillis: Long) {
        // Lazily create the shared main-thread handler
        if (MainHandler.handler == null) {
            synchronized(MainHandler::class.java) {
                if (MainHandler.handler == null) {
                    MainHandler.handler = Handler(Looper.getMainLooper())
                }
            }
        }
        MainHandler.handler!!.postDelayed({ subject.onNext(obj) }, delayMillis)
    }

    /**
     * ofType passes events that are instances of clazz or of its subclasses; the completion and
     * subscription callbacks do nothing.
     */
    fun <T> register(clazz: Class<T>, onNext: TypedSubscriber<in T>): Disposable {
        return subject.ofType(clazz).subscribe(onNext, SilentErrorSubscriber(),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
    }

    fun unRegister(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Completes the shared subject, so every current subscriber ends and later posts reach nobody,
     * including subscribers added afterwards.
     */
    fun unRegisterAll() {
        subject.onComplete()
    }

    inline fun <reified T> register(subscriber: TypedSubscriber<in T>): Disposable {
        return mEvents.ofType(T::class.java).subscribe(subscriber, SilentErrorSubscriberAlt(),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
    }

    inline fun <reified T> register(noinline onNext: (T) -> Unit): Disposable {
        return mEvents.ofType(T::class.java).subscribe(Consumer<T> { onNext(it) }, SilentErrorSubscriberAlt(),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
    }

    class SilentErrorSubscriber : TypedSubscriber<Throwable>() {
        override fun consume(value: Throwable) {
            // intentionally ignore errors from the stream
        }
    }

    class SilentErrorSubscriberAlt : TypedSubscriber<Throwable>() {
        override fun consume(value: Throwable) {
            // intentionally ignore errors from the stream
        }
    }

    abstract class TypedSubscriber<T> : Consumer<T> {
        /**
         * Catching here keeps a throwing consume from reaching RxJava, which would otherwise
         * dispose the subscription and route the error to onError.
         */
        override fun accept(value: T) {
            try {
                consume(value)
            } catch (_: Throwable) {
                // errors thrown by consume are ignored
            }
        }

        /**
         * Reads the type argument of the direct generic superclass. It works only for a class or
         * anonymous object that directly extends TypedSubscriber with a plain class argument; an
         * intermediate subclass or an argument such as List<Foo> makes a cast throw
         * ClassCastException.
         */
        val entity: Class<*>
            get() {
                val superclass = javaClass.genericSuperclass as ParameterizedType
                return superclass.actualTypeArguments[0] as Class<*>
            }

        abstract fun consume(value: T)
    }

    companion object {
        private var instance: RxBus? = null

        fun getDefault(): RxBus {
            if (instance == null) {
                synchronized(RxBus::class.java) {
                    if (instance == null) {
                        instance = RxBus()
                    }
                }
            }
            return instance ?: RxBus()
        }
    }
}
