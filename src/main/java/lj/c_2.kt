/*
 * Re-exports COROUTINE_SUSPENDED from a_2 via a getter; the private suspend helper only throws.
 */
package lj

import kotlin.coroutines.Continuation

val COROUTINE_SUSPENDED: Any get() = a_2.COROUTINE_SUSPENDED

private suspend fun <T> suspendCoroutineUninterceptedOrReturn(block: (Continuation<T>) -> Any?): T {
    throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
}
