/*
 * The user check runs on every change rather than once at creation, so after the block switches
 * user this observer stays attached but passes nothing on.
 */
package app.telbenor

import androidx.lifecycle.Observer

/**
 * Passes one user's persisted values on to the block's watchers, as long as that user is the
 * block's current one; values of other users stay in their own source.
 */
internal class SourceForwarder<T>(
    private val userId: String,
    private val block: BaseDataBlock<T>,
    private val tempValue: T?
) : Observer<T> {
    override fun onChanged(value: T) {
        if (block.currentUserId() == userId) {
            // A source that emits before it holds anything still shows the value being set.
            block.dispatch(value ?: tempValue)
        }
    }
}
