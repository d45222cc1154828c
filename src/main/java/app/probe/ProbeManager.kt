/*
 * Probes every source in parallel and picks the one with the lowest score, either as an Observable
 * or by blocking the caller. Each request becomes a (source, score) pair, and failures become a
 * shared sentinel pair that is filtered out. Surviving pairs collect in a CopyOnWriteArrayList
 * that the timers also read. When the merged probes terminate, realProbe disposes the given
 * Disposable, which ends the caller's wait.
 */
package app.probe

import app.ashe.AsheEntry
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ProbeManager : Prober {

    private val service by lazy { ProbeService() }
    /**
     * Compared by identity in realProbe, so only failures mapped to this exact instance are
     * dropped.
     */
    private val emptyResult = ProbeSource.empty to null

    private fun log(message: String) {
        AsheEntry.logger.log(message)
    }

    private fun List<ProbeSource>.mapSources(): List<Observable<Pair<ProbeSource, Double?>>> {
        return this.map { source ->
            val node = source.node
            val name = source.name
            service.probe(node).subscribeOn(Schedulers.io())
                .doOnSubscribe { log("网络探测 执行网络探测 node: $node name: $name") }
                .map {
                    log("网络探测 单节点网络探测完成 node: $node name: $name score: ${it.result?.score}")
                    source to it.result?.score
                }
                // a failed node yields the shared empty result, which realProbe filters out
                .onErrorReturn { log("网络探测 单节点网络探测失败 node: $node name: $name ${it.message}");emptyResult }
        }
    }

    /**
     * doOnDispose runs when the holder of this timer disposes it; onComplete runs once delay
     * seconds elapse.
     */
    private fun probeTimer(delay: Long, doOnDispose: () -> Unit, onComplete: () -> Unit): Disposable =
        Observable.timer(delay, TimeUnit.SECONDS)
            .doOnDispose {
                log("网络探测 probe ${delay}s定时器 doOnDispose")
                doOnDispose()
            }
            .subscribe {
                log("网络探测 probe ${delay}s 定时器 结束 开始处理探测结果")
                onComplete()
            }

    private fun realProbe(
        sources: List<ProbeSource>,
        disposable: Disposable,
        results: CopyOnWriteArrayList<Pair<ProbeSource, Double?>> = CopyOnWriteArrayList(),
        onNext: (ProbeSource) -> Unit = {},
        onComplete: () -> Unit = {}
    ) {
        log("网络探测 执行探测 realProbe sources: $sources")
        // Empty input disposes at once, so probe() completes its subject and probeBlock's latch is
        // released without waiting for a timer.
        if (sources.isEmpty()) {
            disposable.dispose()
            return
        }

        val observables = sources.mapSources()
        if (observables.isEmpty()) {
            disposable.dispose()
            return
        }
        // Per-source errors are already turned into sentinels, so one failed node does not stop
        // the merge.
        Observable.merge(observables)
            .subscribeOn(Schedulers.io())
            .filter { it !== emptyResult }
            .doAfterTerminate { log("网络探测 realProbe doAfterTerminate");disposable.dispose() }
            .subscribe(object : DisposableObserver<Pair<ProbeSource, Double?>>() {
                override fun onComplete() {
                    log("网络探测 realProbe onComplete")
                    val best = results.selectBestSource()
                    // first is non-nullable, so this checks only that some result arrived;
                    // onComplete runs only when no probe produced a pair.
                    if (best?.first != null) {
                        log("网络探测 realProbe 完成探测 探测结果有效")
                        onNext.invoke(best.first)
                    } else {
                        log("网络探测 realProbe 完成探测 无有效探测结果")
                        onComplete.invoke()
                    }
                }

                override fun onError(e: Throwable) {
                    log("网络探测 realProbe 探测失败")
                    onComplete.invoke()
                }

                override fun onNext(t: Pair<ProbeSource, Double?>) {
                    results.add(t)
                }
            })
    }

    /**
     * Lowest score wins, with null scores counting as Double.MAX_VALUE and ties keeping the
     * earlier entry; e.g. scores [null, 120.0, 80.0] select 80.0. Returns null only for an empty
     * list. The snapshot iterator lets timers read while probes still append.
     */
    private fun CopyOnWriteArrayList<Pair<ProbeSource, Double?>>.selectBestSource(): Pair<ProbeSource, Double?>? {
        return this.iterator().let { iterator ->
            if (!iterator.hasNext()) return null
            var bestSource = iterator.next()
            var lowest: Double = bestSource.second ?: Double.MAX_VALUE
            for (value in iterator) {
                val provider = value.second ?: Double.MAX_VALUE
                if (lowest > provider) {
                    bestSource = value
                    lowest = provider
                }
            }
            bestSource
        }
    }

    override fun probe(
        sources: List<ProbeSource>,
        delay1: Long,
        delay2: Long
    ): Observable<ProbeSource> {
        val subject = PublishSubject.create<ProbeSource>()
        val results = CopyOnWriteArrayList<Pair<ProbeSource, Double?>>()
        val disposable = CompositeDisposable()
        // Disposing the composite runs both timers' dispose hooks, and each calls this, hence the
        // guard.
        val complete = {
            // complete the subject unless it has already completed
            if (!subject.hasComplete()) {
                subject.onComplete()
            }
        }
        // Called when either timer fires: emits the best pair so far without completing, so the
        // stream may emit more than once.
        val error: () -> Unit = {
            results.selectBestSource()?.let { subject.onNext(it.first) }
        }
        disposable.add(probeTimer(delay1, complete, error))
        disposable.add(probeTimer(delay2, complete, error))
        // A valid result is emitted and completes the stream; otherwise a generic error is
        // signalled.
        realProbe(sources, disposable, results, {
            subject.onNext(it)
            subject.onComplete()
        }, { subject.onError(Exception()) })
        return subject
    }

    override fun probeBlock(sources: List<ProbeSource>, timeoutSeconds: Long): ProbeSource? {
        // Released by whichever comes first: the timeout firing, or realProbe disposing the timer
        // once all probes terminate.
        val countDownLatch = CountDownLatch(1)
        val disposable =
            Observable.timer(timeoutSeconds, TimeUnit.SECONDS)
                .doOnDispose {
                    log("网络探测 probeBlock ${timeoutSeconds}s 定时器 doOnDispose")
                    countDownLatch.countDown()
                }.subscribe {
                    log("网络探测 probeBlock ${timeoutSeconds}s 定时器 结束")
                    countDownLatch.countDown()
                }
        val results = CopyOnWriteArrayList<Pair<ProbeSource, Double?>>()
        realProbe(sources, disposable, results = results)
        // An interrupt just stops the wait; the answer is whatever was collected by then.
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
        }

        return results.selectBestSource()?.first
    }
}
