package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The returned Job lets callers cancel collection; it also stops when the scope is cancelled.
 */
fun <T> Flow<T>.launchAndCollect(coroutineScope: CoroutineScope, action: suspend (value: T) -> Unit) =
    coroutineScope.launch {
        collect { action(it) }
    }

/**
 * The same collection written as a plain call with the flow first, as some screens call it; each
 * value is the action's receiver. Its JVM name differs from the extension's, whose signature it
 * shares.
 */
@JvmName("launchAndCollectFlow")
fun <T> launchAndCollect(flow: Flow<T>, coroutineScope: CoroutineScope, unit: suspend T.() -> Unit) =
    flow.launchAndCollect(coroutineScope) { it.unit() }
