/*
 * Both are getters over RxJava's one I/O scheduler, so work on either shares the same pool.
 */
package app.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Where view models run their server calls: off the main thread, on the I/O pool. */
object AppSchedulers {
    val background: Scheduler get() = Schedulers.io()

    /** The same pool, under the name some view models use. */
    val DEFAULT: Scheduler get() = Schedulers.io()
}
