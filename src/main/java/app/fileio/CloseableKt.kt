/*
 * Runs a block on a Closeable and closes it afterwards, even when the block throws. When
 * apiVersionIsAtLeast(1, 1, 0) holds, closing goes through closeFinally, which adds a close
 * failure to the original exception as suppressed; otherwise such a close failure is dropped.
 */
package app.fileio

import java.io.Closeable
import nj.apiVersionIsAtLeast

inline fun <T : Closeable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        // Recording the exception before rethrowing tells the finally block that a close failure
        // must not replace it.
        throw e
    } finally {
        when {
            apiVersionIsAtLeast(1, 1, 0) -> this.closeFinally(exception)
            this == null -> {}
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    // the original exception is rethrown; a failure on close is ignored
                }
        }
    }
}
public fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
