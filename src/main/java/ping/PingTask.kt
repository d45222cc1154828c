/*
 * Runnable that times a fixed number of reachability probes to one address and passes each result
 * to its callback. Set sleepTime, maxCount and timeOut before run. Each completed probe calls one
 * callback method on the running thread.
 */
package ping

import java.io.IOException
import java.net.InetAddress

/**
 * Probes one address maxCount times, sleepTime ms apart, and reports each round trip (or its
 * failure) with a sequence number counting from 1. run() works on the calling thread and returns
 * after the last probe, or early when that thread is interrupted.
 */
class PingTask(private val address: InetAddress, private val callback: Callback) : Runnable {

    interface Callback {
        /** A reply came back after [time] ms. */
        fun onPing(time: Long, sequence: Int)

        /** No reply within timeOut, or the probe could not be sent. */
        fun onPingException(e: Exception, sequence: Int)
    }

    var sleepTime: Long = 1000
    var maxCount: Int = 4
    /** How long one probe waits for a reply, in ms. */
    var timeOut: Int = 1000

    override fun run() {
        // maxCount of 0 or less runs no probe; the range is fixed when the loop starts.
        for (sequence in 1..maxCount) {
            if (Thread.currentThread().isInterrupted) return
            val start = System.nanoTime()
            try {
                // ICMP echo where the process may send it, else a TCP connection to the echo port
                if (address.isReachable(timeOut)) {
                    // Elapsed nanoseconds truncated to milliseconds, so 12_900_000 ns reports 12.
                    callback.onPing((System.nanoTime() - start) / 1_000_000, sequence)
                } else {
                    callback.onPingException(
                        IOException("no reply from ${address.hostAddress} in $timeOut ms"), sequence
                    )
                }
            } catch (e: IOException) {
                callback.onPingException(e, sequence)
            }
            // There is no sleep after the last probe, so 4 probes take at most three pauses.
            if (sequence < maxCount && sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag that sleep cleared, so the thread's owner still
                    // sees it.
                    Thread.currentThread().interrupt()
                    return
                }
            }
        }
    }
}
