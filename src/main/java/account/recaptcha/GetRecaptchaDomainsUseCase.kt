/*
 * Fetches the recaptcha domain list, pings each domain's host and returns the domains sorted by
 * ascending ping score, so the fastest host comes first. getRecaptchaDomainsConfig turns the Rx
 * observer callbacks into a suspend call and keeps RecaptchaDomainStore up to date. pingAndScore
 * runs a PingTask and sums the timings it reports until a callback reports sequence 4. invoke
 * starts one child coroutine per domain, and each one appends a ScoreObject to a shared list. That
 * list is sorted only after coroutineScope returns, which is once every child has finished.
 */
package account.recaptcha

import app.api.PelveTo
import app.model3.RecaptchaDomain
import app.model3.RecaptchaDomainConfigBean
import ping.PingTask
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.logging.Logger
import store.RecaptchaDomainStore
import observer.ResultObserver
import java.net.InetAddress
import java.net.UnknownHostException

class GetRecaptchaDomainsUseCase {
    companion object {
        private const val TAG = "PingTest"
    }

    /**
     * Both branches resume with the store's contents. A failed request therefore returns the last
     * saved list, and a non-null response first replaces that list.
     */
    private suspend fun getRecaptchaDomainsConfig(): List<RecaptchaDomain> =
        suspendCoroutine { continuation ->
            PelveTo.getRecaptchaDomainsConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<RecaptchaDomainConfigBean>() {
                    override fun error(e: Throwable) {
                        continuation.resume(RecaptchaDomainStore.getDomain())
                    }

                    override fun success(response: RecaptchaDomainConfigBean?) {
                        response?.let { RecaptchaDomainStore.setDomain(it.recaptchaDomainList) }
                        continuation.resume(RecaptchaDomainStore.getDomain())
                    }
                })
        }

    private data class ScoreObject(
        val recaptchaDomain: RecaptchaDomain,
        val score: Long
    )

    /**
     * Replies add their time, plus 500 for a BNC host, and exceptions add 10000 each. For example,
     * a 20 ms reply from a BNC host adds 520. If the host cannot be resolved, getByName throws,
     * and invoke scores that host 5000.
     */
    @Throws(UnknownHostException::class)
    private suspend fun pingAndScore(host: String, isBnc: Boolean): Long =
        suspendCoroutine { continuation ->
            var totalTime = 0L // 总计ping 时间
            val address = InetAddress.getByName(host)
            val pingTask = PingTask(address, object : PingTask.Callback {
                override fun onPing(time: Long, sequence: Int) {
                    Logger.d("PingTest", "#$sequence ms: $time ip: ${address.hostAddress}")
                    totalTime += time
                    if (isBnc) {
                        totalTime += 500
                    }
                    if (sequence == 4) {
                        continuation.resume(totalTime)
                    }
                }

                override fun onPingException(e: Exception, sequence: Int) {
                    Logger.e(TAG, "#$sequence ip: ${address.hostAddress}")
                    totalTime += 10000 //这里计为 10000毫秒
                    if (sequence == 4) {
                        continuation.resume(totalTime)
                    }
                }
            }).apply {
                sleepTime = 5
                maxCount = 1000
            }
            pingTask.run()
        }

    suspend operator fun invoke(): List<RecaptchaDomain> {
        val sortedList = ArrayList<RecaptchaDomain>()

        val recaptchaDomainsConfig = getRecaptchaDomainsConfig()

        val list = ArrayList<ScoreObject>()
        coroutineScope {
            async {
                recaptchaDomainsConfig.forEach {
                    launch {
                        // The BNC penalty makes a BNC domain sort after a non-BNC domain with the
                        // same ping times.
                        val isBnc = ("BNC" == it.scene)
                        // an unreachable or failing host scores 5000
                        val score: Long = try {
                            pingAndScore(it.ping, isBnc)
                        } catch (e: Exception) {
                            5000L
                        }
                        list.add(ScoreObject(it, score))
                    }
                }
            }.await()
        }

        try {
            // sortBy is stable, so domains with equal scores keep the order in which their
            // coroutines finished.
            if (list.size > 1) {
                list.sortBy { it.score }
            }
            list.forEach { sortedList.add(it.recaptchaDomain) }

        } catch (e: Exception) {
            Logger.e("GetRecaptchaDomains", e.toString())
        }

        return sortedList
    }
}
