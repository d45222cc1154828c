/*
 * A getter, not a stored value, so each access asks RxJava afresh.
 */
package app.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers as RxSchedulers

/** The schedulers view models subscribe their server calls on: io is RxJava's I/O pool. */
object Schedulers {
    val io: Scheduler get() = RxSchedulers.io()
}
