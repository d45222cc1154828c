package app.eventbus

import android.os.Handler
import android.os.Looper
import java.lang.reflect.ParameterizedType

class RxBus private constructor() {

    private val subject: cj.d_2<Any>

    init {
        val publisher: cj.d_2<Any> = cj.b_2<Any>()
        // Reuses the publisher when it is already a c_2, and wraps it in one otherwise.
        subject = if (publisher is cj.c_2<*>) {
            publisher
        } else {
            cj.c_2(publisher)
        }
    }

    val mEvents: cj.d_2<Any>
        get() = subject

    fun hasObservers(): Boolean {
        return subject.o()
    }

    fun post(obj: Any) {
        subject.onNext(obj)
    }

    fun postDelayed(obj: Any, delayMillis: Long) {
        // Lazily create the shared main-thread handler
        if (MainHandler.handler == null) {
            // Double-checked so concurrent first calls create only one main-looper handler.
            synchronized(MainHandler::class.java) {
                if (MainHandler.handler == null) {
                    MainHandler.handler = Handler(Looper.getMainLooper())
                }
            }
        }
        // The event is emitted on the main thread after the delay, whatever thread posted it.
        MainHandler.handler!!.postDelayed({ subject.onNext(obj) }, delayMillis)
    }

    fun <T> register(clazz: Class<T>, onNext: TypedSubscriber<in T>): ii.c_2 {
        // Only events that are instances of clazz reach onNext; stream errors go to a subscriber
        // that drops them.
        return subject.i(clazz).j(onNext, SilentErrorSubscriber(),
            mi.a_2.c, mi.a_2.d
        )
    }

    fun unRegister(disposable: ii.c_2?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun unRegisterAll() {
        // Completes the shared subject, so every subscription ends and later posts reach no one.
        subject.onComplete()
    }

    inline fun <reified T> register(subscriber: TypedSubscriber<in T>): ii.c_2 {
        return mEvents.i(T::class.java).j(subscriber, SilentErrorSubscriberAlt(),
            mi.a_2.c, mi.a_2.d
        )
    }

    inline fun <reified T> register(noinline onNext: (T) -> Unit): ii.c_2 {
        return mEvents.i(T::class.java).j(ki.e_2<T> { onNext(it) }, SilentErrorSubscriberAlt(),
            mi.a_2.c, mi.a_2.d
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

    abstract class TypedSubscriber<T> : ki.e_2<T> {
        override fun accept(value: T) {
            // Any exception from consume is swallowed, so one failing handler cannot end the
            // subscription.
            try {
                consume(value)
            } catch (_: Throwable) {
                // errors thrown by consume are ignored
            }
        }

        val entity: Class<*>
            get() {
                // Works only for a subclass declaring a concrete type argument; otherwise the
                // casts throw.
                val superclass = javaClass.genericSuperclass as ParameterizedType
                return superclass.actualTypeArguments[0] as Class<*>
            }

        abstract fun consume(value: T)
    }

    companion object {
        private var instance: RxBus? = null

        fun getDefault(): RxBus {
            // Double-checked lazy creation so all callers share one bus instance.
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
