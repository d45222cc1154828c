/*
 * Keeps only a weak reference to a Flutter method channel for subclasses. delegate returns null
 * until attachTo is called, or once the channel is collected.
 */
package app.chart3

import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

// 代理基类
abstract class ChannelBinding {

    @JvmField
    var delegateRef: WeakReference<MethodChannel>? = null

    fun attachTo(methodChannel: MethodChannel) {
        this.delegateRef = WeakReference(methodChannel)
    }

    val delegate: MethodChannel?
        get() = delegateRef?.get()
}
