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
