/*
 * Operations a data block offers: lifecycle-bound watching, reading the current value, refreshing,
 * and posting updates, redispatch or clearing.
 */
package app.telbenor

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface MetaOperator<T> {
    @MainThread
    fun openChannel(owner: LifecycleOwner, channelStream: FrameListener<T>)

    fun stopWatch(observer: Observer<T>)

    fun watch(owner: LifecycleOwner, observer: Observer<T>)

    fun currentValue(): T?

    fun refresh()

    fun postDispatch()

    fun postClear()

    fun postUpdate(value: T?)

}
